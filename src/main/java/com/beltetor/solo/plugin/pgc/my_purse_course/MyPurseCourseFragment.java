/*
 * Fetches a course list from TrainingApiManager and shows it in a nested waterfall list.
 * onViewCreated registers for bus events and starts the first load through the data provider,
 * which passes the shared callBack to queryCourseList. The callback hands a non-null response to
 * the nested MyPurseCourseFrag, and its after-callback listener calls loadFinish. The nested
 * fragment's assembly worker turns each course into list items. This relies on initCallBack having
 * set callBack and createFragment having set fragment before a response or refresh event arrives.
 */
package com.beltetor.solo.plugin.pgc.my_purse_course;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.library.net.BaseOkHttpCallback;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.dto.SearchTrainingCourseResponse;
import com.beltetor.solo.dto.TrainingMiniSetResponse;
import com.beltetor.solo.dto.event.RefreshEvent;
import com.beltetor.solo.manager.TrainingApiManager;
import com.beltetor.solo.plugin.pgc.R;
import com.beltetor.solo.plugin.pgc.TrainingMiniSetItem;
import com.beltetor.solo.plugin.pgc.commen.vh.PGCCourseViewHolder;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.post.SingleFragmentWithRefreshFrg;
import com.beltetor.solo.viewholder.common.SplitLineViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MyPurseCourseFragment extends SingleFragmentWithRefreshFrg {
    /**
     * Source type given to every TrainingMiniSetItem built here. PgcOutputService gives 1 for its
     * items.
     */
    public static final int MY_COURSE_VIEWHOLDER = 2;

    /**
     * Shared by the data provider's query and initCallBack, and stays null until initCallBack
     * assigns it.
     */
    private OkHttpRequestCallBack<SearchTrainingCourseResponse> callBack;
    /**
     * Assigned in createFragment. Both the callback and onEvent call into it.
     */
    private MyPurseCourseFrag fragment;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBusUtils.register(this);
        // The provider below ignores the flag, so this always goes straight to queryCourseList.
        if (dataProvider != null) {
            dataProvider.initDataProvider(false);
        }
    }

    @Override
    protected WaterfallListFragment createFragment() {
        fragment = new MyPurseCourseFrag();
        return fragment;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initQuery() {

    }

    @Override
    protected DataLoadListener getDataProvider() {
        // Only the initial load does any work. loadMoreDataProvider is empty, so the list never
        // loads another page.
        return new DataLoadListener() {
            @Override
            public void initDataProvider(boolean showCacheFirst) {
                TrainingApiManager.getInstance().queryCourseList(getActivity(), callBack);
            }

            @Override
            public void loadMoreDataProvider() {

            }
        };
    }

    @Override
    public void initCallBack() {
        callBack = new OkHttpRequestCallBack<SearchTrainingCourseResponse>() {
            @Override
            public void onBizSuccess(SearchTrainingCourseResponse result) {
                receiveCourses(result);
            }

            public void receiveCourses(SearchTrainingCourseResponse result) {
                if (result != null) {
                    // loadFinish runs from the after-callback listener rather than here, so it
                    // does not depend on result being non-null.
                    fragment.receiveData(result, true, true);
                }
            }
        }.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
            @Override
            public void execute(TuoResult result) {
                loadFinish();
            }
        });
        callBack.setCacheResult(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in onViewCreated, so this fragment stops receiving RefreshEvent
        // once its view is gone.
        EventBusUtils.unregister(this);
    }

    public void onEvent(RefreshEvent event) {
        // Only type 1 reloads the nested list. Every other event type is ignored.
        if (event.getType() == 1) {
            fragment.initData();
        }
    }

    public static class MyPurseCourseFrag extends WaterfallListFragment {

        @Override
        public DataAssemblyWorker setDataAssemblyWorker() {
            return new DataAssemblyWorker() {
                @Override
                public void assembly(Object data, ArrayList<WaterfallItem> container, int section, boolean isLoadMore, boolean hasReadall) {
                    if (data instanceof SearchTrainingCourseResponse) {
                        SearchTrainingCourseResponse response = (SearchTrainingCourseResponse) data;
                        List<TrainingMiniSetResponse> miniSetResponseList = response.getTrainingMiniSetResponseList();
                        if (miniSetResponseList != null && miniSetResponseList.size() > 0) {
                            for (int i = 0; i < miniSetResponseList.size(); i++) {
                                container.add(new WaterfallItem(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtils.dp2px(10.0f), R.color.white_three)));
                                container.add(new WaterfallItem(PGCCourseViewHolder.class, new TrainingMiniSetItem(miniSetResponseList.get(i), MY_COURSE_VIEWHOLDER, getContext(), "")));
                            }
                        }

                    }
                }
            };
        }
    }

}
