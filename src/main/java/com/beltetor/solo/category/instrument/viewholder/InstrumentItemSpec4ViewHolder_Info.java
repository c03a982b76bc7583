/*
 * Maps InstrumentItemSpec4ViewHolder to its layout by returning the layout resource name as a
 * string.
 */
package com.beltetor.solo.category.instrument.viewholder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class InstrumentItemSpec4ViewHolder_Info implements BaseViewHolderLayoutInfo {
  @Override
  public String getLayoutName() {
    return "instrument_item_spec_4";
  }
}
