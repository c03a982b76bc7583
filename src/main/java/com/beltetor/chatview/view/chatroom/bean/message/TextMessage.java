/*
 * A text chat message together with the chapter ID and name it refers to, filled from a custom
 * message's JSON by TextMessageConverter.
 */
package com.beltetor.chatview.view.chatroom.bean.message;

import com.tencent.imsdk.TIMTextElem;

public class TextMessage extends BaseMessage{
    public static final String TAG4 = "d";
    /**
     * Kept alongside the plain text, and nothing in this class keeps the two in step.
     */
    private TIMTextElem textElem;
    private String text;
    /**
     * Stays 0 until it is set; TextMessageConverter sets it from the chapter_id key.
     */
    private long chapterId;
    private String chapterName;

    public TextMessage(){
        super(null);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextElem(TIMTextElem textElem) {
        this.textElem = textElem;
    }

    public TIMTextElem getTextElem() {
        return textElem;
    }

    public long getChapterId() {
        return chapterId;
    }

    public void setChapterId(long chapterId) {
        this.chapterId = chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }
}
