package com.beltetor.solo.plugin.community.hot.view.vh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.b.c;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.plugin.community.R;
import com.beltetor.solo.viewholder.BannerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolderWithView;

/**
 * Banner row whose item view is a SliderLayout given by the annotation, not inflated from a
 * layout.
 */
@TuoViewHolderWithView(view = SliderLayout.class)
public class CommunityHotBannerVH extends BannerViewHolder {

    public CommunityHotBannerVH(View itemView, Context context) {
        super(itemView, context);
        sliderLayout.a(true, new c() {
            @Override
            protected boolean a() {
                return false;
            }

            @Override
            public boolean b() {
                return true;
            }

            @Override
            protected void a(View view, float v) {

            }
        });
        // Resolved to pixels for the current screen density.
        int dp10 = DisplayUtils.getDimensionPx(context, R.dimen.dp_10);
        int dp20 = DisplayUtils.getDimensionPx(context, R.dimen.dp_20);
        sliderLayout.a(4, dp10, dp20);
        // Height keeps a 750:240 ratio to the screen width minus 20dp on each side. A 1080px
        // screen with dp20 = 60px gives 960 / 750 * 240 = 307px.
        sliderLayout.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, (int) (((float) DisplayUtils.getScreenWidth() - dp20 * 2) / 750 * 240)));
    }

}
