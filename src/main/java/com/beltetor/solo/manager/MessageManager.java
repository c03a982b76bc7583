/*
 * Wraps message requests behind one lazily created MessageManager bound to the application object.
 * The first group of methods sends through ServerHttpUtils with HttpRequest.HttpMethod values and
 * a TuoRequestCallBack, and returns whatever TuoResult the send call gives back. The second group
 * sends through OkHttpUtils with an OkHttpRequestCallBack and returns nothing. In both groups a
 * URL builder produces the address and a TypeReference fixes how the response is parsed.
 * fetchUnReadCount chains loadUnReadCount to an EventBusUtils post of the counts.
 */
package com.beltetor.solo.manager;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.lidroid.xutils.http.client.HttpRequest;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.constants.ResponseTypeReferences;
import com.beltetor.solo.dto.PrivateMessageRequest;
import com.beltetor.solo.dto.UnReadResponse;
import com.beltetor.solo.event.UnReadEvent;
import com.beltetor.solo.utils.ApiUrlBuilder;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.dto.UserMessage;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.solo.utils.ResStringUtil;
import com.beltetor.solo.utils.ServerHttpUtils;
import com.beltetor.solo.utils.TuoRequestCallBack;
import com.beltetor.solo.view.base.TuoApplication;

import java.util.ArrayList;

public class MessageManager {
    /**
     * Null until the first getInstance call creates it.
     */
    public static MessageManager instance;
    /**
     * Anonymous subclasses keep the full generic type, so a response can be parsed into a
     * TuoResult with the right payload; each MessageManager builds its own copies.
     */
    private TypeReference<TuoResult<ArrayList<UserMessage>>> messageListRef = new TypeReference<TuoResult<ArrayList<UserMessage>>>() {
    };
    private TypeReference<TuoResult<UserMessage>> messageRef = new TypeReference<TuoResult<UserMessage>>() {
    };
    private TypeReference<TuoResult<Void>> voidRef = new TypeReference<TuoResult<Void>>() {
    };
    private TypeReference<TuoResult<Boolean>> booleanRef = new TypeReference<TuoResult<Boolean>>() {
    };
    /**
     * Obtained from ServerHttpUtils.getInstance with the constructor's context and shared by every
     * ServerHttpUtils-based method below.
     */
    private ServerHttpUtils serverHttpUtils;
    private Context context;

    /**
     * Public, so other code can build further instances besides the one getInstance keeps.
     */
    public MessageManager(Context context) {
        serverHttpUtils = ServerHttpUtils.getInstance(context);
        this.context = context;
    }

    /**
     * On first call this builds the instance from whatever TuoApplication.instance holds at that
     * moment; later calls return the same object.
     */
    public static MessageManager getInstance() {
        if (instance == null) {
            instance = new MessageManager(TuoApplication.instance);
        }
        return instance;
    }

    /**
     * These three list loaders all parse with messageListRef and differ only in the URL builder;
     * getMessageDetailList also puts the other user's id into its URL.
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
     * clearUnRead sends a PUT to a URL built from one other user's id, while clearAllUnRead uses a
     * URL with no id; both parse a Boolean result.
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
     * The UserMessage is turned into a PrivateMessageRequest and passed to sendAsynWithParameter,
     * the only ServerHttpUtils call here that carries a request object.
     */
    public TuoResult<Void> sendMessage(UserMessage userMessage, TuoRequestCallBack<Boolean> callback) {
        String url = ResStringUtil.sendMessage();
        PrivateMessageRequest privateMessageRequest = new PrivateMessageRequest().build(userMessage);
        return serverHttpUtils.sendAsynWithParameter(HttpRequest.HttpMethod.POST, url, booleanRef, callback, privateMessageRequest);
    }

    /**
     * Fetches one message by id, parsed with messageRef into a single UserMessage.
     */
    public TuoResult<Void> getMessageById(long messageId, TuoRequestCallBack<UserMessage> callback) {
        String url = ResStringUtil.getMessageById(messageId);
        return serverHttpUtils.sendAsyn(HttpRequest.HttpMethod.GET, url, messageRef, callback);
    }


    /*************************** OkHttpUtils 请求 ***************************/

    /**
     * 未读消息数
     */
    public void loadUnReadCount(Context context, OkHttpRequestCallBack<UnReadResponse> callBack, Object tag) {
        String url = ApiUrlBuilder.getUnReadCountUrl();
        // Calls OkHttpUtils.getInstance on each request instead of keeping a field, and parses
        // with the shared ResponseTypeReferences entries, as the other methods in this group do.
        OkHttpUtils.getInstance().request("GET", url, null, callBack, tag, ResponseTypeReferences.UnReadResult);
    }

    /**
     * Fetches the unread counts silently and posts them as an UnReadEvent.
     */
    public void fetchUnReadCount(Context context) {
        // The anonymous callback overrides only onBizSuccess, so on success the parsed counts are
        // wrapped in an UnReadEvent and posted; every other outcome is left to the base class.
        OkHttpRequestCallBack<UnReadResponse> callBack = new OkHttpRequestCallBack<UnReadResponse>(context) {
            @Override
            public void onBizSuccess(UnReadResponse result) {
                EventBusUtils.post(new UnReadEvent(result));
            }
        };
        // Both error displays are turned off before loadUnReadCount runs, so a failed fetch shows
        // neither kind of error message.
        callBack.setDisableErrorInfo(true).setDisableSystemErrorInfo(true);
        loadUnReadCount(context, callBack, null);
    }

    /**
     * 某一类消息全部标为已读
     */
    public void markMessageTypeRead(Context context, int type, OkHttpRequestCallBack<Boolean> callBack, Object tag) {
        // The message type int is the only input to the URL, and the PUT's result is parsed as a
        // Boolean.
        String url = ApiUrlBuilder.getClearByTypeUrl(type);
        OkHttpUtils.getInstance().request("PUT", url, null, callBack, tag, ResponseTypeReferences.BooleanResult);
    }

    /**
     * 我参与的消息
     */
    public void loadParticipatedMessages(Context context, BaseQuery query, OkHttpRequestCallBack<PaginationResult<ArrayList<UserMessage>>> callBack, Object tag) {
        // The query shapes the URL, and results come back paginated, parsed through
        // UserMessagePageResult.
        String url = ApiUrlBuilder.getJoinedMessageUrl(query);
        OkHttpUtils.getInstance().request("GET", url, null, callBack, tag, ResponseTypeReferences.UserMessagePageResult);
    }
}
