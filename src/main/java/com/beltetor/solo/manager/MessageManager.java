package com.beltetor.solo.manager;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.lidroid.xutils.http.client.HttpRequest;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.dto.PrivateMessageRequest;
import com.beltetor.solo.dto.UserMessage;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.solo.utils.ResStringUtil;
import com.beltetor.solo.utils.ServerHttpUtils;
import com.beltetor.solo.utils.TuoRequestCallBack;
import com.beltetor.solo.view.base.TuoApplication;

import java.util.ArrayList;

public class MessageManager {
    public static MessageManager instance;
    /**
     * Anonymous subclasses keep the full generic type, so fastjson can rebuild nested types such
     * as TuoResult<ArrayList<UserMessage>>.
     */
    private TypeReference<TuoResult<ArrayList<UserMessage>>> messageListRef = new TypeReference<TuoResult<ArrayList<UserMessage>>>() {
    };
    private TypeReference<TuoResult<UserMessage>> messageRef = new TypeReference<TuoResult<UserMessage>>() {
    };
    private TypeReference<TuoResult<Void>> voidRef = new TypeReference<TuoResult<Void>>() {
    };
    private TypeReference<TuoResult<Boolean>> booleanRef = new TypeReference<TuoResult<Boolean>>() {
    };
    private ServerHttpUtils serverHttpUtils;
    private Context context;

    /**
     * The constructor is public, so instances other than the shared one can exist, each bound to
     * the context it was given.
     */
    public MessageManager(Context context) {
        serverHttpUtils = ServerHttpUtils.getInstance(context);
        this.context = context;
    }

    /**
     * Creates the instance lazily without locking and binds it to the application context rather
     * than to any screen.
     */
    public static MessageManager getInstance() {
        if (instance == null) {
            instance = new MessageManager(TuoApplication.instance);
        }
        return instance;
    }

    /**
     * Data arrives through the callback; the returned TuoResult is whatever sendAsyn hands back at
     * once.
     */
    public TuoResult<Void> getMessageList(BaseQuery baseQuery, TuoRequestCallBack<ArrayList<UserMessage>> callback) {
        String url = ResStringUtil.getMessageList(baseQuery);
        return serverHttpUtils.sendAsyn(HttpRequest.HttpMethod.GET, url, messageListRef, callback);
    }

    public TuoResult<Void> getPrivateMessageDetailList(BaseQuery baseQuery, TuoRequestCallBack<ArrayList<UserMessage>> callback) {
        String url = ResStringUtil.getPrivateMessageDetail(baseQuery);
        return serverHttpUtils.sendAsyn(HttpRequest.HttpMethod.GET, url, messageListRef, callback);
    }

    public TuoResult<Void> getMessageDetailList(long otherUserId, BaseQuery baseQuery, TuoRequestCallBack<ArrayList<UserMessage>> callback) {
        String url = ResStringUtil.getMessageDetail(baseQuery, otherUserId);
        return serverHttpUtils.sendAsyn(HttpRequest.HttpMethod.GET, url, messageListRef, callback);
    }

    /**
     * Uses PUT and expects a Boolean in the result, as clearAllUnRead does.
     */
    public TuoResult<Void> clearUnRead(long otherUserId, TuoRequestCallBack<Boolean> callback) {
        String url = ResStringUtil.clearUnRead(otherUserId);
        return serverHttpUtils.sendAsyn(HttpRequest.HttpMethod.PUT, url, booleanRef, callback);
    }

    public TuoResult<Void> clearAllUnRead(TuoRequestCallBack<Boolean> callback) {
        String url = ResStringUtil.clearAllUnRead();
        return serverHttpUtils.sendAsyn(HttpRequest.HttpMethod.PUT, url, booleanRef, callback);
    }

    public TuoResult<Void> hasUnRead(TuoRequestCallBack<Boolean> callback) {
        String url = ResStringUtil.hasUnRead();
        return serverHttpUtils.sendAsyn(HttpRequest.HttpMethod.GET, url, booleanRef, callback);
    }

    /**
     * The UserMessage is first converted to a PrivateMessageRequest, and only that request object
     * is posted.
     */
    public TuoResult<Void> sendMessage(UserMessage userMessage, TuoRequestCallBack<Boolean> callback) {
        String url = ResStringUtil.sendMessage();
        PrivateMessageRequest privateMessageRequest = new PrivateMessageRequest().build(userMessage);
        return serverHttpUtils.sendAsynWithParameter(HttpRequest.HttpMethod.POST, url, booleanRef, callback, privateMessageRequest);
    }

    public TuoResult<Void> getMessageById(long messageId, TuoRequestCallBack<UserMessage> callback) {
        String url = ResStringUtil.getMessageById(messageId);
        return serverHttpUtils.sendAsyn(HttpRequest.HttpMethod.GET, url, messageRef, callback);
    }

}
