/*
 * Renders one user coupon as a ticket-style card: issuer or campaign name, validity or in-use
 * state, face value, type label and status colours. The constructor finds every view, sizes the
 * left part from the screen width, loads the value font and installs a tap handler that posts a
 * CouponEvent. bindData stores the response as the item view's tag, so tap handlers can read it
 * back when clicked. It then drives every view from the coupon's type, biz type and status. Later
 * steps in bindData can replace or clear the click listener, so their order matters.
 */
package com.beltetor.solo.plugin.live.coupon.viewholder;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.event.CouponEvent;
import com.beltetor.solo.live.models.http.CouponInfoResponse;
import com.beltetor.solo.live.models.http.UserCouponInfoResponse;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.utils.DateUtils;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.NumberFormatter;
import com.beltetor.solo.view.base.TuoActivity;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;

@TuoViewHolder(layoutId = R.layout.vh_coupon_info, addToViewGroup = true)
public class CouponViewHolder extends BaseWaterfallViewHolder {

    private UserIconWidget userIcon;
    private EmojiconTextView tvUserNick;
    private TextView tvCouponDesc;
    private TextView tvStatus;
    private TextView tvExpire;
    private TextView tvCouponType;
    private TextView tvCouponValue;
    private TextView tvUserHint;
    private ImageView ivExpiredMark;
    private RelativeLayout relRightPart;
    private RelativeLayout rlCouponUserInfo;
    private LinearLayout llLeft;
    private LinearLayout llBg;

    /**
     * The context is used here to open the font asset. bindData also captures it for the
     * version-update dialog.
     */
    public CouponViewHolder(View itemView, final Context context) {
        super(itemView);
        userIcon = ((UserIconWidget) itemView.findViewById(R.id.user_icon));
        tvUserNick = ((EmojiconTextView) itemView.findViewById(R.id.tv_user_nick));
        tvCouponDesc = ((TextView) itemView.findViewById(R.id.tv_coupon_desc));
        tvStatus = ((TextView) itemView.findViewById(R.id.tv_status));
        tvExpire = ((TextView) itemView.findViewById(R.id.tv_expire));
        tvCouponType = ((TextView) itemView.findViewById(R.id.tv_coupon_type));
        tvCouponValue = ((TextView) itemView.findViewById(R.id.tv_coupon_value));
        tvUserHint = ((TextView) itemView.findViewById(R.id.tv_user_hint));
        ivExpiredMark = ((ImageView) itemView.findViewById(R.id.iv_expired_mark));
        relRightPart = ((RelativeLayout) itemView.findViewById(R.id.rel_right_part));
        rlCouponUserInfo = ((RelativeLayout) itemView.findViewById(R.id.rl_coupon_user_info));
        llLeft = ((LinearLayout) itemView.findViewById(R.id.ll_left_part));
        llBg = ((LinearLayout) itemView.findViewById(R.id.rl_bg));
        int sw = DisplayUtils.getScreenWidth();
        int leftPadding = DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.dp_15);
        int rWidth = DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.dp_100);
        ViewGroup.LayoutParams lllp = llLeft.getLayoutParams();
        // The left part takes the screen width minus two side paddings and the right part's width.
        // For example, on a 1080px screen with dp_15 at 45px and dp_100 at 300px, the width is
        // 1080 − 90 − 300 = 690px.
        lllp.width = sw - leftPadding * 2 - rWidth;
        llLeft.setLayoutParams(lllp);

        AssetManager mgr = context.getAssets();
        // Typeface.createFromAsset throws a RuntimeException if this asset path is missing, so
        // renaming the font file breaks construction of every card.
        Typeface tf = Typeface.createFromAsset(mgr, "fonts/DINCond-Bold.otf");
        tvCouponValue.setTypeface(tf);
        tvExpire.setTypeface(tf);

        // The response is read from the tag at click time, so the event carries whatever the
        // latest bind stored.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                EventBusUtils.post(new CouponEvent((UserCouponInfoResponse) v.getTag()));
            }
        });
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        UserCouponInfoResponse response = (UserCouponInfoResponse) data;

        // With no coupon info, five text views are cleared and the method returns before setting
        // the tag. The visibility, colours and listeners then stay as a previous bind left them.
        if (response.getCouponInfo() == null) {
            tvUserNick.setText("");
            tvExpire.setText("");
            tvCouponType.setText("");
            tvCouponDesc.setText("");
            tvCouponValue.setText("");
            return;
        }
        final CouponInfoResponse couponInfo = response.getCouponInfo();
        // Every event-posting listener reads this tag, so it must be set before any of them can
        // fire.
        itemView.setTag(response);
        // Type 2 hides the user row. Biz type 0 shows the avatar and nickname, but only when user
        // info exists. Biz type 1 hides the avatar and shows the coupon name in the nickname slot.
        // Any other biz type leaves the row as it was.
        if (couponInfo.getType() == 2) {
            rlCouponUserInfo.setVisibility(View.GONE);
        } else if (couponInfo.getBizType() == 0) {
            if (couponInfo.getUserInfo() != null) {
                rlCouponUserInfo.setVisibility(View.VISIBLE);
                tvUserNick.setText(couponInfo.getUserInfo().getUserNick());
                userIcon.setVisibility(View.VISIBLE);
                userIcon.showIcon(couponInfo.getUserInfo().parseToUserIconWidgetVO());
                userIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击了头像
                        v.getContext().startActivity(IntentUtils.getEmptyIntent(v.getContext(), couponInfo.getUserInfo().getUserId()));
                    }
                });
            }
        } else if (couponInfo.getBizType() == 1) {
            rlCouponUserInfo.setVisibility(View.VISIBLE);
            userIcon.setVisibility(View.GONE);
            tvUserNick.setText(response.getCouponInfo().getName());
        }

        // 有效期描述
        if (couponInfo.getType() == 2 && response.getStatus() != null && response.getStatus() == 3) {
            // A type 2 coupon with status 3 hides the expiry date and shows "使用中" (in use). The
            // null check on the status comes first because comparing a null Integer with 3 would
            // throw on unboxing. Every other case shows "有效期至" (valid until) followed by the
            // formatted expiry date.
            tvExpire.setVisibility(View.GONE);
            tvStatus.setText("使用中");
            tvStatus.setTextColor(DisplayUtils.getColorValue(com.beltetor.solo.host.R.color.usingCouponColor));
        } else {
            tvStatus.setText("有效期至");
            tvStatus.setTextColor(DisplayUtils.getColorValue(com.beltetor.solo.host.R.color.deepSplitColor));
            tvExpire.setVisibility(View.VISIBLE);
            tvExpire.setText(DateUtils.formatExpireDate(response.getExpireDate()));
        }

        tvCouponDesc.setText(response.getCouponInfo().getDescription());

        if (couponInfo.getType() == 2) {
            // A type 2 value is the using limit followed by "h". For a limit of 3 the text is
            // "3h", and the span enlarges only the last character.
            SpannableString spPromotionPrice = new SpannableString(couponInfo.getUsingLimit()+"h");
            spPromotionPrice.setSpan(new AbsoluteSizeSpan(DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.sp_20)), spPromotionPrice.length()-1, spPromotionPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvCouponValue.setText(spPromotionPrice);
        } else {
            // Other types show the RMB string followed by the formatted amount. The span covers
            // index 0 to 1, so only the first character gets the sp_20 size.
            SpannableString spPromotionPrice = new SpannableString(context.getString(R.string.RMB) + NumberFormatter.formatDouble(response.getCouponInfo().getAmount(), "###0.##"));
            spPromotionPrice.setSpan(new AbsoluteSizeSpan(DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.sp_20)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvCouponValue.setText(spPromotionPrice);
        }

        // The event-posting listener is reinstalled on every bind, because the default biz-type
        // branch or the isDetail check may have replaced or cleared it on this recycled holder.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                EventBusUtils.post(new CouponEvent((UserCouponInfoResponse) v.getTag()));
            }
        });
        if (couponInfo.getType() == 2) {
            // Labels are "试听券" (trial coupon) for type 2, and "优惠券" (discount coupon) or "活动券"
            // (event coupon) for biz types 0 and 1.
            tvCouponType.setText("试听券");
        } else {
            switch (response.getCouponInfo().getBizType()) {
                case 0:
                    tvCouponType.setText("优惠券");
                    break;
                case 1:
                    tvCouponType.setText("活动券");
                    break;
                // This replaces the constructor's event-posting listener: coupons this version
                // cannot use open the version-update dialog.
                default:
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            IntentUtils.showVersionUpdateDialog(context);
                        }
                    });
                    break;
            }
        }

        // A null status skips the expired mark and all colour updates.
        if (response.getStatus() != null) {
            // Status 2 shows the expired mark. It also falls into the expired colour branch below.
            if (response.getStatus() == 2) {
                ivExpiredMark.setVisibility(View.VISIBLE);
            } else {
                ivExpiredMark.setVisibility(View.GONE);
            }

            // An in-use trial coupon (type 2, status 3) uses the in-use colour and the hint "去观看"
            // (go watch). Every other case gets the hint "立即使用" (use now).
            if (couponInfo.getType() == 2 && response.getStatus() == 3) {
                relRightPart.setBackgroundColor(DisplayUtils.getColorValue(com.beltetor.solo.host.R.color.usingCouponColor));
                llBg.setBackgroundColor(DisplayUtils.getColorValue(com.beltetor.solo.host.R.color.usingCouponColor));
                tvUserHint.setTextColor(DisplayUtils.getColorValue(com.beltetor.solo.host.R.color.usingCouponColor));
                tvUserHint.setText("去观看");
            } else {
                tvUserHint.setText("立即使用");
                // Status 0 colours the card with the coupon's own hex colour. Any other status
                // uses the expired colour.
                if (response.getStatus() == 0) {
                    relRightPart.setBackgroundColor(DisplayUtils.parseHexColor(response.getCouponInfo().getColor()));
                    tvUserHint.setTextColor(DisplayUtils.parseHexColor(response.getCouponInfo().getColor()));
                    llBg.setBackgroundColor(DisplayUtils.parseHexColor(response.getCouponInfo().getColor()));
                } else {
                    relRightPart.setBackgroundColor(DisplayUtils.getColorValue(com.beltetor.solo.host.R.color.expiredCouponColor));
                    tvUserHint.setTextColor(DisplayUtils.getColorValue(com.beltetor.solo.host.R.color.expiredCouponColor));
                    llBg.setBackgroundColor(DisplayUtils.getColorValue(com.beltetor.solo.host.R.color.expiredCouponColor));
                }
            }
        }
        relRightPart.invalidate();

        // This check must stay last, because it hides the hint and removes whichever click
        // listener was set above. The cast requires the "isDetail" param to be stored as an
        // Integer.
        if(getParam("isDetail") != null && (Integer) getParam("isDetail") == 1) {
            tvUserHint.setVisibility(View.GONE);
            itemView.setOnClickListener(null);
        }
    }
}
