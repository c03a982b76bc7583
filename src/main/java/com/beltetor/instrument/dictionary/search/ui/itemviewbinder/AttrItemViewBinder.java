/*
 * Binds one attribute value group to a check box that shows the group's name and reflects its
 * checked flag, and reports each check change, with that group, to the optional listener.
 */
package com.beltetor.instrument.dictionary.search.ui.itemviewbinder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.beltetor.instrument.dictionary.R;
import com.beltetor.instrument.dictionary.search.bo.AttributeValueGroup;

import me.drakeet.multitype.ItemViewBinder;

public class AttrItemViewBinder extends ItemViewBinder<AttributeValueGroup, AttrItemViewBinder.BasicAttViewHolder> {
    /**
     * May be null; check changes then only update the box.
     */
    public OnItemClickListener onItemClickListener;

    @Override
    @NonNull
    protected BasicAttViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new BasicAttViewHolder(inflater.inflate(R.layout.search_attr_viewholder, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull BasicAttViewHolder holder, @NonNull final AttributeValueGroup item) {
        holder.cbName.setText(item.getValueGroupName());
        // Replaced on every bind before the state is restored, so a recycled box reports changes
        // for its current group only, not for the one it showed before.
        holder.cbName.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemCheckChange(isChecked, item);
                }
            }
        });
        // The listener is already attached, so this reports to onItemClickListener whenever the
        // new state differs from the box's current one, e.g. a recycled box left checked that is
        // bound to an unchecked group reports false for that group.
        if (item.isIschecked()) {
            holder.cbName.setChecked(true);
        } else {
            holder.cbName.setChecked(false);
        }
    }

    static class BasicAttViewHolder extends RecyclerView.ViewHolder {
        CheckBox cbName;

        public BasicAttViewHolder(@NonNull View itemView) {
            super(itemView);
            cbName = (CheckBox) itemView.findViewById(R.id.checkbox);
        }
    }

    public interface OnItemClickListener {
        void onItemCheckChange(boolean checked, AttributeValueGroup item);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
