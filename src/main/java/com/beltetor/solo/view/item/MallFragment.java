/*
 * Puts a pull-to-refresh frame around a MallInnerFragment waterfall list, with a banner slider in
 * a header above it. A pull, or the automatic refresh when the view is created, calls
 * fragment.initData. The dataProvider given to the inner fragment resets the shared query to page
 * 1 and requests banners and the first page, or requests the next page on load-more.
 * headerCallback shows or hides the banner header. callBack hands items to the inner fragment,
 * moves pageIndex forward while more pages remain, and starts the banner cycling three seconds
 * later. After each page callback, the loading-more flag and the refresh indicator are cleared.
 */
package com.beltetor.solo.view.item;

import com.beltetor.solo.view.base.fragment.waterfall.LoadingMoreFooterViewHolder;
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
import com.beltetor.solo.dto.BannerResponse;
import com.beltetor.library.dto.WaterfallBaseResp;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.solo.utils.ActivityStack;
import com.beltetor.solo.utils.BizCallback;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.solo.utils.IntentFactory;
import com.beltetor.solo.view.base.IndexPageFragment;
import com.beltetor.solo.view.base.TuoApplication;
import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.solo.view.discover.DiscoverTopBanner;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;

import java.util.ArrayList;

public class MallFragment extends IndexPageFragment {

    private WaterfallManager waterfallManager;
    private CommonServerManager2 commonServerManager;
    private MallInnerFragment fragment;
    /**
     * Shared by first-page and load-more requests; its pageIndex is the only paging state.
     */
    private BaseQuery baseQuery = new BaseQuery();
    private BizCallback<ArrayList<? extends WaterfallBaseResp>> headerCallback;
    private BizCallback<PaginationResult<ArrayList<? extends WaterfallBaseResp>>> callBack;
    private DataLoadListener dataProvider;
    private DiscoverTopBanner bannerManager;
    private RelativeLayout headerContainer;
    private SliderLayout banner;
    private PtrClassicFrameLayout mPtrFrame;
    /**
     * Created on the first page result and cleared in onDestroyView.
     */
    private Handler cycleHandler;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View containerView = inflater.inflate(R.layout.discover_fragment, container, false);
        // Reuses an inner fragment the child manager already holds at R.id.fragment, for example
        // after recreation; it is added below only if not already added.
        fragment = (MallInnerFragment) getChildFragmentManager().findFragmentById(R.id.fragment);
        if (fragment == null) {
            fragment = new MallInnerFragment();
        }
        waterfallManager = WaterfallManager.getInstance();
        commonServerManager = CommonServerManager2.getInstance();
        fragment.customEmptyFooter(R.drawable.empty_footer, "还没有数据哎", "你进来的太早了");
        // Must run before the next few lines, which use headerCallback and dataProvider, both
        // created there.
        initCallBack();
        banner = (SliderLayout) containerView.findViewById(R.id.banner);
        headerContainer = (RelativeLayout) containerView.findViewById(R.id.header_container);
        // Turns off both error displays on the banner callback, so a failed banner load shows no
        // message.
        headerCallback.setDisableSystemErrorInfo(true);
        headerCallback.setDisableErrorInfo(true);
        fragment.setDataProvider(dataProvider);
        mPtrFrame = (PtrClassicFrameLayout) containerView.findViewById(R.id.ptr_container);
        // Horizontal drags, such as swiping the banner, do not start a pull.
        mPtrFrame.disableWhenHorizontalMove(true);
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Whether a pull may start is left to the inner list.
                return fragment.canShowRefreshHeader();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                fragment.initData();
            }
        });
        // Starts a refresh right away, which calls onRefreshBegin and loads the first data.
        mPtrFrame.autoRefresh(true);
        if (!fragment.isAdded()) {
            getChildFragmentManager().beginTransaction().add(R.id.fragment, fragment).commit();
        }
        return containerView;
    }

    private void initCallBack() {
        headerCallback = new BizCallback<ArrayList<? extends WaterfallBaseResp>>(this.getActivity()) {
            @Override
            public void onBizSuccess(ArrayList<? extends WaterfallBaseResp> data) {
                showBanner(data);
            }

            public void showBanner(ArrayList<? extends WaterfallBaseResp> data) {
                // An empty or null result hides the whole header.
                if (CollectionUtils.isNotEmpty(data)) {
                    // Copies into a concretely typed list because BannerResponse is built from
                    // one.
                    ArrayList<WaterfallBaseResp> list = new ArrayList<>();
                    list.addAll(data);
                    // Made once per view and reused for later refreshes; onDestroyView sets it
                    // back to null.
                    if (bannerManager == null) {
                        bannerManager = new DiscoverTopBanner(getActivity(), fragment, banner, headerContainer);
                    }
                    BannerResponse response = new BannerResponse(list);
                    headerContainer.setVisibility(View.VISIBLE);
                    bannerManager.setBanner(response);
                } else {
                    headerContainer.setVisibility(View.GONE);
                }
            }
        };
        callBack = new BizCallback<PaginationResult<ArrayList<? extends WaterfallBaseResp>>>(getActivity()) {
            @Override
            public void onBizSuccess(PaginationResult<ArrayList<? extends WaterfallBaseResp>> data) {
                handlePage(data);
            }

            public void handlePage(PaginationResult<ArrayList<? extends WaterfallBaseResp>> data) {
                // Only page 1 replaces the list; later pages append. Example: the first load has
                // pageIndex 1, so isClear is true; if more pages exist, pageIndex becomes 2 and
                // the next load appends.
                boolean isClear = baseQuery.pageIndex == 1 ? true : false;
                if (data.getPagination().hasMorePages()) {
                    baseQuery.pageIndex++;
                }
                // The third argument is true only when the server reports no more pages.
                fragment.receiveData(data.getPageData(), isClear, data.getPagination().hasMorePages() ? false : true);
                if (cycleHandler == null) {
                    cycleHandler = new Handler();
                }
                // Every page result posts its own delayed start of the banner's auto-cycle, 3000
                // ms later.
                cycleHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        banner.startAutoCycle();
                    }
                }, 3000);
            }
        };
        // Runs after the page callback, clearing the inner list's loading-more flag and ending the
        // pull-refresh animation.
        callBack.addAfterCallbackListener(new BizCallback.AfterCallbackListener() {
            @Override
            public void onAfterCallback() {
                fragment.setLoadingMore(false);
                mPtrFrame.refreshComplete();
            }
        });
        dataProvider = new DataLoadListener() {
            @Override
            public void initDataProvider(boolean init) {
                // Resets paging and the user id before both requests, so a refresh always starts
                // from page 1.
                baseQuery.pageIndex = 1;
                baseQuery.userId = TuoApplication.instance.getLoginUserId();
                // Banners and the first waterfall page are requested at the same time, each with
                // its own callback.
                commonServerManager.loadBanners(getActivity(), headerCallback, MallFragment.this);
                waterfallManager.getWaterfallPage(getActivity(), baseQuery, callBack, MallFragment.this);
            }

            @Override
            public void loadMoreDataProvider() {
                // The footer switches to the loading-more view before fetching the page that
                // baseQuery.pageIndex points to.
                fragment.changeFooter(LoadingMoreFooterViewHolder.class);
                waterfallManager.getWaterfallPage(getActivity(), baseQuery, callBack, MallFragment.this);
            }
        };
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (cycleHandler != null) {
            // Drops pending auto-cycle starts so none runs after the view is gone.
            cycleHandler.removeCallbacksAndMessages(null);
        }
        bannerManager = null;
        ActivityStack.getInstance().remove(this);
    }

    @Override
    public String getTitle() {
        return "琴行";
    }

    @Override
    public int getRightIconResId() {
        return R.drawable.search_item;
    }

    @Override
    public void onRightIconClicked() {
        // The right icon opens the search screen.
        startActivity(IntentFactory.createSearchIntent(getActivity()));
    }
}
