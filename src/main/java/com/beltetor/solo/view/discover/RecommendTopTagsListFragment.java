/*
 * Shows a pull-to-refresh list of recommended top tags by driving a TopicListFragment found inside
 * the inflated layout. The initial load and a pull-down both reset the shared query's cursor to 0
 * and ask TopicManager for tags, while reaching the end asks again with the advanced cursor. One
 * BizCallback serves both paths. On success it clears the rows when the cursor was 0, appends
 * otherwise, and marks the end on a short page; on failure it swaps in an error footer. Its
 * after-listener then ends the load-more state and closes the refresh header.
 */
package com.beltetor.solo.view.discover;

import com.beltetor.solo.view.base.fragment.waterfall.LoadingMoreFooterViewHolder;
import com.beltetor.solo.view.base.fragment.waterfall.ErrorFooterViewHolder;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.xutils.exception.HttpException;
import com.beltetor.solo.R;
import com.beltetor.solo.manager.TopicManager;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.constants.ErrorInfo;
import com.beltetor.solo.dto.TagInfo;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.solo.utils.BizCallback;
import com.beltetor.solo.utils.StatisticsUtils;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.solo.view.base.TuoApplication;
import com.beltetor.solo.view.base.TuoFragment;
import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.solo.view.base.fragment.TopicListFragment;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;

import java.util.ArrayList;

public class RecommendTopTagsListFragment extends TuoFragment {

    private TopicManager topicManager;
    /**
     * Shared by refresh and load-more; its cursor counts the tags received so far and also marks a
     * reply as the first page.
     */
    private BaseQuery baseQuery;

    private TopicListFragment fragment;

    private BizCallback<ArrayList<TagInfo>> callBack;
    private PtrClassicFrameLayout mPtrFrame;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.discover_topic_list, container, false);
        baseQuery = new BaseQuery();
        baseQuery.userId = TuoApplication.instance.getLoginUserId();
        // Looked up in the child fragment manager by the id used in the inflated layout; its
        // footer, style and adapter are set before any load starts.
        fragment = (TopicListFragment) getChildFragmentManager().findFragmentById(R.id.lastestTopicFragmentId);
        fragment.setTopStyle(0);
        fragment.initFooter(null, null, null);
        fragment.changeFooter(LoadingMoreFooterViewHolder.class);
        fragment.initAdapter();
        topicManager = TopicManager.getInstance();
        callBack = new BizCallback<ArrayList<TagInfo>>(getActivity(), ErrorInfo.NET_WORK_EXCEPTION) {
            @Override
            public void onBizSuccess(ArrayList<TagInfo> data) {
                onDataReceived(data);
            }

            public void onDataReceived(ArrayList<TagInfo> data) {
                boolean isNeedClear = false;
                // A cursor of 0 means this reply answers a refresh, so the old rows are replaced
                // rather than appended.
                if (baseQuery.cursor == 0) {
                    isNeedClear = true;
                }
                // The cursor advances by the number of tags actually received, e.g. from 0 to 12
                // after a first page of 12, so the next load-more continues from item 12.
                if (CollectionUtils.isNotEmpty(data)) {
                    baseQuery.cursor += data.size();
                }

                // A page shorter than pageSize ends the list: with a pageSize of 20, a 12-item
                // page sets isEnd, while 20 items leave load-more open.
                boolean isEnd = CollectionUtils.isEmpty(data) ||  data.size()<baseQuery.pageSize;
                fragment.setEnd(isEnd);
                fragment.receiveData(data, isNeedClear);

            }

            @Override
            public void onBizFailure(TuoResult result) {
                fragment.changeFooter(ErrorFooterViewHolder.class);

            }

            @Override
            public void onSystemFailure(String url, String errMsg) {
                fragment.changeFooter(ErrorFooterViewHolder.class);
            }
        };
        // Runs after success and failure alike, so the load-more flag and refresh header are reset
        // on every reply; mPtrFrame is assigned further down, before fragment.initData is called
        // at the end of this method.
        callBack.addAfterCallbackListener(new BizCallback.AfterCallbackListener() {
            @Override
            public void onAfterCallback() {
                fragment.setLoadingMore(false);
                mPtrFrame.refreshComplete();
            }
        });
        callBack.setDisableErrorInfo(true);
        callBack.setDisableSystemErrorInfo(true);
        fragment.setDataProvider(new DataLoadListener() {
            @Override
            public void initDataProvider(boolean init) {
                //下拉刷新
                baseQuery.cursor = 0;
                // The cursor was just reset, so the reply clears the list; the footer returns to
                // the loading style in case a failure left the error footer in place.
                fragment.changeFooter(LoadingMoreFooterViewHolder.class);
                topicManager.getRecommendTopTags(getActivity(), baseQuery, callBack);
            }

            // Load-more reuses the query as the last reply left it, so the cursor already points
            // past the rows shown.
            @Override
            public void loadMoreDataProvider() {
                //加载更多
                topicManager.getRecommendTopTags(getActivity(), baseQuery, callBack);
            }
        });
        fragment.setAfterItemClickListener(new TopicListFragment.ItemClickCallback() {
            @Override
            public void onItemClicked(TagInfo tagInfo, int position) {
                // Logs the tapped tag's name and its list position as event e14.
                StatisticsUtils.onEvent(getActivity(), "e14", "position", "最新", "tagName", tagInfo.getTagName(), "selectIndex", String.valueOf(position));
            }
        });
        mPtrFrame = (PtrClassicFrameLayout) view.findViewById(R.id.ptr1_container);
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.disableWhenHorizontalMove(true);
        // A pull-down restarts loading through the child fragment, and the header is only allowed
        // when the child reports it can show it.
        mPtrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                fragment.initData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return fragment.canShowRefreshHeader();
            }
        });
        // Loads the first page as soon as the view is created, without waiting for a pull.
        fragment.initData();
        StatisticsUtils.onEvent(getActivity(), "e39", new String[]{"selectIndex", "1"});
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        fragment.initAdapter();
    }
}
