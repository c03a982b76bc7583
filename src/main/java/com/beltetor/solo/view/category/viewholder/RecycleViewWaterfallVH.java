/*
 * Shows a list of waterfall items inside one cell by hosting an inner RecyclerView wired to its
 * own adapter. Each bindData reads a WaterfallData, applies its WaterfallConfig (height, padding,
 * divider) and layout manager, and then refills the adapter. Callers make the config with the
 * static build() and chained setters. The divider field carries over between binds so that the
 * previous decoration can be removed.
 */
package com.beltetor.solo.view.category.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.beltetor.solo.R;
import com.beltetor.solo.selfwidget.recyclerview.divider.DividerItemDecoration;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragmentAdapter;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.recyclerview_vh)
public class RecycleViewWaterfallVH extends BaseWaterfallViewHolder {


    private WaterfallListFragmentAdapter mAdapter;
    private RecyclerView recyclerView;

    private Context mContext;


    /**
     * Decoration added by the last bind, or null before the first one; it is kept so the next bind
     * can remove it.
     */
    private DividerItemDecoration dividerItemDecoration;

    public RecycleViewWaterfallVH(View itemView, Context context) {
        super(itemView, context);
        mContext = context;
        mAdapter = new WaterfallListFragmentAdapter(context);
        recyclerView = (RecyclerView) itemView.findViewById(com.beltetor.solo.host.R.id.recyclerView);
        // With nested scrolling off, the inner list does not dispatch nested scroll events to its
        // parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void bindData(int position, Object info, Context context) {
        // Only WaterfallData is bound; null or any other type leaves the view as the previous bind
        // left it.
        if (info != null && info instanceof WaterfallData) {
            WaterfallData data = (WaterfallData) info;

            // Height is in pixels or a LayoutParams constant: the default WRAP_CONTENT sizes the
            // list to its items, while 300 makes it 300 px tall and full width.
            LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, data.getConfig().getHeight());
            recyclerView.setLayoutParams(lParams);
            recyclerView.setPadding(data.getConfig().getLeft(), data.getConfig().getTop(), data.getConfig().getRight(), data.getConfig().getBottom());

            recyclerView.setLayoutManager(data.getLayoutManager());
            // Removing the old decoration before adding the new one keeps dividers from stacking
            // up when a recycled holder is bound again.
            if (dividerItemDecoration != null) {
                recyclerView.removeItemDecoration(dividerItemDecoration);
            }
            // getDividerSize and getDividerColor hold resource ids, resolved through sizeResId and
            // colorResId, not pixel or color values.
            dividerItemDecoration = new DividerItemDecoration.Builder(context)
                    .sizeResId(data.getConfig().getDividerSize())
                    .setOrientation(DividerItemDecoration.HORIZONTAL_LIST)
                    .colorResId(data.getConfig().getDividerColor())
                    .hideLastDivider()
                    .build();
            recyclerView.addItemDecoration(dividerItemDecoration);
            // Truncating to zero before appending makes the adapter hold only this bind's items,
            // in index order from 0 to getItemCount()-1.
            mAdapter.truncateItems(0);

            for (int i = 0; i < data.getItemCount(); i++) {
                WaterfallItem item = data.getItem(i);
                mAdapter.appendItem(item);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Starts a config with zero padding, WRAP_CONTENT height and the default divider resources.
     */
    public static WaterfallConfig build() {
        return new WaterfallConfig();
    }

    public static class WaterfallConfig {

        private int left;

        private int right;

        private int top;

        private int bottom;

        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;

        private int dividerSize = com.beltetor.solo.host.R.dimen.dp_7;

        private int dividerColor = com.beltetor.solo.host.R.color.color_10;

        public WaterfallConfig setLeft(int left) {
            this.left = left;
            return this;
        }

        public WaterfallConfig setRight(int right) {
            this.right = right;
            return this;
        }

        public WaterfallConfig setTop(int top) {
            this.top = top;
            return this;
        }

        public WaterfallConfig setBottom(int bottom) {
            this.bottom = bottom;
            return this;
        }

        public WaterfallConfig setHeight(int height) {
            this.height = height;
            return this;
        }

        /**
         * Takes a dimension resource id, not a size in pixels.
         */
        public WaterfallConfig setDividerSize(int dividerSize) {
            this.dividerSize = dividerSize;
            return this;
        }

        /**
         * Takes a color resource id, not a color value.
         */
        public WaterfallConfig setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        public int getDividerColor() {
            return dividerColor;
        }

        public int getDividerSize() {
            return dividerSize;
        }

        public int getLeft() {
            return left;
        }

        public int getRight() {
            return right;
        }

        public int getTop() {
            return top;
        }

        public int getBottom() {
            return bottom;
        }

        public int getHeight() {
            return height;
        }
    }

    /**
     * Source for one bind: getConfig and getLayoutManager are read first, then getItem is called
     * for each index from 0 to getItemCount()-1.
     */
    public interface WaterfallData {
        public WaterfallConfig getConfig();

        public RecyclerView.LayoutManager getLayoutManager();

        public int getItemCount();

        public WaterfallItem getItem(int i);
    }
}
