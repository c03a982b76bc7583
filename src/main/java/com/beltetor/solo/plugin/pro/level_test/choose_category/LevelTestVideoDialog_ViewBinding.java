/*
 * Binds LevelTestVideoDialog to its layout. It looks up the required player view into the dialog's
 * field and, through debouncing listeners, wires the container and the close icon to
 * containerClick. unbind clears the field and both listeners, and throws IllegalStateException if
 * called again.
 */
package com.beltetor.solo.plugin.pro.level_test.choose_category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.media.view.TuoVideoView;
import com.beltetor.solo.plugin.pro.R;

public class LevelTestVideoDialog_ViewBinding implements Unbinder{
  private LevelTestVideoDialog target;

  private View viewContainer;
  private View viewClose;

  @UiThread
  public LevelTestVideoDialog_ViewBinding(final LevelTestVideoDialog target, View source) {
    this.target = target;

    View view;
    // Throws if v_player is missing or is not a TuoVideoView.
    target.vPlayer = Utils.findRequiredViewAsType(source, R.id.v_player, "field 'vPlayer'", TuoVideoView.class);
    view = Utils.findRequiredView(source, R.id.rl_container, "method 'containerClick'");
    viewContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.containerClick();
      }
    });
    // The close icon shares the container's handler. It is stored only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'containerClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.containerClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LevelTestVideoDialog target = this.target;
    // Once target is null, the bindings are already cleared, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vPlayer = null;

    viewContainer.setOnClickListener(null);
    viewContainer = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
