/*
 * Shows a list of banners as an auto-cycling slider row inside a waterfall list. bindData reads
 * the height ratio, image radius, indicator flag, analytics source, ads prefix and text mode from
 * the params map, then rebuilds the slides only when isDataChange finds different banners. Each
 * slide keeps its index in a bundle; the shared click listener uses that index to post an ads
 * click event and navigate. Page changes post show events while the holder is attached. The ads
 * name built from prefix and source is used for every event and for exposure.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.analytics.ads.AdsTracker;
import com.beltetor.library.analytics.ads.ResourceKeys;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.dto.BannerDO;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.selfwidget.BannerDefaultSliderView;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.NullDefaults;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;

import java.util.List;

/**
 * bannerlayout 改变高度
 */
@TuoViewHolderWithView(view = SliderLayout.class)
public class BannerViewHolder extends BaseWaterfallViewHolder implements View.OnClickListener {

    /**
     * Params key for the int corner radius given to default slides.
     */
    public static final String EXTRA_IMAGE_RADIUS = "EXTRA_IMAGE_RADIUS";
    /**
     * Params key for a boolean that allows the page indicator.
     */
    public static final String EXTRA_INDICATOR_SHOW = "EXTRA_INDICATOR_SHOW";
    /**
     * Params key for a prefix that replaces the ResourceKeys banner name.
     */
    public static final String EXTRA_ADS_PREFIX = "EXTRA_ADS_PREFIX";

    /**
     * The list the current slides were built from. It is replaced only on a rebuild and is the
     * baseline for isDataChange.
     */
    private List<BannerDO> bannerDOList;
    protected SliderLayout sliderLayout;
    /**
     * Starts at -1 so the first selected page, position 0, counts as a change.
     */
    private int currPosition = -1;
    private BaseSliderView.OnSliderClickListener sliderClickListener;
    private ViewPagerEx.OnPageChangeListener pageChangeListener;
    private Context context;
    private String analyseMsg;
    private String adsPrefix;
    private String isBannerText;

    private boolean isShowIndicator;
    private int imageRadius;

    public BannerViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        sliderLayout = (SliderLayout) itemView;
        // Each slide stays for 4000 ms before the slider advances.
        sliderLayout.setDuration(4000);
        // The initial row height is 140/750 of the screen width: a 1080 px screen gives 1080 / 750
        // * 140 = 201.6, truncated to 201 px.
        sliderLayout.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, (int) (DisplayUtils.getScreenWidth() / 750f * 140)));
        sliderClickListener = new BaseSliderView.OnSliderClickListener() {
            @Override
            public void onSliderClick(BaseSliderView slider) {
                // Tracking and navigation both use the clicked slide's stored position.
                Bundle bundle = slider.getBundle();
                int index = bundle.getInt("position");
                // The index is looked up in the stored list, so that list must still match the
                // slides that were built from it.
                BannerDO bannerDO = bannerDOList.get(index);
                AdsTracker.getInstance().postClickEvent(context, getAdsName(), index, null, bannerDO.getType() + "", String.valueOf(bannerDO.getId()));

                BannerDO banner = bannerDOList.get(index);
                Intent intent = IntentUtils.getBannerIntent(context, banner);
                if (intent != null) {
                    // When the intent carries this string extra, its value is opened as a router
                    // URI; otherwise the intent itself is started.
                    if (intent.getStringExtra("NTeRQWvye18AkPd6G") != null) {
                        Router.buildPostcardForUri(Uri.parse(intent.getStringExtra("NTeRQWvye18AkPd6G"))).navigation();
                    } else {
                        context.startActivity(intent);
                    }
                    // The navigation path is recorded only when a banner intent was produced.
                    AnalyticsManager.addPath(analyseMsg);
                    AnalyticsManager.setLegacyPath(analyseMsg);
                }
            }
        };
    }


    @Override
    public void bindData(int pos, Object data, Context context) {
        // The default ratio matches the constructor's 140/750. The layout height is reset only
        // when params override the ratio.
        float viewHeight = 140f / 750;
        if (params.get("viewHeight") != null) {
            // For example, a ratio of "0.5" on a 1080 px screen sets the height to 540 px.
            viewHeight = Float.parseFloat(StringUtils2.asString(params.get("viewHeight")));
            sliderLayout.getLayoutParams().height = (int) (DisplayUtils.getScreenWidth() * viewHeight);
        }
        if (params.get(EXTRA_IMAGE_RADIUS) != null) {
            // The value must be an Integer; any other type makes the cast throw.
            imageRadius = (int) params.get(EXTRA_IMAGE_RADIUS);
        }
        if (params.get(EXTRA_INDICATOR_SHOW) != null) {
            isShowIndicator = (boolean) params.get(EXTRA_INDICATOR_SHOW);
        }
        analyseMsg = StringUtils2.asString(params.get("anaylyzeSourse"));
        adsPrefix = StringUtils2.asString(params.get(EXTRA_ADS_PREFIX));

        isBannerText = StringUtils2.asString(params.get("bannerText"));


        List<BannerDO> bannerDOs = (List<BannerDO>) data;
        // Uses the list passed to this bind. A single banner gets its show event here on every
        // bind.
        if (bannerDOs != null && bannerDOs.size() == 1) {
            // A lone banner never triggers a page change, so its show event is posted here on each
            // bind, repeated binds included.
            AdsTracker.getInstance().postShowEvent(context, getAdsName(), 0, null, bannerDOs.get(0).getType() + "", bannerDOs.get(0).getId() + "");
        }

        if (isDataChange(bannerDOs)) {
            bannerDOList = bannerDOs;
            sliderLayout.removeAllSliders();
            // The indicator is visible only when there is more than one banner and the indicator
            // flag is set.
            sliderLayout.setIndicatorVisibility(bannerDOList.size() > 1 && isShowIndicator ? PagerIndicator.IndicatorVisibility.Visible : PagerIndicator.IndicatorVisibility.Invisible);

            // One listener is created per holder and kept across rebuilds. It reads bannerDOList
            // when each event arrives, so it always sees the latest list.
            if (pageChangeListener == null) {
            pageChangeListener = new ViewPagerEx.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // A repeated selection of the same page posts no second show event.
                    if (currPosition == position) {
                        return;
                    }
                    currPosition = position;
                    // Show events are posted only while the holder is marked attached.
                    if (hasAttached) {
                        AdsTracker.getInstance().postShowEvent(context, getAdsName(), position, null, bannerDOList.get(position).getType() + "", bannerDOList.get(position).getId() + "");
                    }
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            };
            sliderLayout.addOnPageChangeListener(pageChangeListener);
            }

            // Slide height is on a 375-unit-wide scale: the default ratio gives 375 * 140 / 750 =
            // 70.
            int height = (int) (375*viewHeight);
            // A text mode of "1" builds text slides with a trailing newline on each title and a
            // centre-bottom indicator. Any other value builds default slides with the configured
            // radius.
            if(isBannerText.equals("1")){
            for (int i = 0; i < bannerDOList.size(); i++) {
                AspectBannerText slideSelectedItemView = new AspectBannerText(context);
                slideSelectedItemView.image(bannerDOList.get(i).getBannerImageUrl()).description(bannerDOList.get(i).getTitle() + "\n");
                Bundle bundle = new Bundle();
                bundle.putInt("position", i);
                slideSelectedItemView.bundle(bundle);
                slideSelectedItemView.setOnSliderClickListener(sliderClickListener);
                sliderLayout.addSlider(slideSelectedItemView);
                sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
            }
        } else {
            for (int i = 0; i < bannerDOList.size(); i++) {
                // Default slides get the 375-unit width, the derived height and the corner radius
                // from params.
                BaseSliderView slideSelectedItemView = new BannerDefaultSliderView(context, 375, height, imageRadius);
                slideSelectedItemView.image(bannerDOList.get(i).getBannerImageUrl()).description(bannerDOList.get(i).getTitle());
                Bundle bundle = new Bundle();
                bundle.putInt("position", i);
                slideSelectedItemView.bundle(bundle);
                slideSelectedItemView.setOnSliderClickListener(sliderClickListener);
                sliderLayout.addSlider(slideSelectedItemView);
            }
        }

        }
    }

    /**
     * 推荐用户跳转
     */
    @Override
    public void onClick(View v) {
        // Opens the recommended users screen.
        context.startActivity(IntentUtils.getRecommendUsersIntent(context));
    }

    /**
     * Reports a change when the stored list is empty, when the sizes differ, or when any position
     * has an empty biz number on either side or a different one. For example, [A, B] against [A,
     * C] is a change. A NullPointerException on one element is logged and the loop moves on to the
     * next.
     */
    private boolean isDataChange(List<BannerDO> bannerDOList1) {
        if (CollectionUtils.isEmpty(bannerDOList)) {
            return true;
        }
        if (bannerDOList1.size() != bannerDOList.size()) {
            return true;
        } else {
            for (int i = 0; i < bannerDOList.size(); i++) {
                try {
                    if (TextUtils.isEmpty(NullDefaults.nullToEmpty(bannerDOList.get(i).getBannerBizNo())) || TextUtils.isEmpty(NullDefaults.nullToEmpty(bannerDOList1.get(i).getBannerBizNo()))) {
                        return true;
                    }
                    if (!bannerDOList.get(i).getBannerBizNo().equals(bannerDOList1.get(i).getBannerBizNo())) {
                        return true;
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    @Override
    public void onRecyclerViewDetachedFromWindow() {
        super.onRecyclerViewDetachedFromWindow();
        // Auto-cycling stops when the list is detached, so slides do not keep advancing off
        // screen.
        sliderLayout.stopAutoCycle();
    }

    private String getAdsName() {
        // With prefix "home_" and source "top" the name is "home_top". An empty prefix falls back
        // to ResourceKeys.bannerKey(source).
        return TextUtils.isEmpty(adsPrefix) ? ResourceKeys.bannerKey(analyseMsg) : adsPrefix + analyseMsg;
    }

    @Override
    public String getExposureAnalyzeContent() {
        // Exposure tracking uses the same name as the show and click events.
        return getAdsName();
    }


}
