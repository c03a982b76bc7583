/*
 * Connects LiveHighOpinionVH's eight view fields to views in its layout and clears them again. The
 * constructor must run on the UI thread before any bind. unbind may be called only once.
 */
package com.beltetor.solo.plugin.live.plaza.fragment.live_square.vh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.plugin.live.R;

public class LiveHighOpinionVH_ViewBinding implements Unbinder {

    private LiveHighOpinionVH target;

    @UiThread
    public LiveHighOpinionVH_ViewBinding(LiveHighOpinionVH target, View view) {
        this.target = target;

        target.tvOpinion = Utils.findRequiredViewAsType(view, R.id.tv_opinion, "field 'tvOpinion'", TextView.class);
        target.tvOpinionName = Utils.findRequiredViewAsType(view, R.id.tv_opinion_name, "field 'tvOpinionName'", TextView.class);
        target.flUserIcons = Utils.findRequiredViewAsType(view, R.id.fl_user_icons, "field 'flUserIcons'", FrameLayout.class);
        target.tvOpinionNum = Utils.findRequiredViewAsType(view, R.id.tv_opinion_num, "field 'tvOpinionNum'", TextView.class);
        target.sdvCourseCover = Utils.findRequiredViewAsType(view, R.id.sdv_course_cover, "field 'sdvCourseCover'",
                SimpleDraweeView.class);
        target.tvCourseName = Utils.findRequiredViewAsType(view, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
        target.tvCourseCategory = Utils.findRequiredViewAsType(view, R.id.tv_course_category, "field 'tvCourseCategory'",
                TextView.class);
        target.tvCoursePrice = Utils.findRequiredViewAsType(view, R.id.tv_course_price, "field 'tvCoursePrice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is cleared before the fields, so a second unbind finds null and throws
        // instead of clearing twice. Nulling the fields drops the holder's references to the
        // views.
        LiveHighOpinionVH target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvOpinion = null;
        target.tvOpinionName = null;
        target.flUserIcons = null;
        target.tvOpinionNum = null;
        target.sdvCourseCover = null;
        target.tvCourseName = null;
        target.tvCourseCategory = null;
        target.tvCoursePrice = null;
    }
}
