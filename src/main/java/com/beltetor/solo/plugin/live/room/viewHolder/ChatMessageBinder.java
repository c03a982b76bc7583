/*
 * Displays a chat text message as one row of a multi-type list. createViewHolder inflates
 * vh_chat_message into a ChatMessageViewHolder, and bindItem casts the holder and item and hands
 * them to bindMessage. The row reads as the sender id, a colon and two spaces, then the message
 * text, with the sender part colored, not underlined and clickable. A tap on that part posts a
 * LiveHeadClickEvent on the event bus carrying the message's getLastTime() value.
 */
package com.beltetor.solo.plugin.live.room.viewHolder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.chatview.view.chatroom.bean.message.TextMessage;
import com.beltetor.chatview.widgetlibrary.multitype.ItemViewBinder;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.plugin.live.room.events.LiveHeadClickEvent;
import com.beltetor.solo.plugin.live.room.widget.NoUnderlineSpan;

public class ChatMessageBinder extends ItemViewBinder {
    @Override
    protected void bindItem(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // The casts assume this binder is registered only for TextMessage items shown in holders
        // from createViewHolder; any other type throws ClassCastException.
        bindMessage((ChatMessageViewHolder) holder, (TextMessage) item);
    }

    @Override
    @NonNull
    protected ChatMessageViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.vh_chat_message, parent, false);
        return new ChatMessageViewHolder(view);
    }

    protected void bindMessage(@NonNull ChatMessageViewHolder holder, @NonNull final TextMessage item) {
        String message = StringUtils2.formatText(item.getSenderId() + ":  " + item.getText());
        // LinkMovementMethod is what routes taps to ClickableSpan, so without it the sender span
        // would not respond.
        holder.messageText.setMovementMethod(LinkMovementMethod.getInstance());
        // The span length is the raw sender id length, so for a sender id of "42" the first 2
        // characters of the formatted string are styled.
        holder.messageText.setText(buildSpannable(message, item.getSenderId().length(), item.getLastTime()));
    }



    /**
     * Characters 0 to spanEnd get three spans: a click handler, the liveNameColor foreground and
     * NoUnderlineSpan. The Long is unboxed when a tap calls onHeadClick(long), so it must be
     * non-null by the time the row is tapped.
     */
    private SpannableString buildSpannable(String text, int spanEnd, final Long uid) {
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ClickableSpan() {
                                    @Override
                                    public void onClick(View widget) {
                                        onHeadClick(uid);
                                    }
                                }
                , 0, spanEnd
                , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(DisplayUtils.getColorValue(com.beltetor.solo.host.R.color.liveNameColor)), 0, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new NoUnderlineSpan(), 0, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    public void onHeadClick(long uid) {
        EventBusUtils.post(new LiveHeadClickEvent(uid));
    }
}
