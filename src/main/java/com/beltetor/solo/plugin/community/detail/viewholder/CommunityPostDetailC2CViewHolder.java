/*
 * Binds a post that recommends a course. Its data arrives as strings in the post's extension map,
 * some of them JSON that fastjson parses into course, teacher and coupon objects. The card shows
 * either a course item, opened through the teach shop route by course id, or a generic target
 * opened by URI, and a click in either case also dispatches the same recommended-course analytics
 * event. A coupon strip appears only when the coupon status is 0, and a tap on it claims the
 * coupon through LiveApiClient.
 */
package com.beltetor.solo.plugin.community.detail.viewholder;

import android.content.Context;
import android.net.Uri;
import android.support.constraint.ConstraintLayout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.dto.PostsContentResponse;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.event.EventCatalog;
import com.beltetor.solo.live.api.LiveApiClient;
import com.beltetor.solo.live.models.http.CouponInfoResponse;
import com.beltetor.solo.live.models.http.CouponReceiveRequest;
import com.beltetor.solo.live.models.http.CouponReceiveResponse;
import com.beltetor.solo.live.models.http.CourseItemInfoResponse;
import com.beltetor.solo.plugin.community.R;
import com.beltetor.solo.plugin.community.detail.widget.CouponBackgroundView;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * c2c 教师分享
 */
@TuoViewHolder(layoutId = R.layout.community_vh_post_detail_c2c)
public class CommunityPostDetailC2CViewHolder extends BaseWaterfallViewHolder {
    private ConstraintLayout clsContainer;
    private SimpleDraweeView sdvCover;
    private TextView tvName;
    private TextView tvNum;
    private ImageView ivTri;
    private ConstraintLayout clsCoupon;
    private TextView tvCouponPrice;
    private TextView tvDesc;
    private TextView tvGet;
    private TextView tvRmb;
    private CouponBackgroundView viewBackground;

    public CommunityPostDetailC2CViewHolder(View itemView) {
        super(itemView);
        clsContainer = (ConstraintLayout) itemView.findViewById(R.id.cls_container);
        sdvCover = (SimpleDraweeView) itemView.findViewById(R.id.sdv_cover);
        tvName = (TextView) itemView.findViewById(R.id.tv_name);
        tvNum = (TextView) itemView.findViewById(R.id.tv_num);
        ivTri = (ImageView) itemView.findViewById(R.id.iv_tri);
        clsCoupon = (ConstraintLayout) itemView.findViewById(R.id.cls_coupon);
        tvCouponPrice = (TextView) itemView.findViewById(R.id.tv_coupon_price);
        tvDesc = (TextView) itemView.findViewById(R.id.tv_desc);
        tvGet = (TextView) itemView.findViewById(R.id.tv_get);
        tvRmb = (TextView) itemView.findViewById(R.id.tv_rmb);
        viewBackground = (CouponBackgroundView) itemView.findViewById(R.id.view_background);
    }


    @Override
    public void bindData(final int position, Object data, Context context) {
        final PostsContentResponse response = (PostsContentResponse) data;
        if (response == null) return;
        // A missing extension map is replaced with an empty one so the lookups below return null
        // instead of failing.
        Map extraMap = response.getExtMap() == null ? new HashMap<String, Object>() : response.getExtMap();
        // The course entry takes precedence: when it parses to an object the course branch runs;
        // otherwise the target URI branch runs if a target is present.
        final CourseItemInfoResponse courseItemInfoResponse = JSON.parseObject((String) extraMap.get("courseItemInfoResponse"), CourseItemInfoResponse.class);
        final String target = (String) extraMap.get("target");
        String coverPath = (String) extraMap.get("coverPath");
        final String courseCategoryName = (String) extraMap.get("courseCategoryName");
        final UserOutlineResponse teacherResponse = JSON.parseObject((String) extraMap.get("teacherResponse"), UserOutlineResponse.class);

        // coverPath from the map wins when non-empty; otherwise the post's own content cover is
        // loaded.
        String cover = TextUtils.isEmpty(coverPath) ? response.getContentCover() : coverPath;
        FrescoImageUtil.load(sdvCover, cover);
        if (courseItemInfoResponse != null) {
            tvName.setText(courseItemInfoResponse.getName());
            // Example: an evaluation count of 12 gives "- 12好评 -", and setTvNum colours its
            // leading and trailing dashes grey.
            setTvNum(String.format("- %s好评 -", String.valueOf(courseItemInfoResponse.getEvaluationCount())));
            clsContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router.buildPostcard("/live/teach_shop_detail").
                            withLong("courseId", courseItemInfoResponse.getCourseItemId()).
                            withString("operatePage", "【交流】帖子详情").
                            navigation();
                    // Content type 7 is reported as 直播课 and any other type as PRO课程; a missing
                    // teacher gives an empty nickname.
                    AnalyticsManager.dispatchEvent(AppActivityTracker.getApplication(), EventCatalog.visitRecommendedCourseSns,
                            "CLICK_MODULE", "帖子详情推荐",
                            "ITEM_TYPE",response.getContentType() == 7 ? "直播课" : "PRO课程",
                            "INSTRUMENTATION",courseCategoryName,
                            "COURSE_ITEM_NAME", courseItemInfoResponse.getName(),
                            "COURSE_ITEM_TEACHER_USER_NICK",teacherResponse != null ? teacherResponse.getUserNick() : "");
                }
            });
        } else if (target != null) {
            // This branch reads title and userCount straight from the map; a missing userCount is
            // formatted as the text null.
            tvName.setText((CharSequence) extraMap.get("title"));
            setTvNum(String.format("- %s人已报名 -", extraMap.get("userCount")));
            clsContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router.buildPostcardForUri(Uri.parse(target)).navigation();
                    // Here the course name in the event is taken from the text just shown on
                    // tvName.
                    AnalyticsManager.dispatchEvent(AppActivityTracker.getApplication(), EventCatalog.visitRecommendedCourseSns,
                            "CLICK_MODULE", "帖子详情推荐",
                            "ITEM_TYPE",response.getContentType() == 7 ? "直播课" : "PRO课程",
                            "INSTRUMENTATION", courseCategoryName,
                            "COURSE_ITEM_NAME",  tvName.getText().toString(),
                            "COURSE_ITEM_TEACHER_USER_NICK",teacherResponse != null ? teacherResponse.getUserNick() : "");
                }
            });
        }

        final CouponInfoResponse couponInfoResponse = JSON.parseObject((String) extraMap.get("couponResponse"), CouponInfoResponse.class);
        // The strip is shown only when the coupon parses and its status is exactly 0; a missing
        // status or any other value hides it.
        if (couponInfoResponse != null && couponInfoResponse.getStatus() != null && couponInfoResponse.getStatus() == 0) {
            clsCoupon.setVisibility(View.VISIBLE);
            tvGet.setText("点击领取");
            // Type 0 is an amount coupon, shown with the currency label and the minimum-spend
            // line; type 1 is a discount, shown without the label and with the coupon description.
            if (couponInfoResponse.getType() == 0){
                tvRmb.setVisibility(View.VISIBLE);
                // DecimalFormat.getInstance uses the default locale, so the amount gets that
                // locale's separators and at most three fraction digits.
                tvCouponPrice.setText(DecimalFormat.getInstance().format(couponInfoResponse.getAmount()));
                tvDesc.setText(couponInfoResponse.getMoreThanMoneyDes());
            } else if (couponInfoResponse.getType() == 1) {
                tvRmb.setVisibility(View.GONE);
                // Example: an amount of 8.5 gives "8.5折"; the span then shrinks only the final 折
                // character to 12dp.
                SpannableString spannableString = new SpannableString(String.format("%s折", DecimalFormat.getInstance().format(couponInfoResponse.getAmount())));
                spannableString.setSpan(new AbsoluteSizeSpan(12, true), spannableString.length() - 1, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvCouponPrice.setText(spannableString);
                tvDesc.setText(couponInfoResponse.getDescription());
            }

            // The background is reset, then given no corner radius and a line value of 15dp
            // converted to pixels.
            viewBackground.reset();
            viewBackground.setRadius(0);
            viewBackground.setLine(DisplayUtils.dp2px(15.0F));
            clsCoupon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // The claim request carries the coupon id, its business subject id, the
                    // session user id and a fixed page name.
                    CouponReceiveRequest couponReceiveRequest = new CouponReceiveRequest();
                    couponReceiveRequest.setCouponId(couponInfoResponse.getCouponId());
                    couponReceiveRequest.setBizSubjectId(couponInfoResponse.getBizSubjectId());
                    couponReceiveRequest.setUserId(UserSession.getInstance().getTokenUserId());
                    couponReceiveRequest.setPageName("帖子详情页");

                    // Only success is handled here, with a toast; failures fall to the default
                    // callback behaviour, and the strip stays visible after a claim.
                    LiveApiClient.getInstance().receiveCoupon(v.getContext(), couponReceiveRequest, new OkHttpRequestCallBack<CouponReceiveResponse>() {
                        @Override
                        public void onBizSuccess(CouponReceiveResponse couponReceiveResponse) {
                            ToastHelper.showSuccessToast("领取成功");
                        }
                    });
                }
            });
        }else{
            // Hidden for any post without a status-0 coupon, which also clears a strip left
            // visible by an earlier bind of this recycled holder.
            clsCoupon.setVisibility(View.GONE);
        }

    }

    /**
     * Colours the first and the last character grey, which are the dashes around the count line.
     * The string needs at least one character, and the colour is read through the holder's context
     * field.
     */
    private void setTvNum(String s) {
        SpannableString spannableString = new SpannableString(s);
        spannableString.setSpan(new ForegroundColorSpan(DisplayUtils.getColorValue(context, R.color.grayFillColor)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(DisplayUtils.getColorValue(context, R.color.grayFillColor)), spannableString.length() - 1, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvNum.setText(spannableString);
    }
}
