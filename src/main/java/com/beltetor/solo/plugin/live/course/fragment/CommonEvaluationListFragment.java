/*
 * Shows a paginated list of evaluations inside a refreshable container that hosts the nested
 * EvaluationListFragment. A refresh resets the shared query to page 1 and calls
 * getCommonEvaluation, whose response carries tags plus the first evaluations; each load-more
 * advances the page and calls listEvaluations. Both callbacks hand their results to the nested
 * fragment through receiveData and then call loadFinish. Query parameters come from the arguments
 * read in initView, which also registers for event-bus delivery, so any BareEvent reloads the list
 * until onDestroy unregisters it.
 */
package com.beltetor.solo.plugin.live.course.fragment;

import android.view.View;

import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.library.net.BaseOkHttpCallback;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.event.BareEvent;
import com.beltetor.solo.live.api.LiveApiClient;
import com.beltetor.solo.live.models.http.CommonEvaluationDefaultResponse;
import com.beltetor.solo.live.models.http.EvaluationResponse;
import com.beltetor.solo.plugin.live.course.viewHolder.CommonEvaluationTagViewHolder;
import com.beltetor.solo.plugin.live.manage.viewHolder.CommonEvaluationViewHolder;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.post.SingleFragmentWithRefreshFrg;

import java.util.ArrayList;

public class CommonEvaluationListFragment extends SingleFragmentWithRefreshFrg {

    /**
     * Shared by both loaders: refresh sets pageIndex to 1, load-more advances it, and pageSize
     * decides when the first page is also the last one.
     */
    private BaseQuery baseQuery;
    private OkHttpRequestCallBack<CommonEvaluationDefaultResponse> evaluationInitCallback;
    private OkHttpRequestCallBack<PaginationResult<ArrayList<EvaluationResponse>>> callBack;
    private Integer type;
    private Long bizId;
    private Integer queryType;
    private Long evaluationId;
    private Integer skuType;

    @Override
    protected void initQuery() {
        baseQuery = new BaseQuery();
    }

    @Override
    protected void initView(View view) {
        EventBusUtils.register(this);
        // getInt and getLong return 0 for missing keys, so absent arguments become 0 rather than
        // null.
        type = getArguments().getInt("evaluationType");
        bizId = getArguments().getLong("evaluationBizId");
        queryType = getArguments().getInt("evaluationQueryType");
        evaluationId = getArguments().getLong("evaluationId");
        skuType = getArguments().getInt("skuType", 1);
        // A stored skuType of 0 is treated like a missing one and becomes 1.
        if(skuType == 0){
            skuType = 1;
        }
        //默认查询类型
        if (queryType == 0) {
            // Example: type 3 with no query type gives queryType 2, and any other type gives 1.
            queryType = (type == 3 ? 2 : 1);
        }

    }

    @Override
    public void initCallBack() {
        evaluationInitCallback = new OkHttpRequestCallBack<CommonEvaluationDefaultResponse>() {

            @Override
            public void onBizSuccess(CommonEvaluationDefaultResponse o) {
                handleDefaultResponse(o);
            }

            void handleDefaultResponse(CommonEvaluationDefaultResponse pageResult) {
                // The list counts as complete when the evaluation list is null or shorter than a
                // page, for example pageSize 20 with 12 items. The whole response object is passed
                // so the tag row can be built too, and first-page results pass true where later
                // pages pass false.
                fragment.receiveData(pageResult, true, pageResult.getCommonEvaluationResponseList() == null ? true : pageResult.getCommonEvaluationResponseList().size() < baseQuery.pageSize);
            }
        }.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
            @Override
            public void execute(TuoResult json) {
                loadFinish();
            }
        });

        callBack = new OkHttpRequestCallBack<PaginationResult<ArrayList<EvaluationResponse>>>() {

            @Override
            public void onBizSuccess(PaginationResult<ArrayList<EvaluationResponse>> o) {
                handlePaginationResult(o);
            }

            void handlePaginationResult(PaginationResult<ArrayList<EvaluationResponse>> pageResult) {
                // A missing pagination block counts as the end of the list, as does hasMorePages
                // returning false.
                boolean isComplete = pageResult.getPagination() == null || !pageResult.getPagination().hasMorePages();
                fragment.receiveData(pageResult.getPageData(), false, isComplete);
            }
        }.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
            @Override
            public void execute(TuoResult json) {
                loadFinish();
            }
        });

        // Called only after both callbacks above have been assigned.
        initData();
    }

    @Override
    protected WaterfallListFragment createFragment() {
        EvaluationListFragment evaluationListFragment = new EvaluationListFragment();
        evaluationListFragment.setDescription(getDescription());
        // The nested list needs this id to highlight the matching evaluation while it assembles
        // rows.
        evaluationListFragment.setEvaluationId(evaluationId);
        return evaluationListFragment;
    }

    @Override
    protected DataLoadListener getDataProvider() {
        return new DataLoadListener() {
            @Override
            public void initDataProvider(boolean isFirstInAdapter) {
                baseQuery.pageIndex = 1;
                LiveApiClient.getInstance().getCommonEvaluation(getActivity(), type, bizId, queryType,skuType, baseQuery, evaluationInitCallback);
            }

            @Override
            public void loadMoreDataProvider() {
                // Incremented before the request, so the first load-more after a refresh asks for
                // page 2.
                baseQuery.pageIndex += 1;
                LiveApiClient.getInstance().listEvaluations(getActivity(), type, bizId, queryType,skuType, baseQuery, callBack);
            }
        };
    }

    /**
     * Any BareEvent, whatever its content, reloads the nested list, and delivery depends on the
     * registration done in initView.
     */
    public void onEvent(BareEvent event) {
        fragment.initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }


    /**
     * Turns loaded objects into waterfall rows, and objects of any other type produce no row.
     */
    public static class EvaluationListFragment extends WaterfallListFragment {
        private Long evaluationId;

        public Long getEvaluationId() {
            return evaluationId;
        }

        public void setEvaluationId(Long evaluationId) {
            this.evaluationId = evaluationId;
        }

        @Override
        public DataAssemblyWorker setDataAssemblyWorker() {
            return new DataAssemblyWorker() {
                @Override
                public void assembly(Object o, ArrayList<WaterfallItem> waterfallItems, int orientation, boolean isFirstInAdapter, boolean isLastInAdapter) {
                    if (o instanceof EvaluationResponse) {
                        EvaluationResponse evaluationResponse = (EvaluationResponse) o;
                        // Long.equals compares values and a null response id never matches; a
                        // match marks the response itself as highlighted.
                        if(evaluationResponse.getEvaluationId()!=null&&evaluationResponse.getEvaluationId().equals(getEvaluationId())){
                            evaluationResponse.setIsHighLight(1);
                        }
                        waterfallItems.add(new WaterfallItem(CommonEvaluationViewHolder.class, o));
                    }
                    if (o instanceof CommonEvaluationDefaultResponse) {
                        CommonEvaluationDefaultResponse commonEvaluationDefaultResponse = (CommonEvaluationDefaultResponse) o;
                        // The tag row is added ahead of the evaluations, and only when the tag
                        // list passes isNotEmpty.
                        if (CollectionUtils.isNotEmpty(commonEvaluationDefaultResponse.getCommonEvaluationTagResponseList())) {
                            waterfallItems.add(new WaterfallItem(CommonEvaluationTagViewHolder.class, commonEvaluationDefaultResponse.getCommonEvaluationTagResponseList()));
                        }
                        if (CollectionUtils.isNotEmpty(commonEvaluationDefaultResponse.getCommonEvaluationResponseList())) {
                            for (EvaluationResponse evalution : commonEvaluationDefaultResponse.getCommonEvaluationResponseList()) {
                                // Each evaluation re-enters assembly and takes the
                                // EvaluationResponse branch, so first-page items get the same
                                // highlighting as items from later pages.
                                assembly(evalution, waterfallItems, orientation, isFirstInAdapter, isLastInAdapter);
                            }
                        }

                    }
                }
            };
        }
    }
}
