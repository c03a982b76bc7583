/*
 * Connects VipGreetGuideMyGroupActivity's annotated fields and click handlers to its views. The
 * constructor looks up each required view by id in the source view, assigns it to the activity and
 * attaches debouncing listeners. The save text calls saveQrCode, while both the "already in" text
 * and the close icon call close. The three clickable views are kept so that unbind can detach
 * their listeners and clear every bound field.
 */
package com.beltetor.solo.plugin.pro.greet.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.plugin.pro.R;

public class VipGreetGuideMyGroupActivity_ViewBinding implements Unbinder {
  private VipGreetGuideMyGroupActivity target;

  private View saveQrCodeView;

  private View alreadyInView;

  private View closeView;

  @UiThread
  public VipGreetGuideMyGroupActivity_ViewBinding(VipGreetGuideMyGroupActivity target) {
    // Without an explicit source, views are looked up in the window's decor view, so the content
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipGreetGuideMyGroupActivity_ViewBinding(final VipGreetGuideMyGroupActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type makes this throw, with the quoted description in the
    // error message.
    target.sdvMyGroupCode = Utils.findRequiredViewAsType(source, R.id.sdv_my_group_code, "field 'sdvMyGroupCode'", SimpleDraweeView.class);
    target.sdvMyGroupCodeIcon = Utils.findRequiredViewAsType(source, R.id.sdv_my_group_code_icon, "field 'sdvMyGroupCodeIcon'", SimpleDraweeView.class);
    // Clickable views are found once and reused, both for the typed field and for attaching the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_save_qr_code, "field 'tvSaveQrCode' and method 'saveQrCode'");
    target.tvSaveQrCode = Utils.castView(view, R.id.tv_save_qr_code, "field 'tvSaveQrCode'", TextView.class);
    saveQrCodeView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not save the image
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveQrCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_already_in, "field 'tvAlreadyIn' and method 'close'");
    target.tvAlreadyIn = Utils.castView(view, R.id.tv_already_in, "field 'tvAlreadyIn'", TextView.class);
    alreadyInView = view;
    // This listener and the one on the close icon both call close, so either view finishes the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'close'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipGreetGuideMyGroupActivity target = this.target;
    // unbind may run only once; a second call fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest means a re-entrant unbind also fails at the check above.
    this.target = null;

    target.sdvMyGroupCode = null;
    target.sdvMyGroupCodeIcon = null;
    target.tvSaveQrCode = null;
    target.tvAlreadyIn = null;
    target.tvGroupName = null;
    target.ivClose = null;
    target.llContainer = null;

    // Listeners are detached so the kept views no longer call back into the activity after
    // unbinding.
    saveQrCodeView.setOnClickListener(null);
    saveQrCodeView = null;
    alreadyInView.setOnClickListener(null);
    alreadyInView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
