/*
 * Shows one category's posts as a refreshable waterfall list hosted in PostsExtendInnerFragment.
 * The first load fetches recommended posts (a banner, a split line and the first page of posts)
 * for the category id in the arguments. Later pages come from fetchExtendPosts, and both results
 * go to the inner list through receiveData. The shared postsExtendQuery carries the page number:
 * initDataProvider resets it to 1 and the callbacks advance it. Loading waits until the view
 * exists and the page is visible to the user. Until one first load succeeds, it retries each time
 * the page becomes visible again.
 */
package com.beltetor.solo.view.discover;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.library.net.BaseOkHttpCallback;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.solo.dto.PostRecommendedResponse;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.manager.PostManager;
import com.beltetor.solo.query.PostsExtendQuery;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.post.SingleFragmentWithRefreshFrg;
import com.beltetor.solo.viewholder.BannerViewHolder;
import com.beltetor.solo.viewholder.PostsExtendDetailViewHolder;
import com.beltetor.solo.viewholder.common.SplitLineViewHolder;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;

import java.util.ArrayList;

public class PostsExtendFragment extends SingleFragmentWithRefreshFrg {

    /**
     * Handles the first-page response. Its after-callback listener ends the refresh indicator.
     */
    private OkHttpRequestCallBack<PostRecommendedResponse>                        initLoadCallback;
    private OkHttpRequestCallBack<PaginationResult<ArrayList<PostWaterfallResponse>>> loadMoreCallback;

    private PostManager      postManager;
    private PostsExtendQuery postsExtendQuery;

    /**
     * Mirrors the last setUserVisibleHint value. A ViewPager can send it before the view exists.
     */
    private boolean                   isVisibleToUser;
    private WaterfallListFragment     fragment;
    /**
     * Becomes true only after a successful first load and is never reset, so later visibility
     * changes do not reload.
     */
    private boolean                   isFirstLoadSuccess;
    /**
     * Set in onCreateView after super, so initData never runs before the views are built.
     */
    private boolean                   isFragmentCreated;

    /**
     * Waterfall list that turns each response object into list rows.
     */
    public static class PostsExtendInnerFragment extends WaterfallListFragment {
        @Override
        public DataAssemblyWorker setDataAssemblyWorker() {
            return new DataAssemblyWorker() {
                @Override
                public void assembly(Object response, ArrayList<WaterfallItem> insertList, int pageIndex, boolean hasMorePage, boolean isRefresh) {
                    // The first-load response expands into banner, split line and post rows. Any
                    // other object is wrapped as a single detail row.
                    if (response instanceof PostRecommendedResponse) {
                        PostRecommendedResponse initResponse = (PostRecommendedResponse) response;

                        // A non-null but empty banner list still adds a banner row.
                        if (initResponse.getBannerList() != null) {
                            //轮播图
                            WaterfallItem item = new WaterfallItem(BannerViewHolder.class, initResponse.getBannerList());
                            item.putParam("viewHeight", 0.32F);
                            item.putParam("anaylyzeSourse", getDescription());
                            insertList.add(item);
                        }

                        // 图片流大分割线
                        insertList.add(new WaterfallItem(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtilDoNotUseEverAgin.dp2px(AppActivityTracker.getApplication(), 10.0F))));

                        // With a null or empty post list, only the banner and split line rows are
                        // added.
                        if (CollectionUtils.isNotEmpty(initResponse.getPostsWaterfallResponseList())) {
                            for (PostWaterfallResponse item : initResponse.getPostsWaterfallResponseList()) {
                                insertList.add(new WaterfallItem(PostsExtendDetailViewHolder.class, item));
                            }
                        }

                    } else {
                        insertList.add(new WaterfallItem(PostsExtendDetailViewHolder.class, response));
                    }
                }
            };

        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View ret = super.onCreateView(inflater, container, savedInstanceState);
        isFragmentCreated = true;
        return ret;
    }

    @Override
    protected void onViewCreated(View frgView) {
        super.onViewCreated(frgView);
        // Covers a visibility hint that arrived before the view existed. Whichever of this method
        // and setUserVisibleHint runs second starts the load.
        if (isVisibleToUser) {
            if (!isFirstLoadSuccess && isFragmentCreated) {
                initData();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            // Each time the page becomes visible without a successful first load yet, the load is
            // started again.
            if (!isFirstLoadSuccess && isFragmentCreated) {
                initData();
            }
        }
    }

    @Override
    public WaterfallListFragment createFragment() {
        // Kept in a field because both callbacks deliver data and error footers to this instance.
        fragment = new PostsExtendInnerFragment();
        // The category name comes from the arguments set by the hosting activity's adapter.
        fragment.setDescription("【拓展】课外讲堂-" + getArguments().getString("categoryName"));
        return fragment;
    }

    @Override
    public DataLoadListener getDataProvider() {
        return new DataLoadListener() {
            @Override
            public void initDataProvider(boolean isInitLoad) {
                // A refresh always restarts at page 1. handleInitResult advances the index if that
                // page was full.
                postsExtendQuery.pageIndex = 1;
                postManager.fetchRecommendedPosts(getActivity(), postsExtendQuery, initLoadCallback);
            }

            @Override
            public void loadMoreDataProvider() {
                // Requests whatever page the callbacks have advanced postsExtendQuery.pageIndex
                // to.
                postManager.fetchExtendPosts(getActivity(), postsExtendQuery, loadMoreCallback);
            }
        };
    }

    @Override
    protected void initQuery() {
        postsExtendQuery = new PostsExtendQuery();
        // A missing argument gives category id 0.
        postsExtendQuery.postsCategoryId = getArguments().getLong("categoryId", 0L);
    }

    @Override
    protected void initView(View frgView) {
        // The data provider dereferences postManager, so it must be set before any load starts.
        postManager = PostManager.getInstance();
    }

    @Override
    public void initCallBack() {
        loadMoreCallback = new OkHttpRequestCallBack<PaginationResult<ArrayList<PostWaterfallResponse>>>(getActivity()) {
            @Override
            public void onBizSuccess(PaginationResult<ArrayList<PostWaterfallResponse>> result) {
                handleLoadMoreResult(result);
            }

            public void handleLoadMoreResult(PaginationResult<ArrayList<PostWaterfallResponse>> result) {
                boolean isLastPage = !result.getPagination().hasMorePages();

                ArrayList<PostWaterfallResponse> list = result.getPageData();
                // When pageIndex is 1, the list is told this result is a refresh rather than an
                // appended page.
                fragment.receiveData(postsExtendQuery, list, postsExtendQuery.pageIndex == 1, isLastPage);

                // Advanced after every successful page, including the last one.
                postsExtendQuery.pageIndex++;
            }

            @Override
            public void onSystemFailure(String errCode, String message) {
                fragment.showErrorFooter();
            }

            @Override
            public void onBizFailure(TuoResult tuoResult) {
                // The default business-failure handling runs first, then the list shows its error
                // footer.
                super.onBizFailure(tuoResult);
                fragment.showErrorFooter();
            }
        };
        // loadFinish is attached to the callback so the refresh indicator is ended once the
        // callback has been handled.
        loadMoreCallback.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
            @Override
            public void execute(TuoResult tuoResult) {
                loadFinish();
            }
        });

        // Unlike the load-more callback, this one is built without the activity.
        initLoadCallback = new OkHttpRequestCallBack<PostRecommendedResponse>() {
            @Override
            public void onBizSuccess(PostRecommendedResponse response) {
                handleInitResult(response);
            }

            public void handleInitResult(PostRecommendedResponse response) {
                // The response counts as the last page when its list is null, empty or shorter
                // than pageSize. For example, with pageSize 10, ten posts move pageIndex from 1 to
                // 2, while seven posts leave it at 1 and mark the list as complete.
                boolean isLastPage = CollectionUtils.isEmpty(response.getPostsWaterfallResponseList()) || response.getPostsWaterfallResponseList().size() < postsExtendQuery.pageSize;

                if (!isLastPage) {
                    postsExtendQuery.pageIndex++;
                }

                // Always delivered as a refresh, so the list is replaced.
                fragment.receiveData(response, true, isLastPage);

                // Stops the visibility hooks from triggering further first loads.
                isFirstLoadSuccess = true;
            }

            @Override
            public void onSystemFailure(String errCode, String message) {
                fragment.showErrorFooter();
            }

            @Override
            public void onBizFailure(TuoResult tuoResult) {
                super.onBizFailure(tuoResult);
                fragment.showErrorFooter();
            }
        };
        initLoadCallback.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
            @Override
            public void execute(TuoResult tuoResult) {
                loadFinish();
            }
        });
        // Only the first-load callback has result caching turned on; load-more pages are not
        // flagged.
        initLoadCallback.setCacheResult(true);
    }
}
