/*
 * Full-screen promotion dialog built wholly in its constructor from a CouponPromotionResponse. It
 * inflates the layout, fills the title, description and header image, and starts a countdown to
 * the coupon's nearest expiry. It wires a close button and a check button that follows the
 * response's router URI before dismissing. The background is sized from the screen width, and the
 * check button and title are sized from that background, so the layout follows the screen width.
 */
package com.beltetor.solo.index.index;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.R;
import com.beltetor.solo.index.index.data.dto.CouponPromotionResponse;
import com.beltetor.solo.live.widget.CornerRounded;
import com.beltetor.solo.live.widget.FullScreenDialog;
import com.beltetor.solo.router.Router;

public class CouponPromotionDialog extends FullScreenDialog {
    private ImageView backgroundView;
    private SimpleDraweeView headerView;
    private AppCompatTextView titleView;
    private EmojiconTextView descView;
    private CountdownView countDownView;
    private TextView countDownDescView;
    private CornerRounded checkView;
    private ImageView closeView;

    public CouponPromotionDialog(final Context context, final CouponPromotionResponse couponPromotionResponse) {
        super(context);
        setContentView(R.layout.finger_dlg_coupon_promotion);
        backgroundView = (ImageView) findViewById(R.id.iv_bg);
        headerView = (SimpleDraweeView) findViewById(R.id.sdv_header);
        titleView = (AppCompatTextView) findViewById(R.id.tv_coupon_title);
        descView = (EmojiconTextView) findViewById(R.id.tv_coupon_desc);
        countDownView = (CountdownView) findViewById(R.id.view_count_down);
        countDownDescView = (TextView) findViewById(R.id.tv_count_down_desc);
        checkView = (CornerRounded) findViewById(R.id.tv_check);
        closeView = (ImageView) findViewById(R.id.iv_close);
        // The title is the price, then 元, then the name, and the span colours everything before
        // the name. For price "50" and name "Coupon", the text "50元Coupon" has length 9 and the
        // name has length 6, so indices 0 to 3 cover "50元".
        SpannableString string = new SpannableString(couponPromotionResponse.getTotalAmount().getPrice() + "元" + couponPromotionResponse.getName());
        string.setSpan(new ForegroundColorSpan(DisplayUtils.parseHexColor("ff0043")), 0, string.length() - couponPromotionResponse.getName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleView.setText(string);
        descView.setText(couponPromotionResponse.getDescription());
        SpannableString countDownDesc = new SpannableString("后失效");
        // The span starts at index 1, so the first character keeps its normal weight and the rest
        // is bold.
        countDownDesc.setSpan(new StyleSpan(Typeface.BOLD), 1, countDownDesc.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        countDownDescView.setText(countDownDesc);
        // The remaining time is the expiry timestamp minus the current clock, in milliseconds,
        // taken once when the dialog is built.
        countDownView.start(couponPromotionResponse.getRecentExpireDate().getTime() - System.currentTimeMillis());
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        checkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigates before dismissing; the router string comes straight from the response.
                Router.buildPostcardForUri(Uri.parse(couponPromotionResponse.getRouter())).navigation();
                dismiss();
            }
        });
        //resize the dialog
        ViewGroup.LayoutParams layoutParams = backgroundView.getLayoutParams();
        // Layout params are edited in place before the dialog is shown, so the first layout uses
        // them. On a 1080 px wide screen the width is 829 and the height is (int)(829 × 1.118) =
        // 926.
        layoutParams.width = (int) (0.768 * DisplayUtils.getScreenWidth());
        layoutParams.height = (int) (layoutParams.width * 1.118);
        ViewGroup.LayoutParams checkLayoutParams = checkView.getLayoutParams();
        // The check button width follows the background: 829 × 0.888 gives 736 px.
        checkLayoutParams.width = (int) (layoutParams.width * 0.888);
        // The title spans the background width minus 20 dp on each side.
        titleView.getLayoutParams().width = layoutParams.width - 2 * DisplayUtils.dp2px(20);
        // Starts at 36 sp, matching the top of the auto-size range set next, so the text can only
        // shrink to fit.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
        // 设置字体自适应大小，最小为8sp，最大为36sp，粒度为1sp
        titleView.setAutoSizeTextTypeUniformWithConfiguration(8, 36, 1, TypedValue.COMPLEX_UNIT_SP);
        // The header image is scaled using the background width converted back to dp.
        FrescoImageUtil.loadScaledToHeight(headerView, couponPromotionResponse.getPicUrl(), DisplayUtils.px2dp(context, layoutParams.width));
    }
}
