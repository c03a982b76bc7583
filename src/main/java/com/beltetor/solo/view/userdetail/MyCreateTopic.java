/*
 * Activity listing the topics created by the user id from the launching intent, in a
 * TopicListFragment declared in its layout. The list asks for data through a DataProvider. Refresh
 * resets the shared BaseQuery cursor to 0, and both paths call getData, which picks
 * getMyCreateTags for the logged-in user's own id and getOtherCreateTags otherwise. Each success
 * advances the cursor by the items received and ends the list on a short or empty page. The
 * activity registers with EventBus in onCreate and unregisters in onDestroy; a
 * FocusTopicChangedEvent clears the list and reloads it from the start.
 */
package com.beltetor.solo.view.userdetail;

import android.os.Bundle;
import android.view.View;

import com.beltetor.solo.R;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.dto.EmptyFooterDO;
import com.beltetor.solo.dto.TagInfo;
import com.beltetor.solo.event.FocusTopicChangedEvent;
import com.beltetor.solo.manager.TopicManager;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.solo.utils.ActivityStack;
import com.beltetor.solo.utils.BizCallback;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.solo.utils.IntentFactory;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.view.base.TuoApplication;
import com.beltetor.solo.view.base.fragment.DataProvider;
import com.beltetor.solo.view.base.fragment.TopicListFragment;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

public class MyCreateTopic extends CommonActionBar {

    private BaseQuery baseQuery;//分页信息等

    private TopicListFragment topicListFragment;
    private TopicManager topicManager;
    private BizCallback<ArrayList<TagInfo>> callback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.focus_topic_fragment);

        topicListFragment = (TopicListFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        topicListFragment.setTopStyle(2);
        // The footer is set up and switched to state 8 before initAdapter, and initDataProvider
        // switches back to 8 on each refresh.
        topicListFragment.initFooter(null,null,null);
        topicListFragment.changeFooter(8);
        topicListFragment.customEmptyFooter(new EmptyFooterDO(R.drawable.empty_footer, "心碎了! 啥都没有!",null, R.color.white));
        topicListFragment.initAdapter();

        topicManager = TopicManager.getInstance();
        baseQuery = new BaseQuery();
        baseQuery.cursor = 0;               //初始从第0条取
        baseQuery.userId = getIntent().getLongExtra("userId", 0);

        // The own-user check decides the title and the create button, and getData repeats it to
        // pick which manager call to make.
        if(baseQuery.userId==TuoApplication.instance.getLoginUserId()){
            setCenterText("我创建的话题");
            setRightText("+创建", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(IntentFactory.getCreateTopicIntent(MyCreateTopic.this));
                }
            });
        } else{
            setCenterText("ta创建的话题");
        }
        setLeftImage(R.drawable.publish_return, null);

        callback = new BizCallback(this) {
            @Override
            public void onBizSuccess(Object o) {
                handleResult((ArrayList<TagInfo>) o);
            }

            public void handleResult(ArrayList<TagInfo> topicInfos) {
                // The cursor is 0 only right after initDataProvider, so only refresh responses
                // count as the first page.
                boolean isFirstPage = baseQuery.cursor == 0;
                if (CollectionUtils.isNotEmpty(topicInfos)) {
                    baseQuery.cursor += topicInfos.size();
                }
                // Example with pageSize 20: 20 topics move the cursor from 0 to 20 and keep the
                // list open. A next page of 3 moves it to 23 and ends it. An empty page leaves the
                // cursor and ends the list.
                topicListFragment.setEnd(CollectionUtils.isEmpty(topicInfos) || topicInfos.size() < baseQuery.pageSize);
                topicListFragment.receiveData(topicInfos, isFirstPage);
            }

            @Override
            public void onBizFailure(TuoResult tuoResult) {
                topicListFragment.changeFooter(10);
            }

            @Override
            public void onSystemFailure(String errorCode, String s) {
                topicListFragment.changeFooter(10);
            }
        };
        callback.addAfterCallbackListener(new BizCallback.AfterCallbackListener() {
            @Override
            public void onAfterCallback() {
                topicListFragment.setLoadingMore(false);
                // Hides the progress dialog shown at the end of onCreate once a response has been
                // handled.
                hideProgress();
            }
        });
        callback.setDisableErrorInfo(true);
        callback.setDisableSystemErrorInfo(true);

        topicListFragment.setDataProvider(new DataProvider() {
            @Override
            public void initDataProvider() {
                baseQuery.cursor = 0;
                topicListFragment.changeFooter(8);
                getData();
            }

            @Override
            public void loadMoreDataProvider() {
                getData();
            }
        });
        // Shown before the first request; the after-callback listener hides it.
        showProgress("","加载中...",false);
        // Registration comes before initData, so a FocusTopicChangedEvent posted while the first
        // load runs still reaches onEvent.
        EventBus.getDefault().register(this);
        topicListFragment.initData();
    }

    private void getData(){
        // The same id comparison as in onCreate decides whether the own-topics or other-user call
        // is used.
        if(baseQuery.userId==TuoApplication.instance.getLoginUserId()){
            topicManager.getMyCreateTags(this, baseQuery, callback, MyCreateTopic.this);
        }else{
            topicManager.getOtherCreateTags(this, baseQuery, callback, MyCreateTopic.this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().remove(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called by EventBus on FocusTopicChangedEvent. It clears the list and starts a new load from
     * cursor 0 through initDataProvider.
     */
    public void onEvent(FocusTopicChangedEvent event) {
        topicListFragment.clearData();
        topicListFragment.initData();
        topicListFragment.getAdapter().notifyDataSetChanged();
    }

}
