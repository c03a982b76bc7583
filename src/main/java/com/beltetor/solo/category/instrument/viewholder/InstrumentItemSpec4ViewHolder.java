/*
 * Full-width card variant that reuses the base card's binding for cover, title and description,
 * then fills a linear container with the service views carried by the data.
 */
package com.beltetor.solo.category.instrument.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.beltetor.library.AppActivityTracker;
import com.beltetor.solo.R;
import com.beltetor.solo.viewholder.TuoViewHolder;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;
import com.beltetor.solo.widgetlibrary.util.ListUtils;

@TuoViewHolder(layoutId = R.layout.instrument_item_spec_4)
public class InstrumentItemSpec4ViewHolder extends InstrumentItemViewHolder {
    @BindView(R.id.ll_service)
    LinearLayout llService;

    public InstrumentItemSpec4ViewHolder(View view) {
        super(view);
        // Replaces the half-width size set by the base constructor with full width (-1, match
        // parent) and a height of 196dp.
        view.setLayoutParams(new RecyclerView.LayoutParams(-1, DisplayUtilDoNotUseEverAgin.dp2px(AppActivityTracker.getApplication(),196)));
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        super.bindData(position, data, context);
        // The data must implement both ItemData, which the base binding uses, and
        // ServiceViewSource; otherwise this cast throws ClassCastException.
        ServiceViewSource item = (ServiceViewSource) data;
        // Clears views left from an earlier bind, because the holder is reused.
        llService.removeAllViews();
        if (item != null && ! ListUtils.isEmpty(item.getServiceViews())) {
            for (View each : item.getServiceViews()) {
                // Each view is given a new parent here, so it must not already be attached to
                // another parent.
                llService.addView(each);
            }
        }
    }
}
