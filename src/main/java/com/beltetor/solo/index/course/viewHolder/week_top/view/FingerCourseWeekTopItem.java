/*
 * Card view for one entry of the weekly top courses list. It inflates its own layout on
 * construction, and bindData then fills the cover, title, teacher and evaluation count from a
 * FingerCourseWeekTopModel and wires the clicks. Tapping the card opens the course detail route
 * and sends a tracking event tagged with the module alias. Tapping the teacher icon or name opens
 * the teacher's shop route. The view can be bound again, and each bind replaces the click
 * listeners with ones that capture the new model.
 */
package com.beltetor.solo.index.course.viewHolder.week_top.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.analytics.TrackEvent;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.solo.R;
import com.beltetor.solo.index.course.viewHolder.week_top.data.FingerCourseWeekTopModel;
import com.beltetor.solo.router.Router;

public class FingerCourseWeekTopItem extends FrameLayout {
    private SimpleDraweeView courseCoverView;
    private TextView courseNameView;
    private SimpleDraweeView userIconView;
    private TextView userNameView;
    private TextView evaluationCountView;

    public FingerCourseWeekTopItem(@NonNull Context context) {
        super(context);
        initViews();
    }

    public FingerCourseWeekTopItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public FingerCourseWeekTopItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Every constructor ends here, so the child views are inflated into this frame and looked up
     * before bindData can run.
     */
    private void initViews() {
        inflate(getContext(), R.layout.finger_view_course_week_top_item, this);
        courseCoverView = (SimpleDraweeView) findViewById(R.id.sdv_course_cover);
        courseNameView = (TextView) findViewById(R.id.tv_course_name);
        userIconView = (SimpleDraweeView) findViewById(R.id.sdv_user_icon);
        userNameView = (TextView) findViewById(R.id.tv_user_name);
        evaluationCountView = (TextView) findViewById(R.id.tv_evaluation_count);
    }

    /**
     * A null model leaves the views as they were. Without teacher info the icon and nick are
     * left as they were.
     */
    public void bindData(final FingerCourseWeekTopModel model, final String moduleAlias) {
        if (model == null) {
            return;
        }
        // A custom cover takes precedence; the response's own cover is used only when the custom
        // one is null.
        if (model.getCustomCourseItemCover() != null) {
            FrescoImageUtil.load(courseCoverView, model.getCustomCourseItemCover());
        } else {
            FrescoImageUtil.load(courseCoverView, model.getCover());
        }
        courseNameView.setText(model.getName());
        if (model.getTeacherUserMiniResponse() != null) {
            FrescoImageUtil.load(userIconView, model.getTeacherUserMiniResponse().getIconPath());
            userNameView.setText(model.getTeacherUserMiniResponse().getUserNick());
        }
        evaluationCountView.setText(String.format("%d好评", model.getEvaluationCount()));
        // Listeners capture the model passed here, so binding a reused view to another course
        // makes later taps route to and track that course.
        setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.buildPostcard("/live/teach_shop_detail").withLong("courseId", model.getCourseItemId()).navigation();
                // The event carries the module alias given to bindData and the course name as its
                // content.
                AnalyticsManager.dispatchEvent(v.getContext(), new TrackEvent("CLICK_TOPTEN_CLASS", "【选课】本周TOP课"), "MODULE_ALIAS", moduleAlias, "element_content", model.getName());
            }
        }));
        userIconView.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon listener is set even when the model has no teacher, so the check runs
                // at tap time, and a tap then does nothing.
                if (model != null && model.getTeacherUserMiniResponse() != null) {
                    Router.buildPostcard("/live/teach_lecturer_shop").withLong("userId", model.getTeacherUserMiniResponse().getUserId()).navigation();
                }
            }
        }));
        userNameView.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards to the icon's listener so that name and icon taps share one route and
                // one null check.
                userIconView.performClick();
            }
        }));
    }

}
