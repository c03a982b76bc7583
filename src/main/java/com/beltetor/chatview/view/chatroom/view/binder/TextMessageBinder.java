/*
 * Renders a TextMessage using one layout that holds two sets of views: one for messages whose
 * sender matches the current user and one for everyone else. showSelfLayout and showOtherLayout
 * switch between the sets. bindTextMessage first fills the holder's reusable UserIconData and the
 * optional timestamp. It then chooses a set with isSelf, which compares against the user id from
 * ChatStatusInstance. User actions are posted through MessageBusUtils: long-pressing content posts
 * a ChatRoomHistoryItem, long-pressing another user's avatar posts a ChatRoomUser, and tapping
 * that avatar or nickname posts a ChatRoomId.
 */
package com.beltetor.chatview.view.chatroom.view.binder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.chatview.utils.MessageBusUtils;
import com.beltetor.chatview.view.chatroom.bean.message.BaseMessage;
import com.beltetor.chatview.view.chatroom.bean.message.TextMessage;
import com.beltetor.chatview.view.chatroom.model2.ChatRoomHistoryItem;
import com.beltetor.chatview.view.chatroom.model2.ChatRoomId;
import com.beltetor.chatview.view.chatroom.model2.ChatRoomUser;
import com.beltetor.chatview.view.chatroom.mention.ChatStatusInstance;
import com.beltetor.chatview.view.chatroom.mention.DateFormatter;
import com.beltetor.chatview.widgetlibrary.multitype.ItemViewBinder;
import com.beltetor.chatview.widgetlibrary.usericon.ChatViewUserIconWidget;
import com.beltetor.chatview.widgetlibrary.usericon.UserIconData;
import com.beltetor.imlibrary.R;

public class TextMessageBinder extends ItemViewBinder {
    public static final String EMPTY_TEXT = "";

    @Override
    protected void bindItem(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // Throws ClassCastException unless the item is a TextMessage and the holder came from
        // createTextHolder.
        bindTextMessage((TextMessageHolder) holder, (TextMessage) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createTextHolder(inflater, parent);
    }

    @NonNull
    protected TextMessageHolder createTextHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.view_chatroom_item_text_message, parent, false);
        return new TextMessageHolder(view);
    }

    protected boolean isSelf(TextMessage message) {
        // True only when the getLastTime value equals the info provider's user id.
        return message.getLastTime() == ChatStatusInstance.getInstance().getInfoProvider().getUserId();
    }

    protected void bindTextMessage(@NonNull final TextMessageHolder holder, @NonNull final TextMessage message) {

        // avatarState is reused across binds of this holder. All three of its fields are
        // overwritten here, so nothing carries over from a recycled message.
        holder.avatarState.setUserId(message.getLastTime());
        holder.avatarState.setAvatarUrl(message.getSenderName());
        holder.avatarState.setRoleIcon(message.getSenderAvatar());
        if (message.isShowTime()) {
            holder.timeView.setVisibility(View.VISIBLE);
            // Multiplies seconds by 1000 to get milliseconds, for example 90 becomes 90000. The L
            // suffix keeps the product in long arithmetic.
            long sentTimestamp = message.getTime() * 1000L;
            holder.timeView.setText(DateFormatter.formatRelative(sentTimestamp));
        } else {
            // GONE rather than INVISIBLE, so the hidden timestamp takes no space.
            holder.timeView.setVisibility(View.GONE);
        }
        if (isSelf(message)) {
            // This must run before the next two lines. showSelfLayout always makes failedIcon
            // visible, and the following lines then limit it to Failed messages.
            showSelfLayout(holder);
            int visibility = message.getStatus() == BaseMessage.MessageStatus.Failed ? View.VISIBLE : View.GONE;
            holder.failedIcon.setVisibility(visibility);
            // The self avatar is bound with the same avatarState filled at the top of this method.
            holder.selfAvatar.bindData(holder.avatarState);
            holder.selfNickView.setText(message.getSenderId());
            holder.selfContentView.setText(message.getText());
            // The listener is replaced on every bind, so a recycled holder posts the current
            // message rather than an earlier one.
            holder.selfContentView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ChatRoomHistoryItem item = new ChatRoomHistoryItem();
                    // Read at press time, so it can be NO_POSITION (-1) if the holder is being
                    // removed.
                    item.position = holder.getAdapterPosition();
                    item.text = message.getText();
                    item.userId = message.getLastTime();
                    item.nickName = message.getSenderId();
                    MessageBusUtils.post(item);
                    // Returning true consumes the long press, so no click fires after it.
                    return true;
                }
            });
        } else {
            // showOtherLayout makes the chapter view and follow button visible; the lines below
            // then narrow that.
            showOtherLayout(holder);
            holder.avatar.bindData(holder.avatarState);
            holder.nickView.setText(message.getSenderId());
            holder.contentView.setText(message.getText());
            holder.contentView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ChatRoomHistoryItem item = new ChatRoomHistoryItem();
                    item.position = holder.getAdapterPosition();
                    item.text = message.getText();
                    item.userId = message.getLastTime();
                    item.nickName = message.getSenderId();
                    MessageBusUtils.post(item);
                    return true;
                }
            });

            // TextUtils.isEmpty covers both null and "". Otherwise the view stays visible, as
            // showOtherLayout left it.
            if (TextUtils.isEmpty(message.getChapterName())) {
                holder.chapterView.setVisibility(View.GONE);
            } else {
                holder.chapterView.setText(message.getChapterName());
            }

            // Undoes the VISIBLE set by showOtherLayout, so the follow button ends up hidden for
            // every other-user message.
            holder.followButton.setVisibility(View.GONE);

            holder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the avatar and tapping the nickname both post a ChatRoomId for the
                    // sender.
                    openUserDetail(holder.itemView.getContext(), message.getLastTime());
                }
            });

            holder.avatar.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Posts the sender's id and getSenderId value as a ChatRoomUser.
                    ChatRoomUser item = new ChatRoomUser();
                    item.userId = message.getLastTime();
                    item.nickname = message.getSenderId();
                    MessageBusUtils.post(item);
                    return true;
                }
            });

            holder.nickView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openUserDetail(holder.itemView.getContext(), message.getLastTime());
                }
            });
        }
    }

    /**
     * Sets all nine views shared by the two arrangements, so a recycled holder switching sides
     * hides the other set. timeView is not touched and is handled separately in bindTextMessage.
     */
    private void showOtherLayout(TextMessageHolder holder) {
        holder.avatar.setVisibility(View.VISIBLE);
        holder.nickView.setVisibility(View.VISIBLE);
        holder.chapterView.setVisibility(View.VISIBLE);
        holder.contentView.setVisibility(View.VISIBLE);
        holder.followButton.setVisibility(View.VISIBLE);

        holder.failedIcon.setVisibility(View.GONE);
        holder.selfAvatar.setVisibility(View.GONE);
        holder.selfNickView.setVisibility(View.GONE);
        holder.selfContentView.setVisibility(View.GONE);
    }

    /**
     * Makes failedIcon visible without checking status; bindTextMessage sets its real visibility
     * right after this call.
     */
    private void showSelfLayout(TextMessageHolder holder) {
        holder.avatar.setVisibility(View.GONE);
        holder.nickView.setVisibility(View.GONE);
        holder.chapterView.setVisibility(View.GONE);
        holder.contentView.setVisibility(View.GONE);
        holder.followButton.setVisibility(View.GONE);

        holder.failedIcon.setVisibility(View.VISIBLE);
        holder.selfAvatar.setVisibility(View.VISIBLE);
        holder.selfNickView.setVisibility(View.VISIBLE);
        holder.selfContentView.setVisibility(View.VISIBLE);
    }

    /**
     * Wraps the user id in a ChatRoomId and posts it on the message bus. The Context argument is
     * not read.
     */
    private void openUserDetail(Context context, long userId) {
        MessageBusUtils.post(new ChatRoomId(userId));
    }


    /**
     * Holds both the other-user and self view sets from a single layout. Which set shows is
     * decided on each bind.
     */
    static class TextMessageHolder extends RecyclerView.ViewHolder {
        /**
         * Created once per holder and refilled on each bind instead of being allocated again.
         */
        UserIconData avatarState = new UserIconData();
        ChatViewUserIconWidget avatar;
        EmojiconTextView nickView;
        TextView contentView;
        TextView chapterView;
        TextView followButton;
        TextView timeView;
        ImageView failedIcon;

        EmojiconTextView selfNickView;
        EmojiconTextView selfContentView;
        ChatViewUserIconWidget selfAvatar;

        public TextMessageHolder(View itemView) {
            super(itemView);
            avatar = (ChatViewUserIconWidget) itemView.findViewById(R.id.iv_chatroom_recommend_item_user_icon);
            nickView = (EmojiconTextView) itemView.findViewById(R.id.tv_chatroom_text_message_user_nick);
            contentView = (TextView) itemView.findViewById(R.id.tv_chatroom_text_message);
            chapterView = (TextView) itemView.findViewById(R.id.tv_chatroom_text_message_chapter);
            followButton = (TextView) itemView.findViewById(R.id.btn_chatroom_text_message_follow);
            timeView = (TextView) itemView.findViewById(R.id.tv_chatroom_text_message_timestap);
            failedIcon = (ImageView) itemView.findViewById(R.id.iv_chatroom_text_message_failed);

            selfNickView = (EmojiconTextView) itemView.findViewById(R.id.tv_chatroom_text_message_user_nick_self);
            selfContentView = (EmojiconTextView) itemView.findViewById(R.id.tv_chatroom_text_message_self);
            selfAvatar = (ChatViewUserIconWidget) itemView.findViewById(R.id.iv_chatroom_recommend_item_user_icon_self);
        }
    }
}
