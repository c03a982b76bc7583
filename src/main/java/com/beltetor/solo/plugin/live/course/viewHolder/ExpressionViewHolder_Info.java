/*
 * Returns vh_expression, the layout named in ExpressionViewHolder's @TuoViewHolder annotation.
 */
package com.beltetor.solo.plugin.live.course.viewHolder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class ExpressionViewHolder_Info implements BaseViewHolderLayoutInfo {
  @Override public String getLayoutName() {
    return "vh_expression";
  }
}
