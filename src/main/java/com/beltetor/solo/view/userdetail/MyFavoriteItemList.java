/*
 * Shows a paged, pull-to-refresh waterfall of the items liked by the user whose id arrives in the
 * intent extra "userId". An ItemFragment displays the list and calls back into a DataProvider,
 * which requests pages through ItemManager. It uses the own-favorites or other-user call depending
 * on whether that id matches the logged-in user. Every response goes to one shared callback that
 * replaces or appends data and advances the page index held in the single ItemInfoQuery, so the
 * initial load, pull refresh and load-more all share that paging state.
 */
package com.beltetor.solo.view.userdetail;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Toast;

import com.beltetor.solo.R;
import com.beltetor.solo.manager.ItemManager;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.constants.ErrorInfo;
import com.beltetor.solo.dto.ItemWaterfallResponse;
import com.beltetor.solo.query.ItemInfoQuery;
import com.beltetor.solo.utils.ActivityStack;
import com.beltetor.solo.utils.BizCallback;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.view.base.TuoApplication;
import com.beltetor.solo.view.base.fragment.DataProvider;
import com.beltetor.solo.view.base.fragment.ItemFragment;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

public class MyFavoriteItemList extends CommonActionBar {

    private PtrClassicFrameLayout mPtrFrame;

    private ItemManager itemManager;
    private ItemFragment itemFragment;
    /**
     * Single query reused by every request; its pageIndex is the paging cursor that
     * initDataProvider resets to 1 and receiveResult advances.
     */
    private ItemInfoQuery itemInfoQuery = new ItemInfoQuery();
    private BizCallback<PaginationResult<ArrayList<ItemWaterfallResponse>>> itemWaterfallResponseCallBack;
    private boolean isSelf;
    private DataProvider dataProvider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.single_fragment_with_refresh);
        setLeftImage(R.drawable.new_back, null);

        // A missing extra yields 0, which is then compared with the logged-in user id to set
        // isSelf.
        itemInfoQuery.userId = getIntent().getLongExtra("userId",0);
        isSelf = itemInfoQuery.userId == TuoApplication.instance.getLoginUserId();
        setCenterText(isSelf?"我喜欢的in货":"ta喜欢的in货");

        itemManager = ItemManager.getInstance();

        // The data provider built here reads itemWaterfallResponseCallBack only when a request is
        // made, so creating the callback afterwards works as long as no load starts before it is
        // assigned below.
        initItemFragment();

        itemWaterfallResponseCallBack = new BizCallback<PaginationResult<ArrayList<ItemWaterfallResponse>>>(this, ErrorInfo.NET_WORK_EXCEPTION) {
            @Override
            public void onBizSuccess(PaginationResult<ArrayList<ItemWaterfallResponse>> data) {
                receiveResult(data);
            }

            @Override
            public void onBizFailure(TuoResult tuoResult) {
                itemFragment.changeFooter(10);
            }

            @Override
            public void onSystemFailure(String errorCode, String errorMsg) {
                Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
                itemFragment.changeFooter(10);
            }

            public void receiveResult(PaginationResult<ArrayList<ItemWaterfallResponse>> data) {
                // The first page replaces the current list
                boolean isNeedClear = (itemInfoQuery.pageIndex == 1);
                // isNeedClear is taken before the increment, so a first-page response still clears
                // the list. Example: pageIndex 1 with more pages gives clear true, the next
                // request asks for page 2 and the fragment is told more data exists. On the last
                // page pageIndex stays put and the fragment is told there is no more.
                if (data.getPagination().hasMorePages()) {
                    itemInfoQuery.pageIndex++;
                }
                itemFragment.receiveData(data.getPageData(),
                        isNeedClear,
                        !data.getPagination().hasMorePages());
            }
        };
        // Once a response has been handled, this clears the load-more flag, ends the
        // pull-to-refresh animation and hides the progress dialog; mPtrFrame is assigned below but
        // read only when this runs.
        itemWaterfallResponseCallBack.addAfterCallbackListener(new BizCallback.AfterCallbackListener() {
            @Override
            public void onAfterCallback() {
                itemFragment.setLoadingMore(false);
                mPtrFrame.refreshComplete();
                hideProgress();
            }
        });

        mPtrFrame = (PtrClassicFrameLayout) findViewById(R.id.ptr_container);
        mPtrFrame.disableWhenHorizontalMove(true);
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return itemFragment.canShowRefreshHeader();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull restarts loading through the fragment, the same entry point used for the
                // first load at the end of onCreate.
                itemFragment.initData();
            }
        });

        showProgress("", "正在加载", false);
        itemFragment.initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().removeActivity(this);
    }

    private void initItemFragment(){
        itemFragment = new ItemFragment();
        itemFragment.customEmptyFooter(R.drawable.empty_footer, "还没有数据哎", "你进来的太早了");
        dataProvider = new DataProvider() {
            @Override
            public void initDataProvider() {
                // Resetting to page 1 makes receiveResult treat the response as the first page and
                // replace the current list.
                itemInfoQuery.pageIndex = 1;
                if(isSelf) {
                    itemManager.getFavoriteItemList(getApplicationContext(), itemInfoQuery, itemWaterfallResponseCallBack, MyFavoriteItemList.this);
                }else{
                    itemManager.getOtherFavoriteItemList(getApplicationContext(), itemInfoQuery, itemWaterfallResponseCallBack, MyFavoriteItemList.this);
                }
            }

            @Override
            public void loadMoreDataProvider() {
                // Load-more requests whatever page receiveResult last advanced pageIndex to; the
                // footer is set to state 8 before the request and to 10 by the failure handlers.
                itemFragment.changeFooter(8);
                if(isSelf) {
                    itemManager.getFavoriteItemList(getApplicationContext(), itemInfoQuery, itemWaterfallResponseCallBack, MyFavoriteItemList.this);
                }else{
                    itemManager.getOtherFavoriteItemList(getApplicationContext(), itemInfoQuery, itemWaterfallResponseCallBack, MyFavoriteItemList.this);
                }
            }
        };

        itemFragment.setDataProvider(dataProvider);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container_id, itemFragment);
        fragmentTransaction.commit();
    }

}
