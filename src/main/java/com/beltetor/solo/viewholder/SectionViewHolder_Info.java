/*
 * Reports vh_section, the same layout that SectionViewHolder's annotation names.
 */
package com.beltetor.solo.viewholder;

public final class SectionViewHolder_Info implements BaseViewHolderLayoutInfo {
  @Override
    public String getLayoutName() {
        return "vh_section";
    }
}
