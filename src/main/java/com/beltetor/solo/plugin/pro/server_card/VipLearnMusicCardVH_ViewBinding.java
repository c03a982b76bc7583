/*
 * Binds a VipLearnMusicCardVH's pager and indicator fields by looking up each id in the item view
 * and casting it to the field's type. unbind releases them again.
 */
package com.beltetor.solo.plugin.pro.server_card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.widgetlibrary.viewpagerindicator.CirclePageIndicator;

public class VipLearnMusicCardVH_ViewBinding implements Unbinder {
  private VipLearnMusicCardVH target;

  @UiThread
  public VipLearnMusicCardVH_ViewBinding(VipLearnMusicCardVH target, View source) {
    this.target = target;

    // A missing id or a view of another type fails here, with the quoted field name in the error.
    target.vpCard = Utils.findRequiredViewAsType(source, R.id.vp_card, "field 'vpCard'", ViewPager.class);
    target.cpiIndicator = Utils.findRequiredViewAsType(source, R.id.tpi_indicator, "field 'cpiIndicator'", CirclePageIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipLearnMusicCardVH target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.vpCard = null;
    target.cpiIndicator = null;
  }
}
