package com.beltetor.solo.view.main;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

/**
 * Gives the layout name vh_native_weex, which matches the layoutId that NativeWeexViewHolder
 * declares.
 */
public final class NativeWeexViewHolder_Info implements BaseViewHolderLayoutInfo {

    @Override
    public String getLayoutName() {
        return "vh_native_weex";
    }
}
