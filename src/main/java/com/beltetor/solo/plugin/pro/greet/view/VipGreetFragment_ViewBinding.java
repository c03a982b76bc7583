/*
 * Connects VipGreetFragment's fields and click methods to a given root view. The constructor looks
 * up each required id and assigns it to the matching fragment field. For the five clickable ids it
 * installs a DebouncingOnClickListener that forwards to the fragment method. Those clickable views
 * are also kept here, so unbind can remove their listeners. unbind nulls every bound field and
 * throws if it is called a second time.
 */
package com.beltetor.solo.plugin.pro.greet.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.plugin.pro.R;

public class VipGreetFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, and a null value marks the bindings as already released.
     */
    private VipGreetFragment target;

    /**
     * Clickable views kept only to remove their listeners in unbind; tv_close and tv_my_study_data
     * have no field in the fragment.
     */
    private View viewClose;
    private View viewMyStudyData;
    private View viewMore;
    private View viewSignIn;
    private View viewBeginStudy;

    @UiThread
    public VipGreetFragment_ViewBinding(final VipGreetFragment target, View source) {
        this.target = target;

        View view;
        // Throws with the quoted field name if the id is missing or the view has another type.
        target.sdvCover = Utils.findRequiredViewAsType(source, R.id.sdv_cover, "field 'sdvCover'", SimpleDraweeView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.tvActivity = Utils.findRequiredViewAsType(source, R.id.tv_activity, "field 'tvActivity'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        // One lookup serves both the field and the click handler, so the description names both.
        view = Utils.findRequiredView(source, R.id.ll_begin_study, "field 'llBeginStudy' and method 'onBeginStudy'");
        target.llBeginStudy = Utils.castView(view, R.id.ll_begin_study, "field 'llBeginStudy'", LinearLayout.class);
        viewBeginStudy = view;
        // Debouncing ignores a click that arrives while an earlier one is still being handled in
        // the same frame.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBeginStudy();
            }
        });
        target.tvFinishTime = Utils.findRequiredViewAsType(source, R.id.tv_finish_time, "field 'tvFinishTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onMore'");
        target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
        viewMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMore();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sign_in, "field 'tvSignIn' and method 'signIn'");
        target.tvSignIn = Utils.castView(view, R.id.tv_sign_in, "field 'tvSignIn'", TextView.class);
        viewSignIn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.signIn();
            }
        });
        target.tvMyClass = Utils.findRequiredViewAsType(source, R.id.tv_my_class, "field 'tvMyClass'", TextView.class);
        target.vStatusBarCover = Utils.findRequiredView(source, R.id.v_status_bar_cover, "field 'vStatusBarCover'");
        target.rlMyGroupGuide = Utils.findRequiredView(source, R.id.rl_my_group_guide, "field 'rlMyGroupGuide'");
        target.ivMyGroupGuideClose = Utils.findRequiredViewAsType(source, R.id.iv_my_group_guide_close, "field 'ivMyGroupGuideClose'", ImageView.class);
        target.ivLock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'ivLock'", ImageView.class);
        // Bound only for its click method, so the view is stored here and not on the fragment.
        viewClose = Utils.findRequiredView(source, R.id.tv_close, "method 'onClose'");
        viewClose.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClose();
            }
        });
        viewMyStudyData = Utils.findRequiredView(source, R.id.tv_my_study_data, "method 'onMyStudyData'");
        viewMyStudyData.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMyStudyData();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VipGreetFragment target = this.target;
        // A second call fails here instead of silently nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sdvCover = null;
        target.tvTitle = null;
        target.tvDesc = null;
        target.tvActivity = null;
        target.tvDate = null;
        target.llBeginStudy = null;
        target.tvFinishTime = null;
        target.tvMore = null;
        target.tvSignIn = null;
        target.tvMyClass = null;
        target.vStatusBarCover = null;
        target.rlMyGroupGuide = null;
        target.ivMyGroupGuideClose = null;
        target.ivLock = null;

        // Removing listeners keeps the views from holding the fragment through the anonymous
        // classes.
        viewBeginStudy.setOnClickListener(null);
        viewBeginStudy = null;
        viewMore.setOnClickListener(null);
        viewMore = null;
        viewSignIn.setOnClickListener(null);
        viewSignIn = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
        viewMyStudyData.setOnClickListener(null);
        viewMyStudyData = null;
    }
}
