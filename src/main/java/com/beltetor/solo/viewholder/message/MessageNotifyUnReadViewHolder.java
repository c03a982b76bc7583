package com.beltetor.solo.viewholder.message;

import android.content.Context;
import android.view.View;

import com.beltetor.solo.R;
import com.beltetor.solo.dto.UserMessage;
import com.beltetor.solo.dto.UserMessageInfoResponse;
import com.beltetor.solo.selfwidget.SettingItemNotifyView;
import com.beltetor.solo.utils.DateUtils;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

/**
 * Four notice categories. Each shows its newest message, its time, and an unread badge, and
 * tapping one opens that category's message list.
 */
@TuoViewHolder(layoutId = R.layout.vh_message_notify_unread)
public class MessageNotifyUnReadViewHolder extends BaseWaterfallViewHolder implements View.OnClickListener{

    private SettingItemNotifyView officialNotice;
    private SettingItemNotifyView recommendCourse;
    private SettingItemNotifyView editorRecommend;
    private SettingItemNotifyView system;


    public MessageNotifyUnReadViewHolder(View view, Context context) {
        // The two-argument super is used here, and onClick relies on the inherited context field.
        super(view, context);

        officialNotice = (SettingItemNotifyView)view.findViewById(com.beltetor.solo.host.R.id.official_notice);
        recommendCourse = (SettingItemNotifyView)view.findViewById(com.beltetor.solo.host.R.id.recommend_course);
        editorRecommend = (SettingItemNotifyView)view.findViewById(com.beltetor.solo.host.R.id.editor_recommend);
        system = (SettingItemNotifyView)view.findViewById(com.beltetor.solo.host.R.id.system);

        officialNotice.setOnClickListener(this);
        recommendCourse.setOnClickListener(this);
        editorRecommend.setOnClickListener(this);
        system.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // open the message list of the message type belonging to the clicked item
        if (v == officialNotice) {
            context.startActivity(IntentUtils.getMessageListByTypeIntent(context, 14));
        } else if (v == recommendCourse) {
            context.startActivity(IntentUtils.getMessageListByTypeIntent(context, 15));
        } else if (v == editorRecommend) {
            context.startActivity(IntentUtils.getMessageListByTypeIntent(context, 16));
        } else if (v == system) {
            context.startActivity(IntentUtils.getMessageListByTypeIntent(context, 4));
        }
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // Null data or data of another type leaves every row exactly as it was.
        if (data == null || !(data instanceof  UserMessageInfoResponse)) {
            return;
        }
        UserMessageInfoResponse userMessageInfoResponse = (UserMessageInfoResponse) data;
        // Each counter object is dereferenced directly, so the response must supply all four
        // counters. A null first message is handled in setItem.
        setItem(officialNotice, userMessageInfoResponse.getOfficialNoticeCounter().getFirstMessage(), userMessageInfoResponse.getOfficialNoticeCounter().getTotalCount());
        setItem(recommendCourse, userMessageInfoResponse.getRecommendCourseCounter().getFirstMessage(), userMessageInfoResponse.getRecommendCourseCounter().getTotalCount());
        setItem(editorRecommend, userMessageInfoResponse.getEditorRecommendCounter().getFirstMessage(), userMessageInfoResponse.getEditorRecommendCounter().getTotalCount());
        setItem(system, userMessageInfoResponse.getSystemCounter().getFirstMessage(), userMessageInfoResponse.getSystemCounter().getTotalCount());
    }


    /**
     * Hides the row when the category has no message. The badge shows only for a positive count,
     * so zero hides it.
     */
    public void setItem(SettingItemNotifyView settingItemNotifyView, UserMessage userMessage, long messageCount) {
        if (userMessage == null) {
            settingItemNotifyView.setVisibility(View.GONE);
            return;
        }
        // Visibility is set back explicitly because a recycled row may have been hidden by an
        // earlier binding.
        settingItemNotifyView.setVisibility(View.VISIBLE);
        settingItemNotifyView.setItemDate(DateUtils.formatTime(userMessage.getGmtCreate()));
        settingItemNotifyView.setItemContent(userMessage.getContent());

        if (messageCount > 0) {
            settingItemNotifyView.setNotificationNumViewNum(messageCount);
            settingItemNotifyView.setIsShowNotificationNum(true);
        } else {
            settingItemNotifyView.setIsShowNotificationNum(false);
        }

    }
}
