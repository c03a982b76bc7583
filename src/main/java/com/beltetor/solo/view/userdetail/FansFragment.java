/*
 * Shows a paged list of users for the "userId" argument by driving a child UserListFragment, which
 * asks for data through a DataProvider that calls NewUserInfoManager.getFans with one shared
 * BaseQuery. The initial load resets the query's start offset to 0, and load-more reuses whatever
 * offset the callback last stored. The callback moves the offset forward, marks the list ended and
 * replaces or appends rows. Loading waits until the fragment is visible and happens at most once
 * per view: both onCreateView and setUserVisibleHint go through loadData. Requests are tagged with
 * this fragment so onDestroyView can cancel them.
 */
package com.beltetor.solo.view.userdetail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.EmptyFooterDO;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.event.NeedLoginFragmentPopupRequestEvent;
import com.beltetor.solo.manager.NewUserInfoManager;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.solo.utils.ListUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.solo.view.base.TuoFragment;
import com.beltetor.solo.view.base.fragment.DataProvider;
import com.beltetor.solo.view.base.fragment.UserListFragment;

import java.util.ArrayList;

/**
 * 粉丝
 */
public class FansFragment extends TuoFragment {
    /**
     * Height in pixels of the blank header added in onActivityCreated so the list starts below a
     * header shown by the host.
     */
    private int headerPlaceHolderHeight = 0;
    /**
     * Shared by both DataProvider methods and the callback; its start field is the paging offset.
     */
    private BaseQuery baseQuery;
    private OkHttpRequestCallBack<ArrayList<UserOutlineResponse>> callback;
    private UserListFragment userListFragment;
    private NewUserInfoManager userInfoManager;
    /**
     * Set after the first successful page, so later visibility changes do not reload.
     */
    private boolean isLoadedData;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fans_fragment, viewGroup, false);
        isNeedCollectLog = false;

        // The child list is declared in the fans_fragment layout, so it is looked up after
        // inflating and cast to UserListFragment.
        userListFragment = (UserListFragment) getChildFragmentManager().findFragmentById(R.id.fragment);
        userListFragment.customEmptyFooter(new EmptyFooterDO(R.drawable.user_focus_empty, "心碎了! 啥都没有!", null, R.color.a1));
        // Bundle.getInt returns 0 when the key is absent, so a host that passes only "userId" (as
        // MyFollowerList does) gets a zero-height header.
        headerPlaceHolderHeight = getArguments().getInt("headerHeight");
        userInfoManager = NewUserInfoManager.getInstance();
        baseQuery = new BaseQuery();
        baseQuery.userId = getArguments().getLong("userId",0);
        callback = new OkHttpRequestCallBack<ArrayList<UserOutlineResponse>>(getActivity()) {
            @Override
            public void onBizSuccess(ArrayList<UserOutlineResponse> datas) {
                // Read before start is advanced, because a first page must replace the list. With
                // pageSize 20: 20 rows at start 0 clear the list, move start to 20 and leave it
                // open; a following 7 rows append, move start to 27 and end the list.
                boolean needClear = (baseQuery.start == 0);
                if (ListUtils.isNotEmpty(datas)) {
                    baseQuery.start += datas.size();
                }
                // A short page or an empty page means there is nothing more to fetch.
                userListFragment.setEnd(ListUtils.isEmpty(datas) || datas.size() < baseQuery.pageSize);
                userListFragment.receiveData(datas, needClear);
                isLoadedData = true;
            }

            @Override
            public void onBizFailure(TuoResult result) {
                userListFragment.changeFooter(10);
            }

            @Override
            public void onSystemFailure(String errorCode, String msg) {
                userListFragment.changeFooter(10);
            }
        };

        callback.addAfterCallbackListener(new OkHttpRequestCallBack.AfterCallbackListener() {
            @Override
            public void execute(TuoResult tuoResult) {
                // Clears the loading-more flag after the callback has run, so the list can ask for
                // the next page again.
                userListFragment.setLoadingMore(false);
            }
        });
        // With the built-in error messages switched off, failures show only through the footer
        // change made in onBizFailure and onSystemFailure.
        callback.setDisableErrorInfo(true);
        callback.setDisableSystemErrorInfo(true);
        userListFragment.setDataProvider(new DataProvider() {
            @Override
            public void initDataProvider() {
                // Resetting to 0 makes onBizSuccess clear the existing rows instead of appending.
                baseQuery.start = 0;
                userInfoManager.getFans(getActivity(), baseQuery, callback, FansFragment.this);
            }

            @Override
            public void loadMoreDataProvider() {
                userInfoManager.getFans(getActivity(), baseQuery, callback, FansFragment.this);
            }

        });
        // setUserVisibleHint can arrive before the view exists, when userListFragment is still
        // null and loadData does nothing, so the current hint is applied again here.
        loadData(getUserVisibleHint());
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        View userDetailHeader = LayoutInflater.from(getActivity()).inflate(R.layout.user_detail_header_placeholder, null);
        // Uses AbsListView layout params because the spacer becomes a list header; the height
        // comes from the "headerHeight" argument.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, headerPlaceHolderHeight);
        userDetailHeader.setLayoutParams(params);
        // The spacer is added before initAdapter runs.
        userListFragment.addHeader(userDetailHeader);
        super.onActivityCreated(savedInstanceState);
        userListFragment.initAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels pending getFans requests tagged with this fragment, so their callbacks do not
        // update a list whose view is gone.
        OkHttpUtils.getInstance().cancel(this);
    }

    public void onEvent(NeedLoginFragmentPopupRequestEvent event) {
        // Only popup source 3 shows the login dialog; other sources are ignored.
        if (event.getPopupSource() == 3) {
            showNeedLoginDialogFragment();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        loadData(isVisibleToUser);
    }

    public void loadData(boolean isVisibleToUser) {
        // All three checks are needed: the page must be visible, must not have loaded yet, and the
        // child list must already exist.
        if (isVisibleToUser && !isLoadedData && userListFragment != null) {
            userListFragment.initData();
        }
    }
}
