/*
 * Reports vh_simple_picture, the layout named in SinglePictureViewHolder's annotation.
 */
package com.beltetor.solo.viewholder;

public final class SinglePictureViewHolder_Info implements BaseViewHolderLayoutInfo {
  @Override
    public String getLayoutName() {
        return "vh_simple_picture";
    }
}
