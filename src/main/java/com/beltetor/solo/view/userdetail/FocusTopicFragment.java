/*
 * Shows the topics a user follows in a child TopicListFragment, paged by an item-offset cursor
 * kept in a shared BaseQuery. The child calls back through a DataProvider: refresh sets the cursor
 * to 0, and both refresh and load-more call TopicManager.getFocusTags with the same query and
 * callback. Each success advances the cursor by the items received, marks the end when fewer than
 * pageSize arrived, and sets isLoadedData. Loading starts from onCreateView or setUserVisibleHint
 * once the fragment is visible. onActivityCreated adds a header row that opens the user's created
 * topics before the adapter is built.
 */
package com.beltetor.solo.view.userdetail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.beltetor.solo.R;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.dto.EmptyFooterDO;
import com.beltetor.solo.dto.TagInfo;
import com.beltetor.solo.manager.TopicManager;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.solo.utils.ActivityStack;
import com.beltetor.solo.utils.BizCallback;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.solo.utils.IntentFactory;
import com.beltetor.solo.utils.ScreenUtils;
import com.beltetor.solo.utils.StatisticsUtils;
import com.beltetor.solo.view.base.TuoApplication;
import com.beltetor.solo.view.base.TuoFragment;
import com.beltetor.solo.view.base.fragment.DataProvider;
import com.beltetor.solo.view.base.fragment.TopicListFragment;

import java.util.ArrayList;

public class FocusTopicFragment extends TuoFragment {
    private BaseQuery baseQuery;
    private TopicListFragment topicListFragment;
    private TopicManager topicManager;
    private BizCallback<ArrayList<TagInfo>> callback;
    /**
     * Set only after a successful response, so a failed first load is tried again the next time
     * the fragment becomes visible.
     */
    private boolean isLoadedData;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.focus_topic_fragment, container, false);

        // Looked up in the child fragment manager by id, so the inflated layout must host a
        // TopicListFragment under R.id.fragment.
        topicListFragment = (TopicListFragment) getChildFragmentManager().findFragmentById(R.id.fragment);
        topicListFragment.setTopStyle(2);
        topicListFragment.customEmptyFooter(new EmptyFooterDO(R.drawable.empty_footer, "心碎了! 啥都没有!",null, R.color.white));

        topicManager = TopicManager.getInstance();
        baseQuery = new BaseQuery();
        // getArguments() must be non-null here; a missing userId gives 0.
        baseQuery.userId = getArguments().getLong("userId", 0);

        callback = new BizCallback(getActivity()) {
            @Override
            public void onBizSuccess(Object o) {
                handleResult((ArrayList<TagInfo>) o);
            }

            @Override
            public void onBizFailure(TuoResult tuoResult) {
                // Business and system failures both switch the footer to the same state, 10.
                topicListFragment.changeFooter(10);
            }

            @Override
            public void onSystemFailure(String errorCode, String s) {
                topicListFragment.changeFooter(10);
            }

            public void handleResult(ArrayList<TagInfo> topicInfos) {
                // The cursor is 0 only after a refresh reset it, because every non-empty page adds
                // to it.
                boolean isFirstPage = baseQuery.cursor == 0;
                if (CollectionUtils.isNotEmpty(topicInfos)) {
                    baseQuery.cursor += topicInfos.size();
                }
                // Example with pageSize 20: a full first page moves the cursor to 20 and is not
                // the end. A following page of 7 moves it to 27 and sets end. An empty page leaves
                // the cursor alone and also sets end.
                topicListFragment.setEnd(CollectionUtils.isEmpty(topicInfos) || topicInfos.size() < baseQuery.pageSize);
                topicListFragment.receiveData(topicInfos, isFirstPage);
                isLoadedData = true;
            }
        };
        callback.addAfterCallbackListener(new BizCallback.AfterCallbackListener() {
            @Override
            public void onAfterCallback() {
                topicListFragment.setLoadingMore(false);
            }
        });
        callback.setDisableErrorInfo(true);
        callback.setDisableSystemErrorInfo(true);

        topicListFragment.setDataProvider(new DataProvider() {
            @Override
            public void initDataProvider() {
                baseQuery.cursor = 0;
                topicManager.getFocusTags(getActivity(), baseQuery, callback, FocusTopicFragment.this);
            }

            @Override
            public void loadMoreDataProvider() {
                topicManager.getFocusTags(getActivity(), baseQuery, callback, FocusTopicFragment.this);
            }
        });

        // setUserVisibleHint can run before this method, while topicListFragment is still null, so
        // visibility is checked again here once the child exists.
        loadData(getUserVisibleHint());

        StatisticsUtils.logEvent(getActivity(),"e39",new String[]{"selectIndex","2"});
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        View myTopic = LayoutInflater.from(getActivity()).inflate(R.layout.my_topic_item, null);
        TextView title= (TextView) myTopic.findViewById(R.id.title);
        // The viewed id is compared with the login id to pick the own-user or other-user title.
        title.setText(baseQuery.userId==TuoApplication.instance.getLoginUserId()?"我创建的话题":"ta创建的话题");

        AbsListView.LayoutParams lp=new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                ScreenUtils.getDimensionPixelSize(R.dimen.new_topic_item_height));
        myTopic.setLayoutParams(lp);
        myTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the viewed id equals the login id while nobody is logged in, a login dialog
                // is shown instead of the topics screen.
                if(baseQuery.userId==TuoApplication.instance.getLoginUserId() && !TuoApplication.instance.isLoggedIn()){
                    showNeedLoginDialogFragment();
                }else{
                    StatisticsUtils.logEvent(getActivity(),"e23",new String[]{"params",String.valueOf(TuoApplication.instance.getLoginUserId())});
                    getActivity().startActivity(IntentFactory.getUserTopicsIntent(getActivity(), baseQuery.userId));
                }
            }
        });
        // The header is attached before initAdapter runs, so it is in place when the adapter is
        // built.
        topicListFragment.addHeader(myTopic);
        super.onActivityCreated(savedInstanceState);
        topicListFragment.initAdapter();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ActivityStack.getInstance().remove(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hidden calls, and calls made after a successful load, do nothing inside loadData.
        loadData(isVisibleToUser);
    }

    private void loadData(boolean isVisibleToUser) {
        if (isVisibleToUser && !isLoadedData) {
            if (topicListFragment != null) {
                topicListFragment.initData();
            }
        }
    }

    /**
     * Empties the list, then starts a fresh request from cursor 0 through initDataProvider.
     */
    public void loadAgain() {
        topicListFragment.clearData();
        refreshData();
    }

    /**
     * Unlike loadData, this ignores isLoadedData and visibility; the null check covers calls made
     * before onCreateView.
     */
    public void refreshData() {
        if (topicListFragment != null) {
            topicListFragment.initData();
        }
    }
}
