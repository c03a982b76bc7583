/*
 * Maps PGCCourseFeedbackPostVH to its layout name, the same layout as its annotation.
 */
package com.beltetor.solo.plugin.pgc.feedback.vh;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class PGCCourseFeedbackPostVH_Info implements BaseViewHolderLayoutInfo {

  @Override
  public String getLayoutName() {
    return "vh_train_feedback_post";
  }
}
