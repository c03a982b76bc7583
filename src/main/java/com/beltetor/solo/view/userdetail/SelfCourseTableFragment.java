/*
 * Paged list of the current user's live-course table, shown through an inner waterfall fragment.
 * The query is built from the session user and bizType, and the callback starts the first load
 * once it is ready. Each successful page goes to the inner fragment together with the teacher
 * flag, and then the page index advances. Teachers and other users are served by two different
 * LiveApiClient calls on the same query.
 */
package com.beltetor.solo.view.userdetail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.library.net.BaseOkHttpCallback;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.live.api.LiveApiClient;
import com.beltetor.solo.live.models.model.CourseTableListModel;
import com.beltetor.solo.query.LiveQuery;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.post.SingleFragmentWithRefreshFrg;

import java.util.ArrayList;

public class SelfCourseTableFragment extends SingleFragmentWithRefreshFrg {
    /**
     * Stays -1 until set through create or setBizType. Only 0 and 1 select a description in
     * createFragment.
     */
    private int bizType = -1;
    private boolean isTeacher;
    /**
     * Defaults to true, so descriptions are attached unless the three-argument factory turns them
     * off.
     */
    private boolean isShow = true;

    public static int BIZ_TYPE_WATING_LIVING = 0;
    public static int BIZ_TYPE_WATING_REPLAY = 1;
    LiveApiClient liveManager;
    LiveQuery liveQuery;
    SelfCourseTableInnerFragment selfCourseTableInnerFragment;
    OkHttpRequestCallBack<PaginationResult<ArrayList<CourseTableListModel>>> callBack;


    /**
     * Leaves bizType at -1 and isTeacher false, so the inner fragment gets no description and the
     * non-teacher API is used.
     */
    public static SelfCourseTableFragment create() {
        return new SelfCourseTableFragment();
    }

    public static SelfCourseTableFragment create(boolean isTeacher, int bizType) {
        SelfCourseTableFragment selfCourseTableFragment = new SelfCourseTableFragment();
        selfCourseTableFragment.setTeacher(isTeacher);
        selfCourseTableFragment.setBizType(bizType);
        return selfCourseTableFragment;
    }

    public static SelfCourseTableFragment create(boolean isTeacher, int bizType, boolean isShowDesc) {
        SelfCourseTableFragment selfCourseTableFragment = new SelfCourseTableFragment();
        selfCourseTableFragment.setTeacher(isTeacher);
        selfCourseTableFragment.setBizType(bizType);
        selfCourseTableFragment.setShowDescription(isShowDesc);
        return selfCourseTableFragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Records an analytics page view every time the fragment becomes visible, not only the
        // first time.
        if (isVisibleToUser) {
            AnalyticsManager.recordPage("【我的直播课】购买的课程", getActivity(), true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected WaterfallListFragment createFragment() {
        selfCourseTableInnerFragment = new SelfCourseTableInnerFragment();
        // A description is set only when isShow is true and bizType is 0 or 1. With the default of
        // -1, none is set.
        if (getBizType() == 0 && isShow) {
            selfCourseTableInnerFragment.setDescription("【讲师】教学任务页-等待直播");
        } else if (getBizType() == 1 && isShow) {
            selfCourseTableInnerFragment.setDescription("【讲师】教学任务页-回放");
        }

        return selfCourseTableInnerFragment;
    }

    public boolean isTeacher() {
        return isTeacher;
    }

    public void setTeacher(boolean teacher) {
        isTeacher = teacher;
    }

    public void setShowDescription(boolean show) {
        isShow = show;
    }

    @Override
    protected DataLoadListener getDataProvider() {
        return new DataLoadListener() {
            @Override
            public void initDataProvider(boolean isRefresh) {
                // A refresh restarts at page 1. The index only advances on a successful response,
                // so a page that failed is requested again on the next load-more.
                liveQuery.pageIndex = 1;
                if (isTeacher()) {
                    liveManager.listCourseTable(getContext(), liveQuery, callBack, SelfCourseTableFragment.this);
                } else {
                    liveManager.listCourseTableByQuery(getContext(), liveQuery, callBack, SelfCourseTableFragment.this);
                }
            }

            @Override
            public void loadMoreDataProvider() {
                // Uses the current pageIndex, which the previous successful page has already
                // advanced.
                if (isTeacher()) {
                    liveManager.listCourseTable(getContext(), liveQuery, callBack, SelfCourseTableFragment.this);
                } else {
                    liveManager.listCourseTableByQuery(getContext(), liveQuery, callBack, SelfCourseTableFragment.this);
                }
            }
        };
    }

    @Override
    protected void initQuery() {

        // A fresh query each time, 20 items per page, filtered by bizType and the logged-in user's
        // id.
        liveQuery = new LiveQuery();
        liveQuery.bizType = getBizType();
        liveQuery.userId = UserSession.getInstance().getTokenUserId();
        liveQuery.pageSize = 20;
    }

    @Override
    protected void initView(View rootView) {
        liveManager = new LiveApiClient();
    }

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    @Override
    public void initCallBack() {
        callBack = new OkHttpRequestCallBack<PaginationResult<ArrayList<CourseTableListModel>>>() {
            @Override
            public void onBizSuccess(PaginationResult<ArrayList<CourseTableListModel>> paginationResult) {
                handleCourseTablePage(paginationResult);

            }

            public void handleCourseTablePage(PaginationResult<ArrayList<CourseTableListModel>> result) {
                // When hasMorePages is true this flag is false, so the value passed to receiveData
                // means "no more pages". The teacher flag is copied and on-sale is forced off
                // before the page is handed over, so the inner fragment's assembly stamps these
                // values on the page's rows. A page counts as a refresh only while pageIndex is
                // still 1. For example, after the first page the index becomes 2 and the next page
                // is appended.
                boolean isLoadMore = !result.getPagination().hasMorePages();
                ArrayList<CourseTableListModel> models = result.getPageData();
                selfCourseTableInnerFragment.setTeacher(isTeacher());
                selfCourseTableInnerFragment.setOnSale(false);
                selfCourseTableInnerFragment.receiveData(models, liveQuery.pageIndex == 1, isLoadMore);
                liveQuery.pageIndex++;
            }

            @Override
            public void onBizFailure(TuoResult r) {
                super.onBizFailure(r);
            }
        };
        // loadFinish runs once the response has been handled, whatever the outcome.
        this.callBack.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
            @Override
            public void execute(TuoResult rst) {
                loadFinish();
            }
        });
        this.callBack.setCacheResult(true);
        // Loading starts only after callBack is assigned, because the data provider passes it to
        // every request.
        initData();
    }
}
