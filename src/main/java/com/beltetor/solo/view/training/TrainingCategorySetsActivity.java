/*
 * Lists the training sets of one category, taken from the "trainingCategoryResponse" intent extra,
 * in a refreshable single-fragment activity. All requests go through trainingQuery, which carries
 * the category id and is also what getBaseQuery returns. Event handlers reload the list on a
 * content or login change and patch one row in place when a mini set is updated. Events are
 * registered in beforeInitView and unregistered in onDestroy.
 */
package com.beltetor.solo.view.training;

import com.beltetor.solo.R;
import com.beltetor.solo.manager.TrainingManager;
import com.beltetor.solo.dto.TrainingCategoryResponse;
import com.beltetor.solo.dto.TrainingMiniSetResponse;
import com.beltetor.solo.event.ContentRefreshEvent;
import com.beltetor.solo.event.LoginChangeEvent;
import com.beltetor.solo.event.MiniSetUpdateEvent;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.solo.query.TrainingQuery;
import com.beltetor.solo.utils.ActivityStack;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.view.base.SingleFragmentWithRefreshAndActionbarActivity;
import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;

import java.util.ArrayList;

public class TrainingCategorySetsActivity extends SingleFragmentWithRefreshAndActionbarActivity<TrainingMiniSetResponse> {

    private TrainingManager trainingManager;
    private TrainingCategoryResponse trainingCategoryResponse;
    private TrainingQuery trainingQuery;

    @Override
    public void beforeInitView() {
        EventBusUtils.register(this);
        trainingManager = TrainingManager.getInstance();
        // The extra is required: its id and name are read right below, so a missing extra fails
        // here.
        trainingCategoryResponse = (TrainingCategoryResponse)getIntent().getSerializableExtra("trainingCategoryResponse");
        trainingQuery = new TrainingQuery();
        trainingQuery.categoryId = trainingCategoryResponse.getId();
        setCenterText(trainingCategoryResponse.getName() + "课程");
        setLeftImage(R.drawable.publish_return, null);
    }

    /**
     * Replaces the first row whose set id matches the event's set and redraws only that row. E.g.
     * for rows with ids 5, 7 and 9, an event for 7 replaces index 1 and notifies position 1. Every
     * row's data is cast to TrainingMiniSetResponse, so all rows must hold mini sets. The event's
     * id must not be null, since equals is called on it.
     */
    public void onEvent(MiniSetUpdateEvent operateEvent) {
        ArrayList<WaterfallItem> dataObjects = fragment.getAdapter().getItems();
        TrainingMiniSetResponse miniSetResponse = operateEvent.getMiniSet();

        Long receiveSetId = miniSetResponse.getId();
        int len = dataObjects.size();
        for (int i = 0; i < len; i++) {
            TrainingMiniSetResponse localMiniSet = (TrainingMiniSetResponse) dataObjects.get(i).data;
            if (receiveSetId.equals(localMiniSet.getId())) {
                dataObjects.get(i).data = miniSetResponse;
                fragment.getAdapter().notifyItemChanged(i);
                // Stops at the first match, and when no row matches nothing changes.
                return;
            }
        }
    }

    public void onEvent(ContentRefreshEvent event) {
        // A new listener is built on each call, but it reads only the activity's fields, so this
        // reload matches a normal refresh.
        getDataProvider().initDataProvider(true);
    }

    public void onEvent(LoginChangeEvent event) {
        getDataProvider().initDataProvider(true);
    }

    @Override
    public WaterfallListFragment createFragment() {
        return new TrainingCategorySetsFragment();
    }

    @Override
    public DataLoadListener getDataProvider() {
        return new DataLoadListener() {

            @Override
            public void initDataProvider(boolean init) {
                // The page index is reset on baseQuery, while the request carries trainingQuery,
                // the object getBaseQuery returns.
                baseQuery.pageIndex = 1;
                trainingManager.getCategoryTrainingSets(TrainingCategorySetsActivity.this, trainingQuery, getCallBack(), TrainingCategorySetsActivity.this);
            }

            @Override
            public void loadMoreDataProvider() {
                trainingManager.getCategoryTrainingSets(TrainingCategorySetsActivity.this, trainingQuery, getCallBack(), TrainingCategorySetsActivity.this);
            }
        };
    }

    @Override
    public BaseQuery getBaseQuery() {
        return trainingQuery;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered here to pair with the registration in beforeInitView.
        EventBusUtils.unregister(this);
        ActivityStack.getInstance().remove(this);
    }
}
