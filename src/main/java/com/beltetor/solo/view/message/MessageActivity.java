package com.beltetor.solo.view.message;

import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.constants.ResponseTypeReferences;
import com.beltetor.solo.dto.UserMessageInfoResponse;
import com.beltetor.solo.im.event.ImNewMessageRefreshEvent;
import com.beltetor.solo.utils.ApiUrlBuilder;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.SingleFragmentWithRefreshAndActionbarActivity;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.viewholder.message.MessageNotifyUnReadViewHolder;
import com.beltetor.solo.viewholder.message.MessageUnReadViewHolder;

import java.util.ArrayList;

/**
 * 消息主页：互动消息（打赏、赞、评论、转发、@我）和通知（官方公告、课程推荐、小编推荐、系统通知）的未读数，
 * 点击进入各类消息列表。收到新私信时刷新。
 */
public class MessageActivity extends SingleFragmentWithRefreshAndActionbarActivity<UserMessageInfoResponse> {

    private OkHttpRequestCallBack<UserMessageInfoResponse> infoCallBack;

    @Override
    public void beforeInitView() {
        baseQuery = new BaseQuery();
        setCenterText("消息");
        EventBusUtils.register(this);
    }

    @Override
    public BaseQuery getBaseQuery() {
        return baseQuery;
    }

    @Override
    public WaterfallListFragment createFragment() {
        WaterfallListFragment fragment = new WaterfallListFragment() {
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
        };
        fragment.setShowAllLoadedFooter(false);
        return fragment;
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
    }

    @Override
    protected void onDestroy() {
        EventBusUtils.unregister(this);
        super.onDestroy();
    }
}
