/*
 * Binds a HWDetailContentVO to a row that shows its title above its description, with
 * onCreateViewHolder and onBindViewHolder forwarding to protected hooks that subclasses may
 * override.
 */
package com.beltetor.purchase.homework.ui.binder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetor.purchase.R;
import com.beltetor.purchase.homework.ui.vo.HWDetailContentVO;

import me.drakeet.multitype.ItemViewBinder;

public class HWDetailContentViewBinder extends ItemViewBinder<HWDetailContentVO, HWDetailContentViewBinder.ContentViewHolder> {
    @Override
    protected void onBindViewHolder(@NonNull ContentViewHolder holder, @NonNull HWDetailContentVO item) {
        bindContent(holder, item);
    }

    @NonNull
    @Override
    protected ContentViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflateViewHolder(inflater, parent);
    }

    @NonNull
    protected ContentViewHolder inflateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.viewholder_purchase_homework_content, parent, false);
        return new ContentViewHolder(rootView);
    }

    /**
     * Both text views are written on every bind, so a recycled holder never keeps the previous
     * item's title or description.
     */
    protected void bindContent(@NonNull ContentViewHolder holder, @NonNull HWDetailContentVO item) {
        holder.titleView.setText(item.getTitle());
        holder.descView.setText(item.getDesc());
    }

    /**
     * Holds the title and description views, looked up once when the row is inflated.
     */
    static class ContentViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        TextView descView;

        public ContentViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            descView = itemView.findViewById(R.id.tv_desc);
        }
    }
}
