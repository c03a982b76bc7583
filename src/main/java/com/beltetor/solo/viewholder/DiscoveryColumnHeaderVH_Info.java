/*
 * Supplies the same layout name that DiscoveryColumnHeaderVH's TuoViewHolder annotation
 * references.
 */
package com.beltetor.solo.viewholder;

public final class DiscoveryColumnHeaderVH_Info implements BaseViewHolderLayoutInfo {

    @Override
    public String getLayoutName() {
        return "vh_discovery_column_header";
    }

}
