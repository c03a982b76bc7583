/*
 * Shows a paged list of trade orders filtered by the "orderStatus" argument, which defaults to -1
 * when absent. It hosts an OrderStateChildeFragment that asks for pages through a
 * DataLoadListener. Every page request shares one BaseQuery, whose pageIndex carries the paging
 * position across calls, and one callback whose after-listener clears the footer and spinner.
 * Loads are tied to the fragment's visibility, requests are cancelled on pause and destroy, and
 * OrderStatusEvents reload the list when the event type matches this fragment's status.
 */
package com.beltetor.solo.view.order;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.library.net.BaseOkHttpCallback;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.dto.TradeOrderDetailResponse;
import com.beltetor.solo.event.OrderStatusEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.WaterfallManager;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.TuoFragment;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.base.fragment.waterfall.LoadingMoreFooterViewHolder;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class OrderStateFragment extends TuoFragment {
    private OrderStateChildeFragment fragment;
    private SwipeRefreshLayout mPtrFrame;
    private BaseQuery baseQuery;
    private OkHttpRequestCallBack<PaginationResult<ArrayList<TradeOrderDetailResponse>>> contentCallBack;
    private WaterfallManager waterfallManager;
    private DataLoadListener dataProvider;
    private int orderStatus;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Registered in onAttach and unregistered in onDestroy, so events also arrive while the
        // view is not shown.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseQuery = new BaseQuery();
        orderStatus = getArguments().getInt("orderStatus",-1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.order_state_frg, container, false);
        // The user id is set on the shared query once per view creation and then reused by every
        // page request.
        baseQuery.userId = UserSession.getInstance().getTokenUserId();
        waterfallManager = WaterfallManager.getInstance();
        mPtrFrame = (SwipeRefreshLayout) v.findViewById(R.id.ptr_container);
        initFragment();
        initCallBack();
        return v;
    }

    private void initFragment() {
        fragment = new OrderStateChildeFragment();
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.add(R.id.fragmentContainer, fragment);
        fragmentTransaction.commit();
    }

    private void initCallBack() {
        contentCallBack = new OkHttpRequestCallBack<PaginationResult<ArrayList<TradeOrderDetailResponse>>>(getActivity()) {
            @Override
            public void onBizSuccess(PaginationResult<ArrayList<TradeOrderDetailResponse>> tradeOrderDetails) {
                receivePage(tradeOrderDetails);
            }
            // The pageIndex used here is the index of the page just fetched. For example, page 1
            // with more pages calls receiveData(data, true, false) and moves pageIndex to 2. The
            // last page calls receiveData(data, isFirst, true) and leaves pageIndex unchanged.
            public void receivePage(PaginationResult<ArrayList<TradeOrderDetailResponse>> pagLists) {
                // Records that the first page arrived, so loadData stops turning on the spinner
                // when the page is shown again.
                if(baseQuery.pageIndex==1){
                    isFirstLoadSuccess=true;
                }
                boolean hasMorePage = pagLists.getPagination().hasMorePages();
                fragment.receiveData(pagLists.getPageData(), baseQuery.pageIndex == 1, !hasMorePage);
                if (hasMorePage) {
                    baseQuery.pageIndex++;
                }

            }
        };
        // Clears the loading-more state and the refresh spinner after every outcome.
        contentCallBack.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
            @Override
            public void execute(TuoResult result) {
                fragment.setLoadingMore(false);
                mPtrFrame.setRefreshing(false);
            }
        });
        dataProvider = new DataLoadListener() {
            @Override
            public void initDataProvider(boolean isScrollDown) {
                // Every pull-to-refresh or initial load starts again from page 1. Load-more leaves
                // pageIndex as receivePage set it.
                baseQuery.pageIndex=1;
                waterfallManager.getTradeOrderDetails(getActivity(),contentCallBack,baseQuery,orderStatus);
            }

            @Override
            public void loadMoreDataProvider() {
                // The loading footer is shown before the request, and the after-callback listener
                // clears it whatever the outcome.
                fragment.changeFooter(LoadingMoreFooterViewHolder.class);
                waterfallManager.getTradeOrderDetails(getActivity(),contentCallBack,baseQuery,orderStatus);
            }
        };
        fragment.setDataProvider(dataProvider);
        mPtrFrame.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fragment.initData();
                // Cleared so that showing the page again turns the spinner back on until page 1
                // succeeds.
                isFirstLoadSuccess=false;
            }
        });
    }
    /**
     * setUserVisibleHint can be called before the view exists, so this flag guards mPtrFrame from
     * being used too early.
     */
    private boolean isActivityCreated=false;
    private boolean isFirstLoadSuccess=false;
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isActivityCreated = true;
        loadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser && isActivityCreated) {//当切换的时候，停掉自己的加载
            mPtrFrame.setRefreshing(false);
        }
        // Called when the page becomes hidden as well as when it becomes visible, because loadData
        // checks the visibility itself.
        loadData();
    }
    public void onPause(){
        super.onPause();
        // Drops this fragment's pending requests so that no callback touches the list while the
        // page is paused.
        OkHttpUtils.getInstance().cancel(this);

    }
    public void onDestroy() {
        super.onDestroy();
        OkHttpUtils.getInstance().cancel(this);
        EventBus.getDefault().unregister(this);
    }

    private void loadData() {
        // Acts only when the page is visible and the activity has been created, and only turns on
        // the refresh spinner until the first page has loaded.
        if (this.getUserVisibleHint() && isActivityCreated) {
            if(!isFirstLoadSuccess){
                mPtrFrame.setRefreshing(true);
            }

        }
    }
    /**
     * 订单状态变化后刷新相关列表
     *
     * @param orderStatusEvent
     */
    public void onEvent(OrderStatusEvent orderStatusEvent) {
        // Each event type reloads only the lists whose status it affects, and a status of -1
        // reloads for every type. For example, type 3 reloads statuses -1, 0 and 1, so a list with
        // status 2 stays as it is.
        switch (orderStatusEvent.type) {
            case 1:
                if(orderStatus==-1||orderStatus==0){
                    fragment.initData();
                }
                break;
            case 2:
                if(orderStatus==-1||orderStatus==2){
                    fragment.initData();
                }
                break;
            case 3:
                if(orderStatus==-1||orderStatus==0||orderStatus==1){
                    fragment.initData();
                }
                break;
        }
    }


}
