/*
 * Shows a horizontally scrolling row of hot forums inside one waterfall cell. The item view itself
 * is a RecyclerView with its own WaterfallListFragmentAdapter, and the constructor fixes the row's
 * size, padding, direction and dividers. bindData then copies every WaterfallItem from a
 * TopPostHotForumListSource, such as TopPostHotForumListImpl, into that inner adapter.
 */
package com.beltetor.solo.view.forum.viewholder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.recyclerview.divider.DividerItemDecoration;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragmentAdapter;
import com.beltetor.solo.viewholder.TuoViewHolderWithView;

/**
 * The annotation makes the item view a RecyclerView, and the constructor depends on that when it
 * casts itemView.
 */
@TuoViewHolderWithView(view = RecyclerView.class)
public class TopPostHotForumListVH extends BaseWaterfallViewHolder {
    private Context mContext;
    private RecyclerView recyclerView;
    private WaterfallListFragmentAdapter mAdapter;

    public TopPostHotForumListVH(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        // The inner adapter is created once per view holder and reused across binds.
        mAdapter = new WaterfallListFragmentAdapter(mContext);
        recyclerView = (RecyclerView) itemView;
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The row height, dp_105, matches the fixed height TopPostHotForumVH gives each forum
        // card.
        layoutParams.height = DisplayUtils.getDimensionPx(R.dimen.dp_105);
        recyclerView.setLayoutParams(layoutParams);
        int margin = DisplayUtils.getDimensionPx(R.dimen.dp_15);
        recyclerView.setPadding(margin, 0, margin, 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // Dividers are dp_6 wide in color_10 between horizontal items, with none after the last
        // item.
        recyclerView.addItemDecoration(new DividerItemDecoration.Builder(context).sizeResId(R.dimen.dp_6).setOrientation(DividerItemDecoration.HORIZONTAL_LIST).colorResId(R.color.color_10).hideLastDivider().build());
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        if (data != null && data instanceof TopPostHotForumListVH.TopPostHotForumListSource) {
            TopPostHotForumListVH.TopPostHotForumListSource source = (TopPostHotForumListVH.TopPostHotForumListSource) data;
            // The adapter is truncated to zero items before appending, so each bind rebuilds the
            // row from the new source.
            mAdapter.truncateItems(0);
            // getCount() is evaluated on every pass, and for TopPostHotForumListImpl it includes
            // the trailing "more" slot; three forums, for example, append four items.
            for (int i = 0; i < source.getCount(); i++)
                mAdapter.appendItem(source.getItem(i));
            // A full data-set refresh redraws the whole inner row after the items are replaced.
            mAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Source of the inner row's items: getItem is called for each position from 0 up to getCount()
     * - 1.
     */
    public interface TopPostHotForumListSource {
        int getCount();

        WaterfallItem getItem(int position);
    }
}
