package com.beltetor.solo.viewholder.message;

import android.content.Context;
import android.view.View;

import com.beltetor.solo.R;
import com.beltetor.solo.dto.UserMessageInfoResponse;
import com.beltetor.solo.manager.MessageManager;
import com.beltetor.solo.selfwidget.SettingItemView;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

/**
 * Five interaction categories, each with an unread badge. Tapping one opens the message list for
 * its type.
 */
@TuoViewHolder(layoutId = R.layout.vh_message_unread)
public class MessageUnReadViewHolder extends BaseWaterfallViewHolder implements View.OnClickListener{
    private Context context;
    private SettingItemView reward_item;
    private SettingItemView praise_item;
    private SettingItemView comment_item;
    private SettingItemView foward_item;
    private SettingItemView at_me_item;
    private MessageManager messageManager;
    private UserMessageInfoResponse userMessageInfoResponse;

    public MessageUnReadViewHolder(View convertView, Context context) {
        super(convertView);
        this.context = context;
        messageManager = MessageManager.getInstance();
        // The reward row is looked up by the id reword_item.
        reward_item = (SettingItemView) convertView.findViewById(com.beltetor.solo.host.R.id.reword_item);
        praise_item = (SettingItemView) convertView.findViewById(com.beltetor.solo.host.R.id.praise_item);
        comment_item = (SettingItemView) convertView.findViewById(com.beltetor.solo.host.R.id.comment_item);
        foward_item = (SettingItemView) convertView.findViewById(com.beltetor.solo.host.R.id.foward_item);
        at_me_item = (SettingItemView) convertView.findViewById(com.beltetor.solo.host.R.id.at_me_item);
        reward_item.setOnClickListener(this);
        praise_item.setOnClickListener(this);
        comment_item.setOnClickListener(this);
        foward_item.setOnClickListener(this);
        at_me_item.setOnClickListener(this);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // There is no type check here. Data must be a UserMessageInfoResponse, or the cast throws
        // ClassCastException.
        userMessageInfoResponse = (UserMessageInfoResponse)data;
        updateView();
    }


    /**
     * The number is set even when it is zero. Badge visibility alone decides whether it appears,
     * so both parts must be updated together for each row.
     */
    private void updateView() {
        reward_item.getNotificationNumView().setNumber(userMessageInfoResponse.getRewardCount());
        praise_item.getNotificationNumView().setNumber(userMessageInfoResponse.getPraiseCount());
        comment_item.getNotificationNumView().setNumber(userMessageInfoResponse.getCommentCount());
        foward_item.getNotificationNumView().setNumber(userMessageInfoResponse.getFowardCount());
        at_me_item.getNotificationNumView().setNumber(userMessageInfoResponse.getAtUserCount());

        reward_item.setIsShowNotificationNum(userMessageInfoResponse.getRewardCount() > 0);
        praise_item.setIsShowNotificationNum(userMessageInfoResponse.getPraiseCount() > 0);
        comment_item.setIsShowNotificationNum(userMessageInfoResponse.getCommentCount() > 0);
        foward_item.setIsShowNotificationNum(userMessageInfoResponse.getFowardCount() > 0);
        at_me_item.setIsShowNotificationNum(userMessageInfoResponse.getAtUserCount() > 0);
    }

    @Override
    public void onClick(View v) {
        // open the message list of the message type belonging to the clicked item
        if (v == reward_item) {
            context.startActivity(IntentUtils.getMessageListByTypeIntent(context, 10));
        } else if (v == praise_item) {
            context.startActivity(IntentUtils.getMessageListByTypeIntent(context, 0));
        } else if (v == comment_item) {
            context.startActivity(IntentUtils.getMessageListByTypeIntent(context, 1));
        } else if (v == foward_item) {
            context.startActivity(IntentUtils.getMessageListByTypeIntent(context, 2));
        } else if (v == at_me_item) {
            context.startActivity(IntentUtils.getMessageListByTypeIntent(context, 3));
        }
    }
}
