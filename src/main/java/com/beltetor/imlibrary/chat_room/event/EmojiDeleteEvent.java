/*
 * Carries no data; EmojiAdapter posts it on MessageBus when the delete cell is tapped.
 */
package com.beltetor.imlibrary.chat_room.event;

import com.beltetor.imlibrary.base.BaseBean;

public class EmojiDeleteEvent extends BaseBean {

    public EmojiDeleteEvent() {
        super();
    }
}
