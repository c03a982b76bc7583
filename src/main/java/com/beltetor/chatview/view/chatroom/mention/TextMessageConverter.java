/*
 * Turns a custom message's JSON payload into a TextMessage, copying sender data and status from
 * the source.
 */
package com.beltetor.chatview.view.chatroom.mention;

import com.beltetor.chatview.view.chatroom.bean.message.CustomMessage;
import com.beltetor.chatview.view.chatroom.bean.message.TextMessage;

public class TextMessageConverter {

    public static TextMessage convert(CustomMessage customMessage) {
        TextMessage textMessage = new TextMessage();
        String text = customMessage.getString(ChatConstants.TEXT_CONTENT_KEY);
        // The value is unboxed into a long, so a payload without chapter_id throws
        // NullPointerException.
        long chapterId = customMessage.getLong(ChatConstants.CHAPTER_ID_KEY);
        String chapterName = customMessage.getString(ChatConstants.CHAPTER_NAME_KEY);
        textMessage.setText(text);
        textMessage.setChapterId(chapterId);
        textMessage.setChapterName(chapterName);
        // Integer division by 1000 drops the remainder, so 1,234,567 becomes 1,234. setTime then
        // compares the result with the shared marker, so the order of conversion decides which
        // messages show a time label.
        textMessage.setTime(customMessage.getTime() / 1000L);
        textMessage.setStatus(customMessage.getStatus());
        textMessage.setLastTime(customMessage.getLastTime());
        textMessage.setSenderId(customMessage.getSenderId());
        textMessage.setSenderName(customMessage.getSenderName());
        textMessage.setSenderAvatar(customMessage.getSenderAvatar());
        return textMessage;
    }
}
