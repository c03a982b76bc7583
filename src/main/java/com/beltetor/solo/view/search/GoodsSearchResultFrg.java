/*
 * Shows search content in one RecyclerView that switches between three layouts: a four-column grid
 * of name hints, a three-column goods grid with spacing, and a plain list. setViewType stores the
 * mode and swaps the layout manager and decorations. The assembly worker reads the same mode to
 * pick the view holder for each item. setViewType may be called before the view exists, in which
 * case it only stores the mode and onCreateView applies it later.
 */
package com.beltetor.solo.view.search;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.solo.R;
import com.beltetor.library.dto.WaterfallBaseResp;
import com.beltetor.solo.selfwidget.GridSpacingDecoration;
import com.beltetor.solo.selfwidget.recyclerview.RecyclerViewWithContextMenu;
import com.beltetor.solo.utils.ScreenUtils;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.viewholder.GoodsSearchListVH;
import com.beltetor.solo.viewholder.GoodsSearchPriceVH;
import com.beltetor.solo.viewholder.SearchNameOnlyVH;

import java.util.ArrayList;

/**
 * <b>功能描述：</b>用于商品搜索
 */
public class GoodsSearchResultFrg extends WaterfallListFragment {
    public static final int LAYOUT_NAME_STR = 1;//下拉关联词
    public static final int LAYOUT_GV = 2;
    public static final int LAYOUT_LIST = 3;//列表展示
    /**
     * Current mode, one of the LAYOUT_ constants. The default 0 matches none of them, so
     * setViewType gives the goods grid and the assembly worker adds no items until a mode is set.
     */
    private int viewType;
    private GridSpacingDecoration gridSpacesItemDecoration;
    private GridSpacingDecoration nameStrSpacesItemDecoration;

    final int COLUM_NUM_NAME = 4;// 列数
    final int COLUM_NUM_PRICE = 3;// 列数
    private GridLayoutManager managerName;
    private GridLayoutManager managerGrid;
    private LinearLayoutManager managerList;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        managerName = new GridLayoutManager(getActivity(),COLUM_NUM_NAME);
        managerGrid = new GridLayoutManager(getActivity(),COLUM_NUM_PRICE);
        // In the three-column grid, items of the adapter types listed below span all columns and
        // every other item takes one column.
        managerGrid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = adapter.getItemViewType(position);
                // these item types take the full row
                return viewType == 9 || viewType == 11 || viewType == 10 || viewType == 8 ? managerGrid.getSpanCount() : 1;
            }
        });
        managerList = new LinearLayoutManager(getActivity());

        // Both grids use the same 5dp spacing converted to pixels, and each decoration is tied to
        // its own layout manager.
        int spacing = ScreenUtils.dimenToPx(R.dimen.dp_5);
        gridSpacesItemDecoration = new GridSpacingDecoration(spacing,managerGrid);
        nameStrSpacesItemDecoration = new GridSpacingDecoration(spacing, managerName);

        // Applies any mode set before the view existed, now that the managers and decorations are
        // built.
        setViewType(viewType);
        setShowAllLoadedFooter(false);
        return view;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
        RecyclerViewWithContextMenu recyclerView = getRecyclerView();
        // Before onCreateView there is no RecyclerView yet, so the mode is only stored here.
        if (recyclerView == null) {
            return;
        }
        // Both decorations are removed first so switching modes never stacks spacing. Only the
        // goods grid adds one back.
        recyclerView.removeItemDecoration(gridSpacesItemDecoration);
        recyclerView.removeItemDecoration(nameStrSpacesItemDecoration);
        if (viewType == LAYOUT_LIST) {
            recyclerView.setLayoutManager(managerList);
        } else if (viewType == LAYOUT_NAME_STR) {
            recyclerView.removeItemDecoration(nameStrSpacesItemDecoration);
            recyclerView.setLayoutManager(managerName);
        }else{
            recyclerView.setLayoutManager(managerGrid);
            recyclerView.addItemDecoration(gridSpacesItemDecoration);
        }
    }

    public int getViewType() {
        return viewType;
    }


    @Override
    public DataAssemblyWorker setDataAssemblyWorker() {
        return new DataAssemblyWorker() {
            @Override
            public void assembly(Object data, ArrayList<WaterfallItem> outputs, int itemPosition, boolean isLast, boolean isFirst) {
                // The mode is read for each item, so data assembled after setViewType gets the
                // view holder for the new layout.
                WaterfallBaseResp input = (WaterfallBaseResp) data;
                if (getViewType() == LAYOUT_LIST) {
                    outputs.add(new WaterfallItem(GoodsSearchListVH.class, input));
                } else if(getViewType() == LAYOUT_NAME_STR) {
                    outputs.add(new WaterfallItem(SearchNameOnlyVH.class, input));
                }else if(getViewType() == LAYOUT_GV){
                    outputs.add(new WaterfallItem(GoodsSearchPriceVH.class, input));
                }
            }
        };
    }


}
