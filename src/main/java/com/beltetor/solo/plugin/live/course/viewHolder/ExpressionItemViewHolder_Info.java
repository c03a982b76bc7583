/*
 * Returns expression_item, the layout named in ExpressionItemViewHolder's @TuoViewHolder
 * annotation.
 */
package com.beltetor.solo.plugin.live.course.viewHolder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class ExpressionItemViewHolder_Info implements BaseViewHolderLayoutInfo {
  @Override public String getLayoutName() {
    return "expression_item";
  }
}
