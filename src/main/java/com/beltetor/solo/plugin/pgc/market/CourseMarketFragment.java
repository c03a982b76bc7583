/*
 * Loads paged training set lists for one category into an inner waterfall fragment and only starts
 * loading once the page is both created and visible to the user. getDataProvider chooses between
 * two API calls by login state, and all of them report to the shared miniSetCB. The callback
 * forwards each page to innerFrag and advances setQuery.pageIndex, so initQuery must reset the
 * query before a fresh load.
 */
package com.beltetor.solo.plugin.pgc.market;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.library.common.Description;
import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.library.net.BaseOkHttpCallback;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.dto.CustomEmptyData;
import com.beltetor.solo.dto.TrainingMiniSetResponse;
import com.beltetor.solo.manager.TrainingApiManager;
import com.beltetor.solo.query.TrainingQuery;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.post.SingleFragmentWithRefreshFrg;

import java.util.ArrayList;

/**
 * 【训练】课程市场
 */
@Description(name = "【训练】视频套课列表_推荐")
public class CourseMarketFragment extends SingleFragmentWithRefreshFrg {

    /**
     * Built in initView and handed to the base class through createFragment, so it is null until
     * initView has run.
     */
    protected WaterfallListFragment innerFrag;

    /**
     * These two flags gate initData. setUserVisibleHint can arrive before or after view creation,
     * and whichever call comes second starts the load.
     */
    private boolean isFragmentCreated;
    private boolean isVisibleToUser;

    //=================data_need_load
    protected TrainingQuery setQuery;
    private OkHttpRequestCallBack<PaginationResult<ArrayList<TrainingMiniSetResponse>>> miniSetCB;

    @Override
    public void initCallBack() {
        // miniSetCB is created once and reused for first and later pages, so it reads the current
        // setQuery when each response arrives.
        miniSetCB = new OkHttpRequestCallBack<PaginationResult<ArrayList<TrainingMiniSetResponse>>>(getActivity()) {
            @Override
            public void onBizSuccess(PaginationResult<ArrayList<TrainingMiniSetResponse>> result) {
                handleResult(result);
            }

            public void handleResult(PaginationResult<ArrayList<TrainingMiniSetResponse>> result) {
                // isFirst is read from pageIndex before the increment below, so page 1 is sent as
                // the first page and the list is replaced, not appended.
                boolean isLast = !result.getPagination().hasMorePagesPageCount();
                boolean isFirst = setQuery.pageIndex == 1;

                if (result.getPageData() != null) {
                    innerFrag.receiveData(result.getPageData(), isFirst, isLast);
                } else {
                    // A page with no data list becomes a single CustomEmptyData item, which
                    // CourseMarketInnerFragment turns into the empty-course footer.
                    ArrayList<Object> mockData = new ArrayList<>();
                    mockData.add(new CustomEmptyData());
                    innerFrag.receiveData(mockData, isFirst, isLast);
                }
                // The page index moves only while more pages remain. For example, after page 1
                // with more pages it becomes 2 for loadMoreDataProvider, and after the last page
                // it stays put.
                if (!isLast) {
                    setQuery.pageIndex++;
                }
            }


            @Override
            public void onBizFailure(TuoResult result) {
                super.onBizFailure(result);
                innerFrag.showErrorFooter();
            }

            @Override
            public void onSystemFailure(String errNo, String message) {
                innerFrag.showErrorFooter();
            }
        };
        // Runs after each callback, success or failure, to end the refresh or loading state.
        miniSetCB.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
            @Override
            public void execute(TuoResult tuoResult) {
                loadFinish();
            }
        });
        miniSetCB.setCacheResult(true);
    }

    @Override
    protected DataLoadListener getDataProvider() {
        return new DataLoadListener() {
            @Override
            public void initDataProvider(boolean needReCreate) {
                // A fresh load resets the query to page 1 first. Load-more reuses it as it is, so
                // it relies on the page index set by the callback.
                initQuery();
                // Logged-in users get queryTrainingSetList, and guests get queryTrainingSetsByTag,
                // with the same query and callback.
                if (UserSession.getInstance().isLoggedIn()) {
                    TrainingApiManager.getInstance().queryTrainingSetList(getActivity(), setQuery, miniSetCB);
                } else {
                    TrainingApiManager.getInstance().queryTrainingSetsByTag(getActivity(), setQuery, miniSetCB);
                }
            }

            @Override
            public void loadMoreDataProvider() {
                if (UserSession.getInstance().isLoggedIn()) {
                    TrainingApiManager.getInstance().queryTrainingSetList(getActivity(), setQuery, miniSetCB);
                } else {
                    TrainingApiManager.getInstance().queryTrainingSetsByTag(getActivity(), setQuery, miniSetCB);
                }
            }
        };
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Set before super.onCreateView so that onViewCreated, and any later visibility change,
        // can see the view exists.
        isFragmentCreated = true;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        if (isVisibleToUser && isFragmentCreated) {
            initData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // The load runs each time the page becomes visible after creation, not only the first
        // time.
        if (isVisibleToUser && isFragmentCreated) {
            initData();
        }
    }

    /**
     * The category id and name go into the arguments. initQuery reads the id, and initView passes
     * the name to the inner fragment.
     */
    public static CourseMarketFragment newFragment(long categoryId, String categoryName) {
        CourseMarketFragment frag = new CourseMarketFragment();
        Bundle args = new Bundle();
        args.putLong("categoryId", categoryId);
        args.putString("categoryName", categoryName);
        frag.setArguments(args);
        return frag;
    }

    @Override
    protected void initView(View root) {
        innerFrag = CourseMarketInnerFragment.createFragment(getArguments().getString("categoryName"));
    }

    @Override
    protected WaterfallListFragment createFragment() {
        return innerFrag;
    }

    @Override
    protected void initQuery() {
        // The query object is reused across reloads; only its page, user and category fields are
        // reset here.
        if (setQuery == null) {
            setQuery = new TrainingQuery();
        }

        setQuery.pageIndex = 1;
        // The user id comes from the current session token on each reset, so it follows a later
        // login or logout.
        setQuery.userId = UserSession.getInstance().getTokenUserId();
        setQuery.categoryId = getArguments().getLong("categoryId");
    }
}
