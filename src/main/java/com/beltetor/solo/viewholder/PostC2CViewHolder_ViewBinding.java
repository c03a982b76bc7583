/*
 * Assigns every @BindView field of a PostC2CViewHolder from its root view and clears them again on
 * unbind. Each lookup uses findRequiredViewAsType, which throws when the id is missing or the view
 * has another type. The quoted field name in each call is used in that error message.
 */
package com.beltetor.solo.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.host.R;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;

public class PostC2CViewHolder_ViewBinding implements Unbinder {
  private PostC2CViewHolder target;

  @UiThread
  public PostC2CViewHolder_ViewBinding(PostC2CViewHolder target, View source) {
    this.target = target;

    target.sdvCover = Utils.findRequiredViewAsType(source, R.id.sdv_cover, "field 'sdvCover'", SimpleDraweeView.class);
    target.tvCourseType = Utils.findRequiredViewAsType(source, R.id.tv_course_type, "field 'tvCourseType'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", UserIconWidget.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvButton = Utils.findRequiredViewAsType(source, R.id.tv_button, "field 'tvButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostC2CViewHolder target = this.target;
    // A second unbind throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the holder's references to its views.
    target.sdvCover = null;
    target.tvCourseType = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.userIcon = null;
    target.userName = null;
    target.tvPrice = null;
    target.tvButton = null;
  }
}
