/*
 * Hosts a horizontally paged carousel with a circle indicator inside a waterfall list. bindData
 * reads its settings from the holder's params: a required "dispatcher" WaterfallItemBuilder that
 * builds the pages, an optional "view_height", and an optional "ads_name". Attach and detach later
 * report that ads name to AdsTracker. The constructor gives each ViewPager a newly generated id
 * through the static generateViewId, which works on every API level.
 */
package com.beltetor.solo.view.main.viewholder;

import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.library.analytics.ads.AdsTracker;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.view.main.pager.WaterfallPagerAdapter;
import com.beltetor.solo.view.main.assembly.WaterfallItemBuilder;
import com.beltetor.solo.viewholder.TuoViewHolder;
import com.beltetor.solo.widgetlibrary.viewpagerindicator.CirclePageIndicator;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@TuoViewHolder(layoutId = R.layout.vh_viewpager_waterfall)
public class ViewPagerWaterfallViewHolder extends BaseWaterfallViewHolder {

    private ViewPager              mViewPager;
    private CirclePageIndicator    tpi_indicator;
    private String                 adsName;

    @SuppressWarnings("unchecked")
    public ViewPagerWaterfallViewHolder(View itemView) {
        super(itemView);
        mViewPager = (ViewPager) itemView.findViewById(R.id.vp_mainpage_recent_live);
        // ViewPager saves and restores its state by view id, so each instance gets a unique id in
        // place of the shared layout id, and several carousels in one list do not clash.
        mViewPager.setId(generateViewId());
        mViewPager.setOffscreenPageLimit(0);
        tpi_indicator = (CirclePageIndicator) itemView.findViewById(R.id.tpi_indicator);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void bindData(int currPosition, Object item, Context context) {
        adsName = (String) getParam("ads_name");
        // A missing dispatcher is a setup error and throws at once, before any adapter is built.
        if (getParam("dispatcher") == null) {
            throw new RuntimeException(this.getClass().getSimpleName() + " : The \"dispatcher\" param can not be null.");
        }
        WaterfallItemBuilder dispatcher = (WaterfallItemBuilder) getParam("dispatcher");
        // When view_height is present it overrides the pager's layout height; the value goes
        // straight into LayoutParams.height.
        if (getParam("view_height") != null) {
            int height = (int) getParam("view_height");
            ViewGroup.LayoutParams params = mViewPager.getLayoutParams();
            params.height = height;
            mViewPager.setLayoutParams(params);
        }

        // An existing adapter built with the same dispatcher instance, compared with ==, is reused
        // and only gets the new items. A first bind or a different dispatcher installs a fresh
        // adapter instead.
        if (mViewPager.getAdapter() != null
                && ((WaterfallPagerAdapter) mViewPager.getAdapter()).getBuilder() == dispatcher) {
            ((WaterfallPagerAdapter) mViewPager.getAdapter()).updateItems((List<Object>) item);
        } else {
            mViewPager.setAdapter(new WaterfallPagerAdapter(context, (List<Object>) item, dispatcher));
        }
        // The indicator is bound again after each bind so that it follows the current adapter.
        tpi_indicator.setViewPager(mViewPager);
    }

    /**
     * A counter shared by all instances for generating ids before API 17; it starts at 1 and rolls
     * over to 1, so 0 is never handed out.
     */
    private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);

    public static int generateViewId() {
        if (Build.VERSION.SDK_INT < 17) {
            // Compare-and-set loop: it reads the counter, works out the next value, and returns
            // the read value only if no other thread changed the counter in between, otherwise it
            // retries. When the counter holds 0x00FFFFFF, the call returns 0x00FFFFFF and stores
            // 1.
            for (;;) {
                final int result = sNextGeneratedId.get();
                // aapt-generated IDs have the high byte nonzero; clamp to the range under that.
                int newValue = result + 1;
                if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.

                if (sNextGeneratedId.compareAndSet(result, newValue)) {
                    return result;
                }
            }
        } else {
            // API 17 and later use the platform's View.generateViewId.
            return View.generateViewId();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attach and detach report to AdsTracker only after bindData has set a non-empty ads name;
        // the two calls pass true and false for the same name.
        if (!TextUtils.isEmpty(adsName)) {
            AdsTracker.getInstance().onViewHolderStateChanged(adsName, true);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (!TextUtils.isEmpty(adsName)) {
            AdsTracker.getInstance().onViewHolderStateChanged(adsName, false);
        }
    }
}
