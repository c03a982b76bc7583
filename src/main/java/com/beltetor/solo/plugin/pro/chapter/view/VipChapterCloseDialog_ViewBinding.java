/*
 * Binds VipChapterCloseDialog's fields to views in a given layout and routes both button clicks to
 * its onViewClicked; unbind undoes this. The constructor looks up each required view by id,
 * failing if one is missing or has the wrong type. It also loads both drawables from the layout's
 * context. The two button views are kept in their own fields so unbind can detach their listeners
 * after clearing the target.
 */
package com.beltetor.solo.plugin.pro.chapter.view;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.solo.plugin.pro.R;

public class VipChapterCloseDialog_ViewBinding implements Unbinder {
  private VipChapterCloseDialog target;

  private View exitView;

  private View stayView;

  @UiThread
  public VipChapterCloseDialog_ViewBinding(final VipChapterCloseDialog target, View source) {
    this.target = target;

    // view is reused for both buttons; each button is cached in its own field before view is
    // reassigned, so unbind can still reach it.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvFinishTime = Utils.findRequiredViewAsType(source, R.id.tv_finish_time, "field 'tvFinishTime'", TextView.class);
    target.tvSignTime = Utils.findRequiredViewAsType(source, R.id.tv_sign_time, "field 'tvSignTime'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_exit, "field 'tvExit' and method 'onViewClicked'");
    target.tvExit = Utils.castView(view, R.id.tv_exit, "field 'tvExit'", TextView.class);
    exitView = view;
    // The debouncing listener drops rapid repeat clicks, then passes the clicked view to
    // onViewClicked, which compares it with tvExit and tvStay.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_stay, "field 'tvStay' and method 'onViewClicked'");
    target.tvStay = Utils.castView(view, R.id.tv_stay, "field 'tvStay'", TextView.class);
    stayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    Context context = source.getContext();
    // The drawables are not cleared in unbind and stay on the dialog afterwards.
    target.dwComplete = ContextCompat.getDrawable(context, R.drawable.vip_ic_chapter_complete);
    target.dwUnComplete = ContextCompat.getDrawable(context, R.drawable.vip_ic_chapter_uncomplete);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipChapterCloseDialog target = this.target;
    // The first call nulls target, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvFinishTime = null;
    target.tvSignTime = null;
    target.ivPic = null;
    target.tvDes = null;
    target.tvExit = null;
    target.tvStay = null;

    // Removing the listeners stops the views from calling back into the dialog.
    exitView.setOnClickListener(null);
    exitView = null;
    stayView.setOnClickListener(null);
    stayView = null;
  }
}
