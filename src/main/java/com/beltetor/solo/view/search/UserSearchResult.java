/*
 * Shows paged user search results inside a UserListFragment found in the layout. A shared
 * SearchQuery holds the logged-in user id and the paging offset. The refresh and load-more hooks
 * both send it to the user search request. The callback moves the offset forward, marks the end of
 * the list and hands the rows to the list, and on any failure it shows an error footer instead of
 * a message.
 */
package com.beltetor.solo.view.search;

import com.beltetor.solo.view.base.fragment.waterfall.ErrorFooterViewHolder;
import com.beltetor.library.net.result.TuoResult;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.xutils.exception.HttpException;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.manager.NewUserInfoManager;
import com.beltetor.solo.query.SearchQuery;
import com.beltetor.solo.utils.ListUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.TuoApplication;
import com.beltetor.solo.view.base.TuoFragment;
import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.solo.view.base.fragment.UserListFragment;

import java.util.ArrayList;

public class UserSearchResult extends TuoFragment {

    private UserListFragment fragment;

    private NewUserInfoManager userInfoManager;
    private OkHttpRequestCallBack<ArrayList<UserOutlineResponse>> callBack;
    /**
     * Shared between the two hooks and the callback; its start field is the offset of the next
     * page.
     */
    private SearchQuery searchQuery;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_search_result, container, false);
        searchQuery = new SearchQuery();
        this.searchQuery.userId = TuoApplication.instance.getLoginUserId();
        fragment = (UserListFragment)getFragmentManager().findFragmentById(R.id.UserSearchFragmentId);
        // The adapter is set up before the data provider and initData run, since results are
        // delivered into it.
        fragment.initAdapter();
        userInfoManager = NewUserInfoManager.getInstance();

        //设置OkHttp请求
        callBack = new OkHttpRequestCallBack<ArrayList<UserOutlineResponse>>(getActivity()) {
            @Override
            public void onBizSuccess(ArrayList<UserOutlineResponse> data) {

                if (ListUtils.isNotEmpty(data)) {
                    // The offset moves forward by the rows actually received. Example: with start
                    // at 20, a page of 20 moves it to 40.
                    searchQuery.start += data.size();
                }
                // The list ends when a page is empty or shorter than pageSize. Example: with
                // pageSize 20, 7 rows mark the end and 20 rows do not.
                fragment.setEnd(ListUtils.isEmpty(data) || data.size() < searchQuery.pageSize);

                fragment.receiveData(data,false);
            }

            @Override
            public void onBizFailure(TuoResult result) {
                fragment.changeFooter(ErrorFooterViewHolder.class);
            }

            @Override
            public void onSystemFailure(String url, String content) {
                fragment.changeFooter(ErrorFooterViewHolder.class);
            }
        };
        callBack.addAfterCallbackListener(new OkHttpRequestCallBack.AfterCallbackListener() {
            @Override
            public void execute(TuoResult tuoResult) {
                // Runs after each response, success or failure, so the list can ask for more
                // again.
                fragment.setLoadingMore(false);
            }
        });
        // Error toasts are turned off for both failure kinds, because the error footer shows the
        // failure instead.
        callBack.setDisableErrorInfo(true);
        callBack.setDisableSystemErrorInfo(true);

        //设置数据提供者
        fragment.setDataProvider(new DataLoadListener() {
            @Override
            public void initDataProvider(boolean init) {
                // A refresh starts again from offset 0. Load-more keeps the offset left by the
                // last success.
                searchQuery.start = 0;
                userInfoManager.searchUserInfo(getActivity(), searchQuery, callBack,UserSearchResult.this);
            }

            @Override
            public void loadMoreDataProvider() {
                userInfoManager.searchUserInfo(getActivity(), searchQuery, callBack,UserSearchResult.this);
            }
        });
        // Called last, once the provider is set, to trigger the first request.
        fragment.initData();

        return view;
    }
}
