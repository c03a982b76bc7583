/*
 * Shows one row per conversation in a RecyclerView. Binding a row reads the conversation's newest
 * message for the preview text and time. It then asks IMLoginManager for the peer's profile to
 * fill in name and avatar when the reply arrives, and sets a click handler that opens
 * ChatRoomActivity for that peer. The conversation list is kept as passed in, not copied, so
 * changes to it appear only after the usual adapter notify calls.
 */
package com.beltetor.imlibrary.conversation;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMFaceElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.ext.message.TIMConversationExt;
import com.beltetor.imlibrary.R;
import com.beltetor.imlibrary.chat_room.ChatRoomActivity;
import com.beltetor.imlibrary.log.Logger;
import com.beltetor.imlibrary.manager.IMLoginManager;
import com.beltetor.imlibrary.manager.profile.UserProfile2;
import com.beltetor.imlibrary.manager.profile.UserProfileCallback;
import com.beltetor.imlibrary.util.EmojiUtils;
import com.beltetor.imlibrary.util.TimeFormatter;
import com.beltetor.imlibrary.msg.Conversation;
import com.beltetor.imlibrary.msg.IMMessage;
import com.beltetor.imlibrary.msg.MessageManager;

import java.util.ArrayList;
import java.util.List;

public class ConversationAdapter extends RecyclerView.Adapter<ConversationViewHolder> {
    private Context context;
    private List<Conversation> conversations;
    /**
     * Passed to the chat room under the extra key SELF_USER_NAME.
     */
    private String selfUserId;

    public ConversationAdapter(Context context, List<Conversation> conversations, String selfUserId) {
        this.context = context;
        this.conversations = conversations;
        this.selfUserId = selfUserId;
    }

    @Override
    public ConversationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ConversationViewHolder holder, int position) {
        bindItem(holder, position);
    }


    @Override
    public int getItemCount() {
        return conversations.size();
    }

    /**
     * viewType is ignored, so every row gets the same layout; attachToRoot is false because
     * RecyclerView attaches the item view itself.
     */
    public ConversationViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new ConversationViewHolder(LayoutInflater.from(context).inflate(R.layout.tuoim_vh_conversation, parent, false));
    }

    /**
     * Position must be inside the list. Preview and time are set right away, while name and avatar
     * keep whatever the holder last showed until the profile reply is applied.
     */
    public void bindItem(final ConversationViewHolder holder, int position) {
        //设置数据
        final Conversation imConversation = conversations.get(position);
        if (position == 0) {
            MessageManager manager = new MessageManager();
            long count = manager.getUnreadCount(imConversation);
            Logger.d2("count : " + count);
        }
        TIMConversation conversation = imConversation.getConversation();
        // Only the newest message is fetched, for the preview and time. With no messages, the text
        // and time views are cleared.
        List<TIMMessage> messages = new TIMConversationExt(conversation).getLastMsgs(1L);
        if (messages.size() != 0) {
            final TIMMessage timMessage = messages.get(0);
            IMMessage message = new IMMessage(timMessage);
            // A message with no elements shows an empty preview; the profile lookup and click
            // handler below still run for this row.
            // The preview type comes from the first element only. Text or Face renders all text
            // and face elements, Image shows a fixed label, and any other type shows an empty
            // string.
            TIMElemType type = timMessage.getElementCount() > 0 ? timMessage.getElement(0).getType() : null;
            String msg = "";
            if (TIMElemType.Text == type || TIMElemType.Face == type) {
                msg = elementsToText(message.getElements());
            } else if (TIMElemType.Image == type) {
                msg = "[图片]";
            }
            holder.msgView.setText(msg);
            // The time shown belongs to the newest message and is formatted from its timestamp by
            // TimeFormatter.
            holder.timeView.setText(TimeFormatter.formatTime(context, message.getTimMessage().timestamp()));
        } else {
            holder.msgView.setText("");
            holder.timeView.setText("");
        }

        //调用获取用户资料方法
        final String otherUserId = imConversation.getConversation().getPeer();
        // A one-entry list is sent, so the first returned profile is taken to be this peer's.
        List<String> userIds = new ArrayList<>();
        userIds.add(otherUserId);
        // The reply can arrive after the holder has been rebound to another position; it is then
        // ignored. A null or empty result, or an error, leaves name
        // and avatar unchanged.
        IMLoginManager.getUsersProfile(userIds, new UserProfileCallback() {
            @Override
            public void onLoaded(List<UserProfile2> profiles) {
                if (profiles == null || profiles.size() == 0) return;
                // The position is read when the reply arrives, not taken from the position this
                // bind started with.
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION || pos >= conversations.size()
                        || !otherUserId.equals(conversations.get(pos).getConversation().getPeer())) return;
                UserProfile2 userProfile = profiles.get(0);
                // A null nickname or face URL becomes an empty string, so the name view is always
                // overwritten rather than keeping a recycled row's old name.
                String nickName = "";
                if (userProfile.getNickName() != null)
                    nickName = userProfile.getNickName();
                holder.nameView.setText(nickName);
                String surl = "";
                if (userProfile.getFaceUrl() != null)
                    surl = userProfile.getFaceUrl();
                holder.avatarView.setImageURI(surl);
            }

            @Override
            public void onError(int code, String desc) {

            }
        });
        //点击进入聊天室
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the adapter is built by ConversationFragment, context is an Activity, so
                // startActivity needs no new-task flag.
                Intent intent = new Intent(context, ChatRoomActivity.class);
                intent.putExtra("OTHER_USER_ID", imConversation.getConversation().getPeer());
                intent.putExtra("SELF_USER_NAME", selfUserId);
                context.startActivity(intent);
            }
        });
    }

    /**
     * 消息元素转为文本
     *
     * @param elems
     * @return String
     */
    private String elementsToText(List<TIMElem> elems) {
        // Walks the elements in order. Text elements add their text, face elements add
        // EmojiUtils.getEmojiText for their index, and any other type adds nothing. For example,
        // Text "hi", then Face 3, then Image gives "hi" followed by the emoji text for index 3.
        StringBuffer text = new StringBuffer();
        for (TIMElem elem : elems) {
            TIMElemType type = elem.getType();
            if (type == TIMElemType.Text) {
                TIMTextElem textElem = (TIMTextElem) elem;
                text.append(textElem.getText());
            } else if (type == TIMElemType.Face) {
                TIMFaceElem faceElem = (TIMFaceElem) elem;
                int index = faceElem.getIndex();
                String emojiText = String.valueOf(index);
                SpannableString ss = new SpannableString(emojiText);
                text.append(EmojiUtils.getEmojiText(index));

            }
        }
        return text.toString();
    }
}
