/*
 * Binds the video greet activity's close button, video view, count text and begin layout onto its
 * fields. Only the close view gets a click listener, which sends clicks to the activity's
 * onViewClicked; unbind clears the fields and that listener.
 */
package com.beltetor.solo.plugin.pro.level_test.greet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.media.view.TuoVideoView;
import com.beltetor.solo.plugin.pro.R;

public class VipLevelTestVideoGreetActivity_ViewBinding implements Unbinder {
  private VipLevelTestVideoGreetActivity target;

  private View tvCloseView;

  @UiThread
  public VipLevelTestVideoGreetActivity_ViewBinding(VipLevelTestVideoGreetActivity target) {
    // The decor view of the activity's window is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipLevelTestVideoGreetActivity_ViewBinding(final VipLevelTestVideoGreetActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onViewClicked'");
    target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", TextView.class);
    tvCloseView = view;
    // Debounced, so a burst of taps on close triggers onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The video, count and begin views are bound without listeners; each lookup still fails if its
    // id is missing or of another type.
    target.vVideo = Utils.findRequiredViewAsType(source, R.id.v_video, "field 'vVideo'", TuoVideoView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.llBegin = Utils.findRequiredViewAsType(source, R.id.ll_begin, "field 'llBegin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipLevelTestVideoGreetActivity target = this.target;
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClose = null;
    target.vVideo = null;
    target.tvNum = null;
    target.llBegin = null;

    // Clearing the close listener drops the last reference this binding keeps to the activity.
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
  }
}
