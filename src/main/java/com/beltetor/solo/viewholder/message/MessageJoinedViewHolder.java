package com.beltetor.solo.viewholder.message;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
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
import com.beltetor.solo.utils.NumberFormatter;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;

import java.util.ArrayList;

/**
 * Row for a participation message. It shows up to four or five sender avatars, an "等N人" total when
 * more users came back than fit, the content and time, and a cover image or a text cover.
 */
@TuoViewHolder(layoutId = R.layout.vh_joined_message)
public class MessageJoinedViewHolder extends BaseWaterfallViewHolder implements View.OnClickListener{

    /**
     * Five slots match the five avatar views. maxIconNum is at most 5, so indexing into this array
     * in bindData stays in range.
     */
    private UserIconWidget[] iv_icons = new UserIconWidget[5];
    private SimpleDraweeView iv_cover;
    private EmojiconTextView tv_text_cover;
    private TextView tv_time;
    private TextView tv_title;
    private TextView tv_sub_title;
    private Context context;
    private ParticipateMessageResponse participateMessageResponse;

    public MessageJoinedViewHolder(View convertView,Context context) {
        super(convertView);
        this.context=context;
        tv_time = (TextView) convertView.findViewById(com.beltetor.solo.host.R.id.tv_time);
        tv_title = (TextView) convertView.findViewById(com.beltetor.solo.host.R.id.tv_title);
        tv_sub_title = (TextView) convertView.findViewById(com.beltetor.solo.host.R.id.tv_sub_title);
        iv_cover = (SimpleDraweeView) convertView.findViewById(com.beltetor.solo.host.R.id.iv_cover);
        tv_text_cover=(EmojiconTextView)convertView.findViewById(com.beltetor.solo.host.R.id.tv_text_cover);
        iv_icons[0] = (UserIconWidget) convertView.findViewById(com.beltetor.solo.host.R.id.iv_icon_1);
        iv_icons[1] = (UserIconWidget) convertView.findViewById(com.beltetor.solo.host.R.id.iv_icon_2);
        iv_icons[2] = (UserIconWidget) convertView.findViewById(com.beltetor.solo.host.R.id.iv_icon_3);
        iv_icons[3] = (UserIconWidget) convertView.findViewById(com.beltetor.solo.host.R.id.iv_icon_4);
        iv_icons[4] = (UserIconWidget) convertView.findViewById(com.beltetor.solo.host.R.id.iv_icon_5);
        convertView.setOnClickListener(this);
    }

    /**
     * bindData calls this before showing the current avatars, so a recycled row keeps none of the
     * avatars from its previous binding.
     */
    public void hideAll() {
        iv_icons[0].setVisibility(View.GONE);
        iv_icons[1].setVisibility(View.GONE);
        iv_icons[2].setVisibility(View.GONE);
        iv_icons[3].setVisibility(View.GONE);
        iv_icons[4].setVisibility(View.GONE);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void bindData(int position, Object data, Context context) {
        participateMessageResponse = (ParticipateMessageResponse) data;

        tv_sub_title.setText(participateMessageResponse.getContent());
        tv_time.setText(DateUtils.formatTime(participateMessageResponse.getGmtCreate()));
        ArrayList<UserOutlineResponse> userList = participateMessageResponse.getFromUserList();
        int userNum = CollectionUtils.isEmpty(userList) ? 0 : userList.size();

        //头像显示最大的个数
        int maxIconNum = DisplayUtils.getScreenWidth() < 600 ? 4 : 5;
        // The total shows only when more users came back than there are slots. It displays
        // getTotalUserCount, not userNum. For example, 7 users on a screen narrower than 600 give
        // four avatars plus "等<total>人". The 5dp right padding is applied only while this text is
        // shown.
        if (userNum > maxIconNum) {
            tv_title.setText(String.format("等%s人", NumberFormatter.formatCount(participateMessageResponse.getTotalUserCount())));
            tv_title.setPadding(tv_title.getPaddingLeft(), tv_title.getPaddingTop(), DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.dp_5), tv_title.getPaddingBottom());
        } else {
            tv_title.setPadding(tv_title.getPaddingLeft(), tv_title.getPaddingTop(), 0, tv_title.getPaddingBottom());
            tv_title.setText("");
        }
        hideAll();
        int i = 0;
        // After the loop, i equals min(userNum, maxIconNum), and the title anchoring below depends
        // on that value.
        for (; i < userNum && i < maxIconNum; i++) {
            iv_icons[i].setVisibility(View.VISIBLE);
            iv_icons[i].showIcon(userList.get(i).parseToUserIconWidgetVO());
        }

        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) tv_title.getLayoutParams();
        // The title is anchored to the right of the last visible avatar. With no users, the layout
        // params are left as they were.
        if (i > 0) {
            rlp.addRule(RelativeLayout.RIGHT_OF, iv_icons[i - 1].getId());
        }
        // Both values stay empty when params is empty, which sends the flow into the else branch.
        String coverUrl = "";
        String opusTypeStr = "";
        if(CollectionUtils.isNotEmpty(participateMessageResponse.getParams())){
            coverUrl = (String) participateMessageResponse.getParams().get("coverPath");
            opusTypeStr=(String) participateMessageResponse.getParams().get("opusType");
        }
        if (StringUtils2.isNotEmpty(coverUrl)) {
            iv_cover.setVisibility(View.VISIBLE);
            tv_text_cover.setVisibility(View.GONE);
            FrescoImageUtil.loadResizedImage(iv_cover, coverUrl, 160);
        } else {
            tv_text_cover.setVisibility(View.GONE);
            // The numeric check guards parseInt, which would otherwise throw NumberFormatException
            // on non-numeric text.
            if(StringUtils2.isNumeric(opusTypeStr)){
                int opusType = Integer.parseInt(opusTypeStr);
                // text-only opus types show the post title instead of a cover image
                if (opusType == 3||opusType==5) {
                    String postsTitle =StringUtils2.objectToString(participateMessageResponse.getParams().get("postsTitle"));
                    tv_text_cover.setText(postsTitle);
                    tv_text_cover.setVisibility(View.VISIBLE);
                }
            }
            // INVISIBLE rather than GONE keeps the cover's space in the layout, so the row width
            // does not shift.
            iv_cover.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // A UserMessage is built from params and type so the shared jump logic can resolve the
        // target. When the intent is null, the click does nothing.
        UserMessage message=new UserMessage();
        message.setParams(participateMessageResponse.getParams());
        message.setUserMessageType(participateMessageResponse.getType());
        Intent jumpIntent = IntentUtils.getMessageJumpIntent(context, message);
        if (jumpIntent != null) {
            context.startActivity(jumpIntent);
        }
    }
}
