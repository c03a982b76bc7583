/*
 * Supplies the layout name vh_line_with_textview, which matches LineWithTextVH's annotated layout.
 */
package com.beltetor.solo.viewholder;

public final class LineWithTextVH_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_line_with_textview";
    }
}
