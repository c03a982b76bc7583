/*
 * Lists training moments (feedback entries) for a TrainMomentQuery passed in the starting intent,
 * fetched page by page through TrainingManager. The query's queryFromSet flag picks between the
 * set-level and the plain moment request. The same flag is copied onto each response as it becomes
 * a TrainingMomentItemVH row. FeedBackEvents received while the page is open are queued in
 * eventList and posted again together as one FeedBackEvent when the page pauses.
 */
package com.beltetor.solo.view.training;

import com.beltetor.solo.R;
import com.beltetor.solo.manager.TrainingManager;
import com.beltetor.solo.dto.TrainingFeedBackResponse;
import com.beltetor.library.dto.WaterfallBaseResp;
import com.beltetor.solo.event.FeedBackEvent;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.solo.query.TrainMomentQuery;
import com.beltetor.solo.utils.ActivityStack;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.view.base.SingleFragmentWithRefreshAndActionbarActivity;
import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.SimpleDataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.viewholder.TrainingMomentItemVH;

import java.util.ArrayList;

/**
 * 训练动态列表页面
 */
public class TrainingFeedbackActivity extends SingleFragmentWithRefreshAndActionbarActivity<TrainingFeedBackResponse> {

    private TrainMomentQuery trainMomentQuery;
    private TrainingManager trainingManager;

    //存储在当前页面收到的动态事件
    ArrayList eventList = new ArrayList();

    @Override
    public WaterfallListFragment createFragment() {
        return new WaterfallListFragment() {

            @Override
            public DataAssemblyWorker setDataAssemblyWorker() {

                return new SimpleDataAssemblyWorker() {
                    // Stamps each response with the query's queryFromSet flag, then wraps it as
                    // one TrainingMomentItemVH row.
                    @Override
                    public void assembly(Object input, ArrayList<WaterfallItem> outpus, boolean isLast, boolean isFirst) {
                        ((TrainingFeedBackResponse) input).setIsQueryFeedBackFromSet(trainMomentQuery.queryFromSet);
                        outpus.add(new WaterfallItem(TrainingMomentItemVH.class, input));

                    }
                };
            }
        };
    }

    @Override
    public DataLoadListener getDataProvider() {
        return new DataLoadListener() {

            @Override
            public void initDataProvider(boolean init) {
                // A fresh load restarts at page 1. loadMoreDataProvider sends the same query
                // without touching pageIndex.
                trainMomentQuery.pageIndex = 1;
                if (trainMomentQuery.queryFromSet) {
                    trainingManager.querySetTrainingMoments(TrainingFeedbackActivity.this, trainMomentQuery, getCallBack(), TrainingFeedbackActivity.this);
                } else {
                    trainingManager.queryTrainingMoments(TrainingFeedbackActivity.this, trainMomentQuery, getCallBack(), TrainingFeedbackActivity.this);
                }
            }

            @Override
            public void loadMoreDataProvider() {
                if (trainMomentQuery.queryFromSet) {
                    trainingManager.querySetTrainingMoments(TrainingFeedbackActivity.this, trainMomentQuery, getCallBack(), TrainingFeedbackActivity.this);
                } else {
                    trainingManager.queryTrainingMoments(TrainingFeedbackActivity.this, trainMomentQuery, getCallBack(), TrainingFeedbackActivity.this);
                }
            }
        };
    }

    @Override
    public BaseQuery getBaseQuery() {
        return trainMomentQuery;
    }

    @Override
    public void beforeInitView() {

        setCenterText("训练动态");
        setLeftImage(R.drawable.new_back, null);

        trainingManager = TrainingManager.getInstance();
        // Both the data provider and the assembler dereference trainMomentQuery, so it must be
        // read here before any load starts.
        trainMomentQuery = (TrainMomentQuery) getIntent().getSerializableExtra("trainingFeedbackQuery");

        // Registered here and unregistered in onDestroy; onEvent receives FeedBackEvents in
        // between.
        EventBusUtils.register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //将在此页面收到的动态事件统一发出
        if (CollectionUtils.isNotEmpty(eventList)) {
            // Sends all queued events in one FeedBackEvent with first argument 2, then clears the
            // queue so the same events are not sent again at the next pause.
            EventBusUtils.post(new FeedBackEvent(2, eventList));
            eventList.clear();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
        // Also drops this activity from ActivityStack.
        ActivityStack.instance.remove(this);
    }

    public void onEvent(FeedBackEvent feedBackEvent) {
        eventList.add(feedBackEvent);
    }
}
