package com.beltetor.solo.viewholder;

/**
 * Reports SearchH5PromotionViewHolder's layout name through the BaseViewHolderLayoutInfo
 * interface.
 */
public final class SearchH5PromotionViewHolder_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "search_h5_promotion";
    }
}
