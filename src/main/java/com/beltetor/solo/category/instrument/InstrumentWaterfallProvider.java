package com.beltetor.solo.category.instrument;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.solo.R;
import com.beltetor.solo.category.instrument.viewholder.InstrumentItemSpec4ViewHolder;
import com.beltetor.solo.category.instrument.viewholder.InstrumentItemSpec8ViewHolder;
import com.beltetor.solo.category.instrument.viewholder.InstrumentItemViewHolder;
import com.beltetor.solo.category.instrument.viewholder.itemdata.BaseInstrumentItemViewHolder;
import com.beltetor.solo.category.instrument.viewholder.itemdata.ServiceItemViewHolder;
import com.beltetor.solo.category.instrument.viewholder.itemdata.ServiceTagViewHolder;
import com.beltetor.solo.dto.MusicalPreferencesResponse;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.category.viewholder.RecycleViewWaterfallVH;

import java.util.ArrayList;

/**
 * Supplies the items, grid layout and divider style for one pager page. Each item's spec picks the
 * view holder and data wrapper. A spec of 1 gives a half-width card, 4 and 8 give full-width cards
 * with service views, and any other value, null included, falls back to the half-width card. The
 * grid has two columns: spec-1 items take one column and all others span both, and scrolling is
 * switched off so each page shows a fixed block.
 */
public class InstrumentWaterfallProvider implements RecycleViewWaterfallVH.WaterfallData {
    private final int spanCount = 2;
    /**
     * Stays null when the constructor receives a null or empty list; getItemCount then returns 0.
     */
    private ArrayList<MusicalPreferencesResponse> items;
    private Context context;

    public InstrumentWaterfallProvider(ArrayList<MusicalPreferencesResponse> items, Context context) {
        if (CollectionUtils.isEmpty(items)) {
            return;
        }
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public WaterfallItem getItem(int position) {
        // String.valueOf turns a null spec into "null", which reaches the default branch.
        switch (String.valueOf(items.get(position).getSpec())) {
            case "1":
                return new WaterfallItem(InstrumentItemViewHolder.class, new BaseInstrumentItemViewHolder(items.get(position), context));
            case "4":
                return new WaterfallItem(InstrumentItemSpec4ViewHolder.class, new ServiceItemViewHolder(items.get(position), context));
            case "8":
                return new WaterfallItem(InstrumentItemSpec8ViewHolder.class, new ServiceTagViewHolder(items.get(position), context));
            default:
        }
        // Reached for every spec other than 1, 4 or 8.
        return new WaterfallItem(InstrumentItemViewHolder.class, new BaseInstrumentItemViewHolder(items.get(position), context));
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Scrolling is disabled in both directions, so moving between pages is left to the
        // enclosing ViewPager.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(AppActivityTracker.getApplication(), spanCount, GridLayoutManager.VERTICAL, false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions past the end of the list get one column.
                if (position >= items.size()) {
                    return 1;
                }
                // Only a spec of exactly 1 keeps one column; null and every other value span the
                // full row.
                if (items.get(position).getSpec() != null && Integer.valueOf(items.get(position).getSpec()) == 1) {
                    return 1;
                }

                return 2;
            }
        });
        return gridLayoutManager;
    }

    @Override
    public RecycleViewWaterfallVH.WaterfallConfig getConfig() {
        // Transparent 15dp dividers act as plain gaps between cards.
        return new RecycleViewWaterfallVH.WaterfallConfig().setDividerColor(R.color.color_transparency).setDividerSize(R.dimen.dp_15);
    }
}
