/*
 * Hosts a grid of training categories in a refreshable single-fragment activity. The base class
 * drives loading through the DataLoadListener returned here. The first load and follow-up loads
 * both request categories with the same query and callback.
 */
package com.beltetor.solo.view.training;

import com.beltetor.solo.R;
import com.beltetor.solo.manager.TrainingManager;
import com.beltetor.solo.dto.TrainingCategoryResponse;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.solo.utils.ActivityStack;
import com.beltetor.solo.view.base.SingleFragmentWithRefreshAndActionbarActivity;
import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;

public class TrainingCategorySelectActivity extends SingleFragmentWithRefreshAndActionbarActivity<TrainingCategoryResponse> {

    private TrainingManager trainingManager;

    @Override
    public WaterfallListFragment createFragment() {
        return new TrainingCategorySelectFragment();
    }

    @Override
    public DataLoadListener getDataProvider() {
        return new DataLoadListener() {

            @Override
            public void initDataProvider(boolean init) {
                // A refresh restarts at page 1, while load-more reuses the query's page index as
                // it stands.
                baseQuery.pageIndex = 1;
                // Uses trainingManager, which beforeInitView sets, so beforeInitView must run
                // before any load.
                trainingManager.getTrainingCategories(TrainingCategorySelectActivity.this, baseQuery, getCallBack(), null);
            }

            @Override
            public void loadMoreDataProvider() {
                trainingManager.getTrainingCategories(TrainingCategorySelectActivity.this, baseQuery, getCallBack(), null);
            }
        };
    }

    @Override
    public BaseQuery getBaseQuery() {
        // Each call returns a new, empty query.
        return new BaseQuery();
    }

    @Override
    public void beforeInitView() {
        trainingManager = TrainingManager.getInstance();

        setCenterText("选择乐器类别");
        setLeftImage(R.drawable.publish_return, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from the ActivityStack after the base class has finished
        // destroying it.
        ActivityStack.getInstance().remove(this);
    }
}
