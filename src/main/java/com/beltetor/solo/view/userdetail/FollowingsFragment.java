/*
 * Shows the accounts a user follows in a child UserListFragment, paged by an item-offset cursor in
 * a shared BaseQuery. Refresh resets the cursor to 0, and both refresh and load-more call
 * NewUserInfoManager.getFollowings with the same query and callback. Each success advances the
 * cursor by the users received and marks the end when fewer than pageSize came back. The first
 * load is started once, when the fragment is both visible and has its child list.
 * onActivityCreated pads the list top with an empty header whose height comes from the
 * "headerHeight" argument.
 */
package com.beltetor.solo.view.userdetail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.beltetor.solo.R;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.dto.EmptyFooterDO;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.manager.NewUserInfoManager;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.solo.utils.ActivityStack;
import com.beltetor.solo.utils.BizCallback;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.solo.view.base.TuoFragment;
import com.beltetor.solo.view.base.fragment.DataProvider;
import com.beltetor.solo.view.base.fragment.UserListFragment;

import java.util.ArrayList;

public class FollowingsFragment extends TuoFragment {
    private BaseQuery baseQuery;
    private UserListFragment userListFragment;
    private NewUserInfoManager userInfoManager;
    private BizCallback<ArrayList<UserOutlineResponse>> callback;
    /**
     * Read from the fragment arguments; it sets the height of the blank header added in
     * onActivityCreated.
     */
    private int headerPlaceHolderHeight;
    /**
     * Set as soon as the first load is requested, not when it succeeds, so a failed first load is
     * not retried by later visibility changes.
     */
    private boolean isLoadedData;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fans_fragment, container, false);

        userListFragment = (UserListFragment) getChildFragmentManager().findFragmentById(R.id.fragment);
        userListFragment.customEmptyFooter(new EmptyFooterDO(R.drawable.empty_footer,"心碎了! 啥都没有!",null, R.color.white));
        // getInt returns 0 when the argument is missing, which gives a zero-height header.
        headerPlaceHolderHeight = getArguments().getInt("headerHeight");

        userInfoManager = NewUserInfoManager.getInstance();
        baseQuery = new BaseQuery();
        baseQuery.userId = getArguments().getLong("userId", 0);

        callback = new BizCallback(getActivity()) {
            @Override
            public void onBizSuccess(Object o) {
                handleResult((ArrayList<UserOutlineResponse>)o);
            }

            @Override
            public void onBizFailure(TuoResult tuoResult) {
                // Business and system failures both switch the footer to the same state, 10.
                userListFragment.changeFooter(10);
            }

            @Override
            public void onSystemFailure(String errorCode, String s) {
                userListFragment.changeFooter(10);
            }

            public void handleResult(ArrayList<UserOutlineResponse> users) {
                // The cursor is 0 only after initDataProvider reset it, so this flags refresh
                // responses as the first page.
                boolean isFirstPage = baseQuery.cursor == 0;
                if (CollectionUtils.isNotEmpty(users)) {
                    baseQuery.cursor += users.size();
                }
                // Example with pageSize 20: 20 users move the cursor from 0 to 20 and leave the
                // list open. A next page of 5 moves it to 25 and ends the list. An empty page
                // leaves the cursor unchanged and ends it.
                userListFragment.setEnd(CollectionUtils.isEmpty(users) || users.size() < baseQuery.pageSize);
                userListFragment.receiveData(users, isFirstPage);
            }
        };
        callback.addAfterCallbackListener(new BizCallback.AfterCallbackListener() {
            @Override
            public void onAfterCallback() {
                userListFragment.setLoadingMore(false);
            }
        });
        callback.setDisableErrorInfo(true);
        callback.setDisableSystemErrorInfo(true);

        userListFragment.setDataProvider(new DataProvider() {
            @Override
            public void initDataProvider() {
                baseQuery.cursor = 0;
                userInfoManager.getFollowings(getActivity(), baseQuery, callback, FollowingsFragment.this);
            }

            @Override
            public void loadMoreDataProvider() {
                userInfoManager.getFollowings(getActivity(), baseQuery, callback, FollowingsFragment.this);
            }
        });

        // The hint may already be true before the view exists, while setUserVisibleHint then found
        // userListFragment null, so loading is tried again here.
        loadData(getUserVisibleHint());
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.user_detail_header_placeholder, null);
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, headerPlaceHolderHeight);
        header.setLayoutParams(lp);
        // The placeholder header is added before initAdapter so the adapter is built with it in
        // place.
        userListFragment.addHeader(header);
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
        ActivityStack.getInstance().remove(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Pagers call this on each page switch; loadData ignores hidden calls and calls made after
        // the first request.
        loadData(isVisibleToUser);
    }

    private void loadData(boolean isVisibleToUser) {
        if (isVisibleToUser && !isLoadedData) {
            if (userListFragment != null) {
                userListFragment.initData();
                isLoadedData = true;
            }
        }
    }
}
