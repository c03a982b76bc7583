/*
 * Binds VipTeacherClassCodeActivity's fields to views found under a source view, which defaults to
 * the window's decor view. It wires tv_course_code's long press to copy, tv_to_course's click to
 * onCourse and iv_left_image's click to close. The three views with listeners are kept in fields
 * so unbind can detach them. unbind clears the activity's view fields and may run only once.
 */
package com.beltetor.solo.plugin.pro.class_guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.plugin.pro.R;

public class VipTeacherClassCodeActivity_ViewBinding implements Unbinder {
  private VipTeacherClassCodeActivity target;

  private View view2131494882;

  private View view2131495380;

  private View view2131493603;

  @UiThread
  public VipTeacherClassCodeActivity_ViewBinding(VipTeacherClassCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipTeacherClassCodeActivity_ViewBinding(final VipTeacherClassCodeActivity target,
      View source) {
    this.target = target;

    View view;
    // The findRequiredView helpers throw when the layout lacks the id, naming the quoted field or
    // method in the message.
    target.tv_teacher_name = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tv_teacher_name'", TextView.class);
    target.tv_package_valid_time = Utils.findRequiredViewAsType(source, R.id.tv_package_valid_time, "field 'tv_package_valid_time'", TextView.class);
    target.tv_package_invalid_time = Utils.findRequiredViewAsType(source, R.id.tv_package_invalid_time, "field 'tv_package_invalid_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_course_code, "field 'tv_course_code' and method 'copy'");
    target.tv_course_code = Utils.castView(view, R.id.tv_course_code, "field 'tv_course_code'", TextView.class);
    view2131494882 = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // copy returns true on every path, so the long press is always consumed.
        return target.copy();
      }
    });
    target.sdv_avatar = Utils.findRequiredViewAsType(source, R.id.sdv_avatar, "field 'sdv_avatar'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.tv_to_course, "field 'tvToCourse' and method 'onCourse'");
    target.tvToCourse = Utils.castView(view, R.id.tv_to_course, "field 'tvToCourse'", TextView.class);
    view2131495380 = view;
    // DebouncingOnClickListener ignores clicks that follow a handled click too closely, so rapid
    // taps do not run onCourse twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCourse();
      }
    });
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_left_image, "method 'close'");
    view2131493603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipTeacherClassCodeActivity target = this.target;
    // Nulling target makes a second unbind throw instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_teacher_name = null;
    target.tv_package_valid_time = null;
    target.tv_package_invalid_time = null;
    target.tv_course_code = null;
    target.sdv_avatar = null;
    target.tvToCourse = null;
    target.srlRefresh = null;

    // Listeners are removed from the stored views so these views no longer call into the activity.
    view2131494882.setOnLongClickListener(null);
    view2131494882 = null;
    view2131495380.setOnClickListener(null);
    view2131495380 = null;
    view2131493603.setOnClickListener(null);
    view2131493603 = null;
  }
}
