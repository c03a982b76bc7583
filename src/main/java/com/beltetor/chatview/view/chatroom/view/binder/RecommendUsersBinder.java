/*
 * Shows a MemberListMessage as a card with a title, a close button and a horizontal nested list of
 * recommended users. createRecommendHolder inflates the card, stores the parent's Context in the
 * shared context field and sets up the nested RecyclerView once per holder. Each bind then
 * attaches a fresh RecommendUserAdapter over the message's members. Clicks are not acted on here:
 * the close button posts a ChatRoomItem and a tapped user row posts a ChatRoomId through
 * MessageBusUtils. The inner adapter reads the binder's context and followHelper, so a holder must
 * be created before any row is inflated.
 */
package com.beltetor.chatview.view.chatroom.view.binder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.chatview.selfwidget.recyclerview.ChatViewLinearLayoutManager;
import com.beltetor.chatview.utils.MessageBusUtils;
import com.beltetor.chatview.utils.LogUtils;
import com.beltetor.chatview.view.chatroom.bean.UserProfile2;
import com.beltetor.chatview.view.chatroom.bean.message.MemberListMessage;
import com.beltetor.chatview.view.chatroom.model2.ChatRoomId;
import com.beltetor.chatview.view.chatroom.model2.ChatRoomItem;
import com.beltetor.chatview.view.chatroom.mention.FollowedUtils;
import com.beltetor.chatview.view.chatroom.view.customview.SpaceItemDecoration;
import com.beltetor.chatview.widgetlibrary.multitype.ItemViewBinder;
import com.beltetor.chatview.widgetlibrary.usericon.ChatViewUserIconWidget;
import com.beltetor.chatview.widgetlibrary.usericon.UserIconData;
import com.beltetor.imlibrary.R;

import java.util.List;

public class RecommendUsersBinder extends ItemViewBinder {
    public static final String EMPTY_TEXT = "";
    /**
     * Overwritten each time a holder is created. RecommendUserAdapter inflates its rows with it,
     * so it always holds the context of the most recent parent.
     */
    Context context;
    /**
     * One instance shared by every row of every adapter this binder creates.
     */
    FollowedUtils followHelper = new FollowedUtils();

    @Override
    protected void bindItem(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        bindRecommendMessage((RecommendListHolder) holder, (MemberListMessage) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createRecommendHolder(inflater, parent);
    }

    @NonNull
    protected RecommendListHolder createRecommendHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Must be set before binding, because the inner adapter's onCreateViewHolder inflates rows
        // with this field.
        context = parent.getContext();
        View mItemView = inflater.inflate(R.layout.view_chatroom_item_recommend_message, parent, false);
        final RecommendListHolder holder = new RecommendListHolder(mItemView);
        LinearLayoutManager recommendListMgr = new ChatViewLinearLayoutManager(context);
        // The layout manager and spacing are set when the holder is created, not when it is bound.
        // addItemDecoration adds a new decoration on each call, so doing it per bind would stack
        // spacing on recycled holders.
        recommendListMgr.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.listView.setLayoutManager(recommendListMgr);
        // Converts the dp_10 dimension to whole pixels for the gap between user rows.
        int paddingPx = context.getResources().getDimensionPixelSize(R.dimen.dp_10);
        holder.listView.addItemDecoration(new SpaceItemDecoration(paddingPx));
        return holder;
    }

    protected void bindRecommendMessage(@NonNull final RecommendListHolder holder, @NonNull final MemberListMessage message) {
        // A new adapter on every bind replaces whatever list a recycled holder showed before.
        RecommendUserAdapter adapter = new RecommendUserAdapter(message);
        holder.listView.setAdapter(adapter);
        holder.closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatRoomItem item = new ChatRoomItem();
                // The position is read when the click happens, so it reflects the card's current
                // place even if items above it have changed. While the holder is being removed it
                // can be RecyclerView.NO_POSITION (-1).
                item.count = holder.getAdapterPosition();
                item.message = message;
                MessageBusUtils.post(item);
            }
        });
    }

    private class RecommendUserHolder extends RecyclerView.ViewHolder {
        public EmojiconTextView nickView;
        public TextView reasonView;
        public TextView followView;
        public ChatViewUserIconWidget userIcon;

        public RecommendUserHolder(View itemView) {
            super(itemView);

            userIcon = (ChatViewUserIconWidget) itemView.findViewById(R.id.iv_chatroom_recommend_item_user_icon);
            nickView = (EmojiconTextView) itemView.findViewById(R.id.tv_chatroom_recommend_item_user_nick);
            reasonView = (TextView) itemView.findViewById(R.id.tv_chatroom_recommend_item_reason);
            followView = (TextView) itemView.findViewById(R.id.tv_chatroom_recommend_item_follow);
        }
    }

    static class RecommendListHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        ImageView closeView;
        RecyclerView listView;

        public RecommendListHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_chatroom_recommend_message_title);
            closeView = (ImageView) itemView.findViewById(R.id.iv_chatroom_recommend_close);
            listView = (RecyclerView) itemView.findViewById(R.id.rv_chatroom_recommend_message_list);
        }
    }

    /**
     * Adapter for the nested list, backed by the message's member list. It is also the click
     * listener for every row root and is passed to followHelper as the listener for the follow
     * view.
     */
    private class RecommendUserAdapter extends RecyclerView.Adapter implements View.OnClickListener {
        List<UserProfile2> items;

        public RecommendUserAdapter(MemberListMessage message) {
            // Keeps the list returned by getMembers as is. getItemCount reads its size on each
            // call, so an empty list shows no rows.
            items = message.getMembers();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with a null root, so layout attributes on the XML root are not applied
            // against the nested list.
            View view = LayoutInflater.from(context).inflate(R.layout.view_chatroom_item_recommend_item, null);
            view.setOnClickListener(this);
            return new RecommendUserHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            LogUtils.logDebug("TAG_CHAT", "RecommendUsersAdapter->onBindViewHolder ");
            UserProfile2 userProfile = items.get(position);
            RecommendUserHolder userHolder = (RecommendUserHolder) holder;
            userHolder.nickView.setText(userProfile.getNickName());

            UserIconData iconData = new UserIconData();
            iconData.setRoleIcon(userProfile.getRoleIcon());
            iconData.setAvatarUrl(userProfile.getAvatarUrl());
            iconData.setUserId(userProfile.getUserId());
            userHolder.userIcon.bindData(iconData);
            userHolder.reasonView.setText(userProfile.getRemark());
            // followHelper sets up the follow view for this user and receives this adapter as its
            // listener.
            followHelper.bindFollowAction(userHolder.followView, userProfile, this);
            // Position is read back in onClick
            userHolder.itemView.setTag(R.id.chat_room_item_position, position);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onClick(View v) {
            // Reads back the position tagged on the row at bind time. For example, tag 2 selects
            // items.get(2), whose user id string is parsed to a long for the ChatRoomId. A
            // non-numeric id throws NumberFormatException.
            int position = (int) v.getTag(R.id.chat_room_item_position);
            MessageBusUtils.post(new ChatRoomId(Long.parseLong(items.get(position).getUserId())));
        }
    }
}
