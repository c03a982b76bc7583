/*
 * Renders a message row for a post that no longer exists. Only the sender's avatar, the nickname
 * and the fixed text "帖子已删除" are shown. The constructor reshapes the shared message list layout:
 * it hides the cover, text cover and time, removes the content padding and places the content
 * below the avatar. That leaves bindData to fill in only the sender and the text. Tapping the
 * avatar opens the sender's profile once a message with a sender id is bound.
 */
package com.beltetor.solo.viewholder.message;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.UserMessage;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;

@TuoViewHolder(layoutId = R.layout.vh_message_list_item)
public class MessageDeleteListItemViewHolder extends BaseWaterfallViewHolder {

    private UserMessage userMessage;
    private UserIconWidget iv_user_icon;
    private SimpleDraweeView iv_cover;
    private TextView tv_time;
    private TextView tv_user_nick;
    private TextView tv_content;
    private TextView tv_text_cover;

    public MessageDeleteListItemViewHolder(View itemView, Context context) {
        super(itemView);
        // Saves the context into a field inherited from BaseWaterfallViewHolder.
        this.context = context;
        iv_user_icon = (UserIconWidget) itemView.findViewById(com.beltetor.solo.host.R.id.iv_user_icon);
        iv_cover = (SimpleDraweeView) itemView.findViewById(com.beltetor.solo.host.R.id.iv_cover);
        tv_time = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_time);
        tv_user_nick = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_user_nick);
        // Caps the nickname width at the screen width minus 172dp. On a 1080px screen at density 3
        // that is 1080 minus 516, or 564px.
        tv_user_nick.setMaxWidth(DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(172.0F));
        tv_content = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_content);
        tv_text_cover = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_text_cover);

        tv_text_cover.setVisibility(View.GONE);
        iv_cover.setVisibility(View.GONE);
        tv_time.setVisibility(View.GONE);
        tv_content.setPadding(0, 0, 0, 0);

        RelativeLayout.LayoutParams contentLayoutParams = (RelativeLayout.LayoutParams) tv_content.getLayoutParams();
        // The rule is added to the existing layout params, so the other rules from the layout file
        // stay in place.
        contentLayoutParams.addRule(RelativeLayout.BELOW, com.beltetor.solo.host.R.id.iv_user_icon);
        tv_content.setTextColor(DisplayUtils.getColorValue(com.beltetor.solo.host.R.color.secondaryTextColor));

        iv_user_icon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Guards against a tap before any bind and against messages without a sender id.
                if (userMessage != null && userMessage.getFromUserId() != null) {
                    context.startActivity(IntentUtils.getUserDetailIntentById(userMessage.getFromUserId(), context));
                }
            }
        });
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        userMessage = (UserMessage) data;
        // Without a sender object the default avatar is shown.
        if (userMessage.getFromUser() != null) {
            iv_user_icon.showIcon(userMessage.getFromUser().parseToUserIconWidgetVO());
        } else {
            iv_user_icon.showIcon(null, null);
        }
        tv_user_nick.setText(userMessage.getFromUserNick());
        tv_content.setText("帖子已删除");
    }


}
