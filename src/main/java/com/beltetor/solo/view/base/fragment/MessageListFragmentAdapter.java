/*
 * Adapter that renders one user message per row of message_list_item. getView reuses a recycled
 * row when one is given. It rewrites messages sent by the logged-in user so the row shows the
 * other party, then binds avatar, nick, time and text. From the message type and its params map it
 * picks between an image cover, a text-only title box or neither. Tapping the avatar opens that
 * user's detail page.
 */
package com.beltetor.solo.view.base.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.R;
import com.beltetor.solo.common.TuoBaseAdapter;
import com.beltetor.solo.dto.UserMessage;
import com.beltetor.solo.dto.UserMessageType;
import com.beltetor.solo.utils.AtTextParser;
import com.beltetor.solo.utils.DateParseUtil;
import com.beltetor.solo.utils.ImageLoader;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.ViewCacheUtils;
import com.beltetor.solo.view.base.TuoApplication;

class MessageListFragmentAdapter extends TuoBaseAdapter<UserMessage> {
    private Context context;
    /**
     * Zero means not yet read from resources.
     */
    private int singleItemHeight;

    public MessageListFragmentAdapter(Context context) {
        super(context);

        this.context = context;
    }
    public int getSingleItemHeight() {
        // Loaded lazily on first call and cached; a dimension that resolves to 0 pixels would be
        // re-read on every call.
        if (singleItemHeight == 0) {
            singleItemHeight = context.getResources().getDimensionPixelSize(R.dimen.new_message_list_item_height);
        }
        return singleItemHeight;
    }

    public long getItemId(int i) {
        // The row position doubles as the id, so ids do not follow an item when the data changes.
        return i;
    }

    public View getView(final int position, View view, ViewGroup parent) {

        if (view == null) {
            view = View.inflate(this.context, R.layout.message_list_item, null);
        }
        final UserMessage data = this.getItem(position);

        // Messages the logged-in user sent are shown as the recipient: the from-user fields are
        // overwritten in place on the stored item, so later reads of that item see the recipient
        // as sender and the avatar listener below opens the recipient.
        if (data.getFromUserId().equals(TuoApplication.instance.getLoginUserId())) {
            data.setFromUserId(data.getToUserId());
            data.setFromUserNick(data.getToUserNick());
            data.setFromUserIcon(data.getToUserIcon());
        }

        SimpleDraweeView user_icon = ViewCacheUtils.findViewWithCache(view, R.id.user_icon);
        SimpleDraweeView cover = ViewCacheUtils.findViewWithCache(view, R.id.cover);
        TextView user_nick = ViewCacheUtils.findViewWithCache(view, R.id.user_nick);
        TextView time = ViewCacheUtils.findViewWithCache(view, R.id.time);
        TextView content = ViewCacheUtils.findViewWithCache(view, R.id.content);
        View unread = ViewCacheUtils.findViewWithCache(view, R.id.unread);
        View split_line = ViewCacheUtils.findViewWithCache(view, R.id.split_line);
        LinearLayout pure_character_container = ViewCacheUtils.findViewWithCache(view, R.id.pure_character_container);
        TextView character_text = ViewCacheUtils.findViewWithCache(view, R.id.character);

        // The listener captures the final data of this bind, so each bind gets its own listener
        // for that row's sender.
        View.OnClickListener goToUserPageListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = IntentUtils.redirectToUserDetail(data.getFromUserId().longValue(), context);
                context.startActivity(intent);


            }
        };
        user_icon.setOnClickListener(goToUserPageListener);

        // MessageListFragment clears isUnRead on tap and refreshes the list, which hides this
        // marker.
        unread.setVisibility(data.isUnRead() ? View.VISIBLE : View.GONE);

        ImageLoader.displayImage(user_icon, data.getFromUserIcon(), "?imageView2/1/w/100");
        // Each branch sets both cover and pure_character_container visibility because rows are
        // recycled and may still show the previous message's state.
        if (data.getType() == UserMessageType.FOLLOWING) {

            // Following messages have no work attached, so the cover image is cleared and both the
            // cover and the text box are hidden.
            cover.setImageDrawable(null);
            cover.setVisibility(View.INVISIBLE);
            pure_character_container.setVisibility(View.INVISIBLE);

        } else {
            cover.setVisibility(View.VISIBLE);
            // Item comments show itemCover when present, else the bundled default cover.
            if (data.getType().equals(UserMessageType.ITEM_COMMENT) || data.getType().equals(UserMessageType.ITEM_COMMENT_ATUSER)) {
                pure_character_container.setVisibility(View.INVISIBLE);
                if (data.getParams() != null && data.getParams().get("itemCover") != null) {
                    ImageLoader.displayImage(cover, (String) data.getParams().get("itemCover"), "?imageView2/1/w/160", ScalingUtils.ScaleType.CENTER_CROP);

                } else {
                    ImageLoader.displayImage(cover, R.drawable.default_cover);
                    cover.setVisibility(View.VISIBLE);
                    pure_character_container.setVisibility(View.INVISIBLE);
                }
            } else {
                if (data.getParams() != null && data.getParams().get("opusCover") != null) {
                    // With a cover present, opusType must also be present as a String; opusType
                    // "3" shows postsTitle in the text box instead of the cover image.
                    if (((String) data.getParams().get("opusType")).equals("3")) {
                        cover.setVisibility(View.INVISIBLE);
                        pure_character_container.setVisibility(View.VISIBLE);
                        character_text.setText((CharSequence) data.getParams().get("postsTitle"));
                    } else {
                        cover.setVisibility(View.VISIBLE);
                        pure_character_container.setVisibility(View.INVISIBLE);
                        ImageLoader.displayImage(cover, (String) data.getParams().get("opusCover"), "?imageView2/1/w/160");
                    }
                } else if (data.getParams() != null && data.getParams().get("opusType") != null && Integer.parseInt(((String) data.getParams().get("opusType")).toString()) == 1) {//opusTYpe=1说明是音频。没有cover；
                    ImageLoader.displayImage(cover, R.drawable.audio_default_cover);
                    cover.setVisibility(View.VISIBLE);
                    pure_character_container.setVisibility(View.INVISIBLE);
                } else if (data.getParams() != null && data.getParams().get("opusType") != null && Integer.parseInt(((String) data.getParams().get("opusType")).toString()) == 3) { //opusTYpe=3说明是图文
                    cover.setVisibility(View.INVISIBLE);
                    pure_character_container.setVisibility(View.VISIBLE);
                    character_text.setText((CharSequence) data.getParams().get("postsTitle"));
                } else if (data.getParams() != null && data.getParams().get("opusType") != null) {//否则说明是视频
                    ImageLoader.displayImage(cover, R.drawable.default_cover);
                    cover.setVisibility(View.VISIBLE);
                    pure_character_container.setVisibility(View.INVISIBLE);
                } else {
                    cover.setVisibility(View.INVISIBLE);
                    pure_character_container.setVisibility(View.INVISIBLE);
                }
            }

        }
        // The last row hides its divider: with 5 items only position 4 does.
        split_line.setVisibility(position == getCount() - 1 ? View.INVISIBLE : View.VISIBLE);
        user_nick.setText(data.getFromUserNick());
        time.setText(DateParseUtil.parse2mean(data.getGmtCreate()));
        // System messages may wrap over several lines; every other type is cut to one.
        content.setSingleLine(data.getType() != UserMessageType.SYSTEM_MESSAGE);
        content.setText(AtTextParser.removeAtUserString(data.getContent()));

        return view;
    }
}
