/*
 * Shows a paged list of course items for one course category inside a refreshable host fragment,
 * rendered by a nested waterfall list fragment that wraps each item in a CourseItemViewHolder. The
 * data provider sends first-page and next-page requests through TrainingApiManager, choosing the
 * paged endpoint when isPro is true. Two callbacks share query and the nested fragment: callBack
 * replaces the list and postCallBack appends to it. Each marks the list as ended when a page is
 * shorter than query.pageSize. When a load-more request ends without a business success, the page
 * index is stepped back so the next scroll asks for the same page again.
 */
package com.beltetor.solo.plugin.live.course.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.library.net.BaseOkHttpCallback;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.live.models.http.CourseItemInfoResponse;
import com.beltetor.solo.manager.TrainingApiManager;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.post.SingleFragmentWithRefreshFrg;
import com.beltetor.solo.viewholder.CourseItemViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MyLivingCourseFragment extends SingleFragmentWithRefreshFrg{

    private long                 courseCategoryId;
    private BaseQuery            query;
    private OkHttpRequestCallBack callBack;
    private OkHttpRequestCallBack postCallBack;
    /**
     * Assigned in createFragment; both callbacks call receiveData on it, so createFragment must
     * have run before any response arrives.
     */
    private MyLivingCourseFrag fragment;
    private boolean              isPro;
    /**
     * Set false when a load-more request starts and true on its business success; postCallBack's
     * after-callback listener reads it to tell whether that page failed.
     */
    private boolean              morePageLoaded;

    /**
     * Bundle keys written by create and read back in onViewCreated.
     */
    private static final String ARG_CATEGORY_ID = "courseCategoryId";
    private static final String ARG_IS_PRO = "isPro";

    public void setCourseCategoryId(long courseCategoryId) {
        this.courseCategoryId = courseCategoryId;
    }

    public void setPro(boolean pro) {
        isPro = pro;
    }

    /**
     * Category and pro flag are set in fields here and also kept in the fragment arguments.
     */
    public static MyLivingCourseFragment create(long categoryId,boolean isPro) {
        MyLivingCourseFragment fragment = new MyLivingCourseFragment();
        fragment.setCourseCategoryId(categoryId);
        fragment.setPro(isPro);
        Bundle args = new Bundle();
        args.putLong(ARG_CATEGORY_ID, categoryId);
        args.putBoolean(ARG_IS_PRO, isPro);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Arguments take precedence over values set through the setters, and are read before
        // super.onViewCreated and before the first request. isPro is only restored when the
        // category key is present.
        Bundle args = getArguments();
        if (args != null && args.containsKey(ARG_CATEGORY_ID)) {
            courseCategoryId = args.getLong(ARG_CATEGORY_ID);
            isPro = args.getBoolean(ARG_IS_PRO);
        }
        super.onViewCreated(view, savedInstanceState);

        // Starts the first-page load with scrollToLoad false; it reads query and callBack, so
        // initQuery and initCallBack must have run by this point.
        if (dataProvider != null) {
            dataProvider.initDataProvider(false);
        }
    }


    @Override
    protected WaterfallListFragment createFragment() {
        fragment = new MyLivingCourseFrag();
        return fragment;
    }

    public static class MyLivingCourseFrag extends WaterfallListFragment {
        @Override
        public DataAssemblyWorker setDataAssemblyWorker() {
            return new DataAssemblyWorker() {
                @Override
                public void assembly(Object bizData, ArrayList<WaterfallItem> dataList, int type, boolean hasMoreData, boolean isCache) {
                    // Each business object becomes one list item; type, hasMoreData and isCache
                    // are ignored here.
                    dataList.add(new WaterfallItem(CourseItemViewHolder.class, bizData));
                }
            };
        }
    }

    @Override
    protected DataLoadListener getDataProvider() {
        return new DataLoadListener() {
            @Override
            public void initDataProvider(boolean scrollToLoad) {
                // Reset to page 1 so a refresh always restarts from the top, even after several
                // load-more pages.
                query.pageIndex = 1;
                if (isPro){
                    TrainingApiManager.getInstance().queryCourseItemsPage(getActivity(), courseCategoryId, query, callBack);
                }else {
                    TrainingApiManager.getInstance().queryCourseItems(getActivity(), courseCategoryId, query, callBack);
                }

            }

            @Override
            public void loadMoreDataProvider() {
                // Incremented before the request is sent; postCallBack's after-callback listener
                // undoes it if no business success arrived.
                query.pageIndex++;
                morePageLoaded = false;
                if (isPro){
                    TrainingApiManager.getInstance().queryCourseItemsPage(getActivity(), courseCategoryId, query, postCallBack);
                }else {
                    TrainingApiManager.getInstance().queryCourseItems(getActivity(), courseCategoryId, query, postCallBack);
                }
            }
        };
    }

    @Override
    protected void initQuery() {
        query = new BaseQuery();
    }

    @Override
    protected void initView(View view) {

    }


    @Override
    public void initCallBack() {
        callBack = new OkHttpRequestCallBack() {

            @Override
            public void onBizSuccess(Object bizData) {
                // Raw cast of the business payload; its element type is not checked.
                PaginationResult<List<CourseItemInfoResponse>> result = (PaginationResult) bizData;
                handlePage(result);
            }

            public void handlePage(PaginationResult<List<CourseItemInfoResponse>> result) {
                // A null result or null page data leaves the list as it is.
                if (result == null || result.getPageData() == null) {
                    return;
                }
                // Passing true replaces the list. The last argument flags the end of the data:
                // with a pageSize of 20 and 13 returned items, 13 < 20 gives true.
                fragment.receiveData(result.getPageData(), true, result.getPageData().size() < query.pageSize);
            }

        }.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
            @Override
            public void execute(TuoResult tuoResult) {
                loadFinish();
            }
        });
        callBack.addBeforeCallbackListener(new BaseOkHttpCallback.BeforeCallbackListener() {
            @Override
            public void execute(TuoResult result) {
                showProgress();
            }
        });
        callBack.setCacheResult(true);

        postCallBack = new OkHttpRequestCallBack() {

            @Override
            public void onBizSuccess(Object bizData) {
                // Set before the page is handled, so a success with a null or empty page still
                // keeps the advanced page index.
                morePageLoaded = true;
                PaginationResult<ArrayList<CourseItemInfoResponse>> result = (PaginationResult) bizData;
                handlePage(result);
            }


            public void handlePage(PaginationResult<ArrayList<CourseItemInfoResponse>> result) {
                if (result == null || result.getPageData() == null)
                    return;
                // Passing false appends this page to the items already shown.
                fragment.receiveData((ArrayList) result.getPageData(), false,
                        result.getPageData().size() < query.pageSize);
            }

        }.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
            @Override
            public void execute(TuoResult tuoResult) {
                // Example: with pageIndex advanced from 2 to 3 and no success, it goes back to 2,
                // so the next loadMoreDataProvider asks for page 3 again. The flag is set true so
                // a second call of this listener cannot step the index back twice.
                if (!morePageLoaded) {
                    morePageLoaded = true;
                    query.pageIndex--;
                }
                loadFinish();
            }
        });
        postCallBack.setCacheResult(true);
    }

}
