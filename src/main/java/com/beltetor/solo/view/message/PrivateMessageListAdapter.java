/*
 * Shows a chat-style list of private messages, with sent messages on the right and received ones
 * on the left, each with the matching icon and bubble. Every add merges the new messages into one
 * list and keeps it sorted oldest first. Rendering carries state from row to row: lastShowTime
 * holds the last time label shown, and each message's needShowTime flag keeps its label visible
 * when the row is drawn again. The width limit for message text is computed once and applied only
 * when a row view is first inflated.
 */
package com.beltetor.solo.view.message;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.CommonSize;
import com.beltetor.solo.dto.UserMessage;
import com.beltetor.solo.dto.UserProfile;
import com.beltetor.solo.manager.NewUserInfoManager;
import com.beltetor.solo.utils.DateParseUtil;
import com.beltetor.solo.utils.PicassoImageUtil;
import com.beltetor.solo.utils.ViewCacheUtils;
import com.beltetor.solo.view.base.TuoApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

class PrivateMessageListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<UserMessage> data = new ArrayList<UserMessage>();
    /**
     * When true, position 0 gets a top padding of baseMargin; otherwise every row has zero top
     * padding.
     */
    private boolean isAllLoaded;
    /**
     * Creation time in milliseconds of the last message whose time label was shown; it starts at
     * 0, so the first message rendered gets a label if its time is past 300000 ms.
     */
    private long lastShowTime = 0l;
    private int msgContentMaxWidth = 0;

    public void setAllLoaded(boolean isAllLoaded) {
        this.isAllLoaded = isAllLoaded;
    }

    public PrivateMessageListAdapter(Context context) {
        this.context = context;
    }

    ;

    /**
     * Each add re-sorts the whole list, and nothing checks whether the message is already present,
     * so duplicates are kept.
     */
    public void addData(UserMessage userMessage) {
        data.add(userMessage);
        sort();
    }

    public void addData(ArrayList<UserMessage> list) {
        data.addAll(list);
        sort();
    }

    // Orders messages by creation time, oldest first
    private Comparator<UserMessage> comparator = new Comparator<UserMessage>() {
        @Override
        public int compare(UserMessage lhs, UserMessage rhs) {
            // The times are compared rather than subtracted, so a large difference cannot overflow
            // into the wrong sign; ties return 0, and because Collections.sort is stable, equal
            // times keep their insertion order.
            return (lhs.getGmtCreate().getTime() < rhs.getGmtCreate().getTime()) ? -1
                    : (lhs.getGmtCreate().getTime() > rhs.getGmtCreate().getTime()) ? 1
                    : 0;
        }
    };

    private void sort() {
        Collections.sort(data, comparator);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public UserMessage getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is the id, so ids change whenever an add and sort moves messages.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonSize commonSize = TuoApplication.instance.commonSize;
        if (null == convertView) {
            convertView = View.inflate(context, R.layout.private_message_list_item, null);
            if (msgContentMaxWidth == 0) {
                // Example: screen 1080, baseMargin 30, onehalfBaseMargin 45 and an icon of 120
                // give 1080 - 2*(30+45+120) = 690 pixels, which leaves room for an icon and
                // margins on both sides.
                msgContentMaxWidth = commonSize.screenWidth - 2 * (commonSize.baseMargin + commonSize.onehalfBaseMargin + TuoApplication.instance.resources.getDimensionPixelSize(R.dimen.opus_detail_user_icon));
            }
            EmojiconTextView content = ViewCacheUtils.findViewWithCache(convertView, R.id.content);
            content.setMaxWidth(msgContentMaxWidth);
        }
        UserMessage data = getItem(position);
        // A message sent to oneself gets the current user's local profile as sender info
        if (data.getFromUserId().equals(data.getToUserId())) {
            UserProfile userProfile = NewUserInfoManager.getInstance().getCurrentUserInfoFromLocal(context);
            if (userProfile != null) {
                // This writes into the stored message, so later calls see the new sender id, and
                // the branch stops matching if that id differs from the recipient's.
                data.setFromUserIcon(userProfile.getUser().getIconPath());
                data.setFromUserNick(userProfile.getUser().getUserNick());
                data.setFromUserId(userProfile.getUser().getUserId());
            }
        }
        convertView.setPadding(0, (position == 0 && isAllLoaded) ? commonSize.baseMargin : 0, 0, convertView.getPaddingBottom());
        TextView time = ViewCacheUtils.findViewWithCache(convertView, R.id.time);
        EmojiconTextView content = ViewCacheUtils.findViewWithCache(convertView, R.id.content);
        ImageView leftUserIcon = ViewCacheUtils.findViewWithCache(convertView, R.id.user_icon_left);
        ImageView rightUserIcon = ViewCacheUtils.findViewWithCache(convertView, R.id.user_icon_right);
        // Show the time label when more than five minutes passed since the last shown one
        if (data.isNeedShowTime() || (data.getGmtCreate().getTime() - lastShowTime > 300000l)) {
            // Setting the flag keeps this label visible when the row scrolls back into view, even
            // after lastShowTime has moved past it.
            data.setNeedShowTime(true);
            time.setText(DateParseUtil.dateFormateForMessage(data.getGmtCreate()));
            time.setVisibility(View.VISIBLE);
            // Only a gap over the limit moves lastShowTime; a label shown only because of the flag
            // leaves it unchanged.
            if (data.getGmtCreate().getTime() - lastShowTime > 300000l) {
                lastShowTime = data.getGmtCreate().getTime();
            }
        } else {
            time.setVisibility(View.GONE);
        }
        content.setText(data.getContent());
        final boolean isFromSelf = data.getFromUserId() == TuoApplication.instance.getLoginUserId();
        PicassoImageUtil.displayUserIcon(context, isFromSelf ? rightUserIcon : leftUserIcon, data.getFromUserIcon());
        rightUserIcon.setVisibility(isFromSelf ? View.VISIBLE : View.GONE);
        leftUserIcon.setVisibility(isFromSelf ? View.GONE : View.VISIBLE);
        RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) content.getLayoutParams();
        if (isFromSelf) {
            // Passing 0 clears the rule for the other side, which a recycled row may still carry.
            contentParams.addRule(RelativeLayout.RIGHT_OF, 0);
            contentParams.addRule(RelativeLayout.LEFT_OF, R.id.user_icon_right);
            content.setBackgroundResource(R.drawable.new_message_bg_right);
            content.setTextColor(TuoApplication.instance.getColor(R.color.h1));
        } else {
            contentParams.addRule(RelativeLayout.LEFT_OF, 0);
            contentParams.addRule(RelativeLayout.RIGHT_OF, R.id.user_icon_left);
            content.setBackgroundResource(R.drawable.new_message_bg_left);
            content.setTextColor(TuoApplication.instance.getColor(R.color.h1));
        }
        convertView.setBackgroundColor(context.getResources().getColor(R.color.a1));
        return convertView;
    }
}
