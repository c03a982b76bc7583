/*
 * Shows an attribute-group heading row in a MultiType list. onCreateViewHolder inflates the
 * group-name layout once per holder, the holder looks up its single TextView when it is built, and
 * onBindViewHolder writes the item's name into it on every bind, so a recycled row always shows
 * the current item.
 */
package com.beltetor.instrument.dictionary.detail.ui.itemviewbinder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetor.instrument.dictionary.R;
import com.beltetor.instrument.dictionary.detail.ui.vo.AttributeGroupName;

import me.drakeet.multitype.ItemViewBinder;

public class AttrGroupNameItemViewBinder extends ItemViewBinder<AttributeGroupName, AttrGroupNameItemViewBinder.BasicAttViewHolder> {

    @NonNull
    @Override
    protected BasicAttViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still lets the layout's root parameters resolve.
        return new BasicAttViewHolder(inflater.inflate(R.layout.detail_attr_group_name_viewholder, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull BasicAttViewHolder holder, @NonNull AttributeGroupName item) {
        holder.tvName.setText(item.getName());
    }

    static class BasicAttViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        public BasicAttViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }
}
