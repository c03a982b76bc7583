/*
 * Looks up the fragment's views by id, stores them in its fields and wires three click views to
 * its handler methods. The constructor runs from ButterKnife.bind in onCreateView; unbind, reached
 * through the fragment's Unbinder in onDestroyView, nulls those fields and detaches the listeners.
 */
package com.beltetor.solo.login.login_code;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.solo.R;
import com.beltetor.solo.widget.CountDownTextView;

/**
 * =================================================
 * 登录验证码界面
 * =================================================
 */
public class FingerLoginCodeFragment_ViewBinding implements Unbinder {
  private FingerLoginCodeFragment target;

  /**
   * The clicked views are kept so that unbind can remove their listeners.
   */
  private View countDownView;
  private View loginPasswordView;
  private View closeView;

  @UiThread
  public FingerLoginCodeFragment_ViewBinding(final FingerLoginCodeFragment target, View view) {
    this.target = target;

    // Each required lookup throws if the id is missing from the layout or has the wrong type, and
    // names the field in the message.
    target.clContainer = Utils.findRequiredViewAsType(view, R.id.cl_container, "field 'clContainer'", ConstraintLayout.class);
    target.etCode = Utils.findRequiredViewAsType(view, R.id.et_code, "field 'etCode'", EditText.class);
    target.tvCode0 = Utils.findRequiredViewAsType(view, R.id.tv_code_0, "field 'tvCode0'", TextView.class);
    target.tvCode1 = Utils.findRequiredViewAsType(view, R.id.tv_code_1, "field 'tvCode1'", TextView.class);
    target.tvCode2 = Utils.findRequiredViewAsType(view, R.id.tv_code_2, "field 'tvCode2'", TextView.class);
    target.tvCode3 = Utils.findRequiredViewAsType(view, R.id.tv_code_3, "field 'tvCode3'", TextView.class);
    target.tvCode4 = Utils.findRequiredViewAsType(view, R.id.tv_code_4, "field 'tvCode4'", TextView.class);
    target.tvCode5 = Utils.findRequiredViewAsType(view, R.id.tv_code_5, "field 'tvCode5'", TextView.class);
    // The countdown view serves both as a field and as a click source, so it is looked up once and
    // then cast.
    View view2 = Utils.findRequiredView(view, R.id.v_count_down, "field 'vCountDown' and method 'onCountDownClicked'");
    target.vCountDown = Utils.castView(view2, R.id.v_count_down, "field 'vCountDown'", CountDownTextView.class);
    countDownView = view2;
    // The debouncing listener drops a repeated click that arrives before the first one is handled,
    // so a double tap does not send two code requests.
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCountDownClicked();
      }
    });
    view2 = Utils.findRequiredView(view, R.id.tv_login_password, "method 'onLoginPasswordClicked'");
    loginPasswordView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginPasswordClicked();
      }
    });
    view2 = Utils.findRequiredView(view, R.id.iv_close, "method 'onCloseClicked'");
    closeView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FingerLoginCodeFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clContainer = null;
    target.etCode = null;
    target.tvCode0 = null;
    target.tvCode1 = null;
    target.tvCode2 = null;
    target.tvCode3 = null;
    target.tvCode4 = null;
    target.tvCode5 = null;
    target.vCountDown = null;

    // Removing the listeners stops these views from keeping a reference to the fragment.
    countDownView.setOnClickListener(null);
    countDownView = null;
    loginPasswordView.setOnClickListener(null);
    loginPasswordView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
