/*
 * Event posted on MessageBus when an emoji cell is tapped; it carries the emoji's index in the
 * full EmojiUtils list, computed from the page and the cell position.
 */
package com.beltetor.imlibrary.chat_room.event;

import com.beltetor.imlibrary.base.BaseBean;

public class EmojiEvent extends BaseBean {

    private int emojiIndex;

    public EmojiEvent(int index) {
        super();
        this.emojiIndex = index;
    }

    public int getEmojiIndex() {
        return emojiIndex;
    }

    public void setEmojiIndex(int emojiIndex) {
        this.emojiIndex = emojiIndex;
    }
}
