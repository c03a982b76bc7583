/*
 * Shows up to three course channel items side by side, one per column, each with a cover, tag
 * image, title and course-count line. bindData takes a list of items, stores the sensor_tag
 * parameter, and passes each column method either an item or null depending on the list size. A
 * column given null is hidden but keeps its space. Clicking a shown column sends an analytics
 * event when the tag is set, then routes to the item's link. The three column methods repeat the
 * same steps, except the subtitle, which only column 1 shows.
 */
package com.beltetor.solo.view.category.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.solo.R;
import com.beltetor.solo.event.EventCatalog;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.view.category.bean.QualityChannelItemResponse;
import com.beltetor.solo.viewholder.TuoViewHolder;
import com.beltetor.solo.widgetlibrary.util.StringUtils;

import java.util.List;

@TuoViewHolder(layoutId = R.layout.selection_vh)
public class SelectionViewHolder extends BaseWaterfallViewHolder {

    /**
     * Views per column: cover, tag image, title, course-count line and clickable container; the
     * suffix _1 to _3 names the column.
     */
    private SimpleDraweeView sdv_column_1;
    private SimpleDraweeView sdv_column_2;
    private SimpleDraweeView sdv_column_3;
    private SimpleDraweeView sdv_tag_column_1;
    private SimpleDraweeView sdv_tag_column_2;
    private SimpleDraweeView sdv_tag_column_3;
    /**
     * Subtitle view, which exists for column 1 only.
     */
    private TextView tv_desc_column_1;
    private TextView tv_course_desc_column_1;
    private TextView tv_course_desc_column_2;
    private TextView tv_course_desc_column_3;
    private TextView tv_title_column_1;
    private TextView tv_title_column_2;
    private TextView tv_title_column_3;
    private RelativeLayout rl_column_1;
    private RelativeLayout rl_column_2;
    private RelativeLayout rl_column_3;

    /**
     * Set on each bind and read again when a click happens, so a click logs the tag of the latest
     * bind.
     */
    private String sensorTag;

    /**
     * Looks up all sixteen views once; later binds only change their content.
     */
    public SelectionViewHolder(View itemView, Context context) {
        super(itemView, context);
        sdv_column_1 = (SimpleDraweeView) itemView.findViewById(com.beltetor.solo.host.R.id.sdv_column_1);
        sdv_column_2 = (SimpleDraweeView) itemView.findViewById(com.beltetor.solo.host.R.id.sdv_column_2);
        sdv_column_3 = (SimpleDraweeView) itemView.findViewById(com.beltetor.solo.host.R.id.sdv_column_3);
        sdv_tag_column_1 = (SimpleDraweeView) itemView.findViewById(com.beltetor.solo.host.R.id.sdv_tag_column_1);
        sdv_tag_column_2 = (SimpleDraweeView) itemView.findViewById(com.beltetor.solo.host.R.id.sdv_tag_column_2);
        sdv_tag_column_3 = (SimpleDraweeView) itemView.findViewById(com.beltetor.solo.host.R.id.sdv_tag_column_3);
        tv_desc_column_1 = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_desc_column_1);
        tv_course_desc_column_1 = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_course_desc_column_1);
        tv_course_desc_column_2 = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_course_desc_column_2);
        tv_course_desc_column_3 = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_course_desc_column_3);
        tv_title_column_1 = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_title_column_1);
        tv_title_column_2 = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_title_column_2);
        tv_title_column_3 = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_title_column_3);
        rl_column_1 = (RelativeLayout) itemView.findViewById(com.beltetor.solo.host.R.id.rl_column_1);
        rl_column_2 = (RelativeLayout) itemView.findViewById(com.beltetor.solo.host.R.id.rl_column_2);
        rl_column_3 = (RelativeLayout) itemView.findViewById(com.beltetor.solo.host.R.id.rl_column_3);
    }

    @Override
    public void bindData(int position, Object info, Context context) {
        // A null info leaves all columns as the previous bind left them.
        if (info == null) {
            return;
        }
        // An empty tag only skips the analytics event; the click still routes.
        sensorTag = (String) getParam("sensor_tag");
        // Precondition: info is a List of QualityChannelItemResponse; the cast is unchecked.
        List<QualityChannelItemResponse> responseList = (List<QualityChannelItemResponse>) info;
        // The list size decides how many columns get an item; for example, size 2 fills columns 1
        // and 2 and hides 3. Sizes 0 or above 3 match no case and change nothing.
        switch (responseList.size()) {
            case 1:
                initColumnView1(responseList.get(0), true);
                initColumnView2(null, false);
                initColumnView3(null, false);
                break;
            case 2:
                initColumnView1(responseList.get(0), true);
                initColumnView2(responseList.get(1), true);
                initColumnView3(null, false);
                break;
            case 3:
                initColumnView1(responseList.get(0), true);
                initColumnView2(responseList.get(1), true);
                initColumnView3(responseList.get(2), true);
                break;
        }
    }

    /**
     * Shows item in column 1 only when show is true and item is non-null. Otherwise it just hides
     * the container with INVISIBLE, so the other columns keep their places, while the old texts
     * and listener stay on the hidden view.
     */
    private void initColumnView1(final QualityChannelItemResponse item, boolean show) {
        if (item == null || !show) {
            rl_column_1.setVisibility(View.INVISIBLE);
        } else {
            rl_column_1.setVisibility(View.VISIBLE);
            // The listener captures this item and is replaced on every bind that shows the column;
            // an item with an empty link does nothing on click.
            rl_column_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The event is sent before routing, and only when there is a link to follow.
                    if (!StringUtils.isEmpty(item.getLink())) {
                        if (!StringUtils.isEmpty(sensorTag)) {
                            AnalyticsManager.dispatchEvent(AppActivityTracker.getApplication(), EventCatalog.clickCourseMainModule, "MODULE_NAME", sensorTag);
                        }
                        Router.route(item.getLink(), v.getContext());
                    }
                }
            });
            FrescoImageUtil.load(sdv_column_1, item.getCoverPath());
            tv_title_column_1.setText(StringUtils.isEmpty(item.getTitle()) ? "" : item.getTitle());
            // With no tag image, the tag view is not touched.
            if (!StringUtils.isEmpty(item.getTagImage())) {
                FrescoImageUtil.loadScaledToWidth(sdv_tag_column_1, item.getTagImage(), 20);
            }
            tv_desc_column_1.setText(StringUtils.isEmpty(item.getSubTitle()) ? "" : item.getSubTitle());
            // Builds the line from category name and course count: "Math" with 5 gives "Math |
            // 5个课程", no name with 5 gives "5个课程", and a count of 0 leaves just the name or an
            // empty string.
            String courseCount = "";
            if (!StringUtils.isEmpty(item.getCategoryName())) {
                courseCount = item.getCategoryName();
            }
            // Only a positive count is appended, and the separator goes in only when a name came
            // first.
            if (item.getCourseCount() > 0) {
                if (courseCount.equals("")) {
                    courseCount = courseCount + String.format("%d个课程", item.getCourseCount());
                } else {
                    courseCount = courseCount + String.format(" | %d个课程", item.getCourseCount());
                }
            }
            tv_course_desc_column_1.setText(courseCount);
        }
    }

    /**
     * Same steps as column 1, applied to the column-2 views and without a subtitle.
     */
    private void initColumnView2(final QualityChannelItemResponse item, boolean show) {
        if (item == null || !show) {
            rl_column_2.setVisibility(View.INVISIBLE);
        } else {
            // Column 2 is shown for lists of two or three items.
            rl_column_2.setVisibility(View.VISIBLE);
            rl_column_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!StringUtils.isEmpty(item.getLink())) {
                        if (!StringUtils.isEmpty(sensorTag)) {
                            AnalyticsManager.dispatchEvent(AppActivityTracker.getApplication(), EventCatalog.clickCourseMainModule, "MODULE_NAME", sensorTag);
                        }
                        Router.route(item.getLink(), v.getContext());
                    }
                }
            });
            // The cover is loaded on every bind that shows the column, replacing the previous
            // item's image.
            FrescoImageUtil.load(sdv_column_2, item.getCoverPath());
            tv_title_column_2.setText(StringUtils.isEmpty(item.getTitle()) ? "" : item.getTitle());
            if (!StringUtils.isEmpty(item.getTagImage())) {
                FrescoImageUtil.loadScaledToWidth(sdv_tag_column_2, item.getTagImage(), 20);
            }
            String courseCount = "";
            if (!StringUtils.isEmpty(item.getCategoryName())) {
                courseCount = item.getCategoryName();
            }
            if (item.getCourseCount() > 0) {
                if (courseCount.equals("")) {
                    courseCount = courseCount + String.format("%d个课程", item.getCourseCount());
                } else {
                    courseCount = courseCount + String.format(" | %d个课程", item.getCourseCount());
                }
            }
            tv_course_desc_column_2.setText(courseCount);
        }
    }

    /**
     * Same steps as column 1, applied to the column-3 views and without a subtitle.
     */
    private void initColumnView3(final QualityChannelItemResponse item, boolean show) {
        if (item == null || !show) {
            rl_column_3.setVisibility(View.INVISIBLE);
        } else {
            rl_column_3.setVisibility(View.VISIBLE);
            rl_column_3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!StringUtils.isEmpty(item.getLink())) {
                        if (!StringUtils.isEmpty(sensorTag)) {
                            AnalyticsManager.dispatchEvent(AppActivityTracker.getApplication(), EventCatalog.clickCourseMainModule, "MODULE_NAME", sensorTag);
                        }
                        Router.route(item.getLink(), v.getContext());
                    }
                }
            });
            // Column 3 is shown only for a list of exactly three items.
            FrescoImageUtil.load(sdv_column_3, item.getCoverPath());
            tv_title_column_3.setText(StringUtils.isEmpty(item.getTitle()) ? "" : item.getTitle());
            if (!StringUtils.isEmpty(item.getTagImage())) {
                FrescoImageUtil.loadScaledToWidth(sdv_tag_column_3, item.getTagImage(), 20);
            }
            String courseCount = "";
            if (!StringUtils.isEmpty(item.getCategoryName())) {
                courseCount = item.getCategoryName();
            }
            if (item.getCourseCount() > 0) {
                if (courseCount.equals("")) {
                    courseCount = courseCount + String.format("%d个课程", item.getCourseCount());
                } else {
                    courseCount = courseCount + String.format(" | %d个课程", item.getCourseCount());
                }
            }
            tv_course_desc_column_3.setText(courseCount);
        }
    }
}
