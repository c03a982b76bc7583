/*
 * Connects the level-test card's four view fields to views found in the source view and routes
 * clicks on the level-test row to levelTestClick. The row view is kept in its own field so unbind
 * can remove its click listener after the target's fields are nulled. unbind may run once; a
 * second call throws IllegalStateException.
 */
package com.beltetor.solo.plugin.pro.level_test.user_center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.selfwidget.SettingItemView;

public class LevelTestUserCenterItemVH_ViewBinding implements Unbinder {
    private LevelTestUserCenterItemVH target;

    private View rlLevelTestView;

    @UiThread
    public LevelTestUserCenterItemVH_ViewBinding(final LevelTestUserCenterItemVH target, View source) {
        this.target = target;

        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
        View view;
        // One lookup serves both the field and the click handler, so the error text names both.
        view = Utils.findRequiredView(source, R.id.rl_level_test, "field 'rlLevelTest' and method 'levelTestClick'");
        target.rlLevelTest = Utils.castView(view, R.id.rl_level_test, "field 'rlLevelTest'", RelativeLayout.class);
        rlLevelTestView = view;
        // A debouncing listener is used so rapid repeated taps are not all forwarded to
        // levelTestClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.levelTestClick();
            }
        });
        target.vBuyVip = Utils.findRequiredViewAsType(source, R.id.v_buy_vip, "field 'vBuyVip'", SettingItemView.class);
        target.rvLevelTestHistory = Utils.findRequiredViewAsType(source, R.id.rv_level_test_history, "field 'rvLevelTestHistory'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LevelTestUserCenterItemVH target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivArrow = null;
        target.rlLevelTest = null;
        target.vBuyVip = null;
        target.rvLevelTestHistory = null;

        // Removing the listener drops the row view's path back to the target through the anonymous
        // handler.
        rlLevelTestView.setOnClickListener(null);
        rlLevelTestView = null;
    }
}
