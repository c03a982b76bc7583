/*
 * Binds QuickKnowDetailFragment's view fields by finding each id in the source view and casting it
 * to the declared type, with the quoted description used in the error if a view is missing or of
 * the wrong type. The return view also gets a debouncing click listener that calls onBack. unbind
 * reverses this work: it clears the fields and stored references and removes the listener, and it
 * may run only once.
 */
package com.beltetor.solo.quick_know.detail.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.media.view.TuoVideoView;
import com.beltetor.solo.host.R;

public class QuickKnowDetailFragment_ViewBinding implements Unbinder {
    private QuickKnowDetailFragment target;
    private View returnView;

    @UiThread
    public QuickKnowDetailFragment_ViewBinding(final QuickKnowDetailFragment target, View source) {
        this.target = target;

        View view;
        target.vVideo = Utils.findRequiredViewAsType(source, R.id.v_video, "field 'vVideo'", TuoVideoView.class);
        target.sdvTag = Utils.findRequiredViewAsType(source, R.id.sdv_tag, "field 'sdvTag'", SimpleDraweeView.class);
        target.tvTagDes = Utils.findRequiredViewAsType(source, R.id.tv_tag_des, "field 'tvTagDes'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivBack' and method 'onBack'");
        target.ivBack = Utils.castView(view, R.id.iv_return, "field 'ivBack'", ImageView.class);
        // The view is kept so that unbind can remove its click listener.
        returnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
        target.flRecommendContainer = Utils.findRequiredViewAsType(source, R.id.fl_recommend_container, "field 'flRecommendContainer'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QuickKnowDetailFragment target = this.target;
        // A second unbind throws, because the first call already cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.vVideo = null;
            target.sdvTag = null;
            target.tvTagDes = null;
            target.ivBack = null;
            target.flRecommendContainer = null;
        }
        // Clearing the listener drops the anonymous listener's reference to the fragment.
        this.returnView.setOnClickListener(null);

        this.returnView = null;
    }
}
