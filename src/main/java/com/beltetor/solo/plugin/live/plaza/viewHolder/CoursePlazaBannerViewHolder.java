/*
 * Shows a banner carousel in a ViewPager with scaled side pages. A Handler loop moves it every
 * five seconds and bounces between the first and last page. The constructor sizes the pager from
 * the screen width and wires the adapter to the shared bannerDOList. It starts the loop and stops
 * or restarts it on detach and attach. bindData refills that list, updates the indicator and
 * replaces the page listener that reports impressions. Touches on the root set isTouching, which
 * pauses advancing. Banner taps go to AdsTracker and analytics and open the banner's protocol
 * intent.
 */
package com.beltetor.solo.plugin.live.plaza.viewHolder;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.analytics.ads.AdsTracker;
import com.beltetor.library.analytics.ads.ResourceKeys;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.R;
import com.beltetor.solo.common.ImagePagerAdapter;
import com.beltetor.solo.dto.BannerDO;
import com.beltetor.solo.event.EventCatalog;
import com.beltetor.solo.plugin.live.plaza.view.BannerIndicator;
import com.beltetor.solo.selfwidget.TrainingCategorySelectTransformer;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.ProtocolInfo;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

import java.util.ArrayList;
import java.util.List;

@TuoViewHolder(layoutId = R.layout.vh_course_plaza_banner)
public class CoursePlazaBannerViewHolder extends BaseWaterfallViewHolder {
    private ViewPager vp_banner;
    private BannerIndicator banner_indicator;
    private LinearLayout ll_root;
    private View view_background;

    private ImagePagerAdapter pagerAdapter;
    private String analyseMsg;
    /**
     * The last position reported as shown. Starting at -1 lets a first selection of page 0 be
     * reported. It is not reset on rebind, so a repeat of the same position is skipped even after
     * new data arrives.
     */
    private int currPosition = -1;

    /**
     * While this is true the timer keeps ticking but does not move the page.
     */
    private boolean isTouching = false;
    /**
     * Flipped at either end, so the carousel goes back and forth instead of wrapping around.
     */
    private int direction = View.FOCUS_RIGHT;
    /**
     * The adapter holds this same list instance, so bindData changes it in place instead of
     * replacing it.
     */
    private List<BannerDO> bannerDOList = new ArrayList<>();
    private ViewPager.OnPageChangeListener pageChangeListener;
    //控制banner的自动滑动
    private Handler scrollTimer = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // With three pages, page 0 forces right and page 2 forces left, while page 1 keeps the
            // current direction.
            if (vp_banner.getCurrentItem() == 0) {
                direction = View.FOCUS_RIGHT;
            }
            if (vp_banner.getCurrentItem() == pagerAdapter.getCount() - 1) {
                direction = View.FOCUS_LEFT;
            }
            if (!isTouching) {
                vp_banner.setCurrentItem(vp_banner.getCurrentItem() + (direction == View.FOCUS_RIGHT ? 1 : -1), true);
            }
            // The tick is rescheduled even during a touch, so advancing resumes on the first tick
            // after the finger lifts.
            sendEmptyMessageDelayed(0, 5000);
        }
    };

    public CoursePlazaBannerViewHolder(View view, Context context) {
        super(view);
        ll_root = (LinearLayout) view.findViewById(com.beltetor.solo.plugin.live.R.id.ll_root);
        vp_banner = (ViewPager) view.findViewById(com.beltetor.solo.plugin.live.R.id.vp_banner);
        banner_indicator = (BannerIndicator) view.findViewById(com.beltetor.solo.plugin.live.R.id.banner_indicator);
        view_background = view.findViewById(com.beltetor.solo.plugin.live.R.id.view_background);

        int margins = DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.dp_40);
        // The page width is the screen width minus dp_40 on each side, and the height is 7/15 of
        // it. For example, a 1080 px screen with 120 px margins gives 840 px wide and 392 px high.
        double pageWidth = DisplayUtils.getScreenWidth() - margins * 2;
        int height = (int) (pageWidth * 1.0 / 15 * 7);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        layoutParams.setMargins(margins, 0, margins, 0);
        vp_banner.setLayoutParams(layoutParams);
        vp_banner.setPageTransformer(false, new TrainingCategorySelectTransformer(false, 0.85f, 1f));
        // Keeps up to three pages on each side of the current one alive.
        vp_banner.setOffscreenPageLimit(3);
        // This can be negative. With an 840 px page and dp_10 at 30 px, the margin is 30 − 63 =
        // −33, which draws neighboring pages 33 px into the current one.
        vp_banner.setPageMargin((int) (DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.dp_10) - pageWidth * 0.15 / 2));
        // The indicator stays registered for the holder's whole lifetime. Unlike the per-bind
        // listener, it is never removed.
        vp_banner.addOnPageChangeListener(banner_indicator);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, height / 2
        );
        // The background is half the pager's height, for example 196 px for a 392 px pager.
        view_background.setLayoutParams(lp);

        pagerAdapter = new ImagePagerAdapter(context, bannerDOList);
        pagerAdapter.setOnItemClickListener(new ImagePagerAdapter.OnImageClickListener() {
            @Override
            public void onImageClick(Object object, int position) {
                if (object instanceof BannerDO) {
                    // position indexes bannerDOList. The banner type is passed to the tracker as a
                    // string.
                    AdsTracker.getInstance().trackClick(context, ResourceKeys.bannerKey(analyseMsg), position, bannerDOList.get(position).getBannerBizNo(),
                            bannerDOList.get(position).getType() + "");
                    // If the intent is null nothing opens, but the click has already been tracked
                    // and the analytics event below still fires.
                    Intent intent = IntentUtils.getProtocolIntent(context, (ProtocolInfo) object);
                    if (intent != null) {
                        context.startActivity(intent);
                    }
                    //乐器域: Banner点击
                    AnalyticsManager.dispatchEvent(context, EventCatalog.visitCourseBanner, "INSTRUMENTATION", AnalyticsManager.takeParam("乐器类型", false), "Banner序号", String.valueOf(position));
                }
            }
        });
        vp_banner.setAdapter(pagerAdapter);
        // This first tick is immediate. Attaching to a window then removes it and restarts the
        // loop with a 5000 ms delay.
        scrollTimer.sendEmptyMessage(0);
        vp_banner.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Removing the pending tick first stops a second loop from stacking up on
                // re-attach.
                scrollTimer.removeMessages(0);
                scrollTimer.sendEmptyMessageDelayed(0, 5000);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Drops every pending tick, so a detached banner stops scrolling until it is
                // attached again.
                scrollTimer.removeCallbacksAndMessages(null);
            }
        });
        ll_root.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        isTouching = true;
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        isTouching = false;
                        break;
                }
                // Returns false so the touch is not consumed here.
                return false;
            }
        });
    }


    @Override
    public void bindData(int position, Object data, Context context) {
        // Null or empty data leaves the list empty and sets the indicator count to 0.
        bannerDOList.clear();
        // Unchecked cast; banners may be null and is tested before each use below.
        final List<BannerDO> banners = (ArrayList<BannerDO>) data;
        if (CollectionUtils.isNotEmpty(banners)) {
            bannerDOList.addAll(banners);
        }
        banner_indicator.setTotalCount(bannerDOList.size());
        pagerAdapter.notifyDataSetChanged();

        // Re-read on every bind. toSafeString converts the param value to a string.
        analyseMsg = StringUtils2.toSafeString(params.get("anaylySourse"));
        // A single banner never changes page, so its impression is reported here. With several
        // banners, impressions come only from the selection listener below.
        if (banners != null && banners.size() == 1) {
            AdsTracker.getInstance().trackShow(context, ResourceKeys.bannerKey(analyseMsg), 0, banners.get(0).getBannerBizNo(),
                    banners.get(0).getType() + "");
        }

        // The old listener captured the earlier banners list, so it is removed to avoid stacked
        // listeners indexing stale data.
        if (pageChangeListener != null) {
            vp_banner.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (currPosition == position) {
                    return;
                }
                currPosition = position;
                // Impressions are sent only while the inherited hasAttached flag is set.
                if (hasAttached) {
                    // Indexes the banners list captured by this bind.
                    AdsTracker.getInstance().trackShow(context, ResourceKeys.bannerKey(analyseMsg), position, banners.get(position).getBannerBizNo(),
                            banners.get(position).getType() + "");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        vp_banner.addOnPageChangeListener(pageChangeListener);
    }


    @Override
    public String getExposureAnalyzeContent() {
        // Same key used for click and show tracking.
        return ResourceKeys.bannerKey(analyseMsg);
    }
}
