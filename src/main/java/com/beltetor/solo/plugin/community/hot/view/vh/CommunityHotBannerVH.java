/*
 * Sets up the hot page's banner carousel so that neighbouring banners show at either side. The
 * constructor runs after the base class has provided sliderLayout. It installs a page transformer
 * that applies no transform, finds the inner ViewPagerEx and gives it padding, a page margin and
 * an offscreen limit, and then sizes the whole slider for the list.
 */
package com.beltetor.solo.plugin.community.hot.view.vh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.Transformers.BaseTransformer;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.plugin.community.R;
import com.beltetor.solo.viewholder.BannerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolderWithView;

@TuoViewHolderWithView(view = SliderLayout.class)
public class CommunityHotBannerVH extends BannerViewHolder {

    public CommunityHotBannerVH(View itemView, Context context) {
        super(itemView, context);
        // Because hideOffscreenPages returns false, side pages stay visible. Because onTransform
        // is empty, pages slide with no extra effect.
        sliderLayout.setPagerTransformer(true, new BaseTransformer() {
            @Override
            protected boolean hideOffscreenPages() {
                return false;
            }

            @Override
            public boolean isPagingEnabled() {
                return true;
            }

            @Override
            protected void onTransform(View view, float v) {

            }
        });
        int dp10 = DisplayUtils.getDimensionPx(context, R.dimen.dp_10);
        int dp20 = DisplayUtils.getDimensionPx(context, R.dimen.dp_20);
        // Neighbouring banners show at the sides: 4 pages kept, dp10 between pages, dp20 inset.
        for (int i = 0; i < sliderLayout.getChildCount(); i++) {
            // The pager is found by type among the slider's children. If no child matches, no
            // padding or margin is applied.
            if (sliderLayout.getChildAt(i) instanceof ViewPagerEx) {
                ViewPagerEx pager = (ViewPagerEx) sliderLayout.getChildAt(i);
                pager.setOffscreenPageLimit(4);
                pager.setPageMargin(dp10);
                pager.setPadding(dp20, 0, dp20, 0);
                // With clipToPadding off, neighbouring pages draw into the dp20 padding on each
                // side instead of being cut off.
                pager.setClipToPadding(false);
            }
        }
        // Height keeps a 750:240 ratio to the padded width. For a 1080px screen with dp20 = 60px,
        // (1080 − 120) / 750 × 240 = 307.2, which the cast truncates to 307px. Width matches the
        // parent.
        sliderLayout.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, (int) (((float) DisplayUtils.getScreenWidth() - dp20 * 2) / 750 * 240)));
    }

}
