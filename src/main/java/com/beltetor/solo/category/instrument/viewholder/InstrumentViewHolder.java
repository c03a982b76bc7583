/*
 * Full-screen holder for the whole choose-instrument response, showing a fixed background, a close
 * button and a paged grid of instruments. bindData stores the response and builds a new
 * InstrumentPagerAdapter over it. The pager is sized for four 90dp rows with 15dp gaps, and a
 * circle indicator follows it. In forced-choice mode the close button is hidden; its click
 * finishes the hosting activity.
 */
package com.beltetor.solo.category.instrument.viewholder;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.solo.R;
import com.beltetor.solo.category.instrument.InstrumentPagerAdapter;
import com.beltetor.solo.dto.ChooseInstrumentResp;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;
import com.beltetor.solo.vip.CategoryPreferences;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;
import com.beltetor.solo.widgetlibrary.viewpagerindicator.CirclePageIndicator;

@TuoViewHolder(layoutId = R.layout.instrument)
public class InstrumentViewHolder extends BaseWaterfallViewHolder {
    @BindView(R.id.sdv_cover)
    SimpleDraweeView sdvCover;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tpi_indicator)
    CirclePageIndicator cpiIndicator;
    @BindView(R.id.vp_instrument)
    ViewPager mViewpager;

    public InstrumentViewHolder(View view) {
        super(view);
        // Fills the parent in both directions (-1 is match parent).
        view.setLayoutParams(new RecyclerView.LayoutParams(-1, -1));
        // Loaded once here, because the background does not depend on the bound data.
        FrescoImageUtil.loadResId(sdvCover, R.drawable.instrument_bg);
    }

    /**
     * Rebuilt on every bind from chooseInstrumentResp.
     */
    private InstrumentPagerAdapter mInstrumentAdapter;
    private ChooseInstrumentResp chooseInstrumentResp;

    @Override
    public void bindData(int position, Object data, final Context context) {
        // Null data leaves the pager and the close button as they were.
        if (data != null) {
            chooseInstrumentResp = (ChooseInstrumentResp) data;
            initViewPager();
            //强制下，没有关闭按钮
            if (CategoryPreferences.isForceChoose()) {
                ivClose.setVisibility(View.GONE);
            }
            // The listener is set even when the button is hidden.
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only an Activity context can be finished; with any other context the click
                    // does nothing.
                    if (null != context && context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                }
            });
        }

    }

    private void initViewPager() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mViewpager.getLayoutParams();
        // Four 90dp rows plus four 15dp gaps: 4 × 90 + 4 × 15 = 420dp.
        layoutParams.height = 4 * DisplayUtilDoNotUseEverAgin.dp2px(context, 90) + 4 * DisplayUtilDoNotUseEverAgin.dp2px(context, 15);
        // These 30dp side margins match the 30dp per side counted in the card-width calculation.
        layoutParams.leftMargin = DisplayUtilDoNotUseEverAgin.dp2px(AppActivityTracker.getApplication(), 30);
        layoutParams.rightMargin = DisplayUtilDoNotUseEverAgin.dp2px(AppActivityTracker.getApplication(), 30);
        mViewpager.setLayoutParams(layoutParams);
        // Keeps up to three pages on each side of the current one alive.
        mViewpager.setOffscreenPageLimit(3);
        mViewpager.setPageMargin(DisplayUtilDoNotUseEverAgin.dp2px(context, 15));
        mInstrumentAdapter = new InstrumentPagerAdapter(chooseInstrumentResp, context);
        mViewpager.setAdapter(mInstrumentAdapter);
        // The indicator follows this pager, whose adapter was set just above.
        cpiIndicator.setViewPager(mViewpager);
    }

}
