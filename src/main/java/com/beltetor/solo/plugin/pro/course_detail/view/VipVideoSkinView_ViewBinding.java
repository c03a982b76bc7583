/*
 * Binds VipVideoSkinView's views and click handlers. The constructor looks up each required view
 * by id under the source view, casts it into the target's fields and attaches debounced click
 * listeners that call the target's handler methods. unbind clears those fields and listeners and
 * may run only once.
 */
package com.beltetor.solo.plugin.pro.course_detail.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.solo.plugin.pro.R;

public class VipVideoSkinView_ViewBinding implements Unbinder {
  private VipVideoSkinView target;

  private View backView;

  private View customerServiceView;

  private View downloadView;

  @UiThread
  public VipVideoSkinView_ViewBinding(VipVideoSkinView target) {
    // Uses the target view itself as the root in which ids are looked up.
    this(target, target);
  }

  @UiThread
  public VipVideoSkinView_ViewBinding(final VipVideoSkinView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing; the text names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.iv_vip_video_back, "field 'ivBack' and method 'onBack'");
    target.ivBack = Utils.castView(view, R.id.iv_vip_video_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener drops repeat taps that arrive before it re-enables, so onBack runs
    // once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.tvtitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvtitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_vip_video_customer_service, "field 'ivCustomerService' and method 'onCustomerService'");
    target.ivCustomerService = Utils.castView(view, R.id.iv_vip_video_customer_service, "field 'ivCustomerService'", ImageView.class);
    customerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCustomerService();
      }
    });
    // The download view has no field on the target; it is kept here only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_vip_video_download, "method 'onDownload'");
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDownload();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipVideoSkinView target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvtitle = null;
    target.ivCustomerService = null;

    // Removing the listeners drops the views' references to the target along with the field
    // references.
    backView.setOnClickListener(null);
    backView = null;
    customerServiceView.setOnClickListener(null);
    customerServiceView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;
  }
}
