/*
 * Renders a coupon card from a post content item. The item's extMap holds a CouponInfoResponse as
 * JSON under "couponResponse", and fastjson parses it again on every bind. A status of null or 0
 * shows a claimable card whose tap sends a receive request through LiveApiClient. Any other status
 * greys the card, and a tap only shows a toast saying the coupon has expired. Coupon type 0 shows
 * an amount with a minimum spend, and type 1 shows a discount.
 */
package com.beltetor.solo.plugin.community.detail.viewholder;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.dto.PostsContentResponse;
import com.beltetor.solo.live.api.LiveApiClient;
import com.beltetor.solo.live.models.http.CouponInfoResponse;
import com.beltetor.solo.live.models.http.CouponReceiveRequest;
import com.beltetor.solo.live.models.http.CouponReceiveResponse;
import com.beltetor.solo.plugin.community.R;
import com.beltetor.solo.plugin.community.detail.widget.CouponBackgroundView;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

import java.text.DecimalFormat;
import java.util.Map;

/**
 * 优惠券
 */
@TuoViewHolder(layoutId = R.layout.community_vh_post_detail_coupon)
public class CommunityPostDetailCouponViewHolder extends BaseWaterfallViewHolder {

    private CouponBackgroundView viewBackground;
    private TextView tvCouponPrice;
    private TextView tvDesc;
    private TextView tvGet;
    private TextView tvRmb;

    public CommunityPostDetailCouponViewHolder(View view) {
        super(view);
        viewBackground = (CouponBackgroundView) view.findViewById(R.id.view_background);
        tvCouponPrice = (TextView) view.findViewById(R.id.tv_coupon_price);
        tvDesc = (TextView) view.findViewById(R.id.tv_desc);
        tvGet = (TextView) view.findViewById(R.id.tv_get);
        tvRmb = (TextView) view.findViewById(R.id.tv_rmb);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        final PostsContentResponse postsContentResponse = (PostsContentResponse) data;
        if (postsContentResponse == null)
            return;
        //优惠券信息
        Map<String, String> extMap = postsContentResponse.getExtMap();
        // If extMap or the "couponResponse" key is missing, nothing is updated and the views keep
        // the previous binding's content.
        if (extMap != null && extMap.get("couponResponse") != null) {
            final CouponInfoResponse couponInfoResponse = JSON.parseObject(extMap.get("couponResponse"), CouponInfoResponse.class);
            if (couponInfoResponse != null) {
                // A missing status counts as claimable, the same as 0.
                if (couponInfoResponse.getStatus() == null || couponInfoResponse.getStatus() == 0) {
                    tvGet.setText("点击领取");
                    viewBackground.setColor(DisplayUtils.parseHexColor("dccda1"));
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (couponInfoResponse != null) {
                                // The request carries the coupon id, the business subject id, the
                                // signed-in user's token id and a fixed page name.
                                CouponReceiveRequest couponReceiveRequest = new CouponReceiveRequest();
                                couponReceiveRequest.setCouponId(couponInfoResponse.getCouponId());
                                couponReceiveRequest.setBizSubjectId(couponInfoResponse.getBizSubjectId());
                                couponReceiveRequest.setUserId(UserSession.getInstance().getTokenUserId());
                                couponReceiveRequest.setPageName("帖子详情页");
                                LiveApiClient.getInstance().receiveCoupon(view.getContext(), couponReceiveRequest, new OkHttpRequestCallBack() {
                                    @Override
                                    public void onBizSuccess(Object result) {
                                        // The result is cast to CouponReceiveResponse, but success
                                        // only shows a toast. The card still reads "点击领取" after a
                                        // claim.
                                        showReceiveSuccess((CouponReceiveResponse) result);
                                    }

                                    public void showReceiveSuccess(CouponReceiveResponse couponReceiveResponse) {
                                        ToastHelper.showTitleToast("领取成功");
                                    }
                                });
                            }
                        }
                    });
                } else {
                    tvGet.setText("已抢光");
                    viewBackground.setColor(DisplayUtils.parseHexColor("e2e2e2"));
                    // A listener is set in both branches, so a reused row never keeps the claim
                    // listener from a claimable coupon it showed earlier.
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ToastHelper.showErrorToast("优惠券已失效");
                        }
                    });
                }
                // Types other than 0 and 1 leave the price, currency sign and description as they
                // were.
                if (couponInfoResponse.getType() == 0) {
                    //金额
                    tvRmb.setVisibility(View.VISIBLE);
                    // DecimalFormat.getInstance() uses the default locale's number format, which
                    // drops trailing zeros and groups thousands. For example, 10.0 becomes "10"
                    // and 1200 becomes "1,200".
                    tvCouponPrice.setText(DecimalFormat.getInstance().format(couponInfoResponse.getAmount()));
                    tvDesc.setText(String.format("满%s元可用", DecimalFormat.getInstance().format(couponInfoResponse.getMinApplyPrice())));
                } else if (couponInfoResponse.getType() == 1) {
                    //折扣
                    tvRmb.setVisibility(View.GONE);
                    // For example, an amount of 8.5 becomes "8.5折".
                    SpannableString couponPriceSpannable = new SpannableString(String.format("%s折", DecimalFormat.getInstance().format(couponInfoResponse.getAmount())));
                    // Shrinks only the last character, the 折 suffix, to 12dp, so it sits smaller
                    // than the number.
                    couponPriceSpannable.setSpan(new AbsoluteSizeSpan(12, true), couponPriceSpannable.length() - 1, couponPriceSpannable.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    tvCouponPrice.setText(couponPriceSpannable);
                    tvDesc.setText(couponInfoResponse.getDescription());
                }
            }
        }
    }
}
