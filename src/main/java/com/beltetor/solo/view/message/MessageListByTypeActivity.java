package com.beltetor.solo.view.message;

import android.content.Context;

import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.solo.constants.ResponseTypeReferences;
import com.beltetor.solo.dto.UserMessage;
import com.beltetor.solo.utils.ApiUrlBuilder;
import com.beltetor.solo.view.base.SingleFragmentWithRefreshAndActionbarActivity;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.viewholder.message.MessageCommentItemViewHolder;
import com.beltetor.solo.viewholder.message.MessageDeleteListItemViewHolder;
import com.beltetor.solo.viewholder.message.MessageListItemViewHolder;
import com.beltetor.solo.viewholder.message.SystemMessageViewHolder;

import java.util.ArrayList;

/**
 * 某一类通知消息的列表（打赏 10、赞 0、评论 1、转发 2、@我 3、系统通知 4、官方公告 14、课程推荐 15、小编推荐 16）
 */
public class MessageListByTypeActivity extends SingleFragmentWithRefreshAndActionbarActivity<UserMessage> {

    public static final String EXTRA_MESSAGE_TYPE = "messageType";

    private int messageType;

    @Override
    public void beforeInitView() {
        messageType = getIntent() != null ? getIntent().getIntExtra(EXTRA_MESSAGE_TYPE, 0) : 0;
        baseQuery = new BaseQuery();
        baseQuery.type = messageType;
        setCenterText(getTitleByType(messageType));
    }

    @Override
    public BaseQuery getBaseQuery() {
        return baseQuery;
    }

    @Override
    public WaterfallListFragment createFragment() {
        return new MessageListFragment();
    }

    /**
     * 消息列表，每条的样式由所在页面的消息类型决定（Fragment 须是公开的静态类，系统才能重建）
     */
    public static class MessageListFragment extends WaterfallListFragment {
        @Override
        public DataAssemblyWorker setDataAssemblyWorker() {
            return new DataAssemblyWorker() {
                @Override
                public void assembly(Object data, ArrayList<WaterfallItem> wfis, int itemPosition, boolean isLastData, boolean isFirstData) {
                    wfis.add(new WaterfallItem(((MessageListByTypeActivity) getActivity()).getViewHolderClass((UserMessage) data), data));
                }
            };
        }
    }

    @Override
    public DataLoadListener getDataProvider() {
        return new DataLoadListener() {
            @Override
            public void initDataProvider(boolean init) {
                baseQuery.pageIndex = 1;
                load();
            }

            @Override
            public void loadMoreDataProvider() {
                load();
            }
        };
    }

    private void load() {
        OkHttpUtils.getInstance().request("GET", ApiUrlBuilder.getMessageByTypeUrl(baseQuery), null, getCallBack(), this, ResponseTypeReferences.UserMessagePageResult);
    }

    /**
     * 通知类消息用系统消息样式；评论的帖子已删除（没有 opusId）时显示删除样式
     */
    private Class getViewHolderClass(UserMessage message) {
        switch (messageType) {
            case 4:
            case 14:
            case 15:
            case 16:
                return SystemMessageViewHolder.class;
            case 1:
                if (message.getCommentResponse() != null
                        || (message.getParams() != null && message.getParams().get("opusId") != null)) {
                    return MessageCommentItemViewHolder.class;
                }
                return MessageDeleteListItemViewHolder.class;
            default:
                return MessageListItemViewHolder.class;
        }
    }

    private static String getTitleByType(int type) {
        switch (type) {
            case 10:
                return "打赏";
            case 0:
                return "赞";
            case 1:
                return "评论";
            case 2:
                return "转发";
            case 3:
                return "@我的";
            case 14:
                return "官方公告";
            case 15:
                return "课程推荐";
            case 16:
                return "小编推荐";
            case 4:
                return "系统通知";
            default:
                return "消息";
        }
    }
}
