/*
 * Binds a plain string to a single text row inflated from search_attr_name_viewholder, with no
 * listeners or state.
 */
package com.beltetor.instrument.dictionary.search.ui.itemviewbinder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetor.instrument.dictionary.R;

import me.drakeet.multitype.ItemViewBinder;

public class AttrNameItemViewBinder extends ItemViewBinder<String, AttrNameItemViewBinder.BasicAttViewHolder> {

    @Override
    @NonNull
    protected BasicAttViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new BasicAttViewHolder(inflater.inflate(R.layout.search_attr_name_viewholder, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull BasicAttViewHolder holder, @NonNull String item) {
        // The string is shown unchanged; the holder keeps the TextView it looked up once, so
        // rebinding does no view lookup.
        holder.tvName.setText(item);
    }

    static class BasicAttViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        public BasicAttViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
