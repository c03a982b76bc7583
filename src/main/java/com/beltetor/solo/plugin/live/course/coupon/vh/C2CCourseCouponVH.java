/*
 * Renders one coupon row in a waterfall list and claims the coupon when its button is tapped.
 * bindData accepts only CouponInfoResponse data, and any other object leaves the views as they
 * were. The claim button's look and enabled state come from the remaining stock and the user's
 * remaining claims, and the price is drawn with a smaller fractional part. A successful claim
 * posts a C2CCourseCouponRefreshEvent carrying the new counts and the bound position, so a
 * listener can update this row.
 */
package com.beltetor.solo.plugin.live.course.coupon.vh;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.live.api.LiveApiClient;
import com.beltetor.solo.live.models.http.CouponInfoResponse;
import com.beltetor.solo.live.models.http.CouponReceiveRequest;
import com.beltetor.solo.live.models.http.CouponReceiveResponse;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.plugin.live.R2;
import com.beltetor.solo.plugin.live.course.coupon.event.C2CCourseCouponRefreshEvent;
import com.beltetor.solo.utils.NullDefaults;
import com.beltetor.solo.utils.NumberFormatter;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.c2c_vh_course_coupon)
public class C2CCourseCouponVH extends BaseWaterfallViewHolder {

    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_desc)
    TextView tvDesc;
    @BindView(R2.id.tv_get)
    TextView tvGet;
    @BindView(R2.id.tv_price)
    TextView tvPrice;

    public C2CCourseCouponVH(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(final int position, Object data, final Context mContext) {
        if(data instanceof CouponInfoResponse){
            final CouponInfoResponse info = (CouponInfoResponse)data;
            tvTitle.setText(info.getMoreThanMoneyDes());
            tvDesc.setText(info.getUseRangeDes());
            // Stock is checked before the personal limit, so a coupon that is both sold out and
            // already claimed shows the sold-out label. A null count skips its check, and when
            // both counts are null the button stays enabled.
            if(info.getLeftCount() != null && info.getLeftCount() <=0){
                tvGet.setBackground(DisplayUtils.getDrawableValue(mContext, R.drawable.c2c_cor_rec_180_color10));
                tvGet.setTextColor(DisplayUtils.parseHexColor("#b2b1b1"));
                tvGet.setEnabled(false);
                tvGet.setText("已抢光");
            }else if(info.getPersonalLeftGetCount() != null && info.getPersonalLeftGetCount()<=0){
                tvGet.setBackground(DisplayUtils.getDrawableValue(mContext, R.drawable.c2c_cor_rec_180_color10));
                tvGet.setTextColor(DisplayUtils.parseHexColor("#b2b1b1"));
                tvGet.setEnabled(false);
                tvGet.setText("已领取");
            }else{
                tvGet.setBackground(DisplayUtils.getDrawableValue(mContext, R.drawable.c2c_cor_rec_180_color1));
                tvGet.setTextColor(DisplayUtils.getColorValue(mContext, R.color.color_10));
                tvGet.setEnabled(true);
                tvGet.setText("领取");
            }
            // With the pattern "#0.##" at most two decimals are kept. An amount rendered as "12.5"
            // gets the sp_24 size on ".5" (index 2 to 4), while a whole amount such as "12" has no
            // dot and gets no span.
            String priceText = NumberFormatter.formatDouble(info.getAmount(), "#0.##");
            SpannableString priceString = new SpannableString(priceText);
            if(priceText.contains(".")){
                priceString.setSpan(new AbsoluteSizeSpan(DisplayUtils.getDimensionPx(mContext, R.dimen.sp_24)
                        ), priceText.indexOf("."), priceText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tvPrice.setText(priceString);
            // The listener is replaced on each bind and captures this bind's info and position, so
            // a recycled holder claims the coupon it currently shows.
            tvGet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CouponReceiveRequest request = new CouponReceiveRequest();
                    request.setCouponId(info.getCouponId());
                    request.setBizSubjectId(info.getBizSubjectId());
                    // The claim is made for the user id held by the current session.
                    request.setUserId(UserSession.getInstance().getTokenUserId());
                    LiveApiClient.getInstance().receiveCoupon(mContext, request, new OkHttpRequestCallBack(){
                        @Override
                        public void onBizSuccess(Object data) {
                            onReceiveResult((CouponReceiveResponse)data);
                        }

                        public void onReceiveResult(CouponReceiveResponse response){
                            ToastHelper.showTitleToast("领取成功");
                            // Null counts in the response become zero before the event is built,
                            // so a receiver gets plain ints.
                            EventBusUtils.post(new C2CCourseCouponRefreshEvent(NullDefaults.nullToZero(response.getLeftCount()), NullDefaults.nullToZero(response.getPersonalLeftGetCount()) , position));
                        }
                    });
                }
            });
        }
    }
}
