/*
 * Shows the message detail for one sender, reusing a CommonMessageListFragment declared in its
 * layout. When the "userMessage" argument is present, it wires a data provider, a shared request
 * callback and pull-to-refresh, then starts the first load. Initial loads and refreshes reset the
 * BaseQuery offset to 0. Load-more keeps the offset, which the callback advances by each page's
 * size. Both kinds of request go through NewMessageManager with this fragment passed along, and
 * onDestroy hands the same fragment to OkHttpUtils.cancel.
 */
package com.beltetor.solo.view.message;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.R;
import com.beltetor.solo.constants.ErrorInfo;
import com.beltetor.solo.dto.EmptyFooterDO;
import com.beltetor.solo.dto.UserMessage;
import com.beltetor.solo.manager.NewMessageManager;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.solo.utils.ListUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.solo.view.base.TuoApplication;
import com.beltetor.solo.view.base.TuoFragment;
import com.beltetor.solo.view.base.fragment.DataProvider;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

public class CommonMessageFragment extends TuoFragment {

    private CommonMessageListFragment fragment;
    private NewMessageManager messageManager;
    private PtrClassicFrameLayout mPtrFrame;
    /**
     * One callback serves both the first load and load-more, so paging state lives in baseQuery
     * rather than in the callback.
     */
    private OkHttpRequestCallBack<ArrayList<UserMessage>> callBack;
    /**
     * Holds the user id and the paging offset. Both the data provider and the callback read and
     * change start.
     */
    private BaseQuery baseQuery;
    private UserMessage userMessage;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_message, container, false);
        baseQuery = new BaseQuery();
        baseQuery.userId = TuoApplication.instance.getLoginUserId();
        // The child fragment is declared in the inflated layout, so it can be looked up only after
        // inflation.
        fragment = (CommonMessageListFragment) getChildFragmentManager().findFragmentById(R.id.fragment);
        fragment.customEmptyFooter(new EmptyFooterDO(R.drawable.empty_comment_footer, "看来TA是私信你的呀", "约起来! \u56af\u56af", R.color.d1));
        fragment.initFooter(null, null, null);
        fragment.initAdapter();
        messageManager = NewMessageManager.getInstance();
        // Without a "userMessage" argument, no provider, refresh handler or load is set up and the
        // list stays empty.
        if (getArguments() != null) {
            if (getArguments().getSerializable("userMessage") != null) {
                userMessage = (UserMessage) getArguments().getSerializable("userMessage");
                callBack = new OkHttpRequestCallBack<ArrayList<UserMessage>>(getActivity(), ErrorInfo.NET_WORK_EXCEPTION) {

                    @Override
                    public void onBizSuccess(ArrayList<UserMessage> data) {
                        // needClear is captured before start moves. The first page arrives with
                        // start 0, so it replaces the list; 20 items then set start to 20, and the
                        // next page appends.
                        boolean needClear = baseQuery.start == 0;
                        if (ListUtils.isNotEmpty(data)) {
                            baseQuery.start += data.size();
                        }
                        // A short page ends paging; with pageSize 20, a page of 7 items or an
                        // empty page marks the end.
                        fragment.setEnd(ListUtils.isEmpty(data) || data.size() < baseQuery.pageSize);
                        fragment.receiveData(data, needClear);
                    }

                    @Override
                    public void onBizFailure(TuoResult result) {
                        // Business and system failures both only switch the footer to state 10.
                        fragment.changeFooter(10);
                    }

                    @Override
                    public void onSystemFailure(String errorCode, String errorInfo) {
                        fragment.changeFooter(10);
                    }
                };
                // Each response, whatever its outcome, clears the loading-more flag and closes the
                // pull-to-refresh header.
                callBack.addAfterCallbackListener(new OkHttpRequestCallBack.AfterCallbackListener() {
                    @Override
                    public void execute(TuoResult tuoResult) {
                        fragment.setLoadingMore(false);
                        mPtrFrame.refreshComplete();
                    }
                });
                // Error text from the callback is turned off; failures show only through the
                // footer change.
                callBack.setDisableErrorInfo(true);
                callBack.setDisableSystemErrorInfo(true);
                fragment.setDataProvider(new DataProvider() {

                    @Override
                    public void initDataProvider() {
                        // Resetting start makes the callback's needClear true, so a refresh
                        // replaces the rows instead of appending.
                        baseQuery.start = 0;
                        fragment.changeFooter(View.GONE);
                        // Messages are fetched for the sender of the argument message, with this
                        // fragment passed along.
                        messageManager.getMessageDetailList(getActivity(), userMessage.getFromUserId(), baseQuery, callBack, CommonMessageFragment.this);
                    }

                    @Override
                    public void loadMoreDataProvider() {
                        // Load-more reuses the start offset left by the previous success.
                        messageManager.getMessageDetailList(getActivity(), userMessage.getFromUserId(), baseQuery, callBack, CommonMessageFragment.this);
                    }
                });

                // ------------------下拉刷新设置------------------------------------------------
                mPtrFrame = (PtrClassicFrameLayout) view.findViewById(R.id.ptr1_container);
                mPtrFrame.setLastUpdateTimeRelateObject(this);
                mPtrFrame.setPtrHandler(new PtrHandler() {

                    @Override
                    public void onRefreshBegin(PtrFrameLayout frame) {
                        fragment.initData();
                    }

                    @Override
                    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                        // A pull starts only when the list fragment allows the refresh header.
                        return fragment.canShowRefreshHeader();
                    }
                });

                // The first load is started after mPtrFrame is assigned, because the
                // after-callback listener calls refreshComplete on it.
                fragment.initData();
            }
        }
        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // fragment is always set in onCreateView, which runs before this callback.
        fragment.initAdapter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Requests registered with this fragment are cancelled once it is destroyed.
        OkHttpUtils.getInstance().cancel(this);
    }

}
