/*
 * Shows one product series as a card with a cover image, a name and a guide price.
 * onCreateViewHolder inflates the card and caches its three child views in SeriesViewHolder.
 * onBindViewHolder fills them from a Series.
 */
package com.beltetor.instrument.dictionary.mainpage.ui.itemviewbinder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.finger_fresco.FingerFrescoUtil;
import com.beltetor.instrument.dictionary.R;
import com.beltetor.instrument.dictionary.detail.bo.Series;

import me.drakeet.multitype.ItemViewBinder;

public class SeriesItemViewBinder extends ItemViewBinder<Series, SeriesItemViewBinder.SeriesViewHolder> {

    @NonNull
    @Override
    protected SeriesViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View itemRoot = inflater.inflate(R.layout.series_item_view_holder, parent, false);
        return new SeriesViewHolder(itemRoot);
    }

    @Override
    protected void onBindViewHolder(@NonNull SeriesViewHolder holder, @NonNull Series series) {
        // An empty image URL is turned into null before loading, so the loader gets one consistent
        // value for a series without an image. A non-empty URL is loaded at MIDDLE quality.
        String imageUrl = StringUtils2.isNotEmpty(series.getImageUrl()) ? series.getImageUrl() : null;
        FingerFrescoUtil.loadImageWithQuality(holder.sdvCover, imageUrl, FingerFrescoUtil.Quanlity.MIDDLE);
        holder.tvTitle.setText(series.getSeriesName());
        // The guide price is shown as given, with no formatting here.
        holder.tvPrice.setText(series.getGuidePrice());
    }


    static class SeriesViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView sdvCover;
        private TextView tvTitle;
        private TextView tvPrice;

        public SeriesViewHolder(View itemView) {
            super(itemView);
            sdvCover = (SimpleDraweeView) itemView.findViewById(R.id.sdv_cover);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
        }
    }
}
