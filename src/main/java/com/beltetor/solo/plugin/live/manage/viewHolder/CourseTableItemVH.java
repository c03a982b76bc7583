/*
 * Renders one schedule day: the formatted date, then one inflated sub-row per scheduled SKU in a
 * vertical list with dividers. Each sub-row shows the cover, the name with its lesson count, the
 * description and the planned time span. When the day is not on sale, tapping a sub-row opens the
 * teacher or student entry screen for that schedule id.
 */
package com.beltetor.solo.plugin.live.manage.viewHolder;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.R;
import com.beltetor.solo.live.models.model.CourseTableItemModel;
import com.beltetor.solo.live.models.model.CourseTableListModel;
import com.beltetor.solo.utils.DateUtils;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

/**
 * 课程表列表
 */
@TuoViewHolder(layoutId = R.layout.vh_course_table_item)
public class CourseTableItemVH extends BaseWaterfallViewHolder {

    /**
     * These fields are reassigned for every sub-row in bindData, so after a bind they point at the
     * views of the last sub-row added.
     */
    private TextView tvCourseTableItemDate, tvCourseTableSkuName, tvCourseTableSkuBasicDesc, tvCourseTableSkuPlanTime;

    private LinearLayout llCourseTableItemSku;

    private SimpleDraweeView sdvCourseTableSkuCover;

    public CourseTableItemVH(View itemView) {
        super(itemView);

        tvCourseTableItemDate = itemView.findViewById(com.beltetor.solo.plugin.live.R.id.tv_course_table_item_date);
        llCourseTableItemSku = itemView.findViewById(com.beltetor.solo.plugin.live.R.id.ll_course_table_item_sku);

        //设置分割线
        GradientDrawable verticalDivider = new GradientDrawable();
        // The divider is 1 pixel wide and 15dp tall. SHOW_DIVIDER_MIDDLE draws it only between
        // sub-rows, not before the first or after the last.
        verticalDivider.setSize(1, DisplayUtils.dp2px(15.0F));
        llCourseTableItemSku.setDividerDrawable(verticalDivider);
        llCourseTableItemSku.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        CourseTableListModel courseTableListModel = (CourseTableListModel) data;

        tvCourseTableItemDate.setText(DateUtils.formatDate(courseTableListModel.getScheduleDate()));

        // Clearing first is required because the holder is rebound with new data. Without it,
        // sub-rows from the previous day would stay and the new ones would be appended after them.
        llCourseTableItemSku.removeAllViews();
        for (int i = 0; i < courseTableListModel.getCourseItemBaseContentSkuScheduleResponseList().size(); i++) {
            // Inflating with a null parent ignores the root layout_ attributes of the sub-row XML.
            // addView then gives the sub-row default LinearLayout params.
            View skuItem = LayoutInflater.from(context).inflate(com.beltetor.solo.plugin.live.R.layout.view_course_table_sku_item, null, false);
            CourseTableItemModel courseTableItemModel = courseTableListModel.getCourseItemBaseContentSkuScheduleResponseList().get(i);
            sdvCourseTableSkuCover = skuItem.findViewById(com.beltetor.solo.plugin.live.R.id.sdv_course_table_sku_cover);
            tvCourseTableSkuName = skuItem.findViewById(com.beltetor.solo.plugin.live.R.id.tv_course_table_sku_name);
            tvCourseTableSkuBasicDesc = skuItem.findViewById(com.beltetor.solo.plugin.live.R.id.tv_course_table_sku_basic_desc);
            tvCourseTableSkuPlanTime = skuItem.findViewById(com.beltetor.solo.plugin.live.R.id.tv_course_table_sku_plan_time);

            FrescoImageUtil.load(sdvCourseTableSkuCover, courseTableItemModel.getCover());
            tvCourseTableSkuName.setText(
                    courseTableItemModel.getName() + " （共" + courseTableItemModel.getCourseItemContentCount() + "节）");
            // The model is stored under the sub-row's own id as key. The click listener reads it
            // back with view.getId(), so each sub-row opens its own schedule rather than the last
            // one in the loop.
            skuItem.setTag(skuItem.getId(), courseTableItemModel);
            // Listeners are attached only when the day is not on sale. The teacher or student
            // branch is decided at click time from the captured list model. The student intent
            // also passes the SKU type.
            if (!courseTableListModel.isOnSale()) {
                skuItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //老师入口
                        if (courseTableListModel.isTeacher()) {
                            CourseTableItemModel itemModel = (CourseTableItemModel) view.getTag(view.getId());
                            context.startActivity(IntentUtils.getTeacherEntryCourseIntent(context, itemModel.getScheduleId()));
                        } else {
                            CourseTableItemModel itemModel = (CourseTableItemModel) view.getTag(view.getId());
                            context.startActivity(IntentUtils.getStudentEntryCourseIntent(context, itemModel.getScheduleId(), itemModel.getSkuType()));
                        }
                    }
                });
            }
            tvCourseTableSkuBasicDesc.setText(courseTableItemModel.getBasicDesc());
            // The planned duration is divided by 60 with truncation, so 5430 gives 90分钟. The start
            // and end times are formatted separately and joined with a hyphen.
            String planTimes = DateUtils.formatTime(courseTableItemModel.getPlanningStartTime()) + "-"
                    + DateUtils.formatTime(courseTableItemModel.getPlanningEndTime()) + "("
                    + (courseTableItemModel.getPlanningTime()) / 60L + "分钟)";
            tvCourseTableSkuPlanTime.setText(planTimes);

            llCourseTableItemSku.addView(skuItem);
        }
    }

}
