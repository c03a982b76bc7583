package com.beltetor.solo.manager;

import android.content.Context;

import com.beltetor.solo.constants.TypeReferenceList;
import com.beltetor.solo.dto.PrivateMessageRequest;
import com.beltetor.solo.dto.UserMessage;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.solo.utils.ResStringUtil;

import java.util.ArrayList;

/**
 * Thin client for the message endpoints. Each method builds its URL with ResStringUtil and hands
 * it to the shared OkHttpUtils, which decodes the reply with the matching TypeReferenceList type.
 */
public class NewMessageManager {
    private OkHttpUtils okHttpUtils = OkHttpUtils.getInstance();

    public static volatile NewMessageManager instance;

    /**
     * Lazily creates the single instance. The second null check inside the lock stops two threads
     * that both saw null from each creating one.
     */
    public static NewMessageManager getInstance() {
        if (instance == null) {
            synchronized (NewMessageManager.class) {
                if (instance == null) {
                    instance = new NewMessageManager();
                }
            }
        }
        return instance;
    }

    public void getMessageList(Context ctx, BaseQuery query, OkHttpRequestCallBack<ArrayList<UserMessage>> callBack, Object cancelTag) {

        String url = ResStringUtil.getMessageList(query);
        // The cancelTag is passed through unchanged, so callers can group requests under their own
        // tag.
        okHttpUtils.request("GET", url, null, callBack, cancelTag, TypeReferenceList.userMessageListTypeReference);

    }

    public void getSystemMessageList(Context ctx, BaseQuery query, OkHttpRequestCallBack<ArrayList<UserMessage>> callBack, Object cancelTag) {

        String url = ResStringUtil.getSystemMessageList(query);
        okHttpUtils.request("GET", url, null, callBack, cancelTag, TypeReferenceList.userMessageListTypeReference);

    }

    public void getPrivateMessageDetailList(Context ctx, BaseQuery query, OkHttpRequestCallBack<ArrayList<UserMessage>> callBack, Object cancelTag) {

        String url = ResStringUtil.getPrivateMessageDetail(query);
        okHttpUtils.request("GET", url, null, callBack, cancelTag, TypeReferenceList.userMessageListTypeReference);

    }

    /**
     * Unlike the other list calls, the URL here also carries the other user's id, so the detail
     * list is scoped to one conversation.
     */
    public void getMessageDetailList(final Context ctx, long otherUserId, BaseQuery query, OkHttpRequestCallBack<ArrayList<UserMessage>> callBack, Object cancelTag) {

        String url = ResStringUtil.getMessageDetail(query, otherUserId);
        okHttpUtils.request("GET", url, null, callBack, cancelTag, TypeReferenceList.userMessageListTypeReference);

    }

    /**
     * Clears unread state for the single conversation with otherUserId. clearAllUnRead below sends
     * the same kind of PUT with no id.
     */
    public void clearUnRead(Context context, long otherUserId, final OkHttpRequestCallBack<Boolean> callBack, final Object cancelTag) {
        String url = ResStringUtil.clearUnRead(otherUserId);
        okHttpUtils.request("PUT", url, null, callBack, cancelTag, TypeReferenceList.booleanTypeRef);

    }

    public void clearAllUnRead(Context context, final OkHttpRequestCallBack<Boolean> callBack, final Object cancelTag) {
        String url = ResStringUtil.clearAllUnRead();
        okHttpUtils.request("PUT", url, null, callBack, cancelTag, TypeReferenceList.booleanTypeRef);
    }

    public void hasUnRead(Context context, final OkHttpRequestCallBack<Boolean> callBack, final Object cancelTag) {
        String url = ResStringUtil.hasUnRead();
        okHttpUtils.request("GET", url, null, callBack, cancelTag, TypeReferenceList.booleanTypeRef);

    }

    public void sendMessage(Context ctx, UserMessage message, final OkHttpRequestCallBack<Boolean> callBack, final Object cancelTag) {

        String sendMessageUrl = ResStringUtil.sendMessage();
        // The UserMessage is not sent as is. It is first turned into a PrivateMessageRequest, and
        // that object becomes the POST body.
        PrivateMessageRequest privateMessageRequest = new PrivateMessageRequest().build(message);

        okHttpUtils.request("POST", sendMessageUrl, privateMessageRequest, callBack, cancelTag, TypeReferenceList.booleanTypeRef);

    }

    public void getMessageById(Context ctx, long msgId, final OkHttpRequestCallBack<UserMessage> callBack, final Object cancelTag) {

        String url = ResStringUtil.getMessageById(msgId);
        okHttpUtils.request("GET", url, null, callBack, cancelTag, TypeReferenceList.userMessageTypeReference);

    }

    public void getUnReadNotifyNum(Context ctx, final OkHttpRequestCallBack<Integer> callBack, final Object cancelTag) {

        String url = ResStringUtil.getUnReadNotifyNum();
        okHttpUtils.request("GET", url, null, callBack, cancelTag, TypeReferenceList.intTypeRef);

    }

    public void deletePrivateMessage(final Context context, long otherUserId, final OkHttpRequestCallBack<Boolean> callBack, final Object cancelTag) {

        // This is the only message URL built with the Context as well as the id.
        String url = ResStringUtil.getDeleteMessageServerStr(context, otherUserId);
        okHttpUtils.request("DELETE", url, null, callBack, cancelTag, TypeReferenceList.booleanTypeRef);

    }

}
