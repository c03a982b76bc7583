/*
 * Fills one row of a course earning log from a TeacherCourseItemSkuEarningLogResponse: the buyer's
 * avatar and nickname, creation time, order number, a size-styled amount, an earning-type label
 * and up to three deduction lines. The constructor looks up every child view once. Each call to
 * bindData writes those views and installs two click listeners. Tapping the avatar opens the
 * buyer's user detail. Tapping the chat button opens a private chat, passing an analytics object
 * that carries the buyer's first role after sorting and the buyer's nickname.
 */
package com.beltetor.solo.plugin.live.balance.viewHolder;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.dto.UserRoleInfos;
import com.beltetor.solo.dto.analyze.PrivateChatAnalyze;
import com.beltetor.solo.live.models.http.TeacherCourseItemSkuEarningLogResponse;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.utils.DateUtils;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;
import com.beltetor.solo.widgetlibrary.util.FrescoUtil;

import java.util.Collections;
import java.util.List;

/**
 * The layoutId here and the name returned by CourseEarnLogVH_Info refer to the same layout,
 * item_course_earn_logs.
 */
@TuoViewHolder(layoutId = R.layout.item_course_earn_logs)
public class CourseEarnLogVH extends BaseWaterfallViewHolder {
    private SimpleDraweeView sdvCourseEarnLogsIcon;
    private TextView tvCourseEarnLogsName;
    private TextView tvCourseEarnLogsTime;
    private TextView tvCourseEarnLogsId;
    private Button btnCourseEarnLogsChat;
    private TextView tvCourseEarnLogsPrice, tvCourseEarnLogsType, tvCourseEarnLogsTeacherCouponAmount, tvCourseEarnLogsOfficalCouponAmount,
            tvCourseEarnLogsFirstFreeAmount;

    /**
     * Each lookup is cast to the widget type the layout is expected to hold, so a type change in
     * the layout surfaces here as a ClassCastException when the row is created.
     */
    public CourseEarnLogVH(View item) {
        super(item);
        sdvCourseEarnLogsIcon = (SimpleDraweeView) item.findViewById(R.id.sdv_course_earn_logs_icon);
        tvCourseEarnLogsName = (TextView) item.findViewById(R.id.tv_course_earn_logs_name);
        tvCourseEarnLogsTime = (TextView) item.findViewById(R.id.tv_course_earn_logs_time);
        tvCourseEarnLogsId = (TextView) item.findViewById(R.id.tv_course_earn_logs_id);
        btnCourseEarnLogsChat = (Button) item.findViewById(R.id.btn_course_earn_logs_chat);
        tvCourseEarnLogsPrice = (TextView) item.findViewById(R.id.tv_course_earn_logs_price);
        tvCourseEarnLogsType = (TextView) item.findViewById(R.id.tv_course_earn_logs_type);
        tvCourseEarnLogsTeacherCouponAmount = (TextView) item.findViewById(R.id.tv_course_earn_logs_teacher_coupon_amount);
        tvCourseEarnLogsOfficalCouponAmount = (TextView) item.findViewById(R.id.tv_course_earn_logs_offical_coupon_amount);
        tvCourseEarnLogsFirstFreeAmount = (TextView) item.findViewById(R.id.tv_course_earn_logs_first_free_amount);
    }

    @Override
    public void bindData(int position, Object data, final Context context) {
        // A null record returns before anything is written, so the row keeps whatever text,
        // visibility and listeners it had before.
        if (data == null) {
            return;
        }
        // Any non-null object of another type fails this cast with a ClassCastException.
        final TeacherCourseItemSkuEarningLogResponse response = (TeacherCourseItemSkuEarningLogResponse) data;
        // Avatar and nickname are written only when the icon record exists; without it those two
        // views are left untouched.
        if (response.getUserIconResponse() != null) {
            FrescoUtil.displayImage(sdvCourseEarnLogsIcon, response.getUserIconResponse().getIconPath());
            tvCourseEarnLogsName.setText(response.getUserIconResponse().getUserNick());
        }

        // The listener captures this bind's response, and a new listener replaces the old one on
        // every bind, so the click always uses the latest record's user id.
        sdvCourseEarnLogsIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(IntentUtils.getUserDetailIntentById(response.getUserId(),context));
            }
        });

        tvCourseEarnLogsTime.setText(DateUtils.formatDateTime(response.getGmtCreate()));


        tvCourseEarnLogsId.setText("订单编号" + response.getOrderId());

        // getAmount must be non-null, and its text must be at least two characters long, or the
        // second setSpan gets a negative start and throws IndexOutOfBoundsException. Only the
        // first character and the last two are shrunk to 11sp; for a 6-character text, that means
        // index 0 and indexes 4 to 5.
        SpannableString ss = new SpannableString(response.getAmount().getPriceDescD2());
        ss.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(11)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(11)), ss.length() - 2, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvCourseEarnLogsPrice.setText(ss);

        // Only earning types 1 and 2 set a text here; any other type clears it.
        if (response.getEarningType() == 1) {
            tvCourseEarnLogsType.setText("报名了课程");
        } else if (response.getEarningType() == 2) {
            tvCourseEarnLogsType.setText("打赏了课程");
        } else {
            tvCourseEarnLogsType.setText("");
        }

        // The record is stored under the button's own view id as the tag key, so the click handler
        // can read it back from the clicked view itself.
        btnCourseEarnLogsChat.setTag(btnCourseEarnLogsChat.getId(), response);
        btnCourseEarnLogsChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tagResponse and the captured response are the same object set in this bind. User
                // id and icon are read from the tag, while role and nickname are read from the
                // captured field.
                TeacherCourseItemSkuEarningLogResponse tagResponse = (TeacherCourseItemSkuEarningLogResponse) v.getTag(v.getId());
                // -1 is the role sent when the record has no role infos.
                Integer role = -1;
                List<UserRoleInfos> userRoleInfos = response.getUserRoleInfos();
                if (CollectionUtils.isNotEmpty(userRoleInfos)) {
                    // Collections.sort reorders the record's own list in place, using
                    // UserRoleInfos' natural ordering, and the type of the first element becomes
                    // the role. For example, a list of two entries sends the type of whichever
                    // compares lower.
                    Collections.sort(userRoleInfos);
                    UserRoleInfos firstRoleInfo = userRoleInfos.get(0);
                    role = firstRoleInfo.getType();
                }
                String userIcon = null;
                if (tagResponse.getUserIconResponse() != null && tagResponse.getUserIconResponse().getIconPath() != null) {
                    userIcon = tagResponse.getUserIconResponse().getIconPath();
                }
                // The nickname given to PrivateChatAnalyze falls back to null when the record has
                // no icon record.
                IntentUtils.openPrivateChat(context, tagResponse.getUserId(), new PrivateChatAnalyze(role, response.getUserIconResponse() != null ? response.getUserIconResponse().getUserNick() : null));
            }
        });

        // Each deduction line is made visible and filled only when its amount is present, and is
        // hidden otherwise.
        if (response.getOfficalCouponAmount() != null) {
            tvCourseEarnLogsOfficalCouponAmount.setVisibility(View.VISIBLE);
            // The label is followed directly by the coupon's formatted amount text.
            tvCourseEarnLogsOfficalCouponAmount.setText("平台优惠券-" + response.getOfficalCouponAmount().getPriceDescD2());
        } else {
            tvCourseEarnLogsOfficalCouponAmount.setVisibility(View.GONE);
        }

        if (response.getTeacherCouponAmount() != null) {
            tvCourseEarnLogsTeacherCouponAmount.setVisibility(View.VISIBLE);
            tvCourseEarnLogsTeacherCouponAmount.setText("讲师优惠券-" + response.getTeacherCouponAmount().getPriceDescD2());
        } else {
            tvCourseEarnLogsTeacherCouponAmount.setVisibility(View.GONE);
        }

        // The free-lesson line also needs a non-null value greater than zero. For example, a value
        // of 0 hides it.
        if (response.getFreeAmount() != null && response.getFreeAmount().getValue() != null && response.getFreeAmount().getValue() > 0) {
            tvCourseEarnLogsFirstFreeAmount.setVisibility(View.VISIBLE);
            tvCourseEarnLogsFirstFreeAmount.setText("首节免单-" + response.getFreeAmount().getPriceDescD2());
        } else {
            tvCourseEarnLogsFirstFreeAmount.setVisibility(View.GONE);
        }


    }
}
