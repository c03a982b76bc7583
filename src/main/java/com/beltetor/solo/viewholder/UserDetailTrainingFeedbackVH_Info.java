/*
 * Reports the layout name that matches the holder's vh_train_feedback layout id.
 */
package com.beltetor.solo.viewholder;

public final class UserDetailTrainingFeedbackVH_Info implements BaseViewHolderLayoutInfo {

  @Override
  public String getLayoutName() {
    return "vh_train_feedback";
  }
}
