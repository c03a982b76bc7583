/*
 * Returns vh_shopping_cart_user_info, the same layout named in ShoppingCartUserInfoVH's
 * TuoViewHolder annotation.
 */
package com.beltetor.solo.view.shopping_cart.viewholder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class ShoppingCartUserInfoVH_Info implements BaseViewHolderLayoutInfo {

    @Override
    public String getLayoutName() {
        return "vh_shopping_cart_user_info";
    }
}
