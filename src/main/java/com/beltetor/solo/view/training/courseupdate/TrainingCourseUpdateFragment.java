/*
 * Loads the course-update posts page by page into TrainingCourseUpdateInnerFragment. The refresh
 * base class asks for the inner list, the query and a data provider. That provider sends fetches
 * through PostManager with a single shared BaseQuery and callback. The callback pushes each page
 * into the inner list and moves the page index on. A separate after-callback listener ends the
 * loading state. postManager and courseCallBack stay null until initCallBack runs, so fetches
 * depend on it having run first.
 */
package com.beltetor.solo.view.training.courseupdate;

import android.view.View;

import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.library.net.BaseOkHttpCallback;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.Pagination;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.manager.PostManager;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.post.SingleFragmentWithRefreshFrg;

import java.util.ArrayList;

public class TrainingCourseUpdateFragment extends SingleFragmentWithRefreshFrg {

    private PostManager postManager;
    /**
     * One query is shared by refresh and load-more; its pageIndex is the page the next request
     * asks for.
     */
    private BaseQuery mBaseQuery;
    private OkHttpRequestCallBack<PaginationResult<ArrayList<PostWaterfallResponse>>> courseCallBack;
    private TrainingCourseUpdateInnerFragment mInnerFragment;

    @Override
    protected WaterfallListFragment createFragment() {
        mInnerFragment = new TrainingCourseUpdateInnerFragment();
        return mInnerFragment;
    }

    @Override
    protected void initQuery() {
        mBaseQuery = new BaseQuery();
    }

    @Override
    protected DataLoadListener getDataProvider() {
        return new DataLoadListener() {
            @Override
            public void initDataProvider(boolean isRefresh) {
                // A refresh restarts from page 1 and re-reads the session user id in case it has
                // changed.
                mBaseQuery.pageIndex = 1;
                mBaseQuery.userId = UserSession.getInstance().getTokenUserId();
                postManager.fetchPostsWithParser(getActivity(), mBaseQuery, courseCallBack);
            }

            @Override
            public void loadMoreDataProvider() {
                // Load-more reuses the query as it stands, relying on handlePage having already
                // advanced pageIndex.
                postManager.fetchPostsWithParser(getActivity(), mBaseQuery, courseCallBack);
            }
        };
    }

    @Override
    protected void initView(View parentView) {

    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        // The first load is started as soon as the view exists.
        initData();
    }

    @Override
    public void initCallBack() {
        postManager = PostManager.getInstance();
        courseCallBack = new OkHttpRequestCallBack<PaginationResult<ArrayList<PostWaterfallResponse>>>() {
            @Override
            public void onBizSuccess(PaginationResult<ArrayList<PostWaterfallResponse>> data) {
                handlePage(data);
            }

            public void handlePage(PaginationResult<ArrayList<PostWaterfallResponse>> returnValue) {
                Pagination pagination = returnValue.getPagination();
                // The requested page number is copied into the pagination, so isFirstPage reflects
                // the request; for example, the first request with pageIndex 1 gives isFirstPage
                // true.
                pagination.setPageIndex(mBaseQuery.pageIndex);
                boolean isEnd = pagination.hasMorePages();
                boolean isFirstPage = returnValue.getPagination().getPageIndex() == 1;

                // When the server reports more pages, false goes to the inner list and pageIndex
                // grows, e.g. from 1 to 2 for the next load-more. Otherwise true is passed and the
                // index is left unchanged.
                if (isEnd) {
                    mInnerFragment.receiveData(returnValue.getPageData(), isFirstPage, false);
                    mBaseQuery.pageIndex++;
                } else {
                    mInnerFragment.receiveData(returnValue.getPageData(), isFirstPage, true);
                }
            }
        };
        // Ending the loading state is attached here rather than in onBizSuccess, so it does not
        // depend on the success path.
        courseCallBack.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
            @Override
            public void execute(TuoResult result) {
                loadFinish();
            }
        });
    }
}
