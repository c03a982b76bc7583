/*
 * Inflates the footer row and passes each item, cast to HWFooterVO, to bindFooter. That method is
 * empty here, so the footer shows only its layout unless a subclass fills it in.
 */
package com.beltetor.purchase.homework.ui.binder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.beltetor.purchase.R;
import com.beltetor.purchase.homework.ui.vo.HWFooterVO;

public class FooterBinder extends me.drakeet.multitype.ItemViewBinder {
    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // The item must be an HWFooterVO, or this cast throws.
        bindFooter((FooterViewHolder) holder, (HWFooterVO) item);
    }


    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @NonNull
    protected FooterViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.viewholder_purchase_common_footer, parent, false);
        return new FooterViewHolder(itemView);
    }

    /**
     * 按需自己实现
     */
    protected void bindFooter(@NonNull FooterViewHolder holder, @NonNull HWFooterVO footerVO) {

    }

    /**
     * Public so code outside this package can name the holder type. It keeps the footer container
     * found once in the inflated row.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout footer;

        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);
            footer = itemView.findViewById(R.id.rl_footer);
        }
    }
}
