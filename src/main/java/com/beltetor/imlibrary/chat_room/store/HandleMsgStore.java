/*
 * Handles two follow-up actions on a chat message: the delete action passes the message to
 * MessageManager.recallMessage, and the copy action puts text on the clipboard. After either one,
 * the store records which action ran in its type field and dispatches a result. Listeners then
 * read getType, and for deletes getMessage, to react.
 */
package com.beltetor.imlibrary.chat_room.store;

import android.content.Context;

import com.squareup.otto.Subscribe;
import com.beltetor.imlibrary.base.action.Action;
import com.beltetor.imlibrary.base.dispatch.EventDispatcher;
import com.beltetor.imlibrary.base.action.Presenter;
import com.beltetor.imlibrary.msg.IMMessage;
import com.beltetor.imlibrary.msg.MessageManager;
import com.beltetor.imlibrary.util.ClipboardUtils;

import java.util.HashMap;

import static com.beltetor.imlibrary.chat_room.constant.ChatConstants.*;

/**
 * 处理消息的相关辅助操作
 * 删除 或者 拷贝到剪切板
 */
public class HandleMsgStore extends Presenter {

    /**
     * Last message handled by a delete; a copy leaves it unchanged, so after a copy it can still
     * hold an earlier deleted message.
     */
    private IMMessage message;

    /**根据type 类型判断执行那样的操作*/
    private Type type;
    /**
     * Needed for the clipboard and kept for the store's lifetime.
     */
    private Context context;

    public enum Type{
        TYPE_DELETE,TYPE_COPY
    }

    public HandleMsgStore(Context context,EventDispatcher delegate) {
        super(delegate);
        this.context=context;
    }

    @Override
    public Result createResult() {
        return new DefaultState();
    }

    @Override
    @Subscribe
    public void handle(Action action) {
        HashMap data = action.getData();
        switch (action.getType()) {
            case DELETE_MSG_ACTION:
                handleDeleteMsg(data);
                break;
            case COPY_MSG_ACTION:
                handleCopyMsg(data);
                break;
            default:
                break;
        }
    }

    /**
     * Null until the first delete or copy completes.
     */
    public Type getType(){return type;}

    public IMMessage getMessage(){return message;}

    public class DefaultState implements Result {
    }


    /**
     * 删除消息
     */
    private void handleDeleteMsg(HashMap data){
        if (data == null || data.get(DELETE_MSG_KEY) == null) {
            return;
        }
        IMMessage deleteMsg=(IMMessage) data.get(DELETE_MSG_KEY);
        MessageManager manager=new MessageManager();
        manager.recallMessage(deleteMsg);
        message=deleteMsg;
        type=Type.TYPE_DELETE;
        dispatchResult();
    }

    /**拷贝到剪切板*/
    private void handleCopyMsg(HashMap data){
        // Missing data or text ends here without copying, so type keeps its earlier value and no
        // result is dispatched.
        if (data == null || data.get(COPY_MSG_KEY) == null) {
            return;
        }
        CharSequence copyText=(CharSequence) data.get(COPY_MSG_KEY);
        ClipboardUtils.copy(context,copyText);
        type=Type.TYPE_COPY;
        dispatchResult();
    }

}
