/*
 * Shows a tappable refresh item whose click calls RefreshListener.onRefresh() on the object bound
 * as data. The item carries no content of its own, and only its click listener depends on the
 * data.
 */
package com.beltetor.solo.view.forum.viewholder;

import android.content.Context;
import android.view.View;

import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_top_history_refresh)
public class TopHistoryRefreshVH extends BaseWaterfallViewHolder {
    public TopHistoryRefreshVH(View itemView) {
        super(itemView, false);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // Only RefreshListener data wires a click, and any other data leaves the previous
        // listener, or none, in place.
        if (data != null && data instanceof TopHistoryRefreshVH.RefreshListener) {
            final TopHistoryRefreshVH.RefreshListener refreshListener = (RefreshListener) data;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    refreshListener.onRefresh();
                }
            });
        }
    }

    /**
     * Both window callbacks only delegate to BaseWaterfallViewHolder.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * The object passed as bind data implements this interface to be told when the refresh item is
     * tapped.
     */
    public interface RefreshListener {
        void onRefresh();
    }
}
