/*
 * Renders a TextMessage as a single line: a tag built by AtUserHighlighter.formatAtTag, followed
 * by the message text, then styled by highlightAtUsersPlain. bindItem casts and hands off to
 * bindSimpleTextMessage. That method uses isSelf to decide whether the getSenderId value goes into
 * the tag. isSelf reads the user id from the shared ChatStatusInstance, so that provider must be
 * available before any bind.
 */
package com.beltetor.chatview.view.chatroom.view.binder;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetor.chatview.view.chatroom.bean.message.TextMessage;
import com.beltetor.chatview.view.chatroom.mention.AtUserHighlighter;
import com.beltetor.chatview.view.chatroom.mention.ChatStatusInstance;
import com.beltetor.chatview.widgetlibrary.multitype.ItemViewBinder;
import com.beltetor.imlibrary.R;

public class SimpleTextMessageBinder extends ItemViewBinder {

    @Override
    protected void bindItem(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // Throws ClassCastException unless the item is a TextMessage and the holder came from
        // createSimpleTextHolder.
        bindSimpleTextMessage((SimpleTextMessageHolder) holder, (TextMessage) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createSimpleTextHolder(inflater, parent);
    }

    @NonNull
    protected SimpleTextMessageHolder createSimpleTextHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.view_chatroom_item_text_message_simple, parent, false);
        return new SimpleTextMessageHolder(view);
    }

    protected boolean isSelf(TextMessage message) {
        // True only when the message's getLastTime value equals the id returned by the info
        // provider.
        return message.getLastTime() == ChatStatusInstance.getInstance().getInfoProvider().getUserId();
    }

    protected void bindSimpleTextMessage(@NonNull SimpleTextMessageHolder holder, @NonNull TextMessage message) {
        // For the current user, an empty string is passed in place of the getSenderId value, so
        // formatAtTag gets only the getLastTime value and no name.
        String atTag = AtUserHighlighter.formatAtTag(message.getLastTime(), isSelf(message) ? "" : message.getSenderId());
        // The tag is placed in front of the text, so the highlighter receives both as one string.
        String content = atTag + message.getText();
        // The color is parsed from AT_COLOR on every bind. "" and ": " are passed as the two
        // trailing arguments.
        AtUserHighlighter.highlightAtUsersPlain(holder.textView, content, Color.parseColor(AtUserHighlighter.AT_COLOR), "", ": ");
    }

    /**
     * Holds the one text view of the compact text layout.
     */
    static class SimpleTextMessageHolder extends RecyclerView.ViewHolder {
        private final TextView textView;

        public SimpleTextMessageHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.tv_chatroom_text_message);
        }
    }
}
