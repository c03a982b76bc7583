/*
 * Binds coupon data to a card in a waterfall list. The constructor applies a condensed bold font
 * to the amount and expiry text and sets the left column's width from the screen width. bindData
 * then fills the text, icon and backgrounds from any object implementing the nested CouponDisplay
 * interface, such as CouponInfoWrapper. A tap on the card posts a CouponEvent carrying the
 * underlying response through EventBusUtils.
 */
package com.beltetor.solo.plugin.pro.coupon;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.event.CouponEvent;
import com.beltetor.solo.live.models.http.UserCouponInfoResponse;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.R2;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

/**
 * vip优惠券的卡片
 */
@TuoViewHolder(layoutId = R.layout.vip_vh_coupon_info)
public class VipCouponVH extends BaseWaterfallViewHolder {

    @BindView(R2.id.tv_coupon_desc)
    TextView tvCouponDes;//第三行描述
    @BindView(R2.id.tv_expire)
    TextView tvExpire;//失效日期
    @BindView(R2.id.tv_coupon_value)
    TextView tvCouponValue;//优惠券的金额
    @BindView(R2.id.rl_bg)
    LinearLayout rlBg;//整体背景
    @BindView(R2.id.rl_right_part)
    RelativeLayout rlRightPart;//优惠券显示的部分
    @BindView(R2.id.ll_left_part)
    LinearLayout llLeft;//用于设置左边的宽度
    @BindView(R2.id.sdv_biz_icon)
    SimpleDraweeView sdvBizIcon;//业务icon


    public VipCouponVH(View view) {
        super(view);
        // The typeface is created from assets each time a holder is constructed.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/DINCond-Bold.otf");
        tvCouponValue.setTypeface(typeface);
        tvExpire.setTypeface(typeface);
        int width = DisplayUtils.getScreenWidth();
        int margin = DisplayUtils.getDimensionPx(context, R.dimen.dp_15);
        int right = DisplayUtils.getDimensionPx(context, R.dimen.dp_100);
        ViewGroup.LayoutParams layoutParams = llLeft.getLayoutParams();
        // The left part gets the screen width minus both side margins and the right part's width.
        // For example, on a 1080 px screen where the margin resolves to 45 px and the right part
        // to 300 px, it gets 1080 - 90 - 300 = 690 px.
        layoutParams.width = width - 2 * margin - right;
        llLeft.setLayoutParams(layoutParams);
    }

    @Override
    public void bindData(int i, Object o, Context context) {
        // Objects that do not implement CouponDisplay, including null, are skipped, and the views
        // keep whatever the previous bind set.
        if (o != null && o instanceof CouponDisplay) {
            final CouponDisplay display = (CouponDisplay) o;
            tvCouponDes.setText(display.getDescription());
            tvExpire.setText(display.getExpireText());
            if (!TextUtils.isEmpty(display.getAmountText())) {
                SpannableString valueSpannableString = new SpannableString(display.getAmountText());
                // Only the first character gets the sp_20 absolute size; the rest keeps the
                // TextView's own size. With CouponInfoWrapper that character is the ¥ sign, so
                // "¥50" enlarges just "¥".
                valueSpannableString.setSpan(new AbsoluteSizeSpan(DisplayUtils.getDimensionPx(context, R.dimen.sp_20)), 0, 1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvCouponValue.setText(valueSpannableString);
            } else {
                // Cleared explicitly because recycled holders would otherwise keep the previous
                // coupon's amount.
                tvCouponValue.setText("");
            }
            if (display.getBizIcon() != null) {
                FrescoImageUtil.load(sdvBizIcon, display.getBizIcon());
            } else {
                // A null URI clears any image left from an earlier binding.
                sdvBizIcon.setImageURI((String) null);
            }
            // Status -1 paints both backgrounds color_7. Status 0 uses the coupon's hex color, or
            // color_7 when it has none. Any other status, or null, leaves the backgrounds as they
            // were.
            if (display.getStatus() != null) {
                if (-1 == display.getStatus()) {
                    rlBg.setBackgroundColor(DisplayUtils.getColorValue(context, R.color.color_7));
                    rlRightPart.setBackgroundColor(DisplayUtils.getColorValue(context, R.color.color_7));
                } else if (display.getStatus() == 0) {
                    if (display.getColor() != null) {
                        rlBg.setBackgroundColor(DisplayUtils.parseHexColor(display.getColor()));
                        rlRightPart.setBackgroundColor(DisplayUtils.parseHexColor(display.getColor()));
                    } else {
                        rlBg.setBackgroundColor(DisplayUtils.getColorValue(context, R.color.color_7));
                        rlRightPart.setBackgroundColor(DisplayUtils.getColorValue(context, R.color.color_7));
                    }
                }
            }
            // A fresh listener is set on every bind, so a tap always uses this item's display.
            // Nothing is posted when the response is null.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (display.getResponse() != null) {
                        EventBusUtils.post(new CouponEvent(display.getResponse()));
                    }
                }
            });
        }
    }

    @Override public void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    @Override public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * The data the card reads. A null status skips the background change, a null icon skips image
     * loading, and a null color falls back to color_7.
     */
    public interface CouponDisplay {
        Long getCategoryId();

        /**
         * CouponInfoWrapper returns the response it was built with; this is the object sent in the
         * CouponEvent on tap.
         */
        UserCouponInfoResponse getResponse();

        String getDescription();

        String getExpireText();

        String getAmountText();

        String getColor();

        String getBizIcon();

        Integer getStatus();
    }


}
