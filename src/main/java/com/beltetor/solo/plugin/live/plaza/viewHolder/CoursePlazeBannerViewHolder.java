/*
 * Shows a list of BannerDO items as an image carousel inside a waterfall list. It reports an
 * impression to AdsTracker when a new page is selected and a click when a slide is tapped. A tap
 * also opens the banner's target intent. bindData rebuilds the slides only when isDataChange finds
 * the incoming list differs from the stored one, so rebinding identical data keeps the current
 * slides. The analyseMsg value read from params is shared by the impression key, the click key,
 * the exposure key and the analytics path.
 */
package com.beltetor.solo.plugin.live.plaza.viewHolder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.analytics.ads.AdsTracker;
import com.beltetor.library.analytics.ads.ResourceKeys;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.dto.BannerDO;
import com.beltetor.solo.selfwidget.BannerDefaultSliderView;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolderWithView;

import java.util.ArrayList;
import java.util.List;

@TuoViewHolderWithView(view = SliderLayout.class)
public class CoursePlazeBannerViewHolder extends BaseWaterfallViewHolder{
    private SliderLayout sliderLayout;
    /**
     * Starts at -1 so the first selection, page 0, is never taken as a repeat; clicks also report
     * this value as their position.
     */
    private int currPosition = -1;
    /**
     * Default banner aspect of 640 by 300, used when params supply no width or height.
     */
    private int bannerWidth = 640;
    private int bannerHeight = 300;
    private ArrayList<BannerDO> response;
    private String analyseMsg;

    public CoursePlazeBannerViewHolder(View itemView) {
        super(itemView);

        sliderLayout = (SliderLayout) itemView;
        sliderLayout.addOnPageChangeListener(new ViewPagerEx.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Re-selecting the same page is ignored, so one page is not counted twice in a
                // row.
                if (currPosition == position) {
                    return;
                } else {
                    currPosition = position;
                    if (response == null || response.isEmpty()) {
                        return;
                    }
                    // The modulo keeps the index inside the list even if the slider reports larger
                    // positions, e.g. position 7 with 3 banners reads item 1.
                    BannerDO bannerDO = response.get(position % response.size());
                    //广告的滑动是否应该计入流量统计
                    if (hasAttached) {
                        // The impression is posted only while the inherited hasAttached flag is
                        // set; the raw slider position is sent, not the modulo index.
                        AdsTracker.getInstance().postShowEvent(itemView.getContext(), ResourceKeys.bannerKey(analyseMsg), position, bannerDO.getBannerBizNo(), String.valueOf(bannerDO.getType()), String.valueOf(bannerDO.getId()));
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Initial height follows a 375 by 120 ratio of screen width, e.g. 750 px wide gives 240
        // px; bindData replaces it once data arrives.
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (DisplayUtils.getScreenWidth() / 375.f * 120)));
    }


    @Override
    public void bindData(int position, Object viewModel, final Context context) {
        // Unchanged data skips everything below, including the layout size and the params.
        if(isDataChange((List<BannerDO>) viewModel)){
            if(getParam("width") != null){
                bannerWidth = (int) getParam("width");
            }
            if(getParam("height") != null){
                bannerHeight = (int) getParam("height");
            }

            // Height scales screen width by the banner aspect, e.g. 1080 px wide with the default
            // 640 by 300 gives 1080 / 640 * 300 = 506 px.
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (DisplayUtils.getScreenWidth()/ (bannerWidth * 1.0) * bannerHeight)));
            analyseMsg = StringUtils2.toSafeString(params.get("anaylyzeSourse"));

            response = (ArrayList<BannerDO>) viewModel;
            // Slides are removed before the null check, so a null model leaves an empty carousel.
            sliderLayout.removeAllSliders();
            if (response == null) {
                return;
            }
            for (final BannerDO bannerDO : response) {
                BannerDefaultSliderView textSliderView = new BannerDefaultSliderView(context, bannerWidth, bannerHeight);
                textSliderView.image(bannerDO.bannerImageUrl);
                Bundle bundle = new Bundle();
                // The banner rides in the slide's bundle and is read back from it when the slide
                // is clicked.
                bundle.putSerializable("banner", bannerDO);

                textSliderView.bundle(bundle);
                sliderLayout.addSlider(textSliderView);
                textSliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                    @Override
                    public void onSliderClick(BaseSliderView slider) {
                        //广告的点击计入流量统计
                        AdsTracker.getInstance().postClickEvent(context, ResourceKeys.bannerKey(analyseMsg), currPosition, bannerDO.getBannerBizNo(), String.valueOf(bannerDO.getType()), String.valueOf(bannerDO.getId()));

                        Bundle bundle = slider.getBundle();
                        BannerDO bannerDO = (BannerDO) bundle.getSerializable("banner");

                        // getBannerIntent may return null; then nothing is launched and no
                        // analytics path is recorded. NEW_TASK lets startActivity run from a
                        // context that is not an Activity.
                        Intent intent = IntentUtils.getBannerIntent(context, bannerDO);
                        if (intent != null) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                            AnalyticsManager.addPath(analyseMsg);
                            AnalyticsManager.setLegacyPath(analyseMsg);
                        }
                    }
                });
            }
        }
    }

    /**
     * Returns false only when both lists are non-null, have the same size, and every pair at the
     * same index passes BannerDO.compare; any null, size difference or failed pair counts as a
     * change.
     */
    private boolean isDataChange(List<BannerDO> viewModel) {
        if (response == null || viewModel == null) {
            return true;
        }
        if (viewModel.size() != response.size()) {
            return true;
        }
        for (int i = 0; i < response.size(); i++) {
            BannerDO bannerArry = response.get(i);
            BannerDO bannerData = viewModel.get(i);
            if (!bannerArry.compare(bannerData)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onRecyclerViewDetachedFromWindow() {
        super.onRecyclerViewDetachedFromWindow();
        if (sliderLayout != null) {
            sliderLayout.stopAutoCycle();
            sliderLayout = null;
        }
    }

    @Override
    public String getExposureAnalyzeContent() {
        return ResourceKeys.bannerKey(analyseMsg);
    }
}
