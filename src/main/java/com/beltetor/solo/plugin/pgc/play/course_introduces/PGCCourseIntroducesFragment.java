/*
 * Shows a course chapter's introduction page: a chapter header above a paged list of training
 * feedback posts for that chapter. initQuery builds the feedback query from the chapter passed in
 * the arguments. initCallBack creates the shared callback, and the data provider's refresh and
 * load-more both send that same query through TrainingApiManager with it. The callback turns each
 * page into list items for the inner waterfall fragment, advances the page index and ends the
 * loading state. onViewCreated starts the first load through the inner fragment, which also places
 * the chapter header on top.
 */
package com.beltetor.solo.plugin.pgc.play.course_introduces;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.beltetor.library.net.BaseOkHttpCallback;
import com.beltetor.library.common.Description;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.solo.dto.TrainingChapterInfo;
import com.beltetor.solo.dto.TrainingFeedBackResponse;
import com.beltetor.solo.manager.TrainingApiManager;
import com.beltetor.solo.plugin.pgc.feedback.vh.PGCCourseFeedbackPostVH;
import com.beltetor.solo.plugin.pgc.play.course_introduces.vh.PGCCourseChapterInfoViewHolder;
import com.beltetor.solo.query.TrainFeedbackQuery;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.TuoFragment;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.post.SingleFragmentWithRefreshFrg;

import java.util.ArrayList;
import java.util.HashMap;

@Description(name = "【训练】PGC课程播放页-课程简介")
public class PGCCourseIntroducesFragment extends SingleFragmentWithRefreshFrg {

    private long chapterId = 0;

    private TrainFeedbackQuery feedbackQuery;
    private TrainingChapterInfo chapterInfo;

    @Override
    protected void initQuery() {
        // The argument under "trainingChapterResponse" is required: its id becomes the feedback
        // filter, and this same object later gets its feedback total set from the first page.
        chapterInfo = (TrainingChapterInfo) getArguments().getSerializable("trainingChapterResponse");
        feedbackQuery = new TrainFeedbackQuery();
        feedbackQuery.queryFromSet = false;
        feedbackQuery.trainingLevelType = 2;
        feedbackQuery.trainingLevelTypeId = chapterInfo.getId();
    }

    @Override
    protected DataLoadListener getDataProvider() {
        return new DataLoadListener() {
            @Override
            public void initDataProvider(boolean isRefresh) {
                // A refresh always restarts at page 1, which also tells the callback to replace
                // the list and to set the chapter's feedback total again.
                feedbackQuery.pageIndex = 1;
                TrainingApiManager.getInstance().queryFeedbackByUser(getActivity(), feedbackQuery.trainingLevelTypeId, callBack, feedbackQuery);
            }

            @Override
            public void loadMoreDataProvider() {
                // Load-more reuses the query as the last successful page left it, with the index
                // already advanced by the callback. callBack must be set by initCallBack before
                // either load runs.
                TrainingApiManager.getInstance().queryFeedbackByUser(getActivity(), feedbackQuery.trainingLevelTypeId, callBack, feedbackQuery);
            }
        };
    }

    @Override
    protected void initView(View rootView) {

    }

    @Override
    protected WaterfallListFragment createFragment() {
        PGCCourseIntroducesInnerFragment frg = new PGCCourseIntroducesInnerFragment();
        Bundle args = getArguments();
        // The inner fragment gets the same arguments so it can read the chapter for its header
        // item.
        frg.setArguments(args);
        return frg;
    }

    private OkHttpRequestCallBack callBack;

    @Override
    public void initCallBack() {
        callBack = new OkHttpRequestCallBack() {
            @Override
            public void onBizSuccess(Object data) {
                PaginationResult<ArrayList<TrainingFeedBackResponse>> result = (PaginationResult<ArrayList<TrainingFeedBackResponse>>) data;
                handlePageResult(result);
            }

            // A page counts as the last one when it is empty or shorter than pageSize. For
            // example, with pageSize 10, a page of 7 items sets hasNoMore, while exactly 10 items
            // allows one more request, which may come back empty.
            public void handlePageResult(PaginationResult<ArrayList<TrainingFeedBackResponse>> result) {
                if (result == null) {
                    return;
                }
                boolean hasNoMore = CollectionUtils.isEmpty(result.getPageData()) || result.getPageData().size() < feedbackQuery.pageSize;

                // Only the first page's pagination total updates the chapter's feedback count, so
                // later pages don't overwrite it.
                if (feedbackQuery.pageIndex == 1) {
                    chapterInfo.setFeedBackCount(result.getPagination().getTotalCount());
                }

                // Page 1 replaces the list and later pages append. The index is bumped only here,
                // so a failed request leaves it unchanged and a retry asks for the same page.
                fragment.receiveData(result.getPageData(), feedbackQuery.pageIndex == 1, hasNoMore);
                feedbackQuery.pageIndex++;
            }

            @Override
            public void onBizFailure(TuoResult resultObject) {
                super.onBizFailure(resultObject);
                fragment.showErrorFooter();
            }

            @Override
            public void onSystemFailure(String msgCode, String msgInfo) {
                super.onSystemFailure(msgCode, msgInfo);
                fragment.showErrorFooter();
            }
        };
        // Ends the loading state through loadFinish once the callback has handled the response.
        callBack.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
            @Override
            public void execute(TuoResult tuoResult) {
                loadFinish();
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        disableWhenHorizontalMove();
        // Kicks off the first load through the inner fragment's initData, after the view and
        // header exist.
        assemblyData();
    }

    /**
     * 页面主要数据
     */
    private void assemblyData() {
        fragment.initData();
    }

    /**
     * Renders each received feedback object as one PGCCourseFeedbackPostVH row, and adds the
     * chapter header item on top once its own view exists.
     */
    public static class PGCCourseIntroducesInnerFragment extends WaterfallListFragment {

        @Override
        public DataAssemblyWorker setDataAssemblyWorker() {
            return new DataAssemblyWorker() {
                @Override
                public void assembly(Object data, ArrayList<WaterfallItem> waterfallItems, int position, boolean isHot, boolean isLast) {
                    // Every item gets the same view holder; position, isHot and isLast are not
                    // used.
                    waterfallItems.add(new WaterfallItem(PGCCourseFeedbackPostVH.class, data));
                }
            };
        }

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            TrainingChapterInfo trainingChapterInfo = (TrainingChapterInfo) getArguments().getSerializable("trainingChapterResponse");

            HashMap<String, Object> params = new HashMap<>();
            // The parent must be a TuoFragment. Its description travels under the key
            // "anaylyzeSourse", which the header view holder reads back in bindData.
            params.put("anaylyzeSourse", ((TuoFragment) getParentFragment()).getDescription());
            WaterfallItem item = new WaterfallItem(PGCCourseChapterInfoViewHolder.class, trainingChapterInfo, params);
            addTopHolder(item, 1);
        }

    }
}
