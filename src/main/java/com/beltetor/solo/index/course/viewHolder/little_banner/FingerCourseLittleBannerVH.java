/*
 * Shows one banner image in a waterfall list, and the item view itself is the image view. The
 * constructor sets scaling and margins once. bindData parses the row's JSON into the banner model
 * and loads the cover. It then sets a click that opens the banner link through the router and
 * records an ad-tracking event.
 */
package com.beltetor.solo.index.course.viewHolder.little_banner;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.index.course.viewHolder.little_banner.data.FingerCourseLittleBannerModel;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.view.main.dto.LayoutResponse;
import com.beltetor.solo.viewholder.TuoViewHolderWithView;

/**
 * 选课-通栏
 */
@TuoViewHolderWithView(view = SimpleDraweeView.class)
public class FingerCourseLittleBannerVH extends BaseWaterfallViewHolder {

    public FingerCourseLittleBannerVH(View itemView) {
        super(itemView);
        SimpleDraweeView imageView = (SimpleDraweeView) itemView;
        imageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);

        // The item view must already carry RecyclerView layout params here, since they are cast
        // and edited in place. The margins are 20dp on the sides and top and 10dp below.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) imageView.getLayoutParams();
        layoutParams.setMargins(DisplayUtils.dp2px(20f), DisplayUtils.dp2px(20f), DisplayUtils.dp2px(20f), DisplayUtils.dp2px(10f));
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        final FingerCourseLittleBannerModel model = JSON.parseObject(((LayoutResponse) data).getData(), FingerCourseLittleBannerModel.class);

        // Passes the screen width in dp less 40, matching the two 20dp side margins; on a
        // 360dp-wide screen that is 320.
        FrescoImageUtil.loadScaledToHeight((SimpleDraweeView) itemView, model.getCoverPath(), DisplayUtils.px2dp(context, (float) DisplayUtils.getScreenWidth()) - 40);

        // Each bind replaces the listener, and the listener reads the model captured in that bind,
        // so a recycled holder opens the current banner's link.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.buildPostcardForUri(Uri.parse(model.getLinkUrl())).navigation();

                AnalyticsManager.dispatchEvent(
                        v.getContext(),
                        com.beltetor.library.analytics.ads.AdsTracker.ADS_TRACK_CONFIG,
                        com.beltetor.library.analytics.ads.AdsTracker.RESOURCE_TYPE_KEY,
                        "选课_通栏");
            }
        });
    }
}
