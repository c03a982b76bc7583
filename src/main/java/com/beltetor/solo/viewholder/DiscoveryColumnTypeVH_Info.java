/*
 * Supplies the same layout name that DiscoveryColumnTypeVH's TuoViewHolder annotation references.
 */
package com.beltetor.solo.viewholder;

public final class DiscoveryColumnTypeVH_Info implements BaseViewHolderLayoutInfo {

    @Override
    public String getLayoutName() {
        return "vh_discover_column_type";
    }

}
