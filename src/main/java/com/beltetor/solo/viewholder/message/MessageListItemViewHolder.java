package com.beltetor.solo.viewholder.message;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.UserMessage;
import com.beltetor.solo.utils.AtTextSpans;
import com.beltetor.solo.utils.DateUtils;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;

/**
 * Row for one user message: sender icon and nick, content with @ highlights, time, and a cover
 * image or title text.
 */
@TuoViewHolder(layoutId = R.layout.vh_message_list_item)
public class MessageListItemViewHolder extends BaseWaterfallViewHolder implements View.OnClickListener {

    private UserIconWidget iv_user_icon;
    private SimpleDraweeView iv_cover;
    private TextView tv_time;
    private TextView tv_user_nick;
    private TextView tv_content;
    private TextView tv_text_cover;
    private Context context;
    private UserMessage userMessage;

    public MessageListItemViewHolder(View convertView, Context context) {
        super(convertView);
        this.context = context;
        iv_user_icon = (UserIconWidget) convertView.findViewById(com.beltetor.solo.host.R.id.iv_user_icon);
        iv_cover = (SimpleDraweeView) convertView.findViewById(com.beltetor.solo.host.R.id.iv_cover);
        tv_time = (TextView) convertView.findViewById(com.beltetor.solo.host.R.id.tv_time);
        tv_user_nick = (TextView) convertView.findViewById(com.beltetor.solo.host.R.id.tv_user_nick);
        // The nick width is capped at the screen width minus 172dp, leaving room for the icon,
        // cover and time.
        tv_user_nick.setMaxWidth(DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(172));
        tv_content = (TextView) convertView.findViewById(com.beltetor.solo.host.R.id.tv_content);
        tv_text_cover = (TextView) convertView.findViewById(com.beltetor.solo.host.R.id.tv_text_cover);
        convertView.setOnClickListener(this);
        iv_user_icon.setOnClickListener(this);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        userMessage = (UserMessage) data;
        tv_time.setText(DateUtils.formatTime(userMessage.getGmtCreate()));
        tv_user_nick.setText(userMessage.getFromUserNick());
        tv_content.setText(userMessage.getContent());
        // This must run after setText, because it takes the TextView and works on the text already
        // set in it.
        AtTextSpans.highlightAtUsers(context, tv_content);
        // When there is no sender object, the default avatar is shown.
        if (userMessage.getFromUser() != null) {
            iv_user_icon.showIcon(userMessage.getFromUser().parseToUserIconWidgetVO());
        } else {
            iv_user_icon.showIcon(null, null);
        }
        String coverUrl = "";
        String opusTypeStr = "";
        if (CollectionUtils.isNotEmpty(userMessage.getParams())) {
            coverUrl = (String) userMessage.getParams().get("coverPath");
            opusTypeStr = (String) userMessage.getParams().get("opusType");
        }
        if (StringUtils2.isNotEmpty(coverUrl)) {
            iv_cover.setVisibility(View.VISIBLE);
            tv_text_cover.setVisibility(View.GONE);
            FrescoImageUtil.loadResizedImage(iv_cover, coverUrl, 160);
        } else {
            tv_text_cover.setVisibility(View.GONE);
            if (StringUtils2.isNumeric(opusTypeStr)) {
                int opusType = Integer.parseInt(opusTypeStr);
                // text-only opus types show the post title instead of a cover image
                if (opusType == 3 || opusType == 5 ||opusType==6) {
                    String postsTitle = (String) userMessage.getParams().get("postsTitle");
                    tv_text_cover.setText(postsTitle);
                    tv_text_cover.setVisibility(View.VISIBLE);
                }
            }
            // INVISIBLE keeps the cover's layout space, so the text column does not widen.
            iv_cover.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        // Tapping the icon opens the sender's profile. Any other tap on the row uses the message
        // jump intent and is ignored when that intent is null.
        if (view == iv_user_icon) {
            context.startActivity(IntentUtils.getUserDetailWithNickIntent(userMessage.getFromUserId(), userMessage.getFromUserNick(), context));
        } else {
            Intent jumpIntent = IntentUtils.getMessageJumpIntent(context, userMessage);
            if (jumpIntent != null) {
                context.startActivity(jumpIntent);
            }
        }
    }
}
