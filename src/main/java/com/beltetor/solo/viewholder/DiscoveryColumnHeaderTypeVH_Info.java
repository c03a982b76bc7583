/*
 * Supplies the same layout name that DiscoveryColumnHeaderTypeVH's TuoViewHolder annotation
 * references.
 */
package com.beltetor.solo.viewholder;

public final class DiscoveryColumnHeaderTypeVH_Info implements BaseViewHolderLayoutInfo {

    @Override
    public String getLayoutName() {
        return "vh_discover_column_header_type";
    }

}
