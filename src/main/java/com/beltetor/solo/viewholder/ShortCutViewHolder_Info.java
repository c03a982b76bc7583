/*
 * Reports vh_channel_short_cut, the layout named in ShortCutViewHolder's annotation.
 */
package com.beltetor.solo.viewholder;

public final class ShortCutViewHolder_Info implements BaseViewHolderLayoutInfo {
  @Override
    public String getLayoutName() {
        return "vh_channel_short_cut";
    }
}
