/*
 * Lists the signed-in teacher's earnings per course SKU, ten per page. getBaseQuery builds the
 * query from the session user id, and beforeInitView builds the callback. The data listener passes
 * both to listTeacherSkuEarnings. Each response page goes to the fragment, the page index then
 * moves forward, and loadFinish runs once the response has been handled. beforeInitView must run
 * before the first load, otherwise callBack is still null when it is passed to the request.
 */
package com.beltetor.solo.plugin.live.balance;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.common.Description;
import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.library.net.BaseOkHttpCallback;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.api.LiveApiClient;
import com.beltetor.solo.live.models.http.TeacherCourseItemSkuEarningResponse;
import com.beltetor.solo.plugin.live.balance.viewHolder.TeacherEarnItemHeadVH;
import com.beltetor.solo.plugin.live.balance.viewHolder.TeacherEarnItemVH;
import com.beltetor.solo.query.LiveQuery;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.SingleFragmentWithRefreshAndActionbarActivity;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.SimpleDataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.viewholder.common.SplitLineViewHolder;

import java.util.ArrayList;

@Route(path = "/live/teacher_earn")
@Description(name = "【讲师】成交班次列表")
public class TeacherEarnActivity extends SingleFragmentWithRefreshAndActionbarActivity{

    /**
     * Created along with the activity, so it exists before any load. callBack, by contrast, exists
     * only after beforeInitView.
     */
    LiveApiClient liveManager = new LiveApiClient();
    LiveQuery query;
    OkHttpRequestCallBack<PaginationResult<ArrayList<TeacherCourseItemSkuEarningResponse>>> callBack;

    @Override
    public WaterfallListFragment createFragment() {
        return new TeacherEarnInnerFragment();
    }

    @Override
    public DataLoadListener getDataProvider() {
        return new DataLoadListener() {
            @Override
            public void initDataProvider(boolean isPullRefresh) {
                // Refresh restarts at page 1. Load-more sends the query unchanged and relies on
                // the callback having already advanced the index.
                query.pageIndex = 1;
                liveManager.listTeacherSkuEarnings(TeacherEarnActivity.this, query, callBack, TeacherEarnActivity.this );
            }

            @Override
            public void loadMoreDataProvider() {
                liveManager.listTeacherSkuEarnings(TeacherEarnActivity.this, query, callBack, TeacherEarnActivity.this );
            }
        };
    }

    @Override
    public BaseQuery getBaseQuery() {
        query = new LiveQuery();
        query.userId = UserSession.getInstance().getTokenUserId();
        // pageIndex is not set here; initDataProvider sets it to 1 before the first request goes
        // out.
        query.pageSize = 10;
        return query;
    }

    @Override
    public void beforeInitView() {
        setCenterText("成交班次");
        setActionBarBackgroundColor(DisplayUtils.getColorValue(R.color.blackColor));
        initCallback();
    }

    public void initCallback(){
        callBack = new OkHttpRequestCallBack<PaginationResult<ArrayList<TeacherCourseItemSkuEarningResponse>>>(){

            @Override
            public void onBizSuccess(PaginationResult<ArrayList<TeacherCourseItemSkuEarningResponse>> result) {
                handlePageResult(result);
            }

            public void handlePageResult(PaginationResult<ArrayList<TeacherCourseItemSkuEarningResponse>> result) {
                // lastPage is true exactly when the pagination reports no further pages, and it is
                // handed to the fragment with the page data.
                boolean lastPage = !result.getPagination().hasMorePages();
                ArrayList<TeacherCourseItemSkuEarningResponse> pageData = result.getPageData();
                // The first-page flag is read before the increment. With pageIndex 1, receiveData
                // gets true and the index becomes 2, so the next load-more asks for page 2 and
                // passes false. Paging moves forward only if baseQuery is the same object as the
                // query the listener sends.
                fragment.receiveData(pageData, baseQuery.pageIndex == 1, lastPage);
                baseQuery.pageIndex++;
            }

            @Override
            public void onBizFailure(TuoResult tuoResult) {
                // Adds nothing to the base failure handling.
                super.onBizFailure(tuoResult);
            }
        };
        // Registered after the handlers are defined. It calls loadFinish each time the callback
        // reports that it has finished handling a response.
        callBack.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
            @Override
            public void execute(TuoResult tuoResult) {
                loadFinish();
            }
        });
        callBack.setCacheResult(true);
    }

    public static class TeacherEarnInnerFragment extends WaterfallListFragment {
        @Override
        public DataAssemblyWorker setDataAssemblyWorker() {
            return new SimpleDataAssemblyWorker() {
                @Override
                public void assembly(Object data, ArrayList<WaterfallItem> items, boolean isHeader, boolean isFooter) {
                    items.add(new WaterfallItem(TeacherEarnItemHeadVH.class, data));
                    items.add(new WaterfallItem(TeacherEarnItemVH.class, data));
                    // Each earning record becomes three items: a header row and a body row built
                    // from the same data, then a 10dp divider. A full page of 10 records therefore
                    // adds 30 items.
                    items.add(new WaterfallItem(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtils.getDimensionPx(R.dimen.dp_10), com.beltetor.solo.plugin.live.R.color.g)));
                }
            };
        }
    }


}
