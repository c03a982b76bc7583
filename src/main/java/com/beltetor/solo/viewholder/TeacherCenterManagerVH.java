/*
 * Binds the teacher center management row: three setting items for course management, the teacher
 * profile and a platform market entry, all sent to one onClick that routes by view identity. The
 * constructor styles the number badges of the first two items and reads a stored preference to
 * decide whether the market item's coupon label carries a red point. bindData takes a
 * LiveTeacherCenterResponse for the course count and a holder parameter for profile completeness.
 * Confirming the market dialog writes that preference and removes the red point at once, so
 * holders built later start without it.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.models.http.LiveTeacherCenterResponse;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.selfwidget.SettingItemView;
import com.beltetor.solo.utils.AppPreferences;
import com.beltetor.solo.utils.DialogHelper2;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.CustomAlertDialog;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_teacher_center_manage)
public class TeacherCenterManagerVH extends BaseWaterfallViewHolder implements View.OnClickListener {
    public static final String KEY_IS_TEACHER_DATA_COMPLETE = "IS_TEACHER_DATA_COMPLETE";

    private SettingItemView teacherCenterCourse;
    private SettingItemView teacherCenterSummary;
    private SettingItemView teacherCenterPlatformMarket;

    private LiveTeacherCenterResponse mManagerData;


    public TeacherCenterManagerVH(View itemView) {
        super(itemView);
        teacherCenterCourse = (SettingItemView) itemView.findViewById(R.id.teacher_center_course);
        teacherCenterSummary = (SettingItemView) itemView.findViewById(R.id.teacher_center_summary);
        teacherCenterPlatformMarket = (SettingItemView) itemView.findViewById(R.id.teacher_center_platform_market);

        // Only the course and summary badges get a white background and secondary text colour,
        // because the market item's number badge is switched off below.
        setBackgroundColor(teacherCenterCourse, teacherCenterSummary);
        setTextColor(teacherCenterCourse, teacherCenterSummary);
        setOnClickListener(teacherCenterCourse, teacherCenterSummary);

        teacherCenterPlatformMarket.setIsShowNotificationNum(false);
        // The red point shows until the user has confirmed the market dialog once; the coupon text
        // shows either way.
        if (AppPreferences.getIsClickPlatformServer(context)) {
            teacherCenterPlatformMarket.setIsShowNotificationString(true, "优惠券");
        } else {
            teacherCenterPlatformMarket.setIsShowNotificationString(true, "优惠券", R.drawable.red_point_10);
        }

        teacherCenterCourse.setOnClickListener(this);
        teacherCenterSummary.setOnClickListener(this);
        teacherCenterPlatformMarket.setOnClickListener(this);
    }

    @Override
    public void bindData(int position, Object value, Context context) {
        mManagerData = (LiveTeacherCenterResponse) value;

        teacherCenterSummary.setIsShowNotificationNum(false);
        // The profile dot shows only when the parameter is a Boolean false; a missing or
        // non-Boolean value leaves it hidden.
        teacherCenterSummary.setIsShowNotificationDot(getParam(KEY_IS_TEACHER_DATA_COMPLETE) != null && getParam(KEY_IS_TEACHER_DATA_COMPLETE) instanceof Boolean && !(Boolean) getParam(KEY_IS_TEACHER_DATA_COMPLETE));

        // A count of 0 hides the badge, but the number is still written, so the badge is current
        // when a later count turns positive.
        teacherCenterCourse.setIsShowNotificationNum(mManagerData.getCourseManageCount() > 0);
        teacherCenterCourse.getNotificationNumView().setNumber(mManagerData.getCourseManageCount());
    }

    private void setBackgroundColor(SettingItemView... views) {
        for (SettingItemView view : views) {
            view.getNotificationNumView().setBackgroundColor(DisplayUtils.getColorValue(R.color.white));
        }
    }

    private void setTextColor(SettingItemView... views) {
        for (SettingItemView view : views) {
            view.getNotificationNumView().setTextColor(DisplayUtils.getColorValue(R.color.secondaryTextColor));
        }
    }

    private void setOnClickListener(View... views) {
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == teacherCenterCourse) {
            context.startActivity(IntentUtils.getCourseManagementIntent(context));
        } else if (view == teacherCenterSummary) {
            Router.buildPostcard("/live/teacher_profile_edit").navigation();
        } else if (view == teacherCenterPlatformMarket) {
            // Confirming stores the flag and clears the label drawable directly, so the red point
            // disappears without waiting for a rebind.
            CustomAlertDialog dialog = DialogHelper2.showAlertDialog(context, R.drawable.bg_pc_guide_dialog, "请用电脑登陆讲师后台使用", "pc.example", "", "我知道了", new CustomAlertDialog.CustomDialogClickListener() {
                @Override
                public void onConfirmClicked(CustomAlertDialog dialog) {
                    dialog.dismiss();
                    AppPreferences.setIsClickPlatformServer(context, true);
                    teacherCenterPlatformMarket.clearTvNotificationTextDrawable();
                }

                @Override
                public void onCancelClicked(CustomAlertDialog dialog) {

                }
            }, null);
            // Only the confirm button is offered, and the cancel handler is empty.
            dialog.setCancelVisible(false);
            dialog.show();
        }
    }
}
