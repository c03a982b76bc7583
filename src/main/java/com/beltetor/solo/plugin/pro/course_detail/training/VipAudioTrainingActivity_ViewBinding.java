/*
 * Connects VipAudioTrainingActivity's audio view field and click handler to its layout. The
 * constructor looks up both views in the given root, which is the window's decor view by default,
 * and routes debounced clicks to openScore. unbind clears those references and the listener, and
 * calling it a second time throws IllegalStateException.
 */
package com.beltetor.solo.plugin.pro.course_detail.training;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.course_detail.training.view.VipTrainingAudioView;

public class VipAudioTrainingActivity_ViewBinding implements Unbinder {
  private VipAudioTrainingActivity target;

  private View openScoreView;

  @UiThread
  public VipAudioTrainingActivity_ViewBinding(VipAudioTrainingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipAudioTrainingActivity_ViewBinding(final VipAudioTrainingActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup fails with a message naming the field or method when the view is absent or
    // of another type.
    target.vAudio = Utils.findRequiredViewAsType(source, R.id.v_audio, "field 'vAudio'", VipTrainingAudioView.class);
    view = Utils.findRequiredView(source, R.id.iv_open_score, "method 'openScore'");
    openScoreView = view;
    // A debouncing listener ignores repeat taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.openScore();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipAudioTrainingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind call hits the check above.
    this.target = null;

    target.vAudio = null;

    openScoreView.setOnClickListener(null);
    openScoreView = null;
  }
}
