/*
 * Lists a lecturer's course items page by page inside a refreshable wrapper and hands each page to
 * an inner waterfall fragment. The courseStatus argument picks both the inner fragment's
 * description and the status sent in the query. Refresh and load-more both call
 * listLiveCourseItems with the shared liveQuery and the one callBack. The callback pushes each
 * page into the inner fragment and advances pageIndex, so the query object carries the paging
 * state. liveQuery and liveManager must be set before any load starts, since both providers use
 * them directly.
 */
package com.beltetor.solo.plugin.live.manage.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.library.net.BaseOkHttpCallback;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.live.api.LiveApiClient;
import com.beltetor.solo.live.models.model.CourseItemInfoModel;
import com.beltetor.solo.query.LiveQuery;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.post.SingleFragmentWithRefreshFrg;

import java.util.ArrayList;

public class CourseItemManageFragment extends SingleFragmentWithRefreshFrg {

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    CourseItemManageInnerFragment courseItemManageInnerFragment;

    @Override
    protected WaterfallListFragment createFragment() {
        courseItemManageInnerFragment = new CourseItemManageInnerFragment();
        // The fragment needs an arguments Bundle; a courseStatus of 1 selects the on-sale label,
        // and any other value or a missing key (read as 0) selects the pending-release label.
        if (getArguments().getInt("courseStatus", 0) == 1) {
            courseItemManageInnerFragment.setDescription("【讲师】在售课程");
        } else {
            courseItemManageInnerFragment.setDescription("【讲师】待发布");
        }
        return courseItemManageInnerFragment;
    }

    @Override
    protected void initQuery() {
        liveQuery = new LiveQuery();
        liveQuery.status = getArguments().getInt("courseStatus", 0);
        // Five items per page.
        liveQuery.pageSize = 5;
        liveQuery.userId = UserSession.getInstance().getTokenUserId();
    }

    @Override
    protected void initView(View view) {
        liveManager = new LiveApiClient();
    }

    @Override
    protected DataLoadListener getDataProvider() {
        return new DataLoadListener() {
            @Override
            public void initDataProvider(boolean isHeader) {
                // Refresh restarts at page 1, while load-more reuses whatever pageIndex the last
                // successful page left behind.
                liveQuery.pageIndex = 1;
                liveManager.listLiveCourseItems(getContext(), liveQuery, callBack, null);
            }

            @Override
            public void loadMoreDataProvider() {
                liveManager.listLiveCourseItems(getContext(), liveQuery, callBack, null);
            }
        };
    }

    @Override
    public void initCallBack() {
        callBack = new OkHttpRequestCallBack<PaginationResult<ArrayList<CourseItemInfoModel>>>() {

            @Override
            public void onBizSuccess(PaginationResult<ArrayList<CourseItemInfoModel>> data) {
                handlePage(data);
            }

            public void handlePage(PaginationResult<ArrayList<CourseItemInfoModel>> data) {
                // After a refresh pageIndex is 1, so this page is delivered as the first page and
                // pageIndex becomes 2 for the next load-more; isLoadAll turns true once the server
                // reports no further pages. A failed request leaves pageIndex unchanged, so the
                // next attempt asks for the same page again.
                boolean isLoadAll = !(data.getPagination().hasMorePages());
                ArrayList<CourseItemInfoModel> dataList = data.getPageData();
                fragment.receiveData(dataList, liveQuery.pageIndex == 1, isLoadAll);

                liveQuery.pageIndex++;
            }

            @Override
            public void onBizFailure(TuoResult data) {
                super.onBizFailure(data);
                // After the base failure handling, the inner list shows its error footer so the
                // user sees the load did not complete.
                fragment.showErrorFooter();
            }
        };
        callBack.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
            @Override
            public void execute(TuoResult result) {
                // Ends the refresh or load-more state through loadFinish, registered as an
                // after-callback listener rather than repeated inside the success and failure
                // branches.
                loadFinish();
            }
        });
        callBack.setCacheResult(true);
        // Starts the first load only once callBack exists, because both data providers pass
        // callBack to every request.
        initData();
    }

    OkHttpRequestCallBack<PaginationResult<ArrayList<CourseItemInfoModel>>> callBack;
    LiveQuery liveQuery;
    LiveApiClient liveManager;

}
