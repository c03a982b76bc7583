/*
 * Binds the header row of an earnings detail list: a cover image, a name, a schedule name, and
 * where a tap on the whole row leads. bindData accepts two response types and picks the fields and
 * the tap target by which one it receives. The constructor looks the views up once, and every
 * later bind reuses them. Data of any other type leaves the row unchanged.
 */
package com.beltetor.solo.plugin.live.balance.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.R;
import com.beltetor.solo.live.models.http.CourseItemBaseContentSkuScheduleResponse;
import com.beltetor.solo.live.models.http.TeacherCourseItemSkuEarningResponse;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;
import com.beltetor.solo.widgetlibrary.util.FrescoUtil;
import com.beltetor.solo.widgetlibrary.util.StringUtils;

/**
 * 收益详情头部
 */
@TuoViewHolder(layoutId = R.layout.vh_course_earn_detail_sku_info)
public class CourseEarnDetaiSkuInfoVH extends BaseWaterfallViewHolder {
    private TextView tvEarnDetailName;
    private TextView tvEarnDetailScheduleName;
    private RelativeLayout rlCourseDetailSkuInfoHead;
    private SimpleDraweeView sdvEarnDetailCover;


    /**
     * The layout id in the annotation comes from the app's R class, while these view ids come from
     * the plugin's R class, so both resources must define matching names.
     */
    public CourseEarnDetaiSkuInfoVH(View itemView) {
        super(itemView);
        tvEarnDetailName = (TextView) itemView.findViewById(com.beltetor.solo.plugin.live.R.id.tv_earn_detail_name);
        tvEarnDetailScheduleName = (TextView) itemView.findViewById(com.beltetor.solo.plugin.live.R.id.tv_earn_detail_schedule_name);
        rlCourseDetailSkuInfoHead = (RelativeLayout) itemView.findViewById(com.beltetor.solo.plugin.live.R.id.rl_course_detail_sku_info_head);
        sdvEarnDetailCover = (SimpleDraweeView) itemView.findViewById(com.beltetor.solo.plugin.live.R.id.sdv_earn_detail_cover);
    }

    @Override
    public void bindData(int position, final Object data, final Context context) {
        // Teacher branch: the cover, both texts and the tap target are set with no checks, and a
        // tap starts the intent built from the course item id.
        if (data instanceof TeacherCourseItemSkuEarningResponse) {
            final TeacherCourseItemSkuEarningResponse teacherResponse = (TeacherCourseItemSkuEarningResponse) data;
            FrescoUtil.displayImage(sdvEarnDetailCover, teacherResponse.getCover(), "?imageView2/2/w/160");
            tvEarnDetailName.setText(teacherResponse.getName());
            tvEarnDetailScheduleName.setText(teacherResponse.getScheduleName());
            // A new listener replaces the one an earlier bind set. The response is captured as
            // final, so the click reads its course item id when the tap happens.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(IntentUtils.getTeachShopDetailIntent(context, teacherResponse.getCourseItemId()));
                }
            });
        } else if (data instanceof CourseItemBaseContentSkuScheduleResponse) {
            final CourseItemBaseContentSkuScheduleResponse scheduleResponse = (CourseItemBaseContentSkuScheduleResponse) data;
            // The cover is loaded only when it is non-empty. With an empty or missing cover, the
            // image view is left untouched in this bind.
            if (StringUtils.isNotEmpty(scheduleResponse.getCover())) {
                FrescoUtil.displayImage(sdvEarnDetailCover, scheduleResponse.getCover(), "?imageView2/2/w/160");
            }
            tvEarnDetailName.setText(scheduleResponse.getName());
            tvEarnDetailScheduleName.setText(scheduleResponse.getScheduleName());
            // The null check comes first, so a missing level falls to the else branch instead of
            // throwing on intValue(). Level 1 starts the intent built from course item id and
            // schedule id. Any other level, or null, takes the else branch.
            if (null != scheduleResponse.getCourseItemLevel()
                    && scheduleResponse.getCourseItemLevel().intValue() == 1) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(IntentUtils.getSingleReplayIntent(context, scheduleResponse.getCourseItemId(), scheduleResponse.getScheduleId()));
                    }
                });
            } else {
                // This intent is built from the schedule id and the SKU type, not the course item
                // id.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(IntentUtils.getStudentEntryCourseIntent(context, scheduleResponse.getScheduleId(), scheduleResponse.getSkuType()));
                    }
                });
            }
        }
    }

}
