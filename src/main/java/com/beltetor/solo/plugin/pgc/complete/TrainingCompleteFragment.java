/*
 * Fetches the course-completion info for one training request and feeds it to a child list
 * fragment. createFragment packs the request and duration into arguments, and onCreate unpacks
 * them. onViewCreated attaches a TrainingCompleteInnerFragment, wires a network callback and a
 * data provider into it, then starts loading. The provider submits the request through
 * TrainingApiManager, and a successful response has the local training time stamped onto it before
 * the inner fragment receives it. The child must be attached and the callback and provider set
 * before initData runs.
 */
package com.beltetor.solo.plugin.pgc.complete;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.solo.dto.TrainingCompleteInfoResponse;
import com.beltetor.solo.dto.TrainingCompleteRequest;
import com.beltetor.solo.manager.TrainingApiManager;
import com.beltetor.solo.plugin.pgc.R;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.TuoFragment;

public class TrainingCompleteFragment extends TuoFragment {

    /**
     * This default is replaced in onCreate whenever arguments exist, and getParcelable gives null
     * if the key is missing.
     */
    private TrainingCompleteRequest mRequest = new TrainingCompleteRequest();

    private long mTrainingTime;

    protected TrainingCompleteInnerFragment mInnerFragment;

    private OkHttpRequestCallBack<TrainingCompleteInfoResponse> mTrainingCompleteCallback;

    private TrainingApiManager mTrainingManager;

    private static final String KEY_REQUEST = "key_request";

    private static final String KEY_TRAINING_TIME = "key_training_time";

    /**
     * These keys match the ones TrainingCompleteActivity reads from its own extras.
     */
    public static TrainingCompleteFragment createFragment(TrainingCompleteRequest request, long trainingTime) {
        TrainingCompleteFragment fragment = new TrainingCompleteFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_REQUEST, request);
        bundle.putLong(KEY_TRAINING_TIME, trainingTime);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mRequest = bundle.getParcelable(KEY_REQUEST);
            mTrainingTime = bundle.getLong(KEY_TRAINING_TIME);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent; the layout must contain fragment_container_id, which the child
        // transaction targets.
        return LayoutInflater.from(getActivity()).inflate(R.layout.layout_container, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mInnerFragment = new TrainingCompleteInnerFragment();
        getChildFragmentManager().beginTransaction().replace(R.id.fragment_container_id, mInnerFragment).commit();
        // Runs the replace at once so the child is attached before initData is called on it below.
        getChildFragmentManager().executePendingTransactions();
        initCallBack();
        initDataProvider();
        mInnerFragment.initData();
    }

    private void initCallBack() {
        mTrainingManager = TrainingApiManager.getInstance();
        mTrainingCompleteCallback = new OkHttpRequestCallBack<TrainingCompleteInfoResponse>() {

            @Override
            public void onBizSuccess(TrainingCompleteInfoResponse trainingCompleteInfoResponse) {
                receiveTrainingInfo(trainingCompleteInfoResponse);
            }

            public void receiveTrainingInfo(TrainingCompleteInfoResponse trainingCompleteInfoResponse) {
                // Overwrites whatever chapter time the server sent with the duration passed into
                // this fragment; the view holder formats it.
                trainingCompleteInfoResponse.setTrainingChapterTime(mTrainingTime);
                mInnerFragment.receiveData(trainingCompleteInfoResponse, true, true);
            }
        };

        mTrainingCompleteCallback.setCacheResult(true);
    }

    private void initDataProvider() {
        DataLoadListener dataProvider = new DataLoadListener() {

            @Override
            public void initDataProvider(boolean isFirstLoad) {
                // Every call, first load or not, submits the same stored request again.
                mTrainingManager.submitCompletion(getContext(), mRequest, mTrainingCompleteCallback);
            }

            // No paging: loading more does nothing.
            @Override
            public void loadMoreDataProvider() {

            }
        };
        mInnerFragment.setDataProvider(dataProvider);
    }

}
