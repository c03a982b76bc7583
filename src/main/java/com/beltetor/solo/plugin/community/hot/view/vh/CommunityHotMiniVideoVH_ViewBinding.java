/*
 * Attaches CommunityHotMiniVideoVH to its inflated layout. The constructor finds the cover, title
 * and play-count views by id and assigns them to the holder. unbind sets those fields back to
 * null.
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

public class CommunityHotMiniVideoVH_ViewBinding implements Unbinder {
  private CommunityHotMiniVideoVH target;

  @UiThread
  public CommunityHotMiniVideoVH_ViewBinding(CommunityHotMiniVideoVH target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent or the view has a
    // different type.
    target.sdvCover = Utils.findRequiredViewAsType(source, R.id.sdv_cover, "field 'sdvCover'", SimpleDraweeView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityHotMiniVideoVH target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.sdvCover = null;
    target.tvTitle = null;
    target.tvNum = null;
  }
}
