/*
 * Connects AccountInfoActivity's view fields and click handlers to its layout. The constructor
 * finds each required view in the source view, casts it to TextView and stores it in the
 * activity's field. The four operation buttons get click listeners that call onOperateClicked, and
 * the log-out-all button gets one that calls logoutAllAccount. The binding keeps its own
 * references to these clickable views so unbind can detach their listeners later. unbind clears
 * every field it set and can run only once.
 */
package com.beltetor.solo.view.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.solo.host.R;

public class AccountInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private AccountInfoActivity target;

  private View sinaOperateView;
  private View weixinOperateView;
  private View qqOperateView;
  private View mobileOperateView;
  private View logoutAllAccountView;

  @UiThread
  public AccountInfoActivity_ViewBinding(AccountInfoActivity target) {
    // Uses the activity window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountInfoActivity_ViewBinding(final AccountInfoActivity target, View source) {
    this.target = target;

    View view;
    target.sinaNick = Utils.findRequiredViewAsType(source, R.id.sina_nick, "field 'sinaNick'", TextView.class);
    // The description string goes into the exception ButterKnife throws when the view is missing
    // or has the wrong type.
    view = Utils.findRequiredView(source, R.id.sina_operate, "field 'sinaOperate' and method 'onOperateClicked'");
    target.sinaOperate = Utils.castView(view, R.id.sina_operate, "field 'sinaOperate'", TextView.class);
    sinaOperateView = view;
    // Debouncing listener that filters rapid repeat clicks before handing the click to
    // onOperateClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOperateClicked(v);
      }
    });
    target.weixinNick = Utils.findRequiredViewAsType(source, R.id.weixin_nick, "field 'weixinNick'", TextView.class);
    view = Utils.findRequiredView(source, R.id.weixin_operate, "field 'weixinOperate' and method 'onOperateClicked'");
    target.weixinOperate = Utils.castView(view, R.id.weixin_operate, "field 'weixinOperate'", TextView.class);
    weixinOperateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOperateClicked(v);
      }
    });
    target.qqNick = Utils.findRequiredViewAsType(source, R.id.qq_nick, "field 'qqNick'", TextView.class);
    view = Utils.findRequiredView(source, R.id.qq_operate, "field 'qqOperate' and method 'onOperateClicked'");
    target.qqOperate = Utils.castView(view, R.id.qq_operate, "field 'qqOperate'", TextView.class);
    qqOperateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOperateClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mobile_operate, "field 'mobileOperate' and method 'onOperateClicked'");
    target.mobileOperate = Utils.castView(view, R.id.mobile_operate, "field 'mobileOperate'", TextView.class);
    mobileOperateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOperateClicked(v);
      }
    });
    // mobileNum has no click handler, so it only needs looking up and casting.
    target.mobileNum = Utils.findRequiredViewAsType(source, R.id.mobile_num, "field 'mobileNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_logout_all_account, "field 'logoutAllAccountBtn' and method 'logoutAllAccount'");
    target.logoutAllAccountBtn = Utils.castView(view, R.id.btn_logout_all_account, "field 'logoutAllAccountBtn'", TextView.class);
    logoutAllAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.logoutAllAccount();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    AccountInfoActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sinaNick = null;
    target.sinaOperate = null;
    target.weixinNick = null;
    target.weixinOperate = null;
    target.qqNick = null;
    target.qqOperate = null;
    target.mobileOperate = null;
    target.mobileNum = null;
    target.logoutAllAccountBtn = null;

    // Detaches each listener so the views no longer reach the activity through it, then drops the
    // view references.
    sinaOperateView.setOnClickListener(null);
    sinaOperateView = null;
    weixinOperateView.setOnClickListener(null);
    weixinOperateView = null;
    qqOperateView.setOnClickListener(null);
    qqOperateView = null;
    mobileOperateView.setOnClickListener(null);
    mobileOperateView = null;
    logoutAllAccountView.setOnClickListener(null);
    logoutAllAccountView = null;
  }
}
