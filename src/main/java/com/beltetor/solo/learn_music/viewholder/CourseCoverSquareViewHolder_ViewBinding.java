/*
 * Binds CourseCoverSquareViewHolder's cover and title fields to the views with ids sdv_cover and
 * tv_title, checking each view's type. unbind clears both fields again and may run only once.
 */
package com.beltetor.solo.learn_music.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.R;

public class CourseCoverSquareViewHolder_ViewBinding implements Unbinder {
  private CourseCoverSquareViewHolder target;

  @UiThread
  public CourseCoverSquareViewHolder_ViewBinding(CourseCoverSquareViewHolder target, View source) {
    this.target = target;

    // Throws, naming the field in its message, when the id is absent or the view is not a
    // SimpleDraweeView.
    target.sdvCover = Utils.findRequiredViewAsType(source, R.id.sdv_cover, "field 'sdvCover'", SimpleDraweeView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseCoverSquareViewHolder target = this.target;
    // A second unbind throws here instead of clearing fields on a holder that is already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvCover = null;
    target.tvTitle = null;
  }
}
