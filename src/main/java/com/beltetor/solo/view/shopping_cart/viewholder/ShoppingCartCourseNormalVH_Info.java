/*
 * Returns vh_shopping_cart_course, the same layout named in ShoppingCartCourseNormalVH's
 * TuoViewHolder annotation.
 */
package com.beltetor.solo.view.shopping_cart.viewholder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class ShoppingCartCourseNormalVH_Info implements BaseViewHolderLayoutInfo {

    @Override
    public String getLayoutName() {
        return "vh_shopping_cart_course";
    }
}
