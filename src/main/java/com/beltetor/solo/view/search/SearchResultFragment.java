/*
 * Shows search results for one keyword as a tabbed pager of posts, music tracks and users.
 * onCreateView builds the queries, the three child list fragments, the callbacks and the pager in
 * that order, then fires one combined search whose response fills every tab at once. Later pages
 * come from per-tab searches started by each child fragment's load-more hook, each advancing its
 * own query cursor by the number of records it received. Event bus events refresh a listed user's
 * relationship icon or open a login dialog, and pending requests are cancelled when the fragment
 * pauses.
 */
package com.beltetor.solo.view.search;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.library.common.Description;
import com.beltetor.library.net.BaseOkHttpCallback;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.dto.EmptyFooterDO;
import com.beltetor.solo.dto.ForumInfoSearchLabel;
import com.beltetor.solo.dto.ForumInfoSearchResponse;
import com.beltetor.solo.dto.ItemWaterfallResponse;
import com.beltetor.solo.dto.MusicTrackResponse;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.dto.SearchResponse;
import com.beltetor.solo.dto.SearchResult;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.dto.UserOutlineWithLocationResponse;
import com.beltetor.solo.event.StatusEvent;
import com.beltetor.solo.event.UserIdCountEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.SearchManager;
import com.beltetor.solo.query.SearchQuery;
import com.beltetor.solo.query.UserSearchQuery;
import com.beltetor.solo.selfwidget.NonSwipeableViewPager;
import com.beltetor.solo.selfwidget.TuoPagerTabStrip;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.RelationshipIconHelper;
import com.beltetor.solo.view.base.TuoFragment;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.base.UserWithRelationListInnerFragment;
import com.beltetor.solo.view.base.fragment.BaseListFragment;
import com.beltetor.solo.view.base.fragment.CommonNeedLoginDialogFrament;
import com.beltetor.solo.view.base.fragment.PostsFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collection;

@Description(name = "【搜索】曲谱搜索结果页")
public class SearchResultFragment extends TuoFragment {
    /**
     * Labels are picked by index in initViewPager, so the pager shows posts at position 0, tracks
     * at position 1 and users at position 2 (label index 3).
     */
    private static final String[] tabName = {"动态", "曲谱", "商品", "用户"};
    private UserWithRelationListInnerFragment userListFragment;
    private PostsFragment postsFragment;
    private MusicTrackSearchResultFragment musicTrackSearchResultFragment;
    private TuoPagerTabStrip pageIndicator;
    private NonSwipeableViewPager viewPager;
    private boolean fromMusicPage;
    /**
     * Mirrors the rows of the user tab in order: the combined search clears and refills it and
     * user load-more appends to it, so onEvent(UserIdCountEvent) can find a user's row index here.
     */
    private ArrayList<UserOutlineResponse> userList = new ArrayList<>();
    /**
     * Collects item results from the combined search; no tab displays them, and clearResultData
     * empties it.
     */
    private ArrayList<ItemWaterfallResponse> shareDataList = new ArrayList<>();
    private ArrayList<MusicTrackResponse> musicTrackList = new ArrayList<>();
    private String strKeyword;
    private SearchManager searchManager;
    /**
     * Drives the combined search; its offset of 18 is also the page size the combined handler
     * compares each result list against to decide whether a tab has reached its end.
     */
    private SearchQuery searchQuery;
    /**
     * Per-tab queries whose cursors count the records already shown, so each load-more request
     * asks for the page after them; initQuery resets them all to cursor 0.
     */
    private SearchQuery postsQuery;
    private SearchQuery trackQuery;
    private UserSearchQuery usersQuery;
    private SearchQuery itemQuery;
    private SearchResult<PostWaterfallResponse> posts;
    private SearchResult<UserOutlineWithLocationResponse> users;
    private SearchResult<ItemWaterfallResponse> items;
    private SearchResult<MusicTrackResponse> tracks;
    /**
     * Reset to 0 by initQuery and overwritten with the item count reported by each combined search
     * that returns items.
     */
    private int totalItemCount;
    private OkHttpRequestCallBack<SearchResult<PostWaterfallResponse>> postsCallback;
    private OkHttpRequestCallBack<SearchResult<MusicTrackResponse>> trackCallback;
    private OkHttpRequestCallBack<SearchResult<UserOutlineResponse>> usersCallBack;
    private OkHttpRequestCallBack<SearchResponse> searchCallBack;


    public void setStrKeyword(String strKeyword) {
        this.strKeyword = strKeyword;
    }

    public void setFromMusicPage(boolean fromMusicPage) {
        this.fromMusicPage = fromMusicPage;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the EventBusUtils.register call in onCreateView so this fragment stops
        // receiving events once destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.search_result_fragment_layout, container, false);
        // Order matters: the queries must exist before the callbacks and load-more hooks read
        // them, initCallBack sets searchManager, and initViewPager creates the tab strip that
        // getSearchResult then selects on.
        initQuery();
        initFragment();
        initCallBack();
        initViewPager(view);
        getSearchResult();
        EventBusUtils.register(this);
        AnalyticsManager.setLegacyPath("搜索_帖子");
        return view;
    }

    private void initCallBack() {
        searchManager = SearchManager.getInstance();
        // Handles the combined search, distributing one response across the posts, users and
        // tracks tabs as their first page.
        searchCallBack = new OkHttpRequestCallBack<SearchResponse>(this.getActivity()) {
            @Override
            public void onBizSuccess(SearchResponse response) {
                handleSearchResponse(response);
            }

            @Override
            public void onSystemFailure(String code, String msg) {
                super.onSystemFailure(code, msg);
                // Hides the progress indicator on a system failure as well as in the
                // after-callback listener.
                hideProgress();
            }

            public void handleSearchResponse(SearchResponse response) {
                if (response == null) {
                    return;
                }
                posts = response.getPosts();
                users = response.getUsers();
                items = response.getItems();
                tracks = response.getMusics();
                SearchResult<ForumInfoSearchResponse> forums = response.getForums();
                // Only userList is cleared here, so after a new keyword its indices again match
                // the freshly loaded user rows.
                userList.clear();
                // Every tab first gets a loading footer; each branch below then replaces it with
                // data or with the empty footer.
                userListFragment.changeFooter(BaseListFragment.LOADING_FOOTER);
                postsFragment.changeFooter(BaseListFragment.LOADING_FOOTER);
                musicTrackSearchResultFragment.changeFooter(BaseListFragment.LOADING_FOOTER);
                if (posts != null && CollectionUtils.isNotEmpty(posts.getDetails())) {
                    // A page shorter than 18 means no more posts: 12 posts gives toEnd true, while
                    // exactly 18 leaves load-more enabled.
                    boolean toEnd = posts.getDetails().size() < searchQuery.offset ? true : false;
                    if (forums != null && CollectionUtils.isNotEmpty(forums.getDetails())) {
                        // When forums also matched, the post tab's list is a label row, then the
                        // forums, then the posts, all passed as one list.
                        ArrayList<Object> dataObjectsList = new ArrayList<Object>();
                        dataObjectsList.add(new ForumInfoSearchLabel());
                        dataObjectsList.addAll(forums.getDetails());
                        dataObjectsList.addAll(posts.getDetails());
                        // Passes whether postsQuery is still at cursor 0, which it is after
                        // initQuery, so this data is delivered as the first page.
                        postsFragment.receiveData(dataObjectsList, postsQuery.cursor == 0, toEnd);
                    } else {
                        postsFragment.receiveData(posts.getDetails(), postsQuery.cursor == 0, toEnd);
                    }
                    // Only posts advance the cursor, not the label or forum rows: 2 forums plus 18
                    // posts move it from 0 to 18.
                    postsQuery.cursor += posts.getDetails().size();
                } else {
                    postsFragment.clearData();
                    postsFragment.changeFooter(BaseListFragment.EMPTY_FOOTER);
                }
                // Items are only accumulated and counted; they feed no tab.
                if (items != null && CollectionUtils.isNotEmpty(items.getDetails())) {
                    shareDataList.addAll(items.getDetails());
                    items.getDetails().size();
                    int cursor = searchQuery.offset;
                    totalItemCount = items.getCount();
                }
                if (users != null && CollectionUtils.isNotEmpty(users.getDetails())) {
                    userList.addAll(users.getDetails());
                    usersQuery.cursor += users.getDetails().size();
                    // Always delivered as the first page, and the end test uses searchQuery's page
                    // size: 7 users ends the list, 18 allows load-more.
                    userListFragment.receiveData(users.getDetails(), true, users.getDetails().size() < searchQuery.offset);
                } else {
                    userListFragment.clearData();
                    userListFragment.changeFooter(BaseListFragment.EMPTY_FOOTER);
                }
                if (tracks != null && CollectionUtils.isNotEmpty(tracks.getDetails())) {
                    musicTrackList.addAll(tracks.getDetails());
                    // Moves trackQuery past the tracks already shown so the first load-more
                    // request fetches the next page.
                    trackQuery.cursor += tracks.getDetails().size();
                    musicTrackSearchResultFragment.receiveData(tracks.getDetails(), true, tracks.getDetails().size() < searchQuery.offset ? true : false);
                } else {
                    musicTrackSearchResultFragment.clearData();
                    musicTrackSearchResultFragment.changeFooter(BaseListFragment.EMPTY_FOOTER);
                }
            }
        };

        // Hides the progress indicator once the combined request has been handled.
        searchCallBack.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
            @Override
            public void execute(TuoResult tuoResult) {
                hideProgress();
            }
        });

        // Handles a load-more page for the user tab, appending after the rows already shown.
        usersCallBack = new OkHttpRequestCallBack<SearchResult<UserOutlineResponse>>(SearchResultFragment.this.getActivity()) {
            @Override
            public void onBizSuccess(SearchResult<UserOutlineResponse> tuoResult) {
                handleUserResult(tuoResult);
            }

            public void handleUserResult(SearchResult<UserOutlineResponse> userSearchResponseList) {
                if (CollectionUtils.isNotEmpty(userSearchResponseList.getDetails())) {
                    // Appending keeps userList in step with the rows added to the user list
                    // fragment.
                    userList.addAll(userSearchResponseList.getDetails());
                    // A short page ends the list: 5 users against a page size of 18 gives toEnd
                    // true; the cursor then moves by the 5 users received.
                    boolean toEnd = CollectionUtils.isEmpty((Collection) userSearchResponseList.getDetails()) || userSearchResponseList.getDetails().size() < usersQuery.offset;
                    usersQuery.cursor = usersQuery.cursor + userSearchResponseList.getDetails().size();
                    userListFragment.receiveData(userSearchResponseList.getDetails(), false, toEnd);
                } else {
                    // An empty page is still passed on, with toEnd true, so the list stops asking
                    // for more.
                    userListFragment.receiveData(userSearchResponseList.getDetails(), false, true);
                }
            }
        };
        usersCallBack.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
            @Override
            public void execute(TuoResult tuoResult) {
                // Clears the loading-more flag after each response so another scroll can start the
                // next page.
                userListFragment.setLoadingMore(false);
            }
        });
        postsCallback = new OkHttpRequestCallBack<SearchResult<PostWaterfallResponse>>(this.getActivity()) {
            @Override
            public void onBizSuccess(SearchResult<PostWaterfallResponse> hotPostListTuoResult) {
                handlePostResult(hotPostListTuoResult);
            }

            public void handlePostResult(SearchResult<PostWaterfallResponse> hotPostListResponseTuoResult) {
                // toEnd is computed before the cursor moves, so an empty or short page (for
                // example 10 of 18) stops further loading.
                boolean toEnd = CollectionUtils.isEmpty((Collection) hotPostListResponseTuoResult.getDetails()) || hotPostListResponseTuoResult.getDetails().size() < postsQuery.offset;
                // A cursor of 0 here marks the page as the first one; otherwise it follows the
                // posts already shown.
                postsFragment.receiveData(hotPostListResponseTuoResult.getDetails(), postsQuery.cursor == 0, toEnd);
                if (CollectionUtils.isNotEmpty(hotPostListResponseTuoResult.getDetails())) {
                    postsQuery.cursor += hotPostListResponseTuoResult.getDetails().size();
                }
            }
        };
        trackCallback = new OkHttpRequestCallBack<SearchResult<MusicTrackResponse>>() {
            @Override
            public void onBizSuccess(SearchResult<MusicTrackResponse> hotTrackListTuoResult) {
                handleTrackResult(hotTrackListTuoResult);
            }

            @Override
            public void onBizFailure(TuoResult<SearchResult<MusicTrackResponse>> faildResult) {
                super.onBizFailure(faildResult);
            }

            // Handles a load-more page for the track tab.
            public void handleTrackResult(SearchResult<MusicTrackResponse> hotTrackListTuoResult) {
                if (hotTrackListTuoResult == null) {
                    // A null result ends the track list without touching the cursor.
                    musicTrackSearchResultFragment.receiveData(null, trackQuery.cursor == 0, true);
                } else {
                    // The end test uses postsQuery's page size, which initQueryData sets to 18
                    // just as it does for trackQuery.
                    boolean toEnd = CollectionUtils.isEmpty((Collection) hotTrackListTuoResult.getDetails()) || hotTrackListTuoResult.getDetails().size() < postsQuery.offset;
                    musicTrackSearchResultFragment.receiveData(hotTrackListTuoResult.getDetails(), trackQuery.cursor == 0, toEnd);
                    if (CollectionUtils.isNotEmpty(hotTrackListTuoResult.getDetails())) {
                        trackQuery.cursor += hotTrackListTuoResult.getDetails().size();
                    }
                }
            }
        };
        trackCallback.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
            @Override
            public void execute(TuoResult tuoResult) {
                musicTrackSearchResultFragment.setLoadingMore(false);
            }
        });
        postsCallback.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
            @Override
            public void execute(TuoResult tuoResult) {
                postsFragment.setLoadingMore(false);
            }
        });
    }

    /**
     * Rebuilds every query from the current strKeyword, so a new keyword restarts all cursors at 0
     * and the next results count as first pages.
     */
    protected void initQuery() {
        searchQuery = initQueryData(new SearchQuery());
        postsQuery = initQueryData(new SearchQuery());
        usersQuery = initUserQueryData();
        itemQuery = initQueryData(new SearchQuery());
        trackQuery = initQueryData(new SearchQuery());
        totalItemCount = 0;
    }

    /**
     * UserSearchQuery goes through the same setup as the other queries because it is a SearchQuery
     * subtype.
     */
    private UserSearchQuery initUserQueryData() {
        UserSearchQuery searchQuery = new UserSearchQuery();
        initQueryData(searchQuery);
        return searchQuery;
    }

    /**
     * Each query starts at cursor 0 with a page size of 18 and carries the session's user id.
     */
    private SearchQuery initQueryData(SearchQuery query) {
        query.keywords = strKeyword;
        query.cursor = 0;
        query.offset = 18;
        query.userId = UserSession.getInstance().getTokenUserId();
        return query;
    }

    private void initFragment() {
        userListFragment = new UserWithRelationListInnerFragment();

        userListFragment.setDescription("【拓展】搜索-用户");
        // initDataProvider does nothing in these hooks because first pages arrive through the
        // combined search; only load-more issues requests.
        userListFragment.setDataProvider(new DataLoadListener() {
            @Override
            public void initDataProvider(boolean isRefresh) {
            }

            @Override
            public void loadMoreDataProvider() {
                // This fragment is passed as the last argument to every search call, the same
                // object onPause hands to OkHttpUtils.cancel.
                searchManager.searchUsers(getActivity(), usersQuery, usersCallBack, SearchResultFragment.this);

            }
        });


        postsFragment = new PostsFragment();
        postsFragment.setDescription("【拓展】搜索-动态");
        postsFragment.setDataProvider(new DataLoadListener() {
            @Override
            public void initDataProvider(boolean isRefresh) {
            }

            @Override
            public void loadMoreDataProvider() {
                searchManager.searchPosts(getActivity(), postsQuery, postsCallback, SearchResultFragment.this);
            }
        });

        musicTrackSearchResultFragment = new MusicTrackSearchResultFragment();
        musicTrackSearchResultFragment.setDataProvider(new DataLoadListener() {
            @Override
            public void initDataProvider(boolean isRefresh) {

            }

            @Override
            public void loadMoreDataProvider() {
                searchManager.searchMusic(getActivity(), trackQuery, trackCallback, SearchResultFragment.this);
            }
        });
        EmptyFooterDO emptyFooterDO = new EmptyFooterDO(R.drawable.skin_empty_footer, "", "", R.color.white);
        // Each tab shows the same empty-result message when it has no data.
        userListFragment.customEmptyFooter(R.drawable.skin_empty_footer, "没有找到相关内容", "");
        postsFragment.customEmptyFooter(R.drawable.skin_empty_footer, "没有找到相关内容", "");
        musicTrackSearchResultFragment.customEmptyFooter(R.drawable.skin_empty_footer, "没有找到相关内容", "");
    }


    private void initViewPager(View view) {
        viewPager = (NonSwipeableViewPager) view.findViewById(R.id.pager);
        // A limit of 3 keeps the neighbouring tab pages in memory while another tab is shown.
        viewPager.setOffscreenPageLimit(3);
        pageIndicator = (TuoPagerTabStrip) view.findViewById(R.id.titles);
        pageIndicator.typeNotSmooth = 1;

        pageIndicator.addTab(tabName[0], postsFragment);
        pageIndicator.addTab(tabName[1], musicTrackSearchResultFragment);
        pageIndicator.addTab(tabName[3], userListFragment);
        pageIndicator.setViewPager(viewPager, getChildFragmentManager());
        // Starts on the posts tab.
        pageIndicator.setCurrentTab(0, -1);
    }

    /**
     * Searches again for another keyword: the queries are rebuilt from it first.
     */
    public void getSearchResult(String keyword) {
        setStrKeyword(keyword);
        initQuery();
        getSearchResult();
    }

    /**
     * Shows progress, fires the combined search and selects the posts tab; the progress indicator
     * is hidden by the search callback.
     */
    public void getSearchResult() {
        showProgress();
        searchManager.searchAll(getActivity(), searchQuery, searchCallBack, this);
        pageIndicator.setCurrentTab(0, -1);
        if (fromMusicPage) {
            // coming from the music page: show only the music track tab
            pageIndicator.setCurrentTab(1, -1);
            pageIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * Delivered through the event bus registration made in onCreateView; only state 3 leads to the
     * login dialog.
     */
    public void onEvent(StatusEvent event) {
        if (event.getState() == 3) {
            CommonNeedLoginDialogFrament.showLoginDialog(getActivity().getSupportFragmentManager());
        }
    }

    public void clearResultData() {
        // Empties only the item results; the tab lists are not affected.
        if (CollectionUtils.isNotEmpty(shareDataList)) {
            shareDataList.clear();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels requests still pending under this fragment so their callbacks do not update tabs
        // of a paused screen.
        OkHttpUtils.instance.cancel(this);
    }

    /**
     * Updates the relationship of the first listed user whose id matches the event, and only when
     * the latest combined search returned users.
     */
    public void onEvent(UserIdCountEvent event) {
        if (users != null && CollectionUtils.isNotEmpty(users.getDetails())) {
            for (int i = 0; i < userList.size(); i++) {
                UserOutlineResponse model = userList.get(i);
                if (model.getUserId().equals(event.userId)) {
                    model.setRelationship(RelationshipIconHelper.applyRelationshipOperation(model.getRelationship(), event.count));
                    // The adapter position is twice the list index, so the user at index 3
                    // refreshes position 6.
                    userListFragment.getAdapter().notifyItemChanged(i * 2);
                    return;
                }
            }
        }
    }
}
