/*
 * Binds a HWDetailSubTitleVO to a single-text row that shows only its title.
 */
package com.beltetor.purchase.homework.ui.binder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetor.purchase.R;
import com.beltetor.purchase.homework.ui.vo.HWDetailSubTitleVO;

import me.drakeet.multitype.ItemViewBinder;

public class HWDetailSubTitleViewBinder extends ItemViewBinder<HWDetailSubTitleVO, HWDetailSubTitleViewBinder.SubTitleViewHolder> {
    @Override
    protected void onBindViewHolder(@NonNull SubTitleViewHolder holder, @NonNull HWDetailSubTitleVO item) {
        bindSubTitle(holder, item);
    }

    @NonNull
    @Override
    protected SubTitleViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflateViewHolder(inflater, parent);
    }

    @NonNull
    protected SubTitleViewHolder inflateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.viewholder_purchase_homework_sub_title, parent, false);
        return new SubTitleViewHolder(rootView);
    }

    /**
     * Only the title is bound, and it is rewritten on every bind so a recycled row shows the
     * current item's text.
     */
    protected void bindSubTitle(@NonNull SubTitleViewHolder holder, @NonNull HWDetailSubTitleVO item) {
        holder.titleView.setText(item.getTitle());
    }

    /**
     * Holds the one title view, looked up once when the row is inflated.
     */
    static class SubTitleViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;

        public SubTitleViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
        }
    }
}
