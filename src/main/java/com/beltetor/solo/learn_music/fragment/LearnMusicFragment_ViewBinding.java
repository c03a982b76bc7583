/*
 * Wires a LearnMusicFragment to its inflated view. The constructor looks up the status-bar
 * placeholder, the instrument chooser text and the search icon by id and stores them in the
 * fragment's fields. Taps on the last two reach the fragment's handlers through debouncing
 * listeners. unbind reverses this once, clearing the fragment's fields and both listeners, and a
 * second call throws.
 */
package com.beltetor.solo.learn_music.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.solo.R;

public class LearnMusicFragment_ViewBinding implements Unbinder {
  private LearnMusicFragment target;

  /**
   * Kept apart from the fragment's field so unbind can still detach the listener after it has
   * nulled the fragment's fields.
   */
  private View tvChooseInstrumentView;

  private View ivSearchView;

  @UiThread
  public LearnMusicFragment_ViewBinding(final LearnMusicFragment target, View source) {
    this.target = target;

    View view;
    target.mockStatusBar = Utils.findRequiredView(source, R.id.mock_status_bar, "field 'mockStatusBar'");
    // Throws with this description in the message if the layout lacks the id, so a renamed view is
    // caught at bind time.
    view = Utils.findRequiredView(source, R.id.tv_choose_instrument, "field 'tvChooseInstrument' and method 'onChoseInstrumentClicked'");
    target.tvChooseInstrument = Utils.castView(view, R.id.tv_choose_instrument, "field 'tvChooseInstrument'", TextView.class);
    tvChooseInstrumentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChoseInstrumentClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onSearchClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LearnMusicFragment target = this.target;
    // Guards against a second unbind, which would otherwise reach the view references that were
    // already set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mockStatusBar = null;
    target.tvChooseInstrument = null;
    target.ivSearch = null;

    tvChooseInstrumentView.setOnClickListener(null);
    tvChooseInstrumentView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
  }
}
