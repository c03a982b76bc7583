/*
 * Binds a VipCouponItem into a VIP coupon row. The row shows the description, the expiry, an
 * amount with an enlarged first character, a business icon and background colours chosen by
 * status, and it posts a CouponEvent when tapped. The constructor sets the font for the value and
 * expiry text and sizes the left part once, so bindData handles only per-item content. Data of any
 * other type is ignored.
 */
package com.beltetor.solo.plugin.live.coupon.viewholder.vip;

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
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.plugin.live.R2;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vip_vh_coupon_info)
public class VipCouponVH extends BaseWaterfallViewHolder {

    /**
     * Uses context, tvCouponValue, tvExpire and llLeft straight after super(itemView), so they
     * must already be set by then.
     */
    public VipCouponVH(View itemView) {
        super(itemView);

        // Loads the bold font asset each time a holder is constructed and applies it to the amount
        // and expiry text.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/DINCond-Bold.otf");
        tvCouponValue.setTypeface(typeface);
        tvExpire.setTypeface(typeface);

        int screenWidth = DisplayUtils.getScreenWidth();
        int dp15 = DisplayUtils.getDimensionPx(context, R.dimen.dp_15);
        int dp100 = DisplayUtils.getDimensionPx(context, R.dimen.dp_100);
        ViewGroup.LayoutParams params = llLeft.getLayoutParams();
        // The left part takes the screen width minus 15dp margins on both sides and the 100dp
        // right part; on a 1080px screen at 3x density that gives 1080 - 90 - 300 = 690px.
        params.width = screenWidth - dp15 * 2 - dp100;
        llLeft.setLayoutParams(params);
    }

    @BindView(R2.id.tv_coupon_desc)
    TextView tvCouponDes;
    @BindView(R2.id.tv_expire)
    TextView tvExpire;
    @BindView(R2.id.tv_coupon_value)
    TextView tvCouponValue;
    @BindView(R2.id.rl_bg)
    LinearLayout rlBg;
    @BindView(R2.id.rl_right_part)
    RelativeLayout rlRightPart;
    @BindView(R2.id.ll_left_part)
    LinearLayout llLeft;
    @BindView(R2.id.sdv_biz_icon)
    SimpleDraweeView sdvBizIcon;

    @Override
    public void bindData(int position, Object data, Context context) {
        // Null or foreign data returns early and leaves the row's previous content in place.
        if (data == null || !(data instanceof VipCouponItem)) {
            return;
        }
        final VipCouponItem item = (VipCouponItem) data;
        tvCouponDes.setText(item.getDescription());
        tvExpire.setText(item.getExpireText());
        if (!TextUtils.isEmpty(item.getAmountText())) {
            SpannableString spannableString = new SpannableString(item.getAmountText());
            // Only the first character, the "¥" from UserCouponItem, is set at sp_20.
            spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtils.getDimensionPx(context, R.dimen.sp_20)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvCouponValue.setText(spannableString);
        } else {
            tvCouponValue.setText("");
        }

        // Clearing the controller when there is no icon keeps a recycled row from showing the
        // previous item's image.
        if (item.getBizIcon() != null) {
            FrescoImageUtil.load(sdvBizIcon, item.getBizIcon());
        } else {
            sdvBizIcon.setController(null);
        }

        // Status -1 paints both parts with color_7. Status 0 uses the item's hex colour, or
        // color_7 when none is given.
        if (item.getStatus() != null) {
            if (-1 == item.getStatus()) {  //过期
                rlBg.setBackgroundColor(DisplayUtils.getColorValue(context, R.color.color_7));
                rlRightPart.setBackgroundColor(DisplayUtils.getColorValue(context, R.color.color_7));

            } else if (item.getStatus() == 0) {
                if (item.getColor() != null) {
                    rlBg.setBackgroundColor(DisplayUtils.parseHexColor(item.getColor()));
                    rlRightPart.setBackgroundColor(DisplayUtils.parseHexColor(item.getColor()));
                } else {
                    rlBg.setBackgroundColor(DisplayUtils.getColorValue(context, R.color.color_7));
                    rlRightPart.setBackgroundColor(DisplayUtils.getColorValue(context, R.color.color_7));
                }
            }
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null response posts no event.
                if (item.getResponse() != null) {
                    EventBusUtils.post(new CouponEvent(item.getResponse()));
                }
            }
        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Row data for VipCouponVH. getStatus, getColor and getBizIcon may return null, and bindData
     * checks each before use.
     */
    public interface VipCouponItem {

        /**
         * Posted inside a CouponEvent on tap; null means no event is posted.
         */
        UserCouponInfoResponse getResponse();

        String getDescription();

        String getExpireText();

        /**
         * bindData enlarges its first character; empty text clears the amount.
         */
        String getAmountText();

        String getColor();

        Long getCategoryId();

        String getBizIcon();

        Integer getStatus();

    }
}
