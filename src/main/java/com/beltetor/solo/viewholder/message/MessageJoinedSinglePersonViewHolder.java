/*
 * Shows a participation message from a single person. It displays the first sender's nickname and
 * avatar, the message content, a formatted time, and a cover. The cover is either the post image
 * or, for opus types 3 and 5, the post title as text. bindData keeps the bound
 * ParticipateMessageResponse, and the row's click handler later copies its params and type into a
 * UserMessage so IntentUtils can choose the screen to open. A click therefore needs bindData to
 * have run first.
 */
package com.beltetor.solo.viewholder.message;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.ParticipateMessageResponse;
import com.beltetor.solo.dto.UserMessage;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.utils.DateUtils;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;

@TuoViewHolder(layoutId = R.layout.vh_joined_message_single_person)
public class MessageJoinedSinglePersonViewHolder extends BaseWaterfallViewHolder implements View.OnClickListener {

    private TextView tv_time;
    private TextView tv_title;
    private TextView tv_sub_title;
    private SimpleDraweeView iv_cover;
    private EmojiconTextView tv_text_cover;
    private UserIconWidget iv_icon;

    /**
     * A context field of its own is kept for starting activities from onClick.
     */
    private Context context;
    private ParticipateMessageResponse participateMessageResponse;

    public MessageJoinedSinglePersonViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        tv_time = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_time);
        tv_title = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_title);
        tv_sub_title = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_sub_title);
        iv_cover = (SimpleDraweeView) itemView.findViewById(com.beltetor.solo.host.R.id.iv_cover);
        tv_text_cover = (EmojiconTextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_text_cover);
        iv_icon = (UserIconWidget) itemView.findViewById(com.beltetor.solo.host.R.id.iv_icon);

        // Limits the title to the screen width minus 160dp. On a 720px screen at density 2 that
        // leaves 400px.
        tv_title.setMaxWidth(DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(160.0F));

        // The holder is its own row click listener, so onClick below handles taps on the whole
        // item.
        itemView.setOnClickListener(this);
    }

    @Override
    public void bindData(int position, Object data, Context context) {

        participateMessageResponse = (ParticipateMessageResponse) data;

        tv_sub_title.setText(participateMessageResponse.getContent());

        // Only the first sender is shown. With an empty list or a null first entry, the title and
        // icon keep whatever they held before.
        if (CollectionUtils.isNotEmpty(participateMessageResponse.getFromUserList()) && participateMessageResponse.getFromUserList().get(0) != null) {
            UserOutlineResponse userOutlineResponse = participateMessageResponse.getFromUserList().get(0);
            tv_title.setText(userOutlineResponse.getUserNick());
            iv_icon.showIcon(userOutlineResponse.parseToUserIconWidgetVO());
        }

        tv_time.setText(DateUtils.formatTime(participateMessageResponse.getGmtCreate()));

        String coverPath = "";
        String opusType = "";
        // With empty params both values stay "", and no cover image is loaded.
        if(CollectionUtils.isNotEmpty(participateMessageResponse.getParams())){
            coverPath = (String) participateMessageResponse.getParams().get("coverPath");
            opusType = (String) participateMessageResponse.getParams().get("opusType");
        }
        if (StringUtils2.isNotEmpty(coverPath)) {
            iv_cover.setVisibility(View.VISIBLE);
            tv_text_cover.setVisibility(View.GONE);
            FrescoImageUtil.loadWithSizeType(iv_cover, coverPath, 160);
        } else {
            // The text cover is hidden first and shown again only for opus types 3 and 5, so type
            // "5" with a title shows that title.
            tv_text_cover.setVisibility(View.GONE);
            if (StringUtils2.isNumeric(opusType)) {
                int opusTypeNum = Integer.parseInt(opusType);
                if (opusTypeNum == 3 || opusTypeNum == 5) {
                    String postsTitle = StringUtils2.toStringOrEmpty(participateMessageResponse.getParams().get("postsTitle"));
                    tv_text_cover.setText(postsTitle);
                    tv_text_cover.setVisibility(View.VISIBLE);
                }
            }
            // INVISIBLE keeps the image's space reserved when there is no cover path.
            iv_cover.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the params and the type are copied. IntentUtils picks the target from them, and a
        // null intent means nothing is opened.
        UserMessage userMessage = new UserMessage();
        userMessage.setParams(participateMessageResponse.getParams());
        userMessage.setUserMessageType(participateMessageResponse.getType());
        Intent intent = IntentUtils.getUserMessageIntent(context, userMessage);
        if (intent != null) {
            context.startActivity(intent);
        }
    }
}
