/*
 * Fills FingerCourseTopVH's pager and indicator fields from the item view using Butterknife's
 * helpers, which check each view's type. unbind clears both fields and the target reference, and a
 * second unbind throws IllegalStateException.
 */
package com.beltetor.solo.index.course.viewHolder.top;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltetor.solo.R;
import com.beltetor.solo.widgetlibrary.viewpagerindicator.CirclePageIndicator;

public class FingerCourseTopVH_ViewBinding implements Unbinder {
  private FingerCourseTopVH target;

  @UiThread
  public FingerCourseTopVH_ViewBinding(FingerCourseTopVH target, View source) {
    this.target = target;

    // Both views are required, so a missing id or a wrong view type fails at binding time.
    target.vpContainer = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'vpContainer'", ViewPager.class);
    target.tpiIndicator = Utils.findRequiredViewAsType(source, R.id.tpi_indicator, "field 'tpiIndicator'", CirclePageIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FingerCourseTopVH target = this.target;
    // Clearing the target first allows only one unbind per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpContainer = null;
    target.tpiIndicator = null;
  }
}
