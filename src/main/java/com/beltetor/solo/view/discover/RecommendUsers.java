/*
 * Shows recommended users in a vertical list, loading them page by page through WaterfallManager.
 * onCreate builds the callback, the scroll listener and the adapter, then requests page 1. Each
 * success appends users as waterfall items, advances the page index and rebuilds the footer. The
 * scroll listener asks for the next page when the last visible row has view type 8. The callback
 * and the listener share the query, the page and count totals, the added-user counter and the
 * in-flight flag.
 */
package com.beltetor.solo.view.discover;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.beltetor.solo.R;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.manager.WaterfallManager;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.solo.selfwidget.recyclerview.RecyclerViewWithContextMenu;
import com.beltetor.solo.utils.ListUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragmentAdapter;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallAdapter;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;

import java.util.List;

public class RecommendUsers extends CommonActionBar {

    private OkHttpRequestCallBack<PaginationResult<List<UserOutlineResponse>>> callBack;
    private RecyclerViewWithContextMenu recyclerView;
    private WaterfallAdapter adapter;
    private LinearLayoutManager layoutManager;
    private WaterfallManager manager;
    private BaseQuery query;
    private boolean isEnd = false;
    private int totalPage;

    /**
     * Server-reported total number of users, refreshed on every successful response.
     */
    private int totalCount = 0;

    /**
     * Users added to the adapter so far; it is compared with totalCount to cap both appending and
     * further requests.
     */
    private int counter = 0;

    /**
     * True while a page request is pending, so repeated scroll events don't send duplicates.
     */
    private boolean isLoading = false;





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commend_users);

        manager = WaterfallManager.getInstance();
        setLeftImage(R.drawable.new_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setCenterText("推荐用户");

        callBack = new OkHttpRequestCallBack<PaginationResult<List<UserOutlineResponse>>>(this) {


            @Override
            public void onBizSuccess(PaginationResult<List<UserOutlineResponse>> data) {
                totalPage = data.getPagination().getTotalPage();
                totalCount = data.getPagination().getTotalCount();
                // Only an empty first page hides the all-loaded footer. For example, page 1 with
                // no users gives false, while page 1 with users, or any later page, gives true.
                if (query.pageIndex == 1 && ListUtils.isEmpty(data.getPageData())) {
                    adapter.setShowAllLoadedFooter(false);
                } else {
                    adapter.setShowAllLoadedFooter(true);
                }

                boolean isEnd = false;
                // A page shorter than pageSize counts as the last one: with a pageSize of 20, a
                // page of 12 users sets isEnd.
                if (ListUtils.isEmpty(data.getPageData()) || data.getPageData().size() < query.pageSize) {
                    isEnd = true;
                }

                // The index only advances when users arrived, so an empty page leaves the same
                // page to be requested next time.
                if (ListUtils.isNotEmpty(data.getPageData())) {
                    query.pageIndex = query.pageIndex + 1;
                }

                // The old footer is removed first so new users are appended after the existing
                // items; notifyDataSetChanged adds a fresh footer after them.
                adapter.removeFooterData();
                for (int i = 0; i < data.getPageData().size(); i++) {

                    // Appending stops at the server total: with totalCount 45 and counter 40, a
                    // 10-user page adds only 5.
                    if (counter >= totalCount) {
                        break;
                    }
                    adapter.addData(new WaterfallViewDataObject(66, data
                            .getPageData().get(i)));
                    counter++;
                }

                // Passes this response's local end flag, which picks the footer type.
                notifyDataSetChanged(isEnd);
            }
        };
        // Clears the in-flight flag on success or failure, so scrolling can request again.
        callBack.addAfterCallbackListener(new OkHttpRequestCallBack.AfterCallbackListener() {
            @Override
            public void execute(TuoResult tuoResult) {
                isLoading = false;
            }
        });

        recyclerView = (RecyclerViewWithContextMenu) findViewById(R.id.recyclerView);

        // Returning false leaves every touch to the RecyclerView's own handling.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Load the next page once the footer becomes visible
                if (adapter.getItemViewType(layoutManager.findLastVisibleItemPosition()) == 8
                        && !isEnd && !isLoading && query.pageIndex <= totalPage && counter < totalCount) {
                    // The flag is set before the request so scrolls during the fetch are ignored;
                    // the after-callback listener clears it on both outcomes.
                    isLoading = true;
                    manager.getUserOutlineList(RecommendUsers.this, callBack, query);
                }
            }
        });

        // With no item animator, the full-list refreshes below redraw without item animations.
        recyclerView.setItemAnimator(null);

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new WaterfallAdapter(this);
        adapter.setRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);

        // The query must exist before the first request, because the callback reads pageIndex and
        // pageSize from it.
        query = new BaseQuery();
        query.pageIndex = 1;

        manager.getUserOutlineList(this, callBack, query);
    }

    /**
     * Footer type 8 is used while more pages may follow. At the end, it becomes 11 if the adapter
     * holds no items and 9 otherwise. The whole list is then redrawn.
     */
    private void notifyDataSetChanged(boolean isEnd) {
        int footerType = 8;
        if (isEnd) {
            if (adapter.getItemCount() == 0) {
                footerType = 11;
            } else {
                footerType = 9;
            }
        }
        adapter.changeFooterData(footerType);
        adapter.notifyDataSetChanged();
    }
}
