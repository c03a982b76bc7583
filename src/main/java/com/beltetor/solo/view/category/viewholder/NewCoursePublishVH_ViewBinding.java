/*
 * Links the seven view fields of a NewCoursePublishVH to the views with matching ids under the
 * source view, and later clears them. The constructor does every lookup. unbind may run once after
 * it: it drops its own target first, so a repeat call fails, and then nulls each field.
 */
package com.beltetor.solo.view.category.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.widget.TeacherAppraiseView;

public class NewCoursePublishVH_ViewBinding implements Unbinder {
  private NewCoursePublishVH target;

  @UiThread
  public NewCoursePublishVH_ViewBinding(NewCoursePublishVH target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws here with the field named in the message, so
    // a layout mismatch shows up as soon as the holder is bound.
    target.sdvCover = Utils.findRequiredViewAsType(source, R.id.sdv_cover, "field 'sdvCover'", SimpleDraweeView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.appraiseView = Utils.findRequiredViewAsType(source, R.id.view_appraise, "field 'appraiseView'", TeacherAppraiseView.class);
    target.tvCommentAndSale = Utils.findRequiredViewAsType(source, R.id.tv_comment_sale, "field 'tvCommentAndSale'", TextView.class);
    target.livingIndicator = Utils.findRequiredViewAsType(source, R.id.living_indicator, "field 'livingIndicator'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewCoursePublishVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a second unbind always fails the check above and
    // throws.
    this.target = null;

    target.sdvCover = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.tvPrice = null;
    target.appraiseView = null;
    target.tvCommentAndSale = null;
    target.livingIndicator = null;
  }
}
