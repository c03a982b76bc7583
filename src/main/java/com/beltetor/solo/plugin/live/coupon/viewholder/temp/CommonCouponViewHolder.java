/*
 * Fills one coupon row from a UserCouponInfoResponse and sets up its click. bindData first resets
 * the views a recycled row may have changed. It then fills the title, description, type label and
 * price according to the coupon type, writes the expiry line, and applies expired or active
 * colours according to the status. The item is stored as the row's tag. A click either posts a
 * CouponEvent built from that tag, when the isDetail param is 1, or opens the item's router URI.
 */
package com.beltetor.solo.plugin.live.coupon.viewholder.temp;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.finger.util.TypefaceUtils;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.event.CouponEvent;
import com.beltetor.solo.live.models.http.CouponInfoResponse;
import com.beltetor.solo.live.models.http.UserCouponInfoResponse;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.plugin.live.R2;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.DateUtils;
import com.beltetor.solo.utils.NumberFormatter;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

/**
 * Built from the finger_vh_coupon layout; CommonCouponViewHolder_ViewBinding assigns the view
 * fields below.
 */
@TuoViewHolder(layoutId = R.layout.finger_vh_coupon)
public class CommonCouponViewHolder extends BaseWaterfallViewHolder {

    @BindView(R2.id.iv_rmb)
    ImageView ivRmb;
    @BindView(R2.id.sdv_teacher_cover)
    SimpleDraweeView sdvTeacherCover;
    @BindView(R2.id.tv_teacher_name)
    EmojiconTextView tvTeacherName;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_desc)
    TextView tvDesc;
    @BindView(R2.id.tv_time)
    TextView tvTime;
    @BindView(R2.id.tv_type)
    TextView tvType;
    @BindView(R2.id.tv_price)
    TextView tvPrice;
    @BindView(R2.id.tv_use_coupon)
    TextView tvUseCoupon;

    /**
     * The use-coupon button's background as the layout first supplies it, kept so active rows can
     * restore it after an expired row has replaced it.
     */
    private Drawable useCouponBackground;
    /**
     * Guards the capture so later binds, which may see the expired background, never overwrite the
     * saved one.
     */
    private boolean useCouponBackgroundSaved;

    public CommonCouponViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // Captured on the first bind, before any status branch below has replaced the background.
        if (!useCouponBackgroundSaved) {
            useCouponBackground = tvUseCoupon.getBackground();
            useCouponBackgroundSaved = true;
        }
        // Resets to the default layout, since a recycled row may have shown the teacher cover and
        // name instead of the title.
        tvTitle.setVisibility(View.VISIBLE);
        sdvTeacherCover.setVisibility(View.GONE);
        tvTeacherName.setVisibility(View.GONE);

        tvPrice.setTypeface(TypefaceUtils.getHurmeTypeface(context));
        // data must be a UserCouponInfoResponse; any other type fails this cast.
        final UserCouponInfoResponse userCouponInfo = (UserCouponInfoResponse) data;
        CouponInfoResponse couponInfo = userCouponInfo.getCouponInfo();
        // Kept as the tag so the detail-mode click handler can read the item back from the clicked
        // view.
        itemView.setTag(userCouponInfo);
        if (couponInfo != null) {
            tvDesc.setText(couponInfo.getDescription());
            tvTitle.setText(couponInfo.getName());
            // Type 0 shows an amount with the currency icon; type 1 shows a discount with a 折
            // suffix and hides the icon.
            if (couponInfo.getType() == 0) {
                tvType.setText("现金券");
                // For biz types 0 and 10, the teacher's cover image and nickname replace the
                // title.
                if (couponInfo.getBizType() == 0||couponInfo.getBizType() == 10) {
                    tvTitle.setVisibility(View.GONE);
                    sdvTeacherCover.setVisibility(View.VISIBLE);
                    tvTeacherName.setVisibility(View.VISIBLE);
                    UserOutlineResponse userInfo = couponInfo.getUserInfo();
                    if (userInfo != null) {
                        FrescoImageUtil.load(sdvTeacherCover, couponInfo.getUserInfo().getIconPath());
                        tvTeacherName.setText(userInfo.getUserNick());
                    }
                }
                String priceContent = NumberFormatter.formatDouble(userCouponInfo.getCouponInfo().getAmount(), "###0.##");
                SpannableString spannableString = new SpannableString(priceContent);
                // Shrinks the decimal part: for the text "12.5" the dot is at index 2, so
                // characters 2 to 4, ".5", are drawn at sp_24. Text without a dot gets no span.
                if (priceContent.contains(".")) {
                    int index = priceContent.indexOf(".");
                    spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtils.getDimensionPx(context, R.dimen.sp_24)), index, priceContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                tvPrice.setText(spannableString);
                ivRmb.setVisibility(View.VISIBLE);
            } else if (couponInfo.getType() == 1) {
                tvType.setText("折扣券");
                ivRmb.setVisibility(View.GONE);
                String priceContent = NumberFormatter.formatDouble(userCouponInfo.getCouponInfo().getAmount(), "###0.##折");
                SpannableString spannableString = new SpannableString(priceContent);
                // Draws the suffix smaller: for "8.5折" the 折 sits at index 3, so only the span
                // from 3 to 4 is set at sp_12.
                if (priceContent.contains("折")) {
                    int index = priceContent.indexOf("折");
                    spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtils.getDimensionPx(context, R.dimen.sp_12)), index, priceContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                tvPrice.setText(spannableString);
            }
        } else {
            // With no coupon info only the description is cleared; title, type and price keep
            // whatever the previous bind set.
            tvDesc.setText("");
        }

        // Without an expiry date the line is blanked, so a recycled row shows no old date.
        if (userCouponInfo.getExpireDate() != null) {
            tvTime.setText("有效期至 " + DateUtils.formatDate(userCouponInfo.getExpireDate()));
        } else {
            tvTime.setText("");
        }

        // Status -1 greys the type, price, button and currency icon and labels the button as
        // expired. Every other status uses the active colours and the saved button background.
        if (userCouponInfo.getStatus() == -1) {//过期
            tvType.setTextColor(DisplayUtils.getColorValue(context, R.color.color_7));
            tvPrice.setTextColor(DisplayUtils.getColorValue(context, R.color.color_7));
            tvUseCoupon.setBackground(DisplayUtils.getDrawableValue(context, R.drawable.c2c_cor_rec_180_color7));
            tvUseCoupon.setText("已过期");
            ivRmb.setBackground(DisplayUtils.getDrawableValue(context, R.drawable.finger_ic_coupon_rmb_gray));
        } else {
            tvType.setTextColor(DisplayUtils.getColorValue(context, R.color.color_11));
            tvPrice.setTextColor(DisplayUtils.getColorValue(context, R.color.red_fe0139));
            ivRmb.setBackground(DisplayUtils.getDrawableValue(context, R.drawable.finger_ic_coupon_rmb));
            tvUseCoupon.setBackground(useCouponBackground);
            tvUseCoupon.setText("立即使用");

        }
        // getParam("isDetail") is cast to int, so it must hold an Integer when present; only the
        // value 1 selects the event-posting click.
        if (getParam("isDetail") != null && ((int) getParam("isDetail")) == 1) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the item from the tag set during bind rather than from the captured
                    // local.
                    EventBusUtils.post(new CouponEvent((UserCouponInfoResponse) view.getTag()));
                }
            });
        } else {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without a router string the click does nothing.
                    if (userCouponInfo.getRouter() != null) {
                        Router.buildPostcardForUri(Uri.parse(userCouponInfo.getRouter())).navigation();
                    }

                }
            });
        }
    }
}
