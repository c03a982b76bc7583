/*
 * Binds the course page's top module to a pager with a circle indicator. The first bind creates a
 * FingerCourseTopPagerAdapter and wires up its page listener and the indicator. Later binds hand a
 * response to the adapter only when its JSON form differs from the last one applied. Attaching and
 * detaching the item start and pause the video on the current page.
 */
package com.beltetor.solo.index.course.viewHolder.top;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.beltetor.solo.R;
import com.beltetor.solo.index.course.viewHolder.top.data.CoursePageHeadModuleResponse;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;
import com.beltetor.solo.widgetlibrary.viewpagerindicator.CirclePageIndicator;

@TuoViewHolder(layoutId = R.layout.finger_vh_course_top)
public class FingerCourseTopVH extends BaseWaterfallViewHolder {

    @BindView(R.id.vp_container)
    ViewPager vpContainer;
    @BindView(R.id.tpi_indicator)
    CirclePageIndicator tpiIndicator;

    private FingerCourseTopPagerAdapter adapter;
    private CoursePageHeadModuleResponse mCoursePageHeadModuleRespons;

    public FingerCourseTopVH(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // Data of another type, or a context that is not an Activity, is ignored, because the
        // adapter needs the activity's fragment manager.
        if (!(data instanceof CoursePageHeadModuleResponse) || !(context instanceof Activity)) {
            return;
        }
        CoursePageHeadModuleResponse response = (CoursePageHeadModuleResponse) data;
        if (adapter == null) {
            adapter = new FingerCourseTopPagerAdapter(context, ((AppCompatActivity) context).getSupportFragmentManager());
            vpContainer.setAdapter(adapter);
            vpContainer.addOnPageChangeListener(adapter.getPageChangeListener());

            //把指示器和viewpager建立联系
            tpiIndicator.setViewPager(vpContainer);
            // Returning true consumes every touch, so the indicator only shows the page and cannot
            // change it.
            tpiIndicator.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }
        //数据有变化时才更新
        if (isDiff(response)) {
            adapter.setData(response);

            // Runs after setData so that getCount and getItem already see the new lists.
            adapter.notifyDataSetChanged();

            mCoursePageHeadModuleRespons = response;
        }
    }

    private boolean isDiff(CoursePageHeadModuleResponse response) {
        if (mCoursePageHeadModuleRespons == null || response == null) {
            return true;
        }
        // Both responses are serialized with fastjson and compared as strings, so any field
        // change, including a change of order inside the lists, counts as a difference.
        String old = JSONObject.toJSONString(mCoursePageHeadModuleRespons);
        String नई = JSONObject.toJSONString(response);

        return !old.equals(नई);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (adapter != null) {
            // This pauses playback only when the current page is the head picture.
            adapter.setVideoMode(vpContainer.getCurrentItem(), false);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (adapter != null) {
            adapter.setVideoMode(vpContainer.getCurrentItem(), true);
        }
    }
}
