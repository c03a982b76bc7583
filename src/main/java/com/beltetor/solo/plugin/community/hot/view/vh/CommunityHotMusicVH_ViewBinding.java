/*
 * Connects CommunityHotMusicVH to its inflated layout. The constructor looks up the three stacked
 * cover views, the title and the song count by id and stores them on the holder. unbind releases
 * all five by setting each field to null. No click wiring lives here, because the holder sets its
 * own listener.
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

public class CommunityHotMusicVH_ViewBinding implements Unbinder {
  private CommunityHotMusicVH target;

  @UiThread
  public CommunityHotMusicVH_ViewBinding(CommunityHotMusicVH target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view has another type, so a
    // layout without any of the five views fails during binding.
    target.sdvBottom = Utils.findRequiredViewAsType(source, R.id.sdv_bottom, "field 'sdvBottom'", SimpleDraweeView.class);
    target.sdvMiddle = Utils.findRequiredViewAsType(source, R.id.sdv_middle, "field 'sdvMiddle'", SimpleDraweeView.class);
    target.sdvTop = Utils.findRequiredViewAsType(source, R.id.sdv_top, "field 'sdvTop'", SimpleDraweeView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMusicCount = Utils.findRequiredViewAsType(source, R.id.tv_music_count, "field 'tvMusicCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and cleared first, so a second unbind throws instead of
    // nulling the fields again.
    CommunityHotMusicVH target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.sdvBottom = null;
    target.sdvMiddle = null;
    target.sdvTop = null;
    target.tvTitle = null;
    target.tvMusicCount = null;
  }
}
