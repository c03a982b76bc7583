/*
 * Connects LevelTestTipsDialog to its inflated layout. The constructor finds each required view by
 * id, stores it in the dialog's fields, and attaches debouncing click listeners that forward to
 * the dialog's history, close, audio and info handlers. The views that carry listeners are also
 * kept here so unbind can detach them. unbind clears the dialog's fields and those listeners and
 * may run once; a second call throws IllegalStateException.
 */
package com.beltetor.solo.plugin.pro.level_test.choose_category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.solo.plugin.pro.R;

public class LevelTestTipsDialog_ViewBinding implements Unbinder{
  /**
   * Nulled by unbind. A null value marks the bindings as already released.
   */
  private LevelTestTipsDialog target;

  private View viewHistory;
  private View viewClose;
  private View viewAudio;
  private View viewContainer;
  private View viewInfo;

  @UiThread
  public LevelTestTipsDialog_ViewBinding(final LevelTestTipsDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has a
    // different type. The description string names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.btConfirm = Utils.findRequiredViewAsType(source, R.id.bt_confirm, "field 'btConfirm'", Button.class);
    // One lookup serves both the tvHistory field and the historyClick listener. The view is kept
    // in viewHistory for later removal.
    view = Utils.findRequiredView(source, R.id.tv_history, "field 'tvHistory' and method 'historyClick'");
    target.tvHistory = Utils.castView(view, R.id.tv_history, "field 'tvHistory'", TextView.class);
    viewHistory = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, which forwards
    // to the dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.historyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'closeClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_audio, "field 'llAudio' and method 'audioClick'");
    target.llAudio = Utils.castView(view, R.id.ll_audio, "field 'llAudio'", LinearLayout.class);
    viewAudio = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.audioClick();
      }
    });
    target.ivAudio = Utils.findRequiredViewAsType(source, R.id.iv_audio, "field 'ivAudio'", ImageView.class);
    // The container and the close icon both forward to closeClick. The container has no field in
    // the dialog and is kept only here.
    view = Utils.findRequiredView(source, R.id.ll_container, "method 'closeClick'");
    viewContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeClick();
      }
    });
    // rl_info is bound only for its click, which goes to the empty dialogInfoClick.
    view = Utils.findRequiredView(source, R.id.rl_info, "method 'dialogInfoClick'");
    viewInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dialogInfoClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LevelTestTipsDialog target = this.target;
    // Reading then nulling target makes a second unbind fail fast instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDesc = null;
    target.btConfirm = null;
    target.tvHistory = null;
    target.ivClose = null;
    target.llAudio = null;
    target.ivAudio = null;

    // Removing the listeners drops the anonymous classes that hold the dialog as target.
    viewHistory.setOnClickListener(null);
    viewHistory = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewAudio.setOnClickListener(null);
    viewAudio = null;
    viewContainer.setOnClickListener(null);
    viewContainer = null;
    viewInfo.setOnClickListener(null);
    viewInfo = null;
  }
}
