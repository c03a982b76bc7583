/*
 * Gives the layout name, empty_error_page, used by the full-page error view holder.
 */
package com.beltetor.solo.view.base.fragment.waterfall;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class ErrorPageViewHolder_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "empty_error_page";
    }
}
