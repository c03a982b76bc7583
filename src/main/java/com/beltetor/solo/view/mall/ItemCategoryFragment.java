/*
 * Lays out item categories as a grid on top of the base waterfall list. Each loaded object becomes
 * one ItemCategorySelectViewHolder cell. There are four columns, or three on screens narrower than
 * 720 px, while view types 8 to 11 fill a whole row.
 */
package com.beltetor.solo.view.mall;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.solo.utils.ScreenUtils;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.viewholder.ItemCategorySelectViewHolder;

import java.util.ArrayList;

public class ItemCategoryFragment extends WaterfallListFragment {
    GridLayoutManager gridLayoutManager;
    private int spanSize = 4;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The grid is built on first view creation, and the column count is fixed from the screen
        // width at that moment.
        if (gridLayoutManager == null) {

            // A 480 px wide screen, for example, gets 3 columns.
            if (ScreenUtils.getScreenWidth() < 720) {
                spanSize = 3;
            }

            gridLayoutManager = new GridLayoutManager(getActivity(), spanSize);

            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {

                    // The span is chosen by the adapter's view type for the position.
                    int type = getAdapter().getItemViewType(position);
                    // these view types fill the whole row
                    if (type == 9
                            || type == 11
                            || type == 10
                            || type == 8) {
                        // These types take the full row width. All others take one column.
                        return spanSize;
                    }
                    return 1;
                }
            });

            getRecyclerView().setPadding(getRecyclerView().getPaddingLeft(), ScreenUtils.dpToPx(30.0F), getRecyclerView().getPaddingRight(), getRecyclerView().getPaddingBottom());
            getRecyclerView().setLayoutManager(gridLayoutManager);
        }
        return view;
    }


    @Override
    public DataAssemblyWorker setDataAssemblyWorker() {
        return new DataAssemblyWorker() {
            @Override
            public void assembly(Object input, ArrayList<WaterfallItem> outputs, int itemPosition, boolean isLastPage, boolean isFirstPage) {
                // Each input becomes exactly one cell. The position and page flags are not used.
                outputs.add(new WaterfallItem(ItemCategorySelectViewHolder.class, input));
            }
        };
    }

    @Override
    public boolean canShowRefreshHeader() {
        // The refresh header may show when the list has no children, or when the first item is
        // visible with its top not above the top padding, that is, when the list is scrolled fully
        // up.
        return recyclerView.getChildCount() == 0 || (recyclerView.getChildCount() > 0 && gridLayoutManager.findFirstVisibleItemPosition() == 0 && recyclerView.getChildAt(0).getTop() >= recyclerView.getPaddingTop());
    }
}
