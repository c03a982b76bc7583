/*
 * Maps a Tencent IM message's send status onto BaseMessage.MessageStatus.
 */
package com.beltetor.chatview.view.chatroom.mention;

import com.tencent.imsdk.TIMMessage;
import com.beltetor.chatview.view.chatroom.bean.message.BaseMessage;

public class MessageStatusMapper {

    public static final String TAG = "h";

    /**
     * msg must be non-null. Sending, SendSucc, SendFail and HasDeleted map to their counterparts,
     * and any other status falls to Success, the same as the starting value.
     */
    public static final BaseMessage.MessageStatus toStatus(TIMMessage msg) {
        BaseMessage.MessageStatus ret = BaseMessage.MessageStatus.Success;
        switch (msg.status()) {
            case Sending: {
                ret = BaseMessage.MessageStatus.Sending;
                break;
            }
            case SendSucc: {
                ret = BaseMessage.MessageStatus.Success;
                break;
            }
            case SendFail: {
                ret = BaseMessage.MessageStatus.Failed;
                break;
            }
            case HasDeleted: {
                ret = BaseMessage.MessageStatus.Deleted;
                break;
            }
            default: {
                ret = BaseMessage.MessageStatus.Success;
            }
        }
        return ret;
    }
}
