/*
 * Binds a whole list of attribute value groups into one row of check boxes that behave as a
 * single-choice group. Each bind removes the holder's previous boxes, inflates one 80dp-wide box
 * per group, and sets its checked state from the group's flag. Checking a box unchecks the others
 * in the same holder, and every change, including those made while binding, is passed to the
 * listener together with the group the box belongs to.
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
import com.beltetor.instrument.dictionary.view.FNRadioGroup;
import com.beltetor.instrument.dictionary.view.WrapLinearLayout;
import com.beltetor.library.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class AttrItemSingleViewBinder extends ItemViewBinder<List<AttributeValueGroup>, AttrItemSingleViewBinder.BasicAttViewHolder> {
    /**
     * May be null, in which case check changes only update the boxes.
     */
    public OnItemClickListener onItemClickListener;
    /**
     * Refers to the button list of the holder bound last. Index k in this list matches index k in items.
     */
    List<CheckBox> radioButtonList = new ArrayList<>();

    @Override
    @NonNull
    protected BasicAttViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new BasicAttViewHolder(inflater.inflate(R.layout.search_attr_single_viewholder, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull final BasicAttViewHolder holder, @NonNull final List<AttributeValueGroup> items) {
        // Old boxes leave the layout before the list is cleared, so the layout and the list stay
        // the same length.
        for (CheckBox old : holder.radioButtonList) {
            holder.radioGroup.removeView(old);
        }
        holder.radioButtonList.clear();
        radioButtonList = holder.radioButtonList;
        // The list was just cleared, so at step k it holds k boxes, and the box made for item k
        // becomes entry k.
        for (int k = 0; k < items.size(); k++) {
            final AttributeValueGroup item = items.get(k);
            // The holder's buttons are rebuilt on every bind, so labels and listeners match
            // the current items.
            if (radioButtonList.size() < items.size()) {
                final CheckBox radioButton = (CheckBox) LayoutInflater.from(holder.radioGroup.getContext()).inflate(R.layout.search_filter_radio_button, null);
                // The tag stores index k; the check listener compares tags to tell this box from
                // the others.
                radioButton.setTag(k);
                final FNRadioGroup.LayoutParams params = new FNRadioGroup.LayoutParams(DisplayUtils.dp2px(80.0F), FNRadioGroup.LayoutParams.WRAP_CONTENT);
                radioButton.setText(item.getValueGroupName());
                holder.radioGroup.addView(radioButton, params);
                radioButtonList.add(radioButton);


                // Attached before the checked state is set below, so setting that state can
                // already fire this listener.
                radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            // Unchecks every box whose tag differs from this one; each uncheck
                            // fires that box's own listener with false and its own group.
                            for (CheckBox checkBox : holder.radioButtonList) {
                                if (checkBox.getTag() != radioButton.getTag()) {
                                    checkBox.setChecked(false);
                                }
                            }
                        }
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemCheckChange(isChecked, item);
                        }
                    }
                });

                // Because the listener is attached, checking a box here can uncheck boxes set
                // earlier in this loop and report each of those changes to onItemClickListener.
                if (item.isIschecked()) {
                    radioButtonList.get(k).setChecked(true);
                } else {
                    radioButtonList.get(k).setChecked(false);
                }
            } else {
                if (item.isIschecked()) {
                    radioButtonList.get(k).setChecked(true);
                } else {
                    radioButtonList.get(k).setChecked(false);
                }
            }
        }
    }

    static class BasicAttViewHolder extends RecyclerView.ViewHolder {
        WrapLinearLayout radioGroup;
        /**
         * Boxes currently in radioGroup for this holder, in item order; rebuilt on each bind.
         */
        final List<CheckBox> radioButtonList = new ArrayList<>();

        public BasicAttViewHolder(@NonNull View itemView) {
            super(itemView);
            radioGroup = (WrapLinearLayout) itemView.findViewById(R.id.radioGroup);
        }
    }

    public interface OnItemClickListener {
        void onItemCheckChange(boolean checked, AttributeValueGroup item);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
