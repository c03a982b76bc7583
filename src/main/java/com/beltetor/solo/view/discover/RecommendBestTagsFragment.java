/*
 * Shows best tags in a three-column grid backed by a WaterfallAdapter. Pages come from
 * TopicManager: the first is requested in onCreateView, and later ones when the list scrolls. Each
 * response records the pagination totals, decides whether the end has been reached, advances the
 * page index on a non-empty page and appends one row per tag. The isLoading flag keeps
 * scroll-triggered requests to one at a time.
 */
package com.beltetor.solo.view.discover;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.solo.R;
import com.beltetor.solo.manager.TopicManager;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.solo.dto.TagInfo;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.solo.selfwidget.recyclerview.RecyclerViewWithContextMenu;
import com.beltetor.solo.utils.BizCallback;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.solo.utils.StatisticsUtils;
import com.beltetor.solo.view.base.TuoFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallAdapter;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;

import java.util.ArrayList;

public class RecommendBestTagsFragment extends TuoFragment {

    private RecyclerViewWithContextMenu recyclerView;
    private WaterfallAdapter adapter;

    private TopicManager topicManager;
    private BizCallback<PaginationResult<ArrayList<TagInfo>>> callback;
    private GridLayoutManager gridLayoutManager;

    private BaseQuery baseQuery;
    /**
     * totalCount and totalPage come from the pagination of the latest response. The scroll
     * listener checks them before asking for another page.
     */
    private int totalCount = 0;
    private int totalPage;
    private boolean isEnd;
    private boolean isLoading;
    private int counter = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View containerView = inflater.inflate(R.layout.recommend_best_tag_fragment, container, false);
        recyclerView = (RecyclerViewWithContextMenu) containerView.findViewById(R.id.recyclerView);

        callback = new BizCallback<PaginationResult<ArrayList<TagInfo>>>(getActivity()) {

            @Override
            public void onBizSuccess(PaginationResult<ArrayList<TagInfo>> data) {
                totalPage = data.getPagination().getTotalPage();
                totalCount = data.getPagination().getTotalCount();
                if (data.getPageData() != null) {
                    if (baseQuery.pageIndex == 1 && CollectionUtils.isEmpty(data.getPageData())) {
                        adapter.setHasMore(false);
                    } else {
                        adapter.setHasMore(true);
                    }
                    // Paging ends when a page is empty or shorter than pageSize. With a pageSize
                    // of 20, a page of 12 ends paging, but a full page of 20 does not.
                    isEnd = CollectionUtils.isEmpty(data.getPageData()) || data.getPageData().size() < baseQuery.pageSize;
                    if (CollectionUtils.isNotEmpty(data.getPageData())) {
                        // The index moves only past a non-empty page, so the next request repeats
                        // a page that came back empty.
                        baseQuery.pageIndex++;
                    }

                    assemblyData(data.getPageData());
                } else {
                    // A null page ends paging. assemblyData then adds nothing and only turns off
                    // the has-more state.
                    isEnd = true;
                    assemblyData(data.getPageData());
                }
            }
        };
        // Clears the in-flight flag on success or failure, so scrolling can request again.
        callback.addAfterCallbackListener(new BizCallback.AfterCallbackListener() {
            @Override
            public void onAfterCallback() {
                isLoading = false;
            }
        });
        // Three columns per row.
        gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Each scroll callback may issue a request, one at a time, until isEnd is set or pageIndex passes
                // totalPage; totalPage is 0 until the first response arrives, so scrolling
                // requests nothing before then.
                if (isEnd || isLoading) {
                    return;
                }
                if (baseQuery.pageIndex <= totalPage && counter < totalCount) {
                    isLoading = true;
                    topicManager.getBestTags(getActivity(), baseQuery, callback);
                }
            }
        });
        adapter = new WaterfallAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        adapter.attachTo(recyclerView);


        // The manager and query are set before onCreateView returns, so they exist before any
        // scroll callback reads them.
        topicManager = TopicManager.getInstance();
        baseQuery = new BaseQuery();
        topicManager.getBestTags(getActivity(), baseQuery, callback);

        // A statistics event is recorded each time the view is created, with selectIndex set to 0.
        StatisticsUtils.recordEvent(getActivity(), "e39", new String[]{"selectIndex", "0"});
        return containerView;
    }

    /**
     * Appends one type-67 row per tag, in order, and redraws after each row. A null list adds
     * nothing. The closing setHasMore(!isEnd) overrides the value set earlier in the callback.
     */
    private void assemblyData(ArrayList<TagInfo> tagInfoData) {
        if (tagInfoData != null) {
            for (int i = 0; i < tagInfoData.size(); i++) {
                adapter.addItem(new WaterfallItem(67, tagInfoData.get(i)));
                adapter.notifyDataSetChanged();
            }
        }
        adapter.setHasMore(!isEnd);
    }


}
