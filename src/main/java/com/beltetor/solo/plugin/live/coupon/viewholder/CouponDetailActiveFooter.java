/*
 * Shows a promotion's cover image as a rounded, fixed-height row in a coupon detail list and
 * routes taps to that promotion. The constructor sets up the image view once: padding, an 80dp row
 * height and 3dp rounded corners. bindData then loads the cover and installs the tap handler. Both
 * steps read the same response, user coupon, coupon info and promotion chain of getters.
 */
package com.beltetor.solo.plugin.live.coupon.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.solo.live.models.http.CouponDetailResponse;
import com.beltetor.solo.live.models.http.LivePromotionResponse;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolderWithView;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;

/**
 * The annotation supplies a SimpleDraweeView as the item view, which is why the constructor and
 * bindData can cast itemView to it without checks.
 */
@TuoViewHolderWithView(view = SimpleDraweeView.class)
public class CouponDetailActiveFooter extends BaseWaterfallViewHolder {
    public CouponDetailActiveFooter(View itemView) {
        super(itemView, false);
        // Padding is 10dp on the sides, 5dp on top and none at the bottom.
        itemView.setPadding(DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(context, R.dimen.dp_10), DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(context, R.dimen.dp_5),
                DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(context, R.dimen.dp_10), 0);
        // The width fills the list and the height is pinned to dp_80, so a missing or slow cover
        // image does not change the row height.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(context, R.dimen.dp_80));
        itemView.setLayoutParams(layoutParams);
        RoundingParams round = new RoundingParams();
        round.setCornersRadius(DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(context, R.dimen.dp_3));
        ((SimpleDraweeView) itemView).getHierarchy().setRoundingParams(round);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        final CouponDetailResponse response = (CouponDetailResponse) data;
        // Each link is null-checked in order so that a missing one skips the image load instead of
        // throwing. A missing cover path also skips it.
        if (response.getUserCouponInfo() != null
                && response.getUserCouponInfo().getCouponInfo() != null
                && response.getUserCouponInfo().getCouponInfo().getPromotionInfo() != null
                && response.getUserCouponInfo().getCouponInfo().getPromotionInfo().getCoverPath() != null) {
            FrescoImageUtil.loadImage((SimpleDraweeView)itemView, response.getUserCouponInfo().getCouponInfo().getPromotionInfo().getCoverPath(), "?imageView2/2/w/640/q/100");
        }
        // The listener is attached even when no cover was loaded, because the tap only needs the
        // promotion, not its cover path.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击进入活动详情
                if (response.getUserCouponInfo() == null
                        || response.getUserCouponInfo().getCouponInfo() == null
                        || response.getUserCouponInfo().getCouponInfo().getPromotionInfo() == null) {
                    // The chain is checked again at tap time, and the tap is silently ignored when
                    // any link is null.
                    return;
                }
                LivePromotionResponse promotionInfo = response.getUserCouponInfo().getCouponInfo().getPromotionInfo();
                // The promotion's biz value is handed to the router as the destination.
                Router.route(promotionInfo.getBizValue(), v.getContext());
            }
        });
    }
}
