/*
 * Shows the cart as a RecyclerView of rows and removes rows in place when a cart entry deletes
 * itself. The assembler turns each teacher group into a ShoppingCartVH row and puts a split line
 * between neighbouring rows. Before the expired groups it adds a header tagged with this
 * fragment's mSplitTextVHId. Every row carries mDeleteVHListener, which removes the row and one
 * neighbouring split line, and also removes the header in the case checked at the end. The scroll
 * listener allows pull-to-refresh only while the list sits at its top.
 */
package com.beltetor.solo.view.shopping_cart.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewParent;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragmentAdapter;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.shopping_cart.bean.response.CourseShoppingCartResponse;
import com.beltetor.solo.view.shopping_cart.viewholder.ShoppingCartVH;
import com.beltetor.solo.viewholder.common.SplitLineViewHolder;
import com.beltetor.solo.viewholder.common.SplitTextViewHolder;

import java.util.ArrayList;
import java.util.UUID;

public class ShoppingCartInnerFragment extends WaterfallListFragment {

    /**
     * Random for each fragment instance, so the delete listener can recognise the header this
     * fragment created by comparing it with the holder's "uuid" param.
     */
    private String mSplitTextVHId = UUID.randomUUID().toString();

    public static ShoppingCartInnerFragment create() {
        return new ShoppingCartInnerFragment();
    }

    /**
     * Called by a row with its own layout position. It edits the adapter's item list directly and
     * notifies each removal so the RecyclerView animates it.
     */
    private ShoppingCartVH.DeleteMySelfListener mDeleteVHListener = new ShoppingCartVH.DeleteMySelfListener() {
        @Override
        public void onSelfDeleted(int layoutPosition) {
            WaterfallListFragmentAdapter adapter = getAdapter();
            ArrayList<WaterfallItem> datas = getAdapter().getItems();
            // A position at or past the item count removes nothing, which guards against a stale
            // position from a row that is already gone.
            if (adapter != null && layoutPosition < adapter.getItemCount()) {
                // Position 0 has no row above it, so only the line below is tried.
                if (layoutPosition >= 1) {
                    // Tries the split line above first. For example, with [row0, line1, row2],
                    // deleting 2 removes line1; row2 shifts to index 1, so layoutPosition becomes
                    // 1 before the row is removed.
                    boolean deleted = deleteSplitLine(layoutPosition-1, adapter, datas);
                    if (!deleted) {
                        // With no line above, as for the first row under the expired header, the
                        // line below is removed instead, and the row's index stays the same
                        // because the removal came after it.
                        deleteSplitLine(layoutPosition+1, adapter, datas);
                    } else {
                        layoutPosition = layoutPosition - 1;
                    }
                } else {
                    // Deleting row0 of [row0, line1, row2] first removes line1 and then row0,
                    // which leaves [row2].
                    deleteSplitLine(layoutPosition+1, adapter, datas);
                }
                datas.remove(layoutPosition);
                adapter.notifyItemRemoved(layoutPosition);
            }

            // layoutPosition now holds the index the removed row had, so layoutPosition - 1 is the
            // item directly above it in the updated list.
            if (layoutPosition >= 1) {
                RecyclerView.ViewHolder found = recyclerView.findViewHolderForAdapterPosition(layoutPosition - 1);
                View view = found != null ? found.itemView : null;
                if (view != null) {
                    RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                    if (holder != null && holder instanceof SplitTextViewHolder) {
                        SplitTextViewHolder splitTextViewHolder = ((SplitTextViewHolder) holder);
                        if (splitTextViewHolder.getParam("uuid") != null) {
                            if (splitTextViewHolder.getParam("uuid").equals(mSplitTextVHId)) {
                                // When the row above is this list's expired header and only the
                                // footer follows it, the header is removed as well.
                                if (layoutPosition + 1 == datas.size()) {
                                    // Example: the header is at 3 and the row removed from 4
                                    // leaves 5 items; 4 + 1 == 5, so the header at 3 is removed as
                                    // well.
                                    datas.remove(layoutPosition - 1);
                                    adapter.notifyItemRemoved(layoutPosition - 1);
                                }
                            }
                        }
                    }
                }
            }

        }
    };

    /**
     * Turns pull-to-refresh on only while the first attached child's top is at or below the list's
     * top edge, so a swipe in the middle of the list scrolls instead of refreshing. With no
     * children, the top counts as 0 and refresh stays on.
     */
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            RecyclerView view = recyclerView;
            // The SwipeRefreshLayout is looked for two levels up, as the RecyclerView's
            // grandparent; any other layout leaves refresh as it is.
            ViewParent parent = view.getParent().getParent();
            if (parent instanceof SwipeRefreshLayout) {
                int firstChildTop = 0;
                if (view != null && view.getChildCount() != 0) {
                    firstChildTop = view.getChildAt(0).getTop();
                }
                ((SwipeRefreshLayout) parent).setEnabled(firstChildTop >= 0);
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

        }
    };

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setOnScrollListener replaces any listener set earlier through this same method.
        recyclerView.setOnScrollListener(mOnScrollListener);
    }

    /**
     * Removes the item at the given position only when its bound holder is a SplitLineViewHolder,
     * and returns whether it did. findViewHolderForAdapterPosition gives null for a position with
     * no laid-out holder, including -1 or a position past the end, so such calls return false and
     * change nothing.
     */
    private boolean deleteSplitLine(int layoutPosition, WaterfallListFragmentAdapter adapter, ArrayList<WaterfallItem> datas) {
        RecyclerView.ViewHolder found = recyclerView.findViewHolderForAdapterPosition(layoutPosition);
        View view = found != null ? found.itemView : null;
        if (view != null) {
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
            if (holder != null && holder instanceof SplitLineViewHolder) {
                datas.remove(layoutPosition);
                adapter.notifyItemRemoved(layoutPosition);
                return true;
            }
        }
        return false;
    }

    @Override
    public DataAssemblyWorker setDataAssemblyWorker() {
        return new DataAssemblyWorker() {
            @Override
            public void assembly(Object data, ArrayList<WaterfallItem> currentDatas, int requestCount, boolean isFirst, boolean hasCache) {
                // Any other type of data, null included, adds no items.
                if (data instanceof CourseShoppingCartResponse) {
                    CourseShoppingCartResponse courseShoppingCartResponse = (CourseShoppingCartResponse) data;
                    WaterfallItem newItem = null;
                    // Example: three active groups give row, line, row, line, row, because the
                    // check below leaves out the line after the last row.
                    for (int i = 0; i < courseShoppingCartResponse.getNormalList().size(); i++) {
                        newItem = new WaterfallItem(ShoppingCartVH.class, courseShoppingCartResponse.getNormalList().get(i));
                        // courseType 0 marks an active course and 1 an expired one, and both kinds
                        // of row share the same delete listener.
                        newItem.putParam("courseType", 0);
                        newItem.putParam("deleteMyself", mDeleteVHListener);
                        currentDatas.add(newItem);
                        if (i < courseShoppingCartResponse.getNormalList().size() - 1) {
                            currentDatas.add(new WaterfallItem(SplitLineViewHolder.class,
                                    new SplitLineViewHolder.Config(DisplayUtils.getDimensionPx(R.dimen.dp_10), R.color.color_9)));
                        }
                    }

                    // The header is added only when at least one expired group exists.
                    if (CollectionUtils.isNotEmpty(courseShoppingCartResponse.getExpireList())) {
                        newItem = new WaterfallItem(SplitTextViewHolder.class, new SplitTextViewHolder.Config("以下课程已失效",
                                DisplayUtils.getDimensionPx(R.dimen.dp_44), R.color.color_9, R.color.color_3));
                        newItem.putParam("uuid", mSplitTextVHId);
                        currentDatas.add(newItem);
                    }

                    for (int i = 0; i < courseShoppingCartResponse.getExpireList().size(); i++) {
                        newItem = new WaterfallItem(ShoppingCartVH.class, courseShoppingCartResponse.getExpireList().get(i));
                        newItem.putParam("courseType", 1);
                        newItem.putParam("deleteMyself", mDeleteVHListener);
                        currentDatas.add(newItem);
                        if (i < courseShoppingCartResponse.getExpireList().size() - 1) {
                            currentDatas.add(new WaterfallItem(SplitLineViewHolder.class,
                                    new SplitLineViewHolder.Config(DisplayUtils.getDimensionPx(R.dimen.dp_10), R.color.color_9)));
                        }
                    }
                }
            }
        };
    }
}
