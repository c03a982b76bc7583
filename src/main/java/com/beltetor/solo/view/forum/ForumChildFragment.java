/*
 * Shows the posts of one sub-forum in a ForumPostsFragment wrapped in a pull-to-refresh frame. It
 * loads them lazily, the first time the page is both visible and attached to a created activity. A
 * PostInfoQuery shared by refresh and load-more holds the sub-forum id, order type, page index and
 * the last post's timestamp. WaterfallManager fills it through one callback that clears or appends
 * rows, moves to the next page after a full page and records that timestamp. A first-page flag
 * stops visibility changes from reloading, and a saved full-screen row is scrolled back into view
 * on landscape.
 */
package com.beltetor.solo.view.forum;

import com.beltetor.solo.view.base.fragment.waterfall.LoadingMoreFooterViewHolder;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.solo.R;
import com.beltetor.solo.manager.WaterfallManager;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.solo.dto.ForumInfoResponse;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.library.dto.WaterfallBaseResp;
import com.beltetor.solo.event.FullScreenEvent;
import com.beltetor.solo.query.PostInfoQuery;
import com.beltetor.solo.utils.ActivityStack;
import com.beltetor.solo.utils.BizCallback;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.utils.PreferenceUtils;
import com.beltetor.solo.view.base.TuoActivity;
import com.beltetor.solo.view.base.TuoApplication;
import com.beltetor.solo.view.base.TuoFragment;
import com.beltetor.library.list.refresh.provider.DataLoadListener;

import de.greenrobot.event.EventBus;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;

import java.util.ArrayList;

public class ForumChildFragment extends TuoFragment {
    private DataLoadListener dataProvider;
    private BizCallback<PaginationResult<ArrayList<? extends WaterfallBaseResp>>> callBack;
    private PostInfoQuery baseQuery = new PostInfoQuery();
    private WaterfallManager waterfallManager;
    private ForumPostsFragment fragment;
    private PtrClassicFrameLayout mPtrFrame;
    /**
     * Set when a first page arrives and cleared when the user pulls to refresh; while false,
     * becoming visible starts a load.
     */
    private boolean isFirstLoadSuccess;
    private boolean isActivityCreated;
    /**
     * Row to restore after going full screen; -1 means nothing is pending.
     */
    private int needScrollToPosition = -1;


    public ForumChildFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View containerView = inflater.inflate(R.layout.single_fragment_with_refresh, container, false);
        ForumInfoResponse forumInfoResponse = (ForumInfoResponse) getArguments().getSerializable("forumInfo");
        ForumInfoResponse fatherForum = (ForumInfoResponse) getArguments().getSerializable("fatherForumInfo");
        if (fatherForum == null) {
            // Without a parent in the arguments, it is read back from preferences by the child's
            // father id.
            fatherForum = PreferenceUtils.getForumInfo(getActivity(), forumInfoResponse.getFatherId(), true);
        }
        baseQuery.subForumId = forumInfoResponse.getForumId();
        baseQuery.orderType = forumInfoResponse.getOrderType();
        fragment = (ForumPostsFragment) getChildFragmentManager().findFragmentById(R.id.fragment_container_id);
        // Reuses a posts fragment already attached to the container, as after recreation, and only
        // adds a new one otherwise.
        if (fragment == null) {
            fragment = new ForumPostsFragment();
        }
        fragment.setViewPagerContainerFragment(getViewPagerContainerFragment());
        // Order type 0, 1 and any other value pick three different labels for the list.
        fragment.setDescription(baseQuery.orderType == 0 ? "动态" : baseQuery.orderType == 1 ? "精华" : "关注");
        fragment.setOrderType(baseQuery.orderType);
        fragment.setFatherForumInfo(fatherForum);
        if (!fragment.isAdded()) {
            getChildFragmentManager().beginTransaction().add(R.id.fragment_container_id, fragment).commit();
        }
        // Runs the add at once so the posts fragment is attached before its footer and data
        // provider are configured below.
        getChildFragmentManager().executePendingTransactions();
        waterfallManager = WaterfallManager.getInstance();
        fragment.customEmptyFooter(R.drawable.empty_footer, "还没有数据哎", "你进来的太早了");
        baseQuery.userId = TuoApplication.instance.getLoginUserId();
        callBack = new BizCallback<PaginationResult<ArrayList<? extends WaterfallBaseResp>>>(getActivity()) {
            @Override
            public void onBizSuccess(PaginationResult<ArrayList<? extends WaterfallBaseResp>> data) {
                onPageLoaded(data);
            }

            public void onPageLoaded(PaginationResult<ArrayList<? extends WaterfallBaseResp>> data) {
                boolean isNeedClear = false;
                // Page 1 means a refresh, so the rows are replaced and the first load counts as
                // done.
                if (baseQuery.pageIndex == 1) {
                    isNeedClear = true;
                    isFirstLoadSuccess = true;
                }


                ArrayList<? extends WaterfallBaseResp> pageData = data.getPageData();

                // Only a full page advances pageIndex: with a pageSize of 20, 20 posts move page 1
                // to 2 and leave load-more open, while 7 posts keep the index and mark the end,
                // passed below as !hasMoreData.
                boolean hasMoreData = CollectionUtils.isNotEmpty(pageData) && pageData.size() == baseQuery.pageSize;
                if (hasMoreData) {
                    baseQuery.pageIndex++;
                }
                if (CollectionUtils.isNotEmpty(pageData)) {
                    // The last post's timestamp goes into lastGmtModified for the next request;
                    // order type 2 uses its creation time and the others its modification time.
                    // Each element read here is cast to PostWaterfallResponse.
                    if (baseQuery.orderType == 2) {
                        baseQuery.lastGmtModified = (((PostWaterfallResponse) pageData.get(pageData.size() - 1))).getPostsInfoResponse().getGmtCreate().getTime();
                    } else {
                        baseQuery.lastGmtModified = (((PostWaterfallResponse) pageData.get(pageData.size() - 1))).getPostsInfoResponse().getGmtModified().getTime();
                    }

                }
                fragment.receiveData(pageData, isNeedClear, !hasMoreData);
                if(isNeedClear){
                    // A refreshed list jumps back to its top row.
                    fragment.scrollToPosition(0);
                }
            }
        };

        callBack.addAfterCallbackListener(new BizCallback.AfterCallbackListener() {
            @Override
            public void onAfterCallback() {
                // Runs after every reply, so the load-more state and the refresh header are reset
                // even when a request fails.
                fragment.setLoadingMore(false);
                mPtrFrame.refreshComplete();
            }
        });

        dataProvider = new DataLoadListener() {
            @Override
            public void initDataProvider(boolean init) {


                // Refresh restarts at page 1 with the timestamp cursor at 0, and reads the user id
                // again so a login or logout since the last load is reflected.
                baseQuery.pageIndex = 1;
                baseQuery.userId = TuoApplication.instance.getLoginUserId();
                baseQuery.lastGmtModified = 0L;
                waterfallManager.getPostWaterfall(getActivity(), baseQuery, callBack, ForumChildFragment.this);
            }

            @Override
            public void loadMoreDataProvider() {
                // Load-more sends the query as the last reply left it, with the advanced page
                // index and last timestamp.
                fragment.changeFooter(LoadingMoreFooterViewHolder.class);
                waterfallManager.getPostWaterfall(getActivity(), baseQuery, callBack, ForumChildFragment.this);
            }
        };
        fragment.setDataProvider(dataProvider);
        mPtrFrame = (PtrClassicFrameLayout) containerView.findViewById(R.id.ptr_container);
        mPtrFrame.disableWhenHorizontalMove(true);
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Clearing the flag before reloading lets a failed refresh be retried by the next
                // visibility change.
                isFirstLoadSuccess = false;
                fragment.initData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return fragment.canShowRefreshHeader();
            }
        });
        // Registered here and unregistered in onDestroyView, so events reach the fragment only
        // while its view exists.
        EventBusUtils.register(this);
        return containerView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        ActivityStack.getInstance().remove(this);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isActivityCreated = true;
        loadData();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hiding the page closes a running refresh header; the flag check keeps this from running
        // before the view and activity exist.
        if (!isVisibleToUser && isActivityCreated) {
            mPtrFrame.refreshComplete();
        }
        loadData();
    }

    public void onEvent(FullScreenEvent fullScreenEvent) {
        // Only the fragment the user is looking at, in a visible activity, records the row that
        // went full screen.
        if (getActivity() != null && ((TuoActivity) getActivity()).isCurrentActivityVisible && getUserVisibleHint()) {
            needScrollToPosition = fullScreenEvent.viewHolderPosition;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The saved row is applied once, on the switch to landscape, and then reset to -1.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE && needScrollToPosition >= 0) {
            fragment.scrollToPosition(needScrollToPosition);
            needScrollToPosition = -1;
        }
    }

    private void loadData() {
        // Together the three checks fire the automatic refresh only for the visible page and only
        // until one first page succeeds; autoRefresh shows the header and starts the same refresh
        // as a pull.
        if (getUserVisibleHint() && isActivityCreated && !isFirstLoadSuccess) {
            //直接刷新
            mPtrFrame.autoRefresh(true, 500);
        }
    }

}
