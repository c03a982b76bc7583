/*
 * Lays out training categories in a three-column grid where certain view types take a full row.
 * Each response becomes one category row. Pull-to-refresh is allowed only when the grid is
 * scrolled to the top.
 */
package com.beltetor.solo.view.training;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.library.dto.WaterfallBaseResp;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.SimpleDataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.viewholder.TrainingCategorySelectViewHolder;

import java.util.ArrayList;

public class TrainingCategorySelectFragment extends WaterfallListFragment {

    /**
     * Created in onCreateView and read by canShowRefreshHeader once the list has children.
     */
    GridLayoutManager gridLayoutManager = null;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);

        // Because of the null check, the grid manager is built and attached only on the first
        // onCreateView of this instance.
        if(gridLayoutManager==null) {
            gridLayoutManager  = new GridLayoutManager(getActivity(), 3);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup(){
                @Override
                public int getSpanSize(int position) {
                    // Four view type ids take all 3 spans, and any other type takes 1, so category
                    // rows sit three to a line.
                    int type = getAdapter().getItemViewType(position);
                    // these view types take the whole row
                    if(type == 9 || type == 11 || type == 10 || type == 8) {
                        return 3;
                    }
                    return 1;
                }
            });
            getRecyclerView().setLayoutManager(gridLayoutManager);
        }
        return contentView;
    }


    @Override
    public DataAssemblyWorker setDataAssemblyWorker() {
        return new SimpleDataAssemblyWorker() {
            @Override
            public void assembly(Object resp, ArrayList<WaterfallItem> outputs, boolean hasNewAdd, boolean isCache) {
                // Each response becomes exactly one category row.
                outputs.add(new WaterfallItem(TrainingCategorySelectViewHolder.class,resp));
            }
        };
    }

    @Override
    public boolean canShowRefreshHeader() {
        // With no child views the refresh is allowed. Otherwise it needs position 0 to be the
        // first visible item with its top not above the top padding. E.g. top 0 with padding 0
        // allows it, but after a 20px scroll the top is -20 and it is refused.
        return
                this.recyclerView.getChildCount()==0?
                        true:
                        (this.recyclerView.getChildCount()>0 &&
                                gridLayoutManager.findFirstVisibleItemPosition() == 0 &&
                                this.recyclerView.getChildAt(0).getTop() >= this.recyclerView.getPaddingTop());
    }
}
