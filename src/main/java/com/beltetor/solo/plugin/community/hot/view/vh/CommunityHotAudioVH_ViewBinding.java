/*
 * Wires CommunityHotAudioVH to its inflated layout. The constructor finds the cover and title
 * views by id, stores them on the holder, and attaches a click listener to the close button.
 * unbind reverses this and may run only once.
 */
package com.beltetor.solo.plugin.community.hot.view.vh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.plugin.community.R;

public class CommunityHotAudioVH_ViewBinding implements Unbinder {
  private CommunityHotAudioVH target;

  /**
   * Kept so that unbind can remove the button's click listener.
   */
  private View closeButton;

  @UiThread
  public CommunityHotAudioVH_ViewBinding(final CommunityHotAudioVH target, View source) {
    this.target = target;

    target.sdvCover = Utils.findRequiredViewAsType(source, R.id.sdv_cover, "field 'sdvCover'", SimpleDraweeView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    closeButton = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseViewClicked'");
    // DebouncingOnClickListener drops a second tap that arrives straight after the first, so
    // onCloseViewClicked is not called twice for one burst of taps.
    closeButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityHotAudioVH target = this.target;
    // A second unbind finds target already cleared by the first and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.sdvCover = null;
    target.tvTitle = null;

    closeButton.setOnClickListener(null);
    closeButton = null;
  }
}
