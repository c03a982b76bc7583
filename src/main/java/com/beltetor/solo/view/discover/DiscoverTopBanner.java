package com.beltetor.solo.view.discover;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.beltetor.library.dto.WaterfallBaseResp;
import com.beltetor.solo.dto.BannerDO;
import com.beltetor.solo.dto.BannerList;
import com.beltetor.solo.dto.BannerResponse;
import com.beltetor.solo.selfwidget.BannerDefaultSliderView;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The banner header above a waterfall list (discovery, mall): fills the slider with the banners
 * found in the header data and opens a banner's target when it is tapped. While the slider has
 * no banner, the header is hidden.
 */
public class DiscoverTopBanner {

    private final Context context;
    /** The list below the header. */
    private final WaterfallListFragment fragment;
    private final SliderLayout banner;
    private final RelativeLayout headerContainer;
    private final List<BannerDO> bannerDOList = new ArrayList<>();

    public DiscoverTopBanner(Context context, WaterfallListFragment fragment, SliderLayout banner, RelativeLayout headerContainer) {
        this.context = context;
        this.fragment = fragment;
        this.banner = banner;
        this.headerContainer = headerContainer;
        banner.setDuration(4000);
    }

    /**
     * Shows the banners of every BannerList in the header data; other entries are ignored.
     */
    public void setData(List<? extends WaterfallBaseResp> data) {
        List<BannerDO> banners = new ArrayList<>();
        if (data != null) {
            for (WaterfallBaseResp resp : data) {
                if (resp instanceof BannerList && ((BannerList) resp).dataList != null) {
                    banners.addAll(((BannerList) resp).dataList);
                }
            }
        }
        show(banners);
    }

    public void setBanner(BannerResponse response) {
        setData(response == null ? null : response.getDataList());
    }

    private void show(List<BannerDO> banners) {
        bannerDOList.clear();
        bannerDOList.addAll(banners);
        banner.stopAutoCycle();
        banner.removeAllSliders();
        if (bannerDOList.isEmpty()) {
            headerContainer.setVisibility(View.GONE);
            return;
        }
        headerContainer.setVisibility(View.VISIBLE);
        banner.setIndicatorVisibility(bannerDOList.size() > 1 ? PagerIndicator.IndicatorVisibility.Visible : PagerIndicator.IndicatorVisibility.Invisible);
        BaseSliderView.OnSliderClickListener clickListener = new BaseSliderView.OnSliderClickListener() {
            @Override
            public void onSliderClick(BaseSliderView slider) {
                int index = slider.getBundle().getInt("position");
                if (index < 0 || index >= bannerDOList.size()) {
                    return;
                }
                Intent intent = IntentUtils.getBannerIntent(context, bannerDOList.get(index));
                if (intent != null) {
                    context.startActivity(intent);
                }
            }
        };
        for (int i = 0; i < bannerDOList.size(); i++) {
            BaseSliderView slide = new BannerDefaultSliderView(context, 640, 300);
            slide.image(bannerDOList.get(i).getBannerImageUrl()).description(bannerDOList.get(i).getTitle());
            Bundle bundle = new Bundle();
            bundle.putInt("position", i);
            slide.bundle(bundle);
            slide.setOnSliderClickListener(clickListener);
            banner.addSlider(slide);
        }
        if (bannerDOList.size() > 1) {
            banner.startAutoCycle();
        }
    }
}
