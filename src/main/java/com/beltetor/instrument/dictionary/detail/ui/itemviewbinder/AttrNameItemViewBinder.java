/*
 * Shows a single attribute-name row. onCreateViewHolder inflates the name layout once per holder,
 * the holder finds its TextView at construction, and each bind overwrites that text with the
 * item's name, so recycled rows never keep a stale name.
 */
package com.beltetor.instrument.dictionary.detail.ui.itemviewbinder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetor.instrument.dictionary.R;
import com.beltetor.instrument.dictionary.detail.ui.vo.AttributeName;

import me.drakeet.multitype.ItemViewBinder;

public class AttrNameItemViewBinder extends ItemViewBinder<AttributeName, AttrNameItemViewBinder.BasicAttViewHolder> {

    @NonNull
    @Override
    protected BasicAttViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The row is inflated against the parent without attaching it, leaving attachment to
        // RecyclerView.
        return new BasicAttViewHolder(inflater.inflate(R.layout.detail_attr_name_viewholder, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull BasicAttViewHolder holder, @NonNull AttributeName item) {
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
