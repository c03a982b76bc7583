/*
 * Gives CourseItemViewHolder's layout, the same one its annotation names, as a plain string.
 */
package com.beltetor.solo.viewholder;

/**
 * ViewHolder关联的Layout配置信息
 */
public final class CourseItemViewHolder_Info implements BaseViewHolderLayoutInfo{
  @Override
  public String getLayoutName(){
    return "common_item_course";
  }
}
