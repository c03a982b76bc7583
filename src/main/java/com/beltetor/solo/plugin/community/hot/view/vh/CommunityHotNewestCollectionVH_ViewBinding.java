/*
 * Connects the newest-collection holder's eight view fields, four covers and four time labels, to
 * the views of its inflated item view, and clears them on unbind. Each lookup fails with an
 * exception if its id is missing or the view has another type, and unbind works only once per
 * binding object.
 */
package com.beltetor.solo.plugin.community.hot.view.vh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.plugin.community.R;

public class CommunityHotNewestCollectionVH_ViewBinding implements Unbinder {
  /**
   * Holder being filled; nulled by unbind so a second call is detected.
   */
  private CommunityHotNewestCollectionVH target;

  @UiThread
  public CommunityHotNewestCollectionVH_ViewBinding(CommunityHotNewestCollectionVH target,
      View source) {
    this.target = target;

    // The quoted field name is what the lookup reports if this view cannot be found.
    target.sdvCover0 = Utils.findRequiredViewAsType(source, R.id.sdv_cover_0, "field 'sdvCover0'", SimpleDraweeView.class);
    target.tvTime0 = Utils.findRequiredViewAsType(source, R.id.tv_time_0, "field 'tvTime0'", TextView.class);
    target.sdvCover1 = Utils.findRequiredViewAsType(source, R.id.sdv_cover_1, "field 'sdvCover1'", SimpleDraweeView.class);
    target.tvTime1 = Utils.findRequiredViewAsType(source, R.id.tv_time_1, "field 'tvTime1'", TextView.class);
    target.sdvCover2 = Utils.findRequiredViewAsType(source, R.id.sdv_cover_2, "field 'sdvCover2'", SimpleDraweeView.class);
    target.tvTime2 = Utils.findRequiredViewAsType(source, R.id.tv_time_2, "field 'tvTime2'", TextView.class);
    target.sdvCover3 = Utils.findRequiredViewAsType(source, R.id.sdv_cover_3, "field 'sdvCover3'", SimpleDraweeView.class);
    target.tvTime3 = Utils.findRequiredViewAsType(source, R.id.tv_time_3, "field 'tvTime3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityHotNewestCollectionVH target = this.target;
    // A second unbind throws IllegalStateException instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvCover0 = null;
    target.tvTime0 = null;
    target.sdvCover1 = null;
    target.tvTime1 = null;
    target.sdvCover2 = null;
    target.tvTime2 = null;
    target.sdvCover3 = null;
    target.tvTime3 = null;
  }
}
