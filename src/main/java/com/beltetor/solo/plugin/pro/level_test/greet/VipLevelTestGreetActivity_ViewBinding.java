/*
 * Binds the greet activity's close, next and join text views, its cover and its description onto
 * the activity's fields. The three clickable views all send clicks to the activity's single
 * onViewClicked, which tells them apart by the view passed in. The clickable views are kept here
 * so unbind can remove their listeners after clearing the fields.
 */
package com.beltetor.solo.plugin.pro.level_test.greet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.plugin.pro.R;

public class VipLevelTestGreetActivity_ViewBinding implements Unbinder {
  private VipLevelTestGreetActivity target;

  private View tvCloseView;

  private View tvNextView;

  private View tvJoinView;

  @UiThread
  public VipLevelTestGreetActivity_ViewBinding(VipLevelTestGreetActivity target) {
    // Uses the window's decor view as the search root, so each id is looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipLevelTestGreetActivity_ViewBinding(final VipLevelTestGreetActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails if tv_close is absent; castView then fails if it is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onViewClicked'");
    target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", TextView.class);
    // Kept so unbind can remove the listener later.
    tvCloseView = view;
    // The debouncing listener drops clicks that come too soon after the last one, so repeated taps
    // do not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.sdvCover = Utils.findRequiredViewAsType(source, R.id.sdv_cover, "field 'sdvCover'", SimpleDraweeView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    // Same steps as close: look up, cast, keep, and route the click to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_join, "field 'tvJoin' and method 'onViewClicked'");
    target.tvJoin = Utils.castView(view, R.id.tv_join, "field 'tvJoin'", TextView.class);
    tvJoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipLevelTestGreetActivity target = this.target;
    // Calling unbind twice throws, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClose = null;
    target.sdvCover = null;
    target.tvDes = null;
    target.tvNext = null;
    target.tvJoin = null;

    // Removing the listeners drops the anonymous classes' hold on the activity, so a late click
    // can no longer reach it.
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    tvJoinView.setOnClickListener(null);
    tvJoinView = null;
  }
}
