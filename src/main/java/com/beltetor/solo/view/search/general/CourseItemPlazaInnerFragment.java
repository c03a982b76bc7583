/*
 * Shows course results pushed in by the outer fragment, as either a two-span grid or a
 * single-column list, switched by a FilterEvent with sort type -6. The data assembly worker turns
 * each incoming object into waterfall items: a top-list response gives a banner, a FilterEvent
 * gives a filter bar and maybe a result item, and a course record gives a card. The banner and
 * filter items come from c2CProviderService. A span lookup and an item decoration make course
 * cards half width with side gaps, while all other items span the full row. The fragment is
 * registered with the event bus from onCreateView to onDestroyView.
 */
package com.beltetor.solo.view.search.general;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.protocol.c2c.C2CProviderService;
import com.beltetor.solo.event.FilterEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.models.http.CourseItemInfoResponse;
import com.beltetor.solo.live.models.http.CourseItemTopListResponse;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.selfwidget.recyclerview.TuoGridLayoutManager;
import com.beltetor.solo.selfwidget.recyclerview.TuoSpanSizeLoopup;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.SimpleDataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;

import java.util.ArrayList;

public class CourseItemPlazaInnerFragment extends WaterfallListFragment {


    private final int spanCount = 2;
    private GridLayoutManager gridLayoutManager;
    private CourseItemPlazaInnerFragmentAdapter recyclerViewAdapter;
    private RecyclerView.ItemDecoration itemDecoration;
    /**
     * Updated while scrolling and used to restore the position after the layout switch.
     */
    private int firstVisiblePos;

    /**
     * Filled by Router.inject in onViewCreated, which is why the assembly code checks it for null.
     */
    @Autowired
    C2CProviderService c2CProviderService;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void onEvent(FilterEvent event) {
        if (!getUserVisibleHint()) {
            return;
        }
        // A true listStyle goes with the grid and CourseCard views, so this branch moves from the
        // grid to the linear manager and drops the card spacing. Resetting the adapter after the
        // toggle recreates the view holders in the new style, and the scroll keeps the same first
        // item in view.
        if (event.getSortType() == -6) {
            if(recyclerViewAdapter.isListStyle()){
                recyclerView.removeItemDecoration(itemDecoration);
                recyclerView.setLayoutManager(layoutManager);
            } else{
                recyclerView.addItemDecoration(itemDecoration);
                recyclerView.setLayoutManager(gridLayoutManager);
            }
            recyclerViewAdapter.toggleListStyle();
            recyclerView.setAdapter(recyclerViewAdapter);
            recyclerView.scrollToPosition(firstVisiblePos);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Assigned to the base adapter field before super.onCreateView runs; recyclerView is then
        // used after that call.
        recyclerViewAdapter = new CourseItemPlazaInnerFragmentAdapter(getContext());
        this.adapter = recyclerViewAdapter;

        super.onCreateView(inflater, container, savedInstanceState);

        itemDecoration = getItemDecoration();
        recyclerViewAdapter.setRecyclerView(recyclerView);
        recyclerView.addItemDecoration(itemDecoration);
        gridLayoutManager = new TuoGridLayoutManager(getContext(), spanCount);
        gridLayoutManager.setSpanSizeLookup(getSizeLookUp());
        recyclerView.setLayoutManager(gridLayoutManager);
        // The view starts as the grid, so the flag starts true and the cards match it.
        recyclerViewAdapter.toggleListStyle();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // This cast works in both modes because GridLayoutManager extends
                // LinearLayoutManager.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                firstVisiblePos = layoutManager.findFirstVisibleItemPosition();
            }
        });
        recyclerView.setBackgroundResource(R.color.white);
        // Kept in step with the view lifetime: unregistered in onDestroyView.
        EventBusUtils.register(this);
        return recyclerView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection runs after onCreateView, so data assembled before this point sees a null
        // service.
        Router.inject(this);
    }

    private TuoSpanSizeLoopup getSizeLookUp() {
        return new TuoSpanSizeLoopup() {
            @Override
            public int getSpanSize(int position) {
                // Course cards take one of the two spans, so two fit in a row, while every other
                // item fills the row. The lookup only applies while the grid manager is set.
                if (getAdapter().getItemClass(position) == CoursePlazaCourseCardViewHolder.class) {
                    return 1;
                } else {
                    return 2;
                }
            }
        };
    }

    private RecyclerView.ItemDecoration getItemDecoration() {
        final int topSpace = DisplayUtils.getDimensionPx(R.dimen.dp_10);
        final int smallSpace = DisplayUtils.getDimensionPx(R.dimen.dp_4);
        final int largeSpace = DisplayUtils.getDimensionPx(R.dimen.dp_15);

        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Only course cards get spacing. Other items return with the offsets RecyclerView
                // passed in, which start at zero.
                if (adapter.getItemClass(parent.getChildAdapterPosition(view)) == CoursePlazaCourseCardViewHolder.class) {
                    outRect.top = topSpace;
                    outRect.bottom = 0;
                } else {
                    return;
                }

                // an item that fills up its row sits in the right column
                int pos = parent.getChildAdapterPosition(view);
                TuoSpanSizeLoopup lookup = (TuoSpanSizeLoopup) gridLayoutManager.getSpanSizeLookup();
                // An even running total means the card ends its row and so sits in the right
                // column. If the items before a card add up to 2 spans, the card totals 3 and sits
                // on the left, with a large outer gap on its left and a small inner gap on its
                // right. The next card totals 4 and sits on the right.
                int totalSpan = lookup.getPrevTotalSpanSize(pos) + lookup.getSpanSize(pos);
                if (totalSpan % gridLayoutManager.getSpanCount() == 0) {
                    outRect.left = smallSpace;
                    outRect.right = largeSpace;
                } else {
                    outRect.right = smallSpace;
                    outRect.left = largeSpace;
                }
            }
        };
    }


    @Override
    public DataAssemblyWorker setDataAssemblyWorker() {
        return new SimpleDataAssemblyWorker() {
            @Override
            public void assembly(Object data, ArrayList<WaterfallItem> assemblyList, boolean isRefresh, boolean loadMoreEnable) {
                // Each call gets one object from the outer fragment. A banner is added only when
                // the banner list is non-empty, the service is injected and the result is a
                // WaterfallItem.
                if (data instanceof CourseItemTopListResponse) {
                    CourseItemTopListResponse courseItemTopListResponse = (CourseItemTopListResponse) data;
                    if (CollectionUtils.isNotEmpty(courseItemTopListResponse.getBannerResponseList())) {
                        if(c2CProviderService!=null) {
                            Object waterfallItem = c2CProviderService.createBannerItem(courseItemTopListResponse.getBannerResponseList());
                            if(waterfallItem!=null&&waterfallItem instanceof WaterfallItem) {
                                WaterfallItem actual = (WaterfallItem) waterfallItem;
                                actual.putParam("anaylySourse", getDescription());
                                assemblyList.add(actual);
                            }
                        }
                    }
                }
                if (data instanceof FilterEvent) {
                    FilterEvent event = (FilterEvent) data;
                    // Tells the filter bar which layout is currently showing.
                    event.setListStyle(recyclerViewAdapter.isListStyle());
                    if(c2CProviderService!=null) {
                        Object waterfallItem = c2CProviderService.createFilterItem(event);
                        if(waterfallItem!=null&&waterfallItem instanceof WaterfallItem) {
                            assemblyList.add((WaterfallItem) waterfallItem);
                        }
                        // The result item appears only for a filtered, non-empty result, which the
                        // paged-search path marks as filtered and the top-list path never does.
                        if (!event.isEmptyResult() && event.isFiltered()) {
                            Object resultItem = c2CProviderService.createFilterResultItem(event);
                            if(resultItem!=null&&resultItem instanceof WaterfallItem) {
                                assemblyList.add((WaterfallItem) resultItem);
                            }
                        }
                    }
                }
                if (data instanceof CourseItemInfoResponse) {
                    // The adapter later picks the grid or list holder for this card type.
                    assemblyList.add(new WaterfallItem(CoursePlazaCourseCardViewHolder.class, data));
                }
            }
        };
    }





    @Override
    public boolean canShowRefreshHeader() {
        // The refresh header is allowed when the list is empty, or when item 0 is fully visible
        // and its top is not above the top padding.
        return recyclerView.getChildCount() == 0 || (recyclerView.getChildCount() > 0 && ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() ==0&&recyclerView.getChildAt(0).getTop() >= recyclerView.getPaddingTop());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters after the superclass teardown, matching the register in onCreateView.
        EventBusUtils.unregister(this);
    }

}
