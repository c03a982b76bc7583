/*
 * Renders a list of Banner objects as a single carousel row in a RecyclerView driven by the
 * MultiType adapter. onCreateViewHolder inflates one SliderLayout, sizes its height from the
 * screen width and pads it. onBindViewHolder then clears the slider and refills it with one
 * RoundSliderView per banner. Tapping a slide opens that banner's route URL when it has one, and
 * it sends an analytics event on every tap.
 */
package com.beltetor.instrument.dictionary.mainpage.ui.itemviewbinder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.finger_lib_common_base.ServiceManager;
import com.beltetor.instrument.dictionary.R;
import com.beltetor.instrument.dictionary.mainpage.bo.Banner;
import com.beltetor.instrument.dictionary.mainpage.ui.widget.RoundSliderView;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.analytics.TrackEvent;
import com.beltetor.library.util.DisplayUtils;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class BannerItemViewBinder extends ItemViewBinder<List<Banner>, BannerItemViewBinder.BannerViewHolder> {

    @NonNull
    @Override
    protected BannerViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        SliderLayout sliderLayout = (SliderLayout) inflater.inflate(R.layout.main_page_content_banner_viewholder, parent, false);
        // The cast holds because inflating with parent as root and attachToRoot false gives the
        // view layout params generated by the RecyclerView.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) sliderLayout.getLayoutParams();
        // The height keeps a 750:240 ratio to the slider's content width, which is the screen
        // width minus the 10dp padding set on each side below. Example at 1080px width with
        // dp2px(20f) = 60: (1080 - 60) * 240 / 750 = 244800 / 750 = 326 after integer division.
        // Multiplying before dividing matters, because 240 / 750 alone truncates to zero.
        layoutParams.height = (DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(20f)) * 240 / 750;
        sliderLayout.setPadding(DisplayUtils.dp2px(10f), 0, DisplayUtils.dp2px(10f), 0);
        return new BannerViewHolder(sliderLayout);
    }

    @Override
    protected void onBindViewHolder(@NonNull final BannerViewHolder holder, @NonNull List<Banner> banners) {
        // Clearing first stops a recycled holder from keeping the slides of its previous list. An
        // empty list leaves the slider with no slides.
        holder.sliderLayout.removeAllSliders();
        for (final Banner bannerResponse : banners) {
            RoundSliderView sliderView = new RoundSliderView(holder.sliderLayout.getContext());
            sliderView.image(bannerResponse.getImageUrl());
            sliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                @Override
                public void onSliderClick(BaseSliderView slider) {
                    if (StringUtils2.isNotEmpty(bannerResponse.getRouteUrl())) {
                        ServiceManager.getInstance().getRouterService().openUrl(bannerResponse.getRouteUrl(), holder.itemView.getContext());
                    }
                    AnalyticsManager.dispatchEvent(slider.getContext(), new TrackEvent("e_ad_track", "banner点击"), "AD_RESOURCE_TYPE", "乐器词典_顶部banner");
                }
            });
            holder.sliderLayout.addSlider(sliderView);
        }

    }

    static class BannerViewHolder extends RecyclerView.ViewHolder {

        SliderLayout sliderLayout;

        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            sliderLayout = (SliderLayout) itemView.findViewById(R.id.slider);
        }
    }

}
