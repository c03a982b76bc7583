/*
 * Renders the header row of a course earning block. It shows up to three student avatars, the
 * latest buyer's nickname, a buyer count and the last update time. When the "isShowLog" parameter
 * is true, it also reveals the log section and makes the row open the course earning log route for
 * this item. bindData picks which avatar views and which count label to show from the size of the
 * student icon list, and loads icons into the matching slots in index order.
 */
package com.beltetor.solo.plugin.live.balance.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.live.models.http.TeacherCourseItemSkuEarningResponse;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.DateUtils;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;
import com.beltetor.solo.widgetlibrary.util.FrescoUtil;

/**
 * 收益模块头部item
 */
@TuoViewHolder(layoutId = R.layout.vh_teacher_earn_item_head)
public class TeacherEarnItemHeadVH extends BaseWaterfallViewHolder {
    private SimpleDraweeView sdvEarnItemUserIcon3, sdvEarnItemUserIcon2, sdvEarnItemUserIcon1;
    private TextView tvEarnItemUsersName, tvEarnItemUsersCount, tvEarnItemUsersUpdateTime;
    private LinearLayout llCourseItemLog;

    public TeacherEarnItemHeadVH(View item) {
        super(item);
        sdvEarnItemUserIcon3 = (SimpleDraweeView) item.findViewById(R.id.sdv_earn_item_user_icon_3);
        sdvEarnItemUserIcon2 = (SimpleDraweeView) item.findViewById(R.id.sdv_earn_item_user_icon_2);
        sdvEarnItemUserIcon1 = (SimpleDraweeView) item.findViewById(R.id.sdv_earn_item_user_icon_1);
        tvEarnItemUsersName = (TextView) item.findViewById(R.id.tv_earn_item_users_name);
        tvEarnItemUsersCount = (TextView) item.findViewById(R.id.tv_earn_item_users_count);
        tvEarnItemUsersUpdateTime = (TextView) item.findViewById(R.id.tv_earn_item_users_updateTime);
        llCourseItemLog = (LinearLayout) item.findViewById(R.id.ll_course_item_log);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        final TeacherCourseItemSkuEarningResponse response = (TeacherCourseItemSkuEarningResponse) data;

        // The list must be non-null. Sizes 3, 2 and 1 each set every visibility explicitly. A size
        // of 0, or more than 3, matches no branch, so the avatars and count keep whatever
        // visibility they had before.
        if (response.getStudentUserIconList().size() == 3) {
            tvEarnItemUsersCount.setVisibility(View.VISIBLE);
            sdvEarnItemUserIcon1.setVisibility(View.VISIBLE);
            sdvEarnItemUserIcon2.setVisibility(View.VISIBLE);
            sdvEarnItemUserIcon3.setVisibility(View.VISIBLE);

            // A null icon path skips loading, so that avatar view keeps any image it already
            // showed.
            if (response.getStudentUserIconList().get(2).getIconPath() != null) {
                FrescoUtil.displayImage(sdvEarnItemUserIcon3, response.getStudentUserIconList().get(2).getIconPath());
            }

            if (response.getStudentUserIconList().get(1).getIconPath() != null) {
                FrescoUtil.displayImage(sdvEarnItemUserIcon2, response.getStudentUserIconList().get(1).getIconPath());
            }

            if (response.getStudentUserIconList().get(0).getIconPath() != null) {
                FrescoUtil.displayImage(sdvEarnItemUserIcon1, response.getStudentUserIconList().get(0).getIconPath());
            }

        } else if (response.getStudentUserIconList().size() == 2) {
            tvEarnItemUsersCount.setVisibility(View.VISIBLE);
            sdvEarnItemUserIcon1.setVisibility(View.VISIBLE);
            sdvEarnItemUserIcon2.setVisibility(View.VISIBLE);
            sdvEarnItemUserIcon3.setVisibility(View.GONE);

            if (response.getStudentUserIconList().get(1).getIconPath() != null) {
                FrescoUtil.displayImage(sdvEarnItemUserIcon2, response.getStudentUserIconList().get(1).getIconPath());
            }

            if (response.getStudentUserIconList().get(0).getIconPath() != null) {
                FrescoUtil.displayImage(sdvEarnItemUserIcon1, response.getStudentUserIconList().get(0).getIconPath());
            }

        } else if (response.getStudentUserIconList().size() == 1) {
            // With a single student, the count label is hidden along with the extra avatars.
            // Unlike the other branches, the path is passed to FrescoUtil without a null check.
            sdvEarnItemUserIcon3.setVisibility(View.GONE);
            sdvEarnItemUserIcon2.setVisibility(View.GONE);
            tvEarnItemUsersCount.setVisibility(View.GONE);
            sdvEarnItemUserIcon1.setVisibility(View.VISIBLE);
            FrescoUtil.displayImage(sdvEarnItemUserIcon1, response.getStudentUserIconList().get(0).getIconPath());
        }


        // When gmtModified is null, the update-time text is not cleared and keeps its earlier
        // value.
        if(response.getGmtModified() != null ){
            tvEarnItemUsersUpdateTime.setText("订单更新于" + DateUtils.formatDateTime(response.getGmtModified()));
        }


        // The null check runs before the unboxing cast, because casting null and unboxing it would
        // throw a NullPointerException. When the flag is missing or false, neither the log
        // section's visibility nor the row's click listener is changed.
        if (getParam("isShowLog")!=null&&(Boolean) getParam("isShowLog")) {
            llCourseItemLog.setVisibility(View.VISIBLE);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null skuId or level is sent as -1.
                    Router.buildPostcard("/live/course_earn_logs")
                            .withLong("skuId", response.getSkuId() == null ? -1 : response.getSkuId())
                            .withLong("courseItemId", response.getCourseItemId())
                            .withInt("courseItemLevel", response.getCourseItemLevel() == null ? -1 : response.getCourseItemLevel())
                            .navigation();
                }
            });
        }
        tvEarnItemUsersName.setText(response.getLatestUserNick());
        // The count text is written even when the label is hidden. It wraps getSoldOutQuantity
        // between the prefix and suffix, so a null quantity would print as "null".
        tvEarnItemUsersCount.setText("等" + response.getSoldOutQuantity()+"人");
    }
}
