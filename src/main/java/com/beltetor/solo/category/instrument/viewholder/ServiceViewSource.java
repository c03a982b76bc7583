/*
 * Item data that also supplies ready-made views for its listed services.
 */
package com.beltetor.solo.category.instrument.viewholder;

import android.view.View;

import java.util.List;

public interface ServiceViewSource extends InstrumentItemViewHolder.ItemData {
    List<View> getServiceViews();
}
