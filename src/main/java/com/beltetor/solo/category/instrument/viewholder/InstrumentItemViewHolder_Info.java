/*
 * Maps InstrumentItemViewHolder to its layout by returning the layout resource name.
 */
package com.beltetor.solo.category.instrument.viewholder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class InstrumentItemViewHolder_Info implements BaseViewHolderLayoutInfo {
  @Override
  public String getLayoutName() {
    return "instrument_item";
  }
}
