/*
 * Connects LearnMusicToolVH to its row view. The constructor fills the holder's seven view fields
 * by id and checks their types. Four of those views get debouncing click listeners that call
 * onToolClicked, onScoreClicked, onLoginClicked and onStatisticsClicked. unbind clears the fields,
 * removes the four listeners and drops the holder reference, and it may run only once.
 */
package com.beltetor.solo.learn_music.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.solo.R;

public class LearnMusicToolVH_ViewBinding implements Unbinder {
  private LearnMusicToolVH target;

  /**
   * Each click-bound view is also kept here, so unbind can remove its listener without reading the
   * holder's fields, which it has already cleared.
   */
  private View tvToolsView;

  private View tvMusicScoreView;

  private View tvLoginView;

  private View llStatisticsView;

  @UiThread
  public LearnMusicToolVH_ViewBinding(final LearnMusicToolVH target, View source) {
    this.target = target;

    View view;
    target.tvLearningTimeDes = Utils.findRequiredViewAsType(source, R.id.tv_learning_time_des, "field 'tvLearningTimeDes'", TextView.class);
    // A click-bound view is fetched untyped, cast separately and then given its listener. Its
    // description names both the field and the handler, so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.tv_tools, "field 'tvTools' and method 'onToolClicked'");
    target.tvTools = Utils.castView(view, R.id.tv_tools, "field 'tvTools'", TextView.class);
    tvToolsView = view;
    // The debouncing base class drops a tap that follows too quickly on the previous one, so a
    // double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onToolClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_music_score, "field 'tvMusicScore' and method 'onScoreClicked'");
    target.tvMusicScore = Utils.castView(view, R.id.tv_music_score, "field 'tvMusicScore'", TextView.class);
    tvMusicScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onScoreClicked();
      }
    });
    // tvPop and tvLearningTime have no handlers, so each is looked up and type-checked in one
    // step.
    target.tvPop = Utils.findRequiredViewAsType(source, R.id.tv_pop, "field 'tvPop'", TextView.class);
    target.tvLearningTime = Utils.findRequiredViewAsType(source, R.id.tv_learning_time, "field 'tvLearningTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onLoginClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoginClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_statistics, "field 'llStatistics' and method 'onStatisticsClicked'");
    target.llStatistics = Utils.castView(view, R.id.ll_statistics, "field 'llStatistics'", LinearLayout.class);
    llStatisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStatisticsClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LearnMusicToolVH target = this.target;
    // A second unbind throws here rather than failing on the view references that were already set
    // to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLearningTimeDes = null;
    target.tvTools = null;
    target.tvMusicScore = null;
    target.tvPop = null;
    target.tvLearningTime = null;
    target.tvLogin = null;
    target.llStatistics = null;

    tvToolsView.setOnClickListener(null);
    tvToolsView = null;
    tvMusicScoreView.setOnClickListener(null);
    tvMusicScoreView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    llStatisticsView.setOnClickListener(null);
    llStatisticsView = null;
  }
}
