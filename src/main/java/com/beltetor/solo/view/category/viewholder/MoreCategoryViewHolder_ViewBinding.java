/*
 * Looks up the icon and title views of a MoreCategoryViewHolder by id, checking each view's type,
 * and nulls both fields on unbind.
 */
package com.beltetor.solo.view.category.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.host.R;

public class MoreCategoryViewHolder_ViewBinding implements Unbinder {
  private MoreCategoryViewHolder target;

  @UiThread
  public MoreCategoryViewHolder_ViewBinding(MoreCategoryViewHolder target, View view) {
    this.target = target;

    // Fails at construction if rl_entrance_icon is missing or is not a SimpleDraweeView.
    target.icon = Utils.findRequiredViewAsType(view, R.id.rl_entrance_icon, "field 'icon'", SimpleDraweeView.class);
    target.title = Utils.findRequiredViewAsType(view, R.id.rl_entrance_title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreCategoryViewHolder target = this.target;
    // Unbind works once; a repeat call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.title = null;
  }
}
