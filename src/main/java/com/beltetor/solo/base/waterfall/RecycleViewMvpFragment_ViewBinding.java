/*
 * Looks up the fragment's SwipeRefreshLayout and RecyclerViewWithContextMenu by id and writes them
 * into its fields; unbind nulls those fields again.
 */
package com.beltetor.solo.base.waterfall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.recyclerview.RecyclerViewWithContextMenu;

public class RecycleViewMvpFragment_ViewBinding implements Unbinder {
    private RecycleViewMvpFragment target;

    @UiThread
    public RecycleViewMvpFragment_ViewBinding(RecycleViewMvpFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view has another
        // type.
        target.refreshLayout = Utils.findRequiredViewAsType(source,
                R.id.srl_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.rvList = Utils.findRequiredViewAsType(source,
                R.id.rv_list, "field 'rvList'", RecyclerViewWithContextMenu.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecycleViewMvpFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing target first makes a second unbind fail on the null check above.
        this.target = null;

        target.refreshLayout = null;
        target.rvList = null;
    }
}
