/*
 * Grid-based waterfall list used inside SimpleFragment. It lays rows out on a six-span grid and
 * takes their widths, item offsets and extra rows from a provider given by the parent. Each
 * callback asks the provider about the row's view holder class, so one list can mix full-width and
 * multi-column rows. Built with the no-argument constructor it has no provider, and then every row
 * takes the full width with no extra offsets.
 */
package com.beltetor.solo.view.base.fragment.simple;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.solo.dto.PostCommentResponse;
import com.beltetor.solo.selfwidget.recyclerview.TuoSpanSizeLoopup;
import com.beltetor.solo.view.base.TuoFragment;
import com.beltetor.solo.view.base.fragment.waterfall.SimpleDataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.viewholder.PostCommentFollowedViewHolder;
import com.beltetor.solo.viewholder.PostDetailCommentViewHolder;

import java.util.ArrayList;

public class SimpleInnerFragment extends WaterfallListFragment {
    private static final int SPAN_COUNT = 6;
    //每行显示1、2、3列时单项所占的span数
    public static final int COLUMN_1 = 6;
    public static final int COLUMN_2 = 3;
    public static final int COLUMN_3 = 2;
    private GridLayoutManager gridLayoutManager;

    public interface InnerFragmentDataProvider{
        void assembly2(Object obj, ArrayList<WaterfallItem> items, boolean isRefresh, boolean isEnd, String description);
        Integer getSpanSizeByItemViewType(Class viewHolderClass);
        RecyclerView.ItemDecoration getItemOffsetsByItemViewType(Class viewHolderClass);
    }
    private InnerFragmentDataProvider mInnerFragmentWaterfallViewDataProvider;

    public SimpleInnerFragment() {}

    /**
     * The provider lives only in this field, so a fragment the system recreates through the
     * no-argument constructor runs without it.
     */
    public SimpleInnerFragment(InnerFragmentDataProvider mInnerFragmentWaterfallViewDataProvider) {
        this.mInnerFragmentWaterfallViewDataProvider = mInnerFragmentWaterfallViewDataProvider;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) super.onCreateView(inflater, container, savedInstanceState);
        gridLayoutManager = new GridLayoutManager(getContext(), SPAN_COUNT);
        // A TuoSpanSizeLoopup, so decorations such as GridSpacingItemDecoration can cast the
        // lookup and read running span totals.
        gridLayoutManager.setSpanSizeLookup(new TuoSpanSizeLoopup() {
            @Override
            public int getSpanSize(int position) {
                if (mInnerFragmentWaterfallViewDataProvider == null) {
                    return SPAN_COUNT;
                }else{
                    Class viewHolderClass = getAdapter().getItemClass(position);
                    // A null answer from the provider means a full row of SPAN_COUNT spans.
                    return mInnerFragmentWaterfallViewDataProvider.getSpanSizeByItemViewType(viewHolderClass) != null ?
                            mInnerFragmentWaterfallViewDataProvider.getSpanSizeByItemViewType(viewHolderClass) : SPAN_COUNT;
                }
            }
        });
        if (recyclerView != null) {
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setBackgroundColor(Color.WHITE);
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    if (mInnerFragmentWaterfallViewDataProvider == null) {
                        return;
                    }
                    // Offsets are delegated per row type, so each type may bring its own
                    // decoration.
                    Class viewHolderClass = adapter.getItemClass(parent.getChildAdapterPosition(view));
                    RecyclerView.ItemDecoration itemDecoration = mInnerFragmentWaterfallViewDataProvider.getItemOffsetsByItemViewType(viewHolderClass);
                    if (itemDecoration != null) {
                        itemDecoration.getItemOffsets(outRect, view, parent, state);
                    }
                }
            });
        }
        return recyclerView;
    }

    @Override
    public boolean canShowRefreshHeader() {
        // The refresh header may show when the list is empty, or when the first item is fully
        // visible with its top not above the list's top padding, that is, when the list is
        // scrolled to the top.
        return recyclerView.getChildCount() == 0 ||
                recyclerView.getChildCount() > 0 && gridLayoutManager.findFirstCompletelyVisibleItemPosition() == 0
                && recyclerView.getChildAt(0).getTop() >= recyclerView.getPaddingTop();
    }

    @Override
    public SimpleDataAssemblyWorker setDataAssemblyWorker() {
        return new SimpleDataAssemblyWorker() {
            @Override
            public void assembly(Object obj, ArrayList<WaterfallItem> items, boolean isRefresh, boolean isEnd) {
                // The parent must be a TuoFragment for this cast; its description is passed on to
                // the provider.
                String description = ((TuoFragment) getParentFragment()).getDescription();
                // A comment gets its own row, plus a follow-up row when it has a parent comment,
                // before the provider adds any rows of its own.
                if(obj instanceof PostCommentResponse) {
                    items.add(new WaterfallItem(PostDetailCommentViewHolder.class, (PostCommentResponse) obj));

                    if(((PostCommentResponse) obj).getFatherPostsComment() != null){
                        items.add(new WaterfallItem(PostCommentFollowedViewHolder.class, ((PostCommentResponse) obj).getFatherPostsComment()));
                    }
                }

                if(mInnerFragmentWaterfallViewDataProvider != null) {
                    mInnerFragmentWaterfallViewDataProvider.assembly2(obj, items, isRefresh, isEnd, description);
                }
            }
        };
    }
}
