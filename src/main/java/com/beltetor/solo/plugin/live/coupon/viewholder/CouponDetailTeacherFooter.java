/*
 * Shows the coupon issuer's avatar and nickname as a footer row in a coupon detail list. A tap on
 * the row opens the lecturer shop screen for that user. The constructor looks up both views once,
 * and bindData fills them from the response's user coupon, coupon info and user info chain.
 */
package com.beltetor.solo.plugin.live.coupon.viewholder;

import android.content.Context;
import android.view.View;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.solo.R;
import com.beltetor.solo.live.models.http.CouponDetailResponse;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;

@TuoViewHolder(layoutId = R.layout.vh_coupon_detail_teacher_footer)
public class CouponDetailTeacherFooter extends BaseWaterfallViewHolder {
    private UserIconWidget userIcon;
    private EmojiconTextView tvUserNick;

    public CouponDetailTeacherFooter(View itemView) {
        super(itemView);
        // The layout is named through the host R class, while the view ids are taken from the
        // plugin's R class.
        userIcon = ((UserIconWidget) itemView.findViewById(com.beltetor.solo.plugin.live.R.id.user_icon));
        tvUserNick = ((EmojiconTextView) itemView.findViewById(com.beltetor.solo.plugin.live.R.id.tv_user_nick));
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        final CouponDetailResponse response = (CouponDetailResponse) data;
        // The views and the click listener are set only when the whole chain down to the user info
        // is non-null. Otherwise they keep whatever an earlier bind left.
        if(response.getUserCouponInfo() != null
                && response.getUserCouponInfo().getCouponInfo() != null
                && response.getUserCouponInfo().getCouponInfo().getUserInfo() != null) {
            userIcon.showIcon(response.getUserCouponInfo().getCouponInfo().getUserInfo().parseToUserIconWidgetVO());
            tvUserNick.setText(response.getUserCouponInfo().getCouponInfo().getUserInfo().getUserNick());
            // At tap time the listener reads the user id from the captured response and passes it
            // as the long extra "userId" to the "/live/teach_lecturer_shop" route.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击进入老师店铺
                    Router.buildPostcard("/live/teach_lecturer_shop").withLong("userId", response.getUserCouponInfo().getCouponInfo().getUserInfo().getUserId()).navigation();
                }
            });
        }
    }
}
