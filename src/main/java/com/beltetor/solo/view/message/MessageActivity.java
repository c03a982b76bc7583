package com.beltetor.solo.view.message;

import com.beltetor.imlibrary.conversation.ConversationFragment;
import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.constants.ResponseTypeReferences;
import com.beltetor.solo.dto.UserMessageInfoResponse;
import com.beltetor.solo.im.event.ImNewMessageRefreshEvent;
import com.beltetor.solo.utils.ApiUrlBuilder;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.base.SingleFragmentWithRefreshAndActionbarActivity;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.viewholder.message.MessageNotifyUnReadViewHolder;
import com.beltetor.solo.viewholder.message.MessageUnReadViewHolder;

import java.util.ArrayList;

/**
 * 消息主页：互动消息（打赏、赞、评论、转发、@我）和通知（官方公告、课程推荐、小编推荐、系统通知）的未读数，
 * 点击进入各类消息列表；下方是私信会话列表（IM）。收到新私信或回到本页时刷新。
 */
public class MessageActivity extends SingleFragmentWithRefreshAndActionbarActivity<UserMessageInfoResponse> {

    private OkHttpRequestCallBack<UserMessageInfoResponse> infoCallBack;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public void beforeInitView() {
        baseQuery = new BaseQuery();
        setCenterText("消息");
        EventBusUtils.register(this);
        showConversations();
    }

    /**
     * 会话列表只在创建时读取 IM 的会话，所以每次刷新都换一个新的
     */
    private void showConversations() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_conversation, ConversationFragment.newInstance(String.valueOf(UserSession.getInstance().getTokenUserId())))
                .commitAllowingStateLoss();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        loadMessageInfo();
        showConversations();
    }

    @Override
    public BaseQuery getBaseQuery() {
        return baseQuery;
    }

    @Override
    public WaterfallListFragment createFragment() {
        WaterfallListFragment fragment = new UnreadFragment();
        fragment.setShowAllLoadedFooter(false);
        return fragment;
    }

    /**
     * 未读数：互动消息和通知两块（Fragment 须是公开的静态类，系统才能重建）
     */
    public static class UnreadFragment extends WaterfallListFragment {
        @Override
        public DataAssemblyWorker setDataAssemblyWorker() {
            return new DataAssemblyWorker() {
                @Override
                public void assembly(Object data, ArrayList<WaterfallItem> wfis, int itemPosition, boolean isLastData, boolean isFirstData) {
                    wfis.add(new WaterfallItem(MessageUnReadViewHolder.class, data));
                    wfis.add(new WaterfallItem(MessageNotifyUnReadViewHolder.class, data));
                }
            };
        }
    }

    @Override
    public DataLoadListener getDataProvider() {
        return new DataLoadListener() {
            @Override
            public void initDataProvider(boolean init) {
                loadMessageInfo();
            }

            @Override
            public void loadMoreDataProvider() {
            }
        };
    }

    private void loadMessageInfo() {
        if (infoCallBack == null) {
            infoCallBack = new OkHttpRequestCallBack<UserMessageInfoResponse>(this) {
                @Override
                public void onBizSuccess(UserMessageInfoResponse data) {
                    ArrayList<UserMessageInfoResponse> list = new ArrayList<>();
                    if (data != null) {
                        list.add(data);
                    }
                    fragment.receiveData(baseQuery, list, true, true);
                    loadFinish();
                }

                @Override
                public void onSystemFailure(String code, String msg) {
                    fragment.showErrorFooter();
                    loadFinish();
                }
            };
        }
        OkHttpUtils.getInstance().request("GET", ApiUrlBuilder.getUserMessageInfoUrl(), null, infoCallBack, this, ResponseTypeReferences.UserMessageInfoResult);
    }

    public void onEventMainThread(ImNewMessageRefreshEvent event) {
        loadMessageInfo();
        showConversations();
    }

    @Override
    protected void onDestroy() {
        EventBusUtils.unregister(this);
        super.onDestroy();
    }
}
