/*
 * Draws one row of the recent conversations list. The row shows the other party's name, avatar,
 * last message, time and unread count, and swiping it reveals mark-as-read and delete buttons. The
 * constructor finds the views, registers this holder as the click listener for both buttons and
 * the swipe surface, and builds the two request callbacks once. bindData stores the message and
 * redraws through updateView, and onClick dispatches by view id. Before sending a request, each
 * button records the bound message, so the callback acts on that message even after the holder is
 * rebound to another row.
 */
package com.beltetor.solo.viewholder.message;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.UserMessage;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.event.DeleteConversationEvent;
import com.beltetor.solo.event.UnreadClearedEvent;
import com.beltetor.solo.manager.MessageManager;
import com.beltetor.solo.manager.NewMessageManager;
import com.beltetor.solo.selfwidget.NotificationNumView;
import com.beltetor.solo.utils.BizCallback;
import com.beltetor.solo.utils.DateUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.utils.ImageLoader;
import com.beltetor.solo.utils.IntentFactory;
import com.beltetor.solo.view.base.TuoApplication;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewHolder2;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_recent_contactor)
public class RecentContactorViewHolder extends WaterfallViewHolder2 implements View.OnClickListener {

    private SimpleDraweeView iv_user_icon;
    private TextView tv_time;
    private TextView tv_user_nick;
    private TextView tv_content;
    private NotificationNumView notification_unread_count;

    private UserMessage userMessage;
    private SwipeLayout swipeLayout;
    private TextView tv_set_readed;
    private TextView tv_delete;
    private Context context;
    private MessageManager messageManager;
    private BizCallback<Boolean> clearUnReadCallback;
    private BizCallback<Boolean> deleteCallback;
    /**
     * These hold the message that was bound when the mark-as-read or delete request was sent. They
     * stay null until the matching button is tapped.
     */
    private UserMessage clearUnReadMessage;
    private UserMessage deleteMessage;

    public RecentContactorViewHolder(View itemView, Context context) {
        super(itemView);

        // The root of vh_recent_contactor must be a SwipeLayout, or this cast throws.
        swipeLayout = (SwipeLayout) itemView;
        this.context = context;
        messageManager = MessageManager.getInstance();

        iv_user_icon = (SimpleDraweeView) itemView.findViewById(R.id.iv_user_icon);
        tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        tv_user_nick = (TextView) itemView.findViewById(R.id.tv_user_nick);
        tv_content = (TextView) itemView.findViewById(R.id.tv_content);
        notification_unread_count = (NotificationNumView) itemView.findViewById(R.id.notification_unread_count);
        tv_set_readed = (TextView) itemView.findViewById(R.id.tv_set_readed);
        tv_delete = (TextView) itemView.findViewById(R.id.tv_delete);
        tv_set_readed.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
        // Taps on the surface, rather than on the revealed buttons, fall through to the profile
        // branch of onClick.
        swipeLayout.getSurfaceView().setOnClickListener(this);

        // Both callbacks are built once per holder. They act on the message that was bound when
        // the request was sent.
        clearUnReadCallback = new BizCallback<Boolean>(context) {
            @Override
            public void onBizSuccess(Boolean resultData) {
                if (resultData) {
                    EventBusUtils.post(new UnreadClearedEvent());
                    // The shared message object is updated even when the holder now shows another
                    // row, so the read state is correct the next time that message is bound.
                    clearUnReadMessage.setUnRead(false);
                    clearUnReadMessage.setUnReadCount(0);
                    // This is an identity comparison. The view is redrawn only if this holder is
                    // still bound to the same object.
                    if (clearUnReadMessage == userMessage) {
                        updateView();
                    }
                }

            }
        };
        clearUnReadCallback.setDisableErrorInfo(true);
        clearUnReadCallback.setDisableSystemErrorInfo(true);

        deleteCallback = new BizCallback<Boolean>(context) {
            @Override
            public void onBizSuccess(Boolean resultData) {
                // The holder changes none of its own views on success; removing the row is left to
                // whoever handles the event.
                if (resultData) {
                    // The event carries the other party's id, the same id that was passed to
                    // deleteConversation.
                    EventBusUtils.post(new DeleteConversationEvent(otherUserId(deleteMessage)));
                }
            }
        };
        deleteCallback.setDisableErrorInfo(true);
        deleteCallback.setDisableSystemErrorInfo(true);

    }

    @Override
    public void bindData(int position, Object data, Context context) {
        userMessage = (UserMessage) data;
        updateView();
    }

    /**
     * The other party is chosen by sender: if the logged-in user sent the message, the receiver's
     * nick and icon are shown, otherwise the sender's. getFromUserId must not be null, because
     * equals is called on it.
     */
    private void updateView() {
        String userNick;
        if (userMessage.getFromUserId().equals(TuoApplication.instance.getLoginUserId())) {
            userNick = userMessage.getToUserNick();
        } else {
            userNick = userMessage.getFromUserNick();
        }

        String iconPath;
        if (userMessage.getFromUserId().equals(TuoApplication.instance.getLoginUserId())) {
            iconPath = userMessage.getToUserIcon();
        } else {
            iconPath = userMessage.getFromUserIcon();
        }

        tv_time.setText(DateUtils.format(userMessage.getGmtCreate()));
        tv_user_nick.setText(userNick);
        tv_content.setText(userMessage.getContent());
        ImageLoader.load(iv_user_icon, iconPath, "?imageView2/1/w/100");

        // A null unread count is shown as 0.
        notification_unread_count.setNumber(
                userMessage.getUnReadCount() == null ? 0L : userMessage.getUnReadCount());
        // Visibility follows the isUnRead flag, not the count. INVISIBLE keeps the badge's space,
        // so the row layout does not shift.
        notification_unread_count.setVisibility(userMessage.isUnRead() ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        UserOutlineResponse userOutlineResponse = new UserOutlineResponse();
        // Each button records the bound message before its request, which ties the callback to
        // that message.
        if (v.getId() == R.id.tv_delete) {
            // Delete, mark-as-read and the profile tap all use the other party's id.
            deleteMessage = userMessage;
            NewMessageManager.getInstance().deletePrivateMessage(context, otherUserId(userMessage), deleteCallback, null);
        } else if (v.getId() == R.id.tv_set_readed) {
            clearUnReadMessage = userMessage;
            NewMessageManager.getInstance().clearUnRead(context, otherUserId(userMessage), clearUnReadCallback, null);
        } else {
            // The profile gets the other party's id, icon and nick, chosen by the same sender rule
            // as updateView.
            if (userMessage.getFromUserId().equals(TuoApplication.instance.getLoginUserId())) {
                userOutlineResponse.setUserId(userMessage.getToUserId());
                userOutlineResponse.setIconPath(userMessage.getToUserIcon());
                userOutlineResponse.setUserNick(userMessage.getToUserNick());
            } else {
                userOutlineResponse.setUserId(userMessage.getFromUserId());
                userOutlineResponse.setIconPath(userMessage.getFromUserIcon());
                userOutlineResponse.setUserNick(userMessage.getFromUserNick());
            }
            context.startActivity(IntentFactory.userIntent(userOutlineResponse, context));
        }
    }

    /** The other party of the conversation: the receiver when the current user sent the message. */
    private static Long otherUserId(UserMessage message) {
        // With from=7 and to=9, a logged-in user 7 gets 9 and any other logged-in user gets 7.
        return message.getFromUserId().equals(TuoApplication.instance.getLoginUserId())
                ? message.getToUserId() : message.getFromUserId();
    }
}
