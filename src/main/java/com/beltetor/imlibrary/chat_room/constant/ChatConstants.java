/*
 * Holds the shared strings that name each chat action and the data keys its payload uses; senders
 * and receiving stores match on these exact values.
 */
package com.beltetor.imlibrary.chat_room.constant;

/**
 * Interface fields are implicitly public static final constants, which lets the stores use the
 * action strings as switch case labels; each action value must stay distinct from the others.
 */
public interface ChatConstants {

    String USERNAME_KEY = "KEY_USERNAME";

    String HISTORY_ACTION = "ACTION_HISTORY";
    String HISTORY_START_MSG_KEY = "KEY_HISTORY_START_MSG";

    String INPUT_ACTION = "ACTION_INPUT";
    String INPUT_STATUS_KEY = "KEY_INPUT_STATUS";

    String SEND_TEXT_MSG_ACTION ="ACTION_SEND_TEXT_MSG";
    String SEND_TEXT_MSG_TEXT_KEY ="KEY_SEND_TEXT_MSG_TEXT";

    String SEND_IMAGE_MSG_ACTION = "ACTION_SEND_IMAGE_MSG";
    String SEND_IMAGE_MSG_PATH_KEY ="KEY_SEND_IMAGE_MSG_PATH";
    String SEND_IMAGE_MSG_IS_ORIGIN_KEY ="KEY_SEND_IMAGE_MSG_IS_ORIGIN";

    String SEND_MSG_AGAIN_ACTION = "ACTION_SEND_MSG_AGAIN";
    String SEND_MSG_KEY = "KEY_SEND_MSG";

    /**删除消息使用*/
    String DELETE_MSG_ACTION = "ACTION_DELETE_MSG";
    /**删除消息*/
    String DELETE_MSG_KEY = "KEY_DELETE_MSG";

    /**拷贝到剪切板*/
    String COPY_MSG_ACTION = "ACTION_COPY_MSG";
    String COPY_MSG_KEY = "KEY_COPY_MSG";
}
