/*
 * Shows a user's training feedback as a paged list, and can show a summary of total training time
 * and finished count above the first page. The fragment gets the user id and the two totals
 * through its factory. It stores them in the arguments as well, and initQuery restores them, so a
 * fragment recreated through the empty constructor still has them. initDataProvider and
 * loadMoreDataProvider send page requests to the training manager, and the shared callback puts
 * the summary (first page only) ahead of the feedback entries. The inner list fragment then turns
 * each entry into rows.
 */
package com.beltetor.solo.view.userdetail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.library.net.BaseOkHttpCallback;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.dto.TrainingFeedBackResponse;
import com.beltetor.solo.dto.UserCounter;
import com.beltetor.solo.manager.TrainingApiManager;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.fragment.waterfall.SimpleDataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.post.SingleFragmentWithRefreshFrg;
import com.beltetor.solo.viewholder.MyTrainingFeedbackViewHolder;
import com.beltetor.solo.viewholder.UserDetailTrainingFeedbackVH;
import com.beltetor.solo.viewholder.UserTrainingCountViewHolder;

import java.util.ArrayList;

/**
 * 我的训练
 */
public class UserCenterMyTrainingFragment extends SingleFragmentWithRefreshFrg {
	/**
	 * Set once the view exists, so the analytics page record in setUserVisibleHint fires only for
	 * a fragment with a built view.
	 */
	private boolean isCreate;
	private Long userId;
	private BaseQuery baseQuery;
	private TrainingApiManager trainingManager;
	private Long trainingTotalTime;
	private Long trainingFinishCount;

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser && isCreate) {
			AnalyticsManager.recordPage("【我的训练】参与的训练", getActivity(), true);
		}
	}

	@Override
	protected void initView(View parentView) {

	}

	@Override
	protected WaterfallListFragment createFragment() {
		return new UserDetailMyTrainingInnerFragment();
	}


	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (dataProvider != null) {
			// Starts the first page directly when the view is created. It relies on initQuery and
			// initCallBack having already set baseQuery, trainingManager and trainingCallback.
			dataProvider.initDataProvider(false);
		}
		isCreate = true;
	}

	/**
	 * Kept for the system to use when it recreates the fragment; the fields then come back through
	 * initQuery from the arguments.
	 */
	public UserCenterMyTrainingFragment() {}

	private UserCenterMyTrainingFragment(Long userId, Long trainingTotalTime, Long trainingFinishCount) {
		this.userId = userId;
		this.trainingTotalTime = trainingTotalTime;
		this.trainingFinishCount = trainingFinishCount;
		// Kept as arguments too, so a fragment the system recreates with the no-argument constructor gets them back.
		Bundle args = new Bundle();
		args.putSerializable("userId", userId);
		args.putSerializable("trainingTotalTime", trainingTotalTime);
		args.putSerializable("trainingFinishCount", trainingFinishCount);
		setArguments(args);
	}

	public static UserCenterMyTrainingFragment create(Long userId, Long trainingTotalTime, Long trainingFinishCount) {
		return new UserCenterMyTrainingFragment(userId, trainingTotalTime, trainingFinishCount);
	}

	@Override
	protected DataLoadListener getDataProvider() {
		return new DataLoadListener() {
			@Override
			public void initDataProvider(boolean refresh) {
				// A refresh always restarts at page 1, so the callback treats the result as a
				// replace and adds the summary again.
				baseQuery.pageIndex = 1;
				trainingManager.queryFeedbackByUser(getActivity(), userId, trainingCallback, baseQuery);
			}

			@Override
			public void loadMoreDataProvider() {
				// Asks for the page that pageIndex currently points to; the callback advances it
				// only when page data arrives.
				trainingManager.queryFeedbackByUser(getActivity(), userId, trainingCallback, baseQuery);
			}
		};
	}

	@Override
	protected void initQuery() {
		// A new query on each call resets paging to its default start.
		baseQuery = new BaseQuery();
		if (getArguments() != null) {
			userId = (Long) getArguments().getSerializable("userId");
			trainingTotalTime = (Long) getArguments().getSerializable("trainingTotalTime");
			trainingFinishCount = (Long) getArguments().getSerializable("trainingFinishCount");
		}
	}

	private OkHttpRequestCallBack<PaginationResult<ArrayList<TrainingFeedBackResponse>>> trainingCallback;

	@Override
	public void initCallBack() {
		trainingManager = TrainingApiManager.getInstance();
		trainingCallback = new OkHttpRequestCallBack<PaginationResult<ArrayList<TrainingFeedBackResponse>>>(
				getActivity()) {
			@Override
			public void onBizSuccess(PaginationResult<ArrayList<TrainingFeedBackResponse>> result) {
				handleTrainingPage(result);
			}

			public void handleTrainingPage(PaginationResult<ArrayList<TrainingFeedBackResponse>> result) {
				ArrayList<Object> items = new ArrayList<>();
				// A value of -1 for either total means no summary is shown; both must be set for
				// the summary row to appear.
				if(trainingTotalTime!=-1l && trainingFinishCount!=-1l) {
					// Checked before pageIndex is raised below, so this still refers to the page
					// just loaded.
					if (baseQuery.pageIndex == 1) {//仅在第一页添加训练统计数据
						UserCounter userCounter = new UserCounter();
						userCounter.setTrainingTotalTime(trainingTotalTime);
						userCounter.setTrainingFinishCount(trainingFinishCount);
						items.add(userCounter);
					}
				}
				if(result.getPageData()!=null){
					items.addAll(result.getPageData());
					// The last argument is true when the page is shorter than pageSize. For
					// example, with a pageSize of 20, 7 entries set it while 20 leave it false.
					fragment.receiveData(items,baseQuery.pageIndex==1,result.getPageData().size()<baseQuery.pageSize?true:false);
					baseQuery.pageIndex++;
				}else{
					// With no page data, the list still receives any summary row, the flag is
					// always true, and pageIndex stays the same.
					fragment.receiveData(items,baseQuery.pageIndex==1?true:false,true);
				}
			}
		};
		trainingCallback.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
			@Override
			public void execute(TuoResult result) {
				// Runs after every callback outcome, so the refresh state ends on both success and
				// failure.
				loadFinish();
			}
		});
	}

	public static class UserDetailMyTrainingInnerFragment extends WaterfallListFragment {

		@Override
		public SimpleDataAssemblyWorker setDataAssemblyWorker() {
			return new SimpleDataAssemblyWorker() {
				@Override
				public void assembly(Object ob, ArrayList<WaterfallItem> inputList, boolean hasHead, boolean hasFoot) {
					// Objects here are either the summary counter or feedback entries; anything
					// else is cast to a feedback entry.
					if(ob instanceof UserCounter){
						inputList.add(new WaterfallItem(UserTrainingCountViewHolder.class,(UserCounter) ob));
					}else{
                        // Each feedback entry produces two rows in a row: a feedback view followed
                        // by a my-training feedback view, both built from the same object.
                        inputList.add(new WaterfallItem(UserDetailTrainingFeedbackVH.class, (TrainingFeedBackResponse) ob));
						inputList.add(new WaterfallItem(MyTrainingFeedbackViewHolder.class, (TrainingFeedBackResponse) ob));
					}
				}
			};
		}
	}


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Asks OkHttpUtils to cancel work tied to this fragment once its view is gone, so
        // callbacks do not run against a discarded list.
        OkHttpUtils.instance.cancel(this);
    }
}
