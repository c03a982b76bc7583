/*
 * Shows one tab of a keyword search: the "fragment_tag" argument is matched against tab-name
 * strings to pick both the inner list fragment that createFragment returns and the
 * DataLoadListener that getDataProvider returns. initView reads the keyword and tab name from the
 * arguments and builds the queries; both choices compare fragmentTabName, so they rely on initView
 * having set it. The composite and video-course tabs page through the shared baseQuery by
 * pageIndex, while the music, user and post tabs page by a cursor on their own SearchQuery, moved
 * forward by the item count each reply brings. Each reply lands in a callback field that passes
 * items to the inner list with receiveData and ends the loading state with loadFinish.
 */
package com.beltetor.solo.view.search.general;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.library.common.Description;
import com.beltetor.library.net.BaseOkHttpCallback.AfterCallbackListener;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.dto.ItemWaterfallResponse;
import com.beltetor.solo.dto.MusicTrackResponse;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.dto.SearchDetailsResponse;
import com.beltetor.solo.dto.SearchQueryRequest;
import com.beltetor.solo.dto.SearchResult;
import com.beltetor.solo.dto.SearchResultResponse;
import com.beltetor.solo.dto.TrainingMiniSetResponse;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.ConfigManager;
import com.beltetor.solo.manager.SearchManager;
import com.beltetor.solo.query.SearchQuery;
import com.beltetor.solo.query.UserSearchQuery;
import com.beltetor.solo.selfwidget.OrderAndChangeLayoutBar;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.AppPreferences;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.base.UserWithRelationListInnerFragment;
import com.beltetor.solo.view.base.fragment.PostsFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragmentAdapter;
import com.beltetor.solo.view.post.SingleFragmentWithRefreshFrg;
import com.beltetor.solo.view.search.MusicTrackSearchResultFragment;
import com.beltetor.solo.view.search.general.misc.GeneralSearchPlaceholder;
import com.beltetor.solo.vip.CategoryPreferences;

import java.util.ArrayList;
import java.util.List;

@Description(name = "【全局搜索】结果_综合")
public class GeneralSearchResultMiddleFragment extends SingleFragmentWithRefreshFrg {
    private int totalItemCount;
    private String keyWord;//关键字

    /**
     * Page the search was opened from; sent as fromPage on the composite request and kept across
     * recreation under the "from_page" key.
     */
    private int mFromePage;

    private SearchQuery searchQuery;
    private SearchQuery postsQuery;
    private UserSearchQuery usersQuery;
    private SearchQuery itemQuery;
    private SearchQuery trackQuery;
    /**
     * Request body for the composite tab; its page fields are copied from baseQuery by
     * refreshGeneralSearchQuery before each send.
     */
    private SearchQueryRequest generalSearchReq;

    /**
     * Set only by createFragment for their own tabs; the music, user and post callbacks
     * dereference these, so each callback serves only the tab whose fragment was built.
     */
    private UserWithRelationListInnerFragment userListFragment;
    private PostsFragment postsFragment;
    private MusicTrackSearchResultFragment musicTrackSearchResultFragment;

    /**
     * Grows with every non-empty user page in handleUsersResult and is not cleared anywhere in
     * this class.
     */
    private ArrayList<UserOutlineResponse> userList = new ArrayList<>();
    private ArrayList<ItemWaterfallResponse> shareDataList = new ArrayList<>();
    private ArrayList<MusicTrackResponse> musicTrackList = new ArrayList<>();

    /**
     * Page state shared by the composite and video-course providers; created in initQuery.
     */
    private BaseQuery baseQuery;
    private DataLoadListener itemsOrderProvider;
    private String fragmentTabName;//tab的名字

    private OrderAndChangeLayoutBar.Config config;

    /**
     * Used when the system recreates the fragment; mFromePage then comes back from the saved state
     * in onCreate.
     */
    public GeneralSearchResultMiddleFragment() {
    }

    private GeneralSearchResultMiddleFragment(int mFromePage) {
        this.mFromePage = mFromePage;
    }

    /**
     * Records only the source page; the "keyword" and "fragment_tag" arguments are read later by
     * initView and setUserVisibleHint through getArguments, so they must be set on the returned
     * fragment.
     */
    public static GeneralSearchResultMiddleFragment create(int mFromePage) {
        return new GeneralSearchResultMiddleFragment(mFromePage);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the value already held when the bundle has no "from_page" entry.
        if (savedInstanceState != null) {
            mFromePage = savedInstanceState.getInt("from_page", mFromePage);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so a fragment rebuilt through the no-argument constructor gets its source page
        // back.
        outState.putInt("from_page", mFromePage);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Records a page view only when the tab becomes visible and its tag is present and differs
        // from 综合; the recorded name is the fixed prefix with the tag appended.
        if (isVisibleToUser && getArguments().getString("fragment_tag") != null && !getArguments().getString("fragment_tag").equals("综合")) {
            AnalyticsManager.recordPage("【全局搜索】结果_" + getArguments().getString("fragment_tag"), getContext(), true);
        }
    }

    /**
     * Builds every query from keyWord, so it must run after keyWord is read; the composite request
     * also carries the session user, the source page and the current category.
     */
    private void initSearchQuery() {
        searchQuery = initQueryData(new SearchQuery());
        postsQuery = initQueryData(new SearchQuery());
        usersQuery = initUserQueryData();
        itemQuery = initQueryData(new SearchQuery());
        trackQuery = initQueryData(new SearchQuery());
        generalSearchReq = new SearchQueryRequest();
        generalSearchReq.setKeywords(keyWord);
        generalSearchReq.setUserId(UserSession.getInstance().getTokenUserId());
        // The empty category list set first is replaced a few lines down, so the request goes out
        // with a one-element list holding getCategoryId().
        List<Long> list = AppPreferences.getEmptyLongList();
        generalSearchReq.setCategoryIds(list);
        generalSearchReq.setSource(2);
        generalSearchReq.setFromPage(mFromePage);
        list = new ArrayList<>();
        list.add(CategoryPreferences.getCategoryId());
        generalSearchReq.setCategoryIds(list);
    }

    /**
     * Gives the user query the same defaults as the others; initQueryData fills the object in
     * place, so its return value is not needed here.
     */
    private UserSearchQuery initUserQueryData() {
        UserSearchQuery userSearchQuery = new UserSearchQuery();
        initQueryData(userSearchQuery);
        return userSearchQuery;
    }

    /**
     * Copies the page state into the request; callers change baseQuery.pageIndex first and send
     * right after, so the request carries the new page.
     */
    private void refreshGeneralSearchQuery() {
        generalSearchReq.setPageIndex(baseQuery.pageIndex);
        generalSearchReq.setPageSize(baseQuery.pageSize);
    }

    /**
     * Fills the given query in place and returns it: cursor 0 starts at the first item, and offset
     * 18 is the size the callbacks compare each reply against to decide the list has ended.
     */
    private SearchQuery initQueryData(SearchQuery searchQuery) {
        searchQuery.keywords = keyWord;
        searchQuery.cursor = 0;
        searchQuery.offset = 18;
        searchQuery.userId = UserSession.getInstance().getTokenUserId();
        return searchQuery;
    }

    @Override
    protected WaterfallListFragment createFragment() {
        // Tab names are tried in this order; the music, user and post fragments are also kept in
        // fields for their callbacks, and any other tab, the video-course tab included, gets the
        // generic inner fragment.
        if (fragmentTabName.equals(getActivity().getString(R.string.general_search_tab_composite))) {
            return new GeneralSearchSubTabRecommendInnerFragment();
        } else if (fragmentTabName.equals(getString(R.string.general_search_tab_staff))) {
            musicTrackSearchResultFragment = new MusicTrackSearchResultFragment();
            return musicTrackSearchResultFragment;
        } else if (fragmentTabName.equals(getString(R.string.general_search_tab_user))) {
            userListFragment = new UserWithRelationListInnerFragment();
            return userListFragment;
        } else if (fragmentTabName.equals(getString(R.string.general_search_tab_post))) {
            postsFragment = new PostsFragment();
            return postsFragment;
        } else {
            return new GeneralSearchSubTabGenericInnerFragment();
        }
    }

    @Override
    protected DataLoadListener getDataProvider() {
        // Uses the same tab-name match as createFragment, so each provider feeds the fragment
        // built for that tab; a tab matching none of the names gets no provider.
        if (fragmentTabName.equals(getActivity().getString(R.string.general_search_tab_composite))) {
            return getCompositeProvider();
        } else if (fragmentTabName.equals(getActivity().getString(R.string.general_search_tab_staff))) {
            return getStaffProvider();
        } else if (fragmentTabName.equals(getString(R.string.general_search_tab_user))) {
            return getUserProvider();
        } else if (fragmentTabName.equals(getString(R.string.general_search_tab_post))) {
            return getPostProvider();
        } else if (fragmentTabName.equals(getString(R.string.general_search_tab_video_course))) {
            //视频课程
            return getVideoCourseProvider();
        } else {
            //通用
            return null;
        }
    }


    @Override
    protected void initQuery() {
        // Fresh page state; the providers set pageIndex themselves, and pageSize keeps whatever
        // BaseQuery starts with.
        baseQuery = new BaseQuery();
    }

    @Override
    protected void initView(View rootView) {
        config = new OrderAndChangeLayoutBar.Config();
        // Read before initSearchQuery, which copies keyWord into each query.
        keyWord = getArguments().getString("keyword");
        fragmentTabName = getArguments().getString("fragment_tag");
        initSearchQuery();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    @Override
    public void initCallBack() {
    }

    //视频课程搜索
    private DataLoadListener getVideoCourseProvider() {
        return new DataLoadListener() {
            @Override
            public void initDataProvider(boolean pullRefresh) {
                // A refresh always restarts at page 1; handleVideoResult then replaces the old
                // list because the reply's page index is 1.
                baseQuery.pageIndex = 1;
                ConfigManager.getInstance().searchVideoCourses(getContext(), GeneralSearchResultMiddleFragment.this, baseQuery, null, keyWord, videoCourseCallback);
            }

            @Override
            public void loadMoreDataProvider() {
                // The index goes up before the request is sent, and videoCourseCallback lowers it
                // again if the request fails.
                baseQuery.pageIndex++;
                ConfigManager.getInstance().searchVideoCourses(getContext(), GeneralSearchResultMiddleFragment.this, baseQuery, null, keyWord, videoCourseCallback);
            }
        };
    }

    private DataLoadListener getCompositeProvider() {
        return new DataLoadListener() {
            @Override
            public void initDataProvider(boolean pullRefresh) {
                // Restarts the composite search at page 1 and copies that into the request before
                // sending; the reply goes to generalSearchCallback.
                baseQuery.pageIndex = 1;
                refreshGeneralSearchQuery();
                ConfigManager.getInstance().generalSearch(getContext(), generalSearchReq, getActivity(), generalSearchCallback);
            }

            @Override
            public void loadMoreDataProvider() {
                // Example: after page 1 this sends page 2; on a business or system failure the
                // index drops back to 1, so the next scroll asks for page 2 again.
                baseQuery.pageIndex++;
                refreshGeneralSearchQuery();
                ConfigManager.getInstance().generalSearch(getContext(), generalSearchReq, getActivity(),
                        new OkHttpRequestCallBack<SearchResultResponse>() {
                            @Override
                            public void onBizSuccess(SearchResultResponse result) {
                                handleCompositeResult(result);
                            }

                            public void handleCompositeResult(SearchResultResponse result) {
                                // Only a non-empty page reaches receiveData; an empty page leaves
                                // the list as it is, and only the loading-more flag is reset.
                                if (CollectionUtils.isNotEmpty(result.getSearchResults())) {
                                    fragment.receiveData(baseQuery, result.getSearchResults(), false, true);
                                }
                            }

                            @Override
                            public void onBizFailure(TuoResult<SearchResultResponse> result) {
                                super.onBizFailure(result);
                                baseQuery.pageIndex--;
                            }

                            @Override
                            public void onSystemFailure(String errCode, String errMessage) {
                                super.onSystemFailure(errCode, errMessage);
                                baseQuery.pageIndex--;
                            }
                        }.addAfterCallbackListener(new AfterCallbackListener<SearchResultResponse>() {
                            @Override
                            public void execute(TuoResult<SearchResultResponse> result) {
                                // Resets the loading-more flag once the reply has been handled.
                                fragment.setLoadingMore(false);
                            }
                        }));
            }
        };
    }

    private DataLoadListener getStaffProvider() {
        return new DataLoadListener() {
            @Override
            public void initDataProvider(boolean pullRefresh) {
                // A refresh restarts the music search at the first item; loadMoreDataProvider
                // reuses trackQuery, whose cursor trackCallback has moved past the items already
                // shown.
                trackQuery.setCursor(0);
                SearchManager.getInstance().searchMusic(getActivity(), trackQuery, trackCallback, GeneralSearchResultMiddleFragment.this);
            }

            @Override
            public void loadMoreDataProvider() {
                SearchManager.getInstance().searchMusic(getActivity(), trackQuery, trackCallback, GeneralSearchResultMiddleFragment.this);
            }
        };
    }

    private DataLoadListener getUserProvider() {
        return new DataLoadListener() {
            @Override
            public void initDataProvider(boolean pullRefresh) {
                // Same cursor scheme as the music tab, with usersCallBack moving the cursor.
                usersQuery.cursor = 0;
                SearchManager.getInstance().searchUsers(getActivity(), usersQuery, usersCallBack, GeneralSearchResultMiddleFragment.this);
            }

            @Override
            public void loadMoreDataProvider() {
                SearchManager.getInstance().searchUsers(getActivity(), usersQuery, usersCallBack, GeneralSearchResultMiddleFragment.this);
            }
        };
    }

    private DataLoadListener getPostProvider() {
        return new DataLoadListener() {
            @Override
            public void initDataProvider(boolean pullRefresh) {
                // Same cursor scheme as the music tab, with postsCallback moving the cursor.
                postsQuery.cursor = 0;
                SearchManager.getInstance().searchPosts(getActivity(), postsQuery, postsCallback, GeneralSearchResultMiddleFragment.this);
            }

            @Override
            public void loadMoreDataProvider() {
                SearchManager.getInstance().searchPosts(getActivity(), postsQuery, postsCallback, GeneralSearchResultMiddleFragment.this);
            }
        };
    }

    /**
     * 所有的请求回调
     */
    private OkHttpRequestCallBack<SearchResultResponse> generalSearchCallback = new OkHttpRequestCallBack<SearchResultResponse>() {
        @Override
        public void onBizSuccess(SearchResultResponse result) {
            handleSearchResult(result);
        }

        public void handleSearchResult(SearchResultResponse result) {
            // A missing or empty result list ends loading on both this fragment and the inner one
            // and shows the error footer.
            if (result == null || result.getSearchResults() == null || result.getSearchResults().size() == 0) {
                fragment.showErrorFooter();
                loadFinish();
                fragment.loadFinish();
                return;
            }
            // When the query had no matches, an entry of type -1 is put at the top of the list;
            // otherwise a related-search entry, if present, is flagged and put at the top.
            if (result.isQueryNoResult()) {
                SearchDetailsResponse noResultResponse = new SearchDetailsResponse<>();
                noResultResponse.setType((long) -1);
                result.getSearchResults().add(0, noResultResponse);
            } else if (result.getRelateSearch() != null) {
                result.getRelateSearch().setRecentFlag();
                result.getSearchResults().add(0, result.getRelateSearch());
            }
            // The results are shown with or without recommended resources (the list is assembled
            // from both).
            fragment.receiveData(result, true, true);
            loadFinish();
        }

        @Override
        public void onBizFailure(TuoResult<SearchResultResponse> result) {
            // A failure only ends loading and shows the error footer; the page index is left
            // unchanged here.
            super.onBizFailure(result);
            loadFinish();
            fragment.showErrorFooter();
        }
    };


    private OkHttpRequestCallBack<PaginationResult<ArrayList<TrainingMiniSetResponse>>> videoCourseCallback = new OkHttpRequestCallBack<PaginationResult<ArrayList<TrainingMiniSetResponse>>>() {
        @Override
        public void onBizSuccess(PaginationResult<ArrayList<TrainingMiniSetResponse>> result) {
            handleVideoResult(result);
        }

        public void handleVideoResult(PaginationResult<ArrayList<TrainingMiniSetResponse>> result) {
            if (result == null) {
                loadFinish();
                fragment.showErrorFooter();
                return;
            }
            // The list is replaced only for page 1 and appended for later pages; it is marked
            // ended when the pagination reports no more pages.
            boolean clearOld = result.getPagination().getPageIndex() == 1;
            fragment.receiveData(result.getPageData(), clearOld, !result.getPagination().hasMorePages());
            loadFinish();
        }

        @Override
        public void onBizFailure(TuoResult<PaginationResult<ArrayList<TrainingMiniSetResponse>>> result) {
            super.onBizFailure(result);
            // Undoes the increment made by loadMoreDataProvider but never goes below 1: a failed
            // refresh keeps page 1, while a failed page 3 returns to 2.
            if (baseQuery.pageIndex > 1) {
                baseQuery.pageIndex--;
            }
            loadFinish();
            fragment.showErrorFooter();
        }

        @Override
        public void onSystemFailure(String errCode, String errMessage) {
            super.onSystemFailure(errCode, errMessage);
            if (baseQuery.pageIndex > 1) {
                baseQuery.pageIndex--;
            }
            loadFinish();
            fragment.showErrorFooter();
        }

    };

    private OkHttpRequestCallBack<SearchResult<MusicTrackResponse>> trackCallback = new OkHttpRequestCallBack<SearchResult<MusicTrackResponse>>() {
        @Override
        public void onBizSuccess(SearchResult<MusicTrackResponse> result) {
            handleTrackResult(result);
        }

        @Override
        public void onBizFailure(TuoResult<SearchResult<MusicTrackResponse>> result) {
            super.onBizFailure(result);
            // The cursor is moved only on success, so after a failure the next load asks for the
            // same items again.
            musicTrackSearchResultFragment.showErrorFooter();
            loadFinish();
        }

        public void handleTrackResult(SearchResult<MusicTrackResponse> result) {
            if (result == null) {
                // With no result, a list that already has items is treated as finished and marked
                // ended; an empty list shows the error footer instead.
                if (musicTrackSearchResultFragment.getAdapter() != null && CollectionUtils.isNotEmpty(musicTrackSearchResultFragment.getAdapter().getItems())) {
                    musicTrackSearchResultFragment.loadFinish();
                    loadFinish();
                    musicTrackSearchResultFragment.setEnd(true, true);
                } else {
                    loadFinish();
                    musicTrackSearchResultFragment.showErrorFooter();
                    musicTrackSearchResultFragment.loadFinish();
                }
                return;
            }
            boolean isEnd = false;
            // Example: a reply of 18 items leaves isEnd false, while 7 items, or none, mark the
            // end.
            if (CollectionUtils.isEmpty(result.getDetails()) || result.getDetails().size() < postsQuery.offset) {
                isEnd = true;
            }
            // The list is cleared only while the cursor is still 0, that is on the first page
            // after a refresh; the cursor then moves by the number of items received, for example
            // 0 to 18, then 18 to 25.
            musicTrackSearchResultFragment.receiveData(result.getDetails(), trackQuery.cursor == 0 ? true : false, isEnd);
            if (CollectionUtils.isNotEmpty(result.getDetails())) {
                trackQuery.cursor += result.getDetails().size();
            }
            loadFinish();
        }
    }.addAfterCallbackListener(new AfterCallbackListener<SearchResult<MusicTrackResponse>>() {
        @Override
        public void execute(TuoResult<SearchResult<MusicTrackResponse>> result) {
            // Resets the loading-more flag once the reply has been handled.
            musicTrackSearchResultFragment.setLoadingMore(false);
        }
    });

    private OkHttpRequestCallBack<SearchResult<UserOutlineResponse>> usersCallBack = new OkHttpRequestCallBack<SearchResult<UserOutlineResponse>>(getActivity()) {
        @Override
        public void onBizSuccess(SearchResult<UserOutlineResponse> result) {
            handleUsersResult(result);
        }

        @Override
        public void onBizFailure(TuoResult<SearchResult<UserOutlineResponse>> result) {
            super.onBizFailure(result);
            loadFinish();
            userListFragment.showErrorFooter();
        }

        @Override
        public void onSystemFailure(String optCode, String errorMessage) {
            super.onSystemFailure(optCode, errorMessage);
            loadFinish();
            userListFragment.showErrorFooter();
        }

        public void handleUsersResult(SearchResult<UserOutlineResponse> result) {
            if (result == null) {
                loadFinish();
                userListFragment.showErrorFooter();
                userListFragment.loadFinish();
                return;
            }
            // An empty page leaves the cursor where it is and marks the end of the list.
            if (CollectionUtils.isNotEmpty(result.getDetails())) {
                userList.addAll(result.getDetails());
                boolean isEnd = false;
                if (CollectionUtils.isEmpty(result.getDetails()) || result.getDetails().size() < usersQuery.offset) {
                    isEnd = true;
                }
                // Example: a first page of 18 users clears the list (cursor 0), is not the end and
                // moves the cursor to 18; a following page of 4 appends, ends the list and moves
                // it to 22.
                userListFragment.receiveData(result.getDetails(), usersQuery.cursor == 0 ? true : false, isEnd);
                usersQuery.cursor += result.getDetails().size();
            } else {
                // An empty first page still clears the list, so a refresh with no users shows an
                // empty, ended list.
                userListFragment.receiveData(result.getDetails(), usersQuery.cursor == 0 ? true : false, true);
            }
            loadFinish();
        }
    }.addAfterCallbackListener(new AfterCallbackListener<SearchResult<UserOutlineResponse>>() {
        @Override
        public void execute(TuoResult<SearchResult<UserOutlineResponse>> result) {
            userListFragment.setLoadingMore(false);
        }
    });

    private OkHttpRequestCallBack<SearchResult<PostWaterfallResponse>> postsCallback = new OkHttpRequestCallBack<SearchResult<PostWaterfallResponse>>(getActivity()) {
        @Override
        public void onBizSuccess(SearchResult<PostWaterfallResponse> result) {
            handlePostsResult(result);
        }

        @Override
        public void onBizFailure(TuoResult<SearchResult<PostWaterfallResponse>> result) {
            super.onBizFailure(result);
            postsFragment.showErrorFooter();
            loadFinish();
        }

        @Override
        public void onSystemFailure(String optCode, String errorMessage) {
            super.onSystemFailure(optCode, errorMessage);
            postsFragment.showErrorFooter();
            loadFinish();
        }

        public void handlePostsResult(SearchResult<PostWaterfallResponse> result) {
            if (result == null) {
                loadFinish();
                postsFragment.showErrorFooter();
                postsFragment.loadFinish();
                return;
            }
            boolean isEnd = false;
            if (CollectionUtils.isEmpty(result.getDetails()) || result.getDetails().size() < postsQuery.offset) {
                isEnd = true;
            }
            // Same cursor paging as the music and user tabs: cleared only from cursor 0, then
            // advanced by the reply size.
            postsFragment.receiveData(result.getDetails(), postsQuery.cursor == 0 ? true : false, isEnd);
            if (CollectionUtils.isNotEmpty(result.getDetails())) {
                postsQuery.cursor += result.getDetails().size();
            }
            loadFinish();
        }
    }.addAfterCallbackListener(new AfterCallbackListener<SearchResult<PostWaterfallResponse>>() {
        @Override
        public void execute(TuoResult<SearchResult<PostWaterfallResponse>> result) {
            postsFragment.setLoadingMore(false);
        }
    });

    @Override
    public void onResume() {
        super.onResume();
        // Events are received only between onResume and onPause; unregistering before
        // super.onPause stops delivery before the fragment pauses.
        EventBusUtils.register(this);
    }

    @Override
    public void onPause() {
        EventBusUtils.unregister(this);
        super.onPause();
    }


    /**
     * 收到事件后移除列表中的推荐位条目
     */
    public void onEvent(GeneralSearchPlaceholder event) {
        // A negative position from indexOfItemClass means no such entry is shown, so nothing is
        // removed; removing from getItems and then calling notifyItemRemoved at the same position
        // keeps the adapter in step with its data.
        if (fragment.getAdapter() != null) {
            WaterfallListFragmentAdapter adapter = fragment.getAdapter();
            int pos = adapter.indexOfItemClass(SearchProRecommendVH.class);
            if (pos >= 0) {
                adapter.getItems().remove(pos);
                adapter.notifyItemRemoved(pos);
            }
        }
    }
}
