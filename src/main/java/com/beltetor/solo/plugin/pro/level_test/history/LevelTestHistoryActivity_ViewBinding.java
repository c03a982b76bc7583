/*
 * Attaches a click listener to bt_test_other_category that calls
 * LevelTestHistoryActivity.onViewClicked, and removes it on unbind. The view is kept only so
 * unbind can clear the listener.
 */
package com.beltetor.solo.plugin.pro.level_test.history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.solo.plugin.pro.R;

public class LevelTestHistoryActivity_ViewBinding implements Unbinder {
  private LevelTestHistoryActivity target;

  private View viewTestOtherCategory;

  @UiThread
  public LevelTestHistoryActivity_ViewBinding(LevelTestHistoryActivity target) {
    // Searches the whole window's decor view for the button.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LevelTestHistoryActivity_ViewBinding(final LevelTestHistoryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, naming the bound method in the message.
    view = Utils.findRequiredView(source, R.id.bt_test_other_category, "method 'onViewClicked'");
    viewTestOtherCategory = view;
    // The debouncing listener suppresses rapid repeat clicks, so the route is not opened twice by
    // a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewTestOtherCategory.setOnClickListener(null);
    viewTestOtherCategory = null;
  }
}
