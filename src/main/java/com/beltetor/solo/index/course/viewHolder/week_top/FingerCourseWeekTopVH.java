/*
 * Renders a weekly top-courses module from a JSON list in the layout response, parsed into course
 * models. The first model fills a large card with cover, name, teacher and review count, and the
 * rest become FingerCourseWeekTopItem rows. The "more" button and the card open course pages
 * through Router and post click analytics tagged with the module title. The teacher's icon and
 * name open the teacher's shop.
 */
package com.beltetor.solo.index.course.viewHolder.week_top;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.analytics.TrackEvent;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.solo.R;
import com.beltetor.solo.index.course.viewHolder.week_top.data.FingerCourseWeekTopModel;
import com.beltetor.solo.index.course.viewHolder.week_top.view.FingerCourseWeekTopItem;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.view.main.dto.LayoutResponse;
import com.beltetor.solo.viewholder.TuoViewHolder;

import java.util.List;

@TuoViewHolder(layoutId = R.layout.finger_vh_course_week_top_item)
public class FingerCourseWeekTopVH extends BaseWaterfallViewHolder {

    private TextView tvTitle;
    private FrameLayout flMore;
    private ImageView ivArrowRight;
    private TextView tvMore;
    private LinearLayout llContainer;
    private ConstraintLayout cslContainer;
    private SimpleDraweeView sdvCourseCover;
    private TextView tvCourseName;
    private SimpleDraweeView sdvUserIcon;
    private TextView tvUserName;
    private TextView tvEvaluationCount;

    public FingerCourseWeekTopVH(View itemView) {
        super(itemView);
        tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        flMore = (FrameLayout) itemView.findViewById(R.id.fl_more);
        ivArrowRight = (ImageView) itemView.findViewById(R.id.iv_arrow_right);
        tvMore = (TextView) itemView.findViewById(R.id.tv_more);
        sdvCourseCover = (SimpleDraweeView) itemView.findViewById(R.id.sdv_course_cover);
        tvCourseName = (TextView) itemView.findViewById(R.id.tv_course_name);
        sdvUserIcon = (SimpleDraweeView) itemView.findViewById(R.id.sdv_user_icon);
        tvUserName = (TextView) itemView.findViewById(R.id.tv_user_name);
        tvEvaluationCount = (TextView) itemView.findViewById(R.id.tv_evaluation_count);
        llContainer = (LinearLayout) itemView.findViewById(R.id.ll_container);
        cslContainer = (ConstraintLayout) itemView.findViewById(R.id.csl_container);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // Data of any type other than LayoutResponse fails this cast.
        final LayoutResponse layoutResponse = (LayoutResponse) data;
        // dataList holds a JSON array that fastjson maps onto FingerCourseWeekTopModel, one model
        // per course in display order.
        final List<FingerCourseWeekTopModel> list = JSONArray.parseArray(layoutResponse.getDataList(), FingerCourseWeekTopModel.class);
        tvMore.setText("全部课程");
        tvTitle.setText(layoutResponse.getTitle());
        flMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the extend info carries c2cCourseCategoryId, the square opens filtered to
                // it: an id of 12 gives the filter string {'courseCategoryId':12}; otherwise it
                // opens unfiltered.
                if (layoutResponse.getExtendInfo() != null && layoutResponse.getExtendInfo().get("c2cCourseCategoryId") != null) {
                    Router.buildPostcard("/live/teach_square")
                            .withString("filterParam", String.format("{'courseCategoryId':%s}", layoutResponse.getExtendInfo().get("c2cCourseCategoryId")))
                            .navigation();
                } else {
                    Router.buildPostcard("/live/teach_square").navigation();
                }
                AnalyticsManager.dispatchEvent(v.getContext(), new TrackEvent("CLICK_TOPTEN_CLASS", "【选课】本周TOP课"), "MODULE_ALIAS", layoutResponse.getTitle(), "element_content", "全部课程");
            }
        });
        // With an empty list the card is left as it was, and only the rows below are cleared.
        if (list.size() > 0) {
            // A custom cover, when set, takes precedence over the course's own cover.
            if (list.get(0).getCustomCourseItemCover() != null) {
                FrescoImageUtil.load(sdvCourseCover, list.get(0).getCustomCourseItemCover());
            } else {
                FrescoImageUtil.load(sdvCourseCover, list.get(0).getCover());
            }
            tvCourseName.setText(list.get(0).getName());
            if (list.get(0).getTeacherUserMiniResponse() != null) {
                FrescoImageUtil.load(sdvUserIcon, list.get(0).getTeacherUserMiniResponse().getIconPath());
                tvUserName.setText(list.get(0).getTeacherUserMiniResponse().getUserNick());
            }
            // The %d format renders a count of 35 as 35好评.
            tvEvaluationCount.setText((String.format("%d好评", list.get(0).getEvaluationCount())));
            // The listeners capture list, so a click acts on the models parsed in the bind that
            // set the listener.
            cslContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router.buildPostcard("/live/teach_shop_detail").withLong("courseId", list.get(0).getCourseItemId()).navigation();
                    AnalyticsManager.dispatchEvent(v.getContext(), new TrackEvent("CLICK_TOPTEN_CLASS", "【选课】本周TOP课"), "MODULE_ALIAS", layoutResponse.getTitle(), "element_content", list.get(0).getName());
                }
            });
            sdvUserIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The teacher is checked again at click time, because this listener is set
                    // even when the first course has no teacher.
                    if (list != null && list.size() > 0 && list.get(0).getTeacherUserMiniResponse() != null) {
                        Router.buildPostcard("/live/teach_lecturer_shop").withLong("userId", list.get(0).getTeacherUserMiniResponse().getUserId()).navigation();
                    }
                }
            });
            tvUserName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The name delegates to the icon, so both share one navigation path.
                    sdvUserIcon.performClick();
                }
            });
        }
        // Cleared on every bind, so a recycled holder does not keep rows from its earlier data,
        // even when the new list has one item or none.
        llContainer.removeAllViews();
        if (list.size() > 1) {
            // Every course after the first becomes a row: 5 courses give 1 card and 4 rows.
            List<FingerCourseWeekTopModel> subList = list.subList(1, list.size());
            for (FingerCourseWeekTopModel model : subList) {
                FingerCourseWeekTopItem viewItem = new FingerCourseWeekTopItem(context);
                viewItem.bindData(model, layoutResponse.getTitle());
                llContainer.addView(viewItem);
            }
        }
    }
}
