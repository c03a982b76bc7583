/*
 * ButterKnife binding for FingerCourseHeadPicFragment. The constructor looks up each view in the
 * inflated layout and assigns it to the fragment's fields, and for the close button, collapse text
 * and play button it also installs click listeners that call onVideoCloseClicked,
 * onCollapseClicked and onVideoClicked. It keeps those three views so unbind can remove their
 * listeners, then nulls every field it set on the fragment. Unbind works only once: a second call
 * throws, and no field is read again after it.
 */
package com.beltetor.solo.index.course.viewHolder.top;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.R;

public class FingerCourseHeadPicFragment_ViewBinding implements Unbinder {
    private FingerCourseHeadPicFragment target;

    /**
     * Kept only so unbind can remove the click listeners it installed on these views.
     */
    private View closeVideoView;
    private View collapseView;
    private View playVideoView;

    @UiThread
    public FingerCourseHeadPicFragment_ViewBinding(final FingerCourseHeadPicFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, so a
        // layout mismatch fails at bind time and not on first use.
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.flVideoContainer = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'flVideoContainer'", FrameLayout.class);
        target.sdvCover = Utils.findRequiredViewAsType(source, R.id.sdv_cover, "field 'sdvCover'", SimpleDraweeView.class);
        target.tvVideoDuration = Utils.findRequiredViewAsType(source, R.id.tv_video_duration, "field 'tvVideoDuration'", TextView.class);
        target.tvPlan = Utils.findRequiredViewAsType(source, R.id.tv_plan, "field 'tvPlan'", TextView.class);
        target.sdvPlanIcon = Utils.findRequiredViewAsType(source, R.id.sdv_plan_icon, "field 'sdvPlanIcon'", SimpleDraweeView.class);
        target.llPlan = Utils.findRequiredViewAsType(source, R.id.ll_plan, "field 'llPlan'", LinearLayout.class);

        // Clickable views are found first, then cast, so the same view can be both assigned to the
        // field and given a listener.
        View view = Utils.findRequiredView(source, R.id.bt_close_video, "field 'btCloseVideo' and method 'onVideoCloseClicked'");
        target.btCloseVideo = Utils.castView(view, R.id.bt_close_video, "field 'btCloseVideo'", Button.class);
        closeVideoView = view;
        // DebouncingOnClickListener drops a repeat click that arrives before the previous one has
        // been released, so a double tap calls onVideoCloseClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onVideoCloseClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_collapse, "field 'tvCollapse' and method 'onCollapseClicked'");
        target.tvCollapse = Utils.castView(view, R.id.tv_collapse, "field 'tvCollapse'", TextView.class);
        collapseView = view;
        // Same debounced wiring, routing taps on the collapse text to onCollapseClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCollapseClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_play_video, "field 'ivPlayVideo' and method 'onVideoClicked'");
        target.ivPlayVideo = Utils.castView(view, R.id.iv_play_video, "field 'ivPlayVideo'", ImageView.class);
        playVideoView = view;
        // Debounced too, so a fast double tap on play builds one player view and not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onVideoClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FingerCourseHeadPicFragment target = this.target;
        // target is cleared before the fields, so a repeated unbind fails fast here instead of
        // clearing fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDesc = null;
        target.flVideoContainer = null;
        target.sdvCover = null;
        target.tvVideoDuration = null;
        target.tvPlan = null;
        target.sdvPlanIcon = null;
        target.llPlan = null;
        target.btCloseVideo = null;
        target.tvCollapse = null;
        target.ivPlayVideo = null;

        // Removing the listeners stops the views from holding the fragment through the anonymous
        // listeners after unbind.
        closeVideoView.setOnClickListener(null);
        closeVideoView = null;
        collapseView.setOnClickListener(null);
        collapseView = null;
        playVideoView.setOnClickListener(null);
        playVideoView = null;
    }
}
