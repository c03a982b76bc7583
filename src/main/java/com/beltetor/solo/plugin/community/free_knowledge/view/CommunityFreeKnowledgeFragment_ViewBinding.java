/*
 * ButterKnife binding for the fragment's two views, created when ButterKnife.bind is called with
 * the fragment and its root view. The constructor looks up rv_list and srl_refresh and stores them
 * in the fragment's package-private fields, failing if either is missing or has the wrong type.
 * unbind clears those fields and can run only once per binding.
 */
package com.beltetor.solo.plugin.community.free_knowledge.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltetor.solo.plugin.community.R;

public class CommunityFreeKnowledgeFragment_ViewBinding implements Unbinder {
  private CommunityFreeKnowledgeFragment target;

  @UiThread
  public CommunityFreeKnowledgeFragment_ViewBinding(CommunityFreeKnowledgeFragment target,
      View source) {
    this.target = target;

    // The quoted field name is used in the error raised when the view is absent from the layout.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityFreeKnowledgeFragment target = this.target;
    // A second unbind throws rather than silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.srlRefresh = null;
  }
}
