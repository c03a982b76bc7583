/*
 * Builds the discovery page: a header area with a banner, a pull-to-refresh frame, and a child
 * DiscoveryChildFragment that holds the paged waterfall. When the view is made, the header and the
 * first content page are requested through the WaterfallManager and CommonServerManager2
 * singletons. The header callback decides whether the header shows; the content callback hands
 * each page to the child. A single BaseQuery holds the page cursor, and the provider and the
 * content callback share it. initCallBack must run before any provider method is called, because
 * those methods read the query, managers and callbacks it creates.
 */
package com.beltetor.solo.view.discover;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.daimajia.slider.library.SliderLayout;
import com.beltetor.solo.R;
import com.beltetor.solo.manager.CommonServerManager2;
import com.beltetor.solo.manager.WaterfallManager;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.solo.dto.MenuList;
import com.beltetor.library.dto.WaterfallBaseResp;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.solo.utils.BizCallback;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.solo.view.base.IndexPageFragment;
import com.beltetor.solo.view.base.TuoApplication;
import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

public class DiscoveryFragment extends IndexPageFragment {

    private SliderLayout banner;
    /**
     * This is created on the first header response that holds more than a lone MenuList. Later
     * header responses reuse it.
     */
    private DiscoverTopBanner topBanner;
    private DiscoveryChildFragment fragment;
    private WaterfallManager waterfallManager;
    private CommonServerManager2 commonServerManager;
    private RelativeLayout headerContainer;
    /**
     * initDataProvider sets pageIndex to 1, and contentCallBack advances it after each non-empty
     * page. That same callback reads it to tell a first page, which replaces old rows, from a
     * later one, which appends.
     */
    private BaseQuery query;
    private BizCallback<ArrayList<? extends WaterfallBaseResp>> headerCallback;
    private BizCallback<PaginationResult<ArrayList<WaterfallBaseResp>>> contentCallBack;
    private DataLoadListener dataProvider;
    private PtrClassicFrameLayout mPtrFrame;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View containerView = inflater.inflate(R.layout.discover_fragment, container, false);
        banner = (SliderLayout) containerView.findViewById(R.id.banner);
        headerContainer = (RelativeLayout) containerView.findViewById(R.id.header_container);
        // After a recreate, the child fragment manager may already hold the child. Looking it up
        // first avoids adding a second one.
        fragment = (DiscoveryChildFragment) getChildFragmentManager().findFragmentById(R.id.fragment);
        if (fragment == null) {
            fragment = new DiscoveryChildFragment();
            getChildFragmentManager().beginTransaction().add(R.id.fragment, fragment).commit();
        }
        // initCallBack creates query, the managers and both callbacks; all must exist before
        // dataProvider.initDataProvider runs below.
        initCallBack();
        instantDataProvider();
        initPtr(containerView);
        fragment.setDataProvider(dataProvider);
        dataProvider.initDataProvider(true);
        return containerView;
    }

    private void instantDataProvider() {
        dataProvider = new DataLoadListener() {

            @Override
            public void initDataProvider(boolean init) {
                // The init flag is not read. pageIndex is reset before the request, so the
                // response sees page 1 and clears the old rows. The header and content requests
                // are sent one after the other, with separate callbacks.
                query.pageIndex = 1;
                commonServerManager.loadHeader(getActivity(), headerCallback, DiscoveryFragment.this);
                waterfallManager.getWaterfallList(getActivity(), contentCallBack, query);
            }

            @Override
            public void loadMoreDataProvider() {
                // This sends the shared query unchanged, so it asks for whatever page
                // contentCallBack last advanced to.
                waterfallManager.getWaterfallList(getActivity(), contentCallBack, query);
            }
        };
    }

    private void initPtr(View containerView) {
        mPtrFrame = (PtrClassicFrameLayout) containerView.findViewById(R.id.ptr_container);
        // Horizontal drags are not taken as a pull.
        mPtrFrame.disableWhenHorizontalMove(true);
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull can start only when the child reports that its refresh header can show.
                return fragment.canShowRefreshHeader();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // 刷新
                fragment.initData();
                // refreshComplete is called right after initData returns, not from a response
                // callback.
                mPtrFrame.refreshComplete();
            }
        });
    }

    private void initCallBack() {
        query = new BaseQuery();
        waterfallManager = WaterfallManager.getInstance();
        commonServerManager = CommonServerManager2.getInstance();

        headerCallback = new BizCallback<ArrayList<? extends WaterfallBaseResp>>(getActivity()) {
            @Override
            public void onBizSuccess(ArrayList<? extends WaterfallBaseResp> data) {
                // A null or empty header list hides the header. So does a list of exactly one
                // MenuList. Anything else, for example a MenuList plus one other entry, fills the
                // banner and shows the header.
                if (CollectionUtils.isNotEmpty(data)) {
                    if (data.size() == 1 && data.get(0) instanceof MenuList) {
                        headerContainer.setVisibility(View.GONE);
                    } else {
                        if (topBanner == null) {
                            topBanner = new DiscoverTopBanner(getActivity(), fragment, banner, headerContainer);
                        }
                        topBanner.setData(data);
                        headerContainer.setVisibility(View.VISIBLE);
                    }
                } else {
                    headerContainer.setVisibility(View.GONE);
                }

            }
        };
        // Header failures show no error messages, neither system nor business ones.
        headerCallback.setDisableSystemErrorInfo(true);
        headerCallback.setDisableErrorInfo(true);

        contentCallBack = new BizCallback<PaginationResult<ArrayList<WaterfallBaseResp>>>(getActivity()) {

            @Override
            public void onBizSuccess(PaginationResult<ArrayList<WaterfallBaseResp>> data) {

                // 【分页】是否需要清空已有数据（下拉刷新时需要清空已有数据）
                boolean isNeedClear = query.pageIndex == 1;

                // 【数据解析】从分页对象中提取数据
                ArrayList<? extends WaterfallBaseResp> pageData = data.getPageData();

                //【分页】是否还有更多数据待加载
                boolean hasMoreData = CollectionUtils.isNotEmpty(pageData);

                //【分页】记录当前页码，增加下一次请求的参数
                if (hasMoreData) {
                    // The page index advances only after a non-empty page. For example, page 1
                    // with items clears old rows and moves pageIndex to 2. An empty page leaves
                    // pageIndex unchanged and passes true as the third argument of receiveData.
                    query.pageIndex++;
                }
                fragment.receiveData(pageData, isNeedClear, !hasMoreData);
                // Each successful content page posts another delayed start of the banner's auto
                // cycle, to run 3000 ms later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        banner.startAutoCycle();
                    }
                }, 3000);
            }

        };
        contentCallBack.addAfterCallbackListener(new BizCallback.AfterCallbackListener() {
            @Override
            public void onAfterCallback() {
                // This runs after the content callback has been handled and lets the child request
                // more again.
                fragment.setLoadingMore(false);
            }
        });
    }

    public WaterfallListFragment getFragment() {
        return fragment;
    }

    @Override
    public int getRightIconResId() {
        return 0;
    }

    @Override
    public void onRightIconClicked() {

    }

    @Override
    public String getTitle() {

        // The title comes from the application's string resources, not from the fragment's own
        // context.
        return TuoApplication.instance.getString(R.string.plateDiscoveryName);
    }

}
