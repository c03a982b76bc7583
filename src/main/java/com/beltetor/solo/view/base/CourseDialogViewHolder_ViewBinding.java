/*
 * Butter Knife binding for CourseDialogViewHolder: the constructor finds the cover, title and
 * description by id and assigns them to the holder's fields. Utils.findRequiredViewAsType throws
 * if any view is missing or of the wrong type. unbind clears those fields.
 */
package com.beltetor.solo.view.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.host.R;

public class CourseDialogViewHolder_ViewBinding implements Unbinder {
  private CourseDialogViewHolder target;

  @UiThread
  public CourseDialogViewHolder_ViewBinding(CourseDialogViewHolder target, View view) {
    this.target = target;

    target.sdvCover = Utils.findRequiredViewAsType(view, R.id.sdv_cover, "field 'sdvCover'", SimpleDraweeView.class);
    target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(view, R.id.tv_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDialogViewHolder target = this.target;
    // The target is nulled on the first unbind, so a second call fails here instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvCover = null;
    target.tvTitle = null;
    target.tvDesc = null;
  }
}
