/*
 * Gives CourseSettingReplayViewHolder's layout, the same one its annotation names, as a plain
 * string.
 */
package com.beltetor.solo.viewholder;

/**
 * ViewHolder关联的Layout配置信息
 */
public final class CourseSettingReplayViewHolder_Info implements BaseViewHolderLayoutInfo{
  @Override
  public String getLayoutName(){
    return "vh_course_setting_replay";
  }
}
