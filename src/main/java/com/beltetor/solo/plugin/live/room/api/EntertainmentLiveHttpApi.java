/*
 * Wraps each entertainment-live server endpoint in one method. Each method asks ApiUrlBuilder for
 * the URL, then hands the shared OkHttpUtils client the HTTP verb, an optional request body, the
 * caller's callback, an optional tag and a ResponseTypeReferences constant that selects how the
 * reply is parsed. Every request method is void, and results reach callers through the
 * OkHttpRequestCallBack, whose type parameter matches the chosen response reference. Callers get
 * the object from getInstance, which lazily creates one shared instance; the only state is the
 * httpClient field, set once in the constructor. The methods keep nothing between calls, so any
 * order such as start, heartbeat and then close is left to the caller.
 */
package com.beltetor.solo.plugin.live.room.api;

import android.content.Context;

import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.solo.constants.ResponseTypeReferences;
import com.beltetor.solo.dto.ForwardRequest;
import com.beltetor.solo.dto.ForwardTextResponse;
import com.beltetor.solo.dto.Money;
import com.beltetor.solo.dto.TencentTlsUser;
import com.beltetor.solo.live.models.http.CreateEntertainmentCourseRequest;
import com.beltetor.solo.live.models.http.CreateEntertainmentLiveRequest;
import com.beltetor.solo.live.models.http.EntertainmentShieldRequest;
import com.beltetor.solo.live.models.http.HostCloseRequest;
import com.beltetor.solo.live.models.http.HostClosedResponse;
import com.beltetor.solo.live.models.http.LiveBaseResponse;
import com.beltetor.solo.live.models.http.LiveChatMsgResponse;
import com.beltetor.solo.live.models.http.LiveChatSeparationResponse;
import com.beltetor.solo.live.models.http.LiveRecordResponse;
import com.beltetor.solo.live.models.http.LiveRewardUserRankResponse;
import com.beltetor.solo.live.models.http.LiveUserCallingResponse;
import com.beltetor.solo.live.models.http.LiveUserInfoResponse;
import com.beltetor.solo.live.models.http.StudentClosedResponse;
import com.beltetor.solo.live.models.http.TeacherBadNetRequest;
import com.beltetor.solo.live.models.http.UserIdentifiedRequest;
import com.beltetor.solo.query.LiveQuery;
import com.beltetor.solo.utils.ApiUrlBuilder;
import com.beltetor.solo.utils.OkHttpRequestCallBack;

import java.util.ArrayList;

/**
 * 娱乐直播请求API
 */
public class EntertainmentLiveHttpApi {

    /**
     * Volatile so that, under the double-checked locking in getInstance, a thread that reads a
     * non-null reference also sees the fully built object and its httpClient.
     */
    private static volatile EntertainmentLiveHttpApi instance;
    /**
     * Network client taken from OkHttpUtils.getInstance(); every request method here goes through
     * its request call.
     */
    private OkHttpUtils httpClient;

    /**
     * Public, so code may still create extra instances beside the one getInstance hands out; each
     * such instance reads OkHttpUtils.getInstance() again.
     */
    public EntertainmentLiveHttpApi() {
        httpClient = OkHttpUtils.getInstance();
    }

    /**
     * Double-checked locking: the first null test skips the lock once the instance exists, and the
     * second test inside the synchronized block stops two threads that both saw null from each
     * creating an instance.
     */
    public static EntertainmentLiveHttpApi getInstance() {
        if (instance == null) {
            synchronized (EntertainmentLiveHttpApi.class) {
                if (instance == null) {
                    instance = new EntertainmentLiveHttpApi();
                }
            }
        }
        return instance;
    }


    /**
     * 获取TencentTlsUser
     *
     * @param context
     * @param okHttpRequestCallBack
     */
    public void getTencentTlsUser(Context context, OkHttpRequestCallBack<TencentTlsUser> okHttpRequestCallBack) {
        String targetUrl = ApiUrlBuilder.getSigUrl();
        // This method has no tag parameter and sends null in its place; the GET has no body.
        httpClient.request("GET", targetUrl, null, okHttpRequestCallBack, null, ResponseTypeReferences.TencentTlsUserResult);
    }


    /**
     * 主播开启直播
     *
     * @param context
     * @param createRequest
     * @param okHttpRequestCallBack
     */
    public void createEntertainmentLive(Context context, CreateEntertainmentLiveRequest createRequest, OkHttpRequestCallBack<LiveBaseResponse> okHttpRequestCallBack, Object tag) {
        String targetUrl = ApiUrlBuilder.getEntertainHostStartLiveUrl();
        // The create request is passed as the POST body, and the reply is parsed through
        // LiveBaseResult into a LiveBaseResponse.
        httpClient.request("POST", targetUrl, createRequest, okHttpRequestCallBack, tag, ResponseTypeReferences.LiveBaseResult);
    }

    /**
     * 禁言
     *
     * @param context
     * @param liveCode
     * @param userCode
     * @param okHttpRequestCallBack
     */
    public void updateLiveStatus(Context context, long liveCode, long userCode, OkHttpRequestCallBack<Void> okHttpRequestCallBack, Object tag) {
        // Both the live and the target user are placed in the URL and no body is sent. Muting is a
        // PUT, and deleteLiveStatus undoes it with a DELETE on a separate URL builder.
        String targetUrl = ApiUrlBuilder.getEnterLiveForbiddenUrl(liveCode, userCode);
        httpClient.request("PUT", targetUrl, null, okHttpRequestCallBack, tag, ResponseTypeReferences.VoidResult);
    }


    /**
     * 取消禁言
     *
     * @param context
     * @param liveCode
     * @param userCode
     * @param okHttpRequestCallBack
     */
    public void deleteLiveStatus(Context context, long liveCode, long userCode, OkHttpRequestCallBack<Void> okHttpRequestCallBack, Object tag) {
        String targetUrl = ApiUrlBuilder.getEnterLiveLiftedUrl(liveCode, userCode);
        // Counterpart of updateLiveStatus: it takes the same two ids but uses the DELETE verb and
        // builds its URL with getEnterLiveLiftedUrl.
        httpClient.request("DELETE", targetUrl, null, okHttpRequestCallBack, tag, ResponseTypeReferences.VoidResult);
    }

    /**
     * 获取娱乐直播详情Base
     *
     * @param context
     * @param code
     * @param okHttpRequestCallBack
     * @param tag
     */
    public void getEntertainmentLive(Context context, long code, OkHttpRequestCallBack<LiveBaseResponse> okHttpRequestCallBack, Object tag) {
        String targetUrl = ApiUrlBuilder.getEntertainLiveInfoUrl(code);
        // Yields the same LiveBaseResponse type as getEntertainmentLiveDetail; only the URL
        // builder differs between the two.
        httpClient.request("GET", targetUrl, null, okHttpRequestCallBack, tag, ResponseTypeReferences.LiveBaseResult);
    }


    /**
     * 获取娱乐直播详情内部
     *
     * @param context
     * @param liveCode
     * @param okHttpRequestCallBack
     * @param tag
     */
    public void getEntertainmentLiveDetail(Context context, long liveCode, OkHttpRequestCallBack<LiveBaseResponse> okHttpRequestCallBack, Object tag) {
        String targetUrl = ApiUrlBuilder.getEntertainLiveInnerInfoUrl(liveCode);
        httpClient.request("GET", targetUrl, null, okHttpRequestCallBack, tag, ResponseTypeReferences.LiveBaseResult);
    }


    /**
     * 获取直播间Calling 都是学生
     *
     * @param context
     * @param code
     * @param okHttpRequestCallBack
     */
    public void getLiveUserCallingStatus(Context context, long code, OkHttpRequestCallBack<LiveUserCallingResponse> okHttpRequestCallBack, Object tag) {
        String targetUrl = ApiUrlBuilder.getEntertainLiveCallingsUrl(code);
        // The single code is built into the URL, and the reply is parsed with
        // LiveUserCallingResult.
        httpClient.request("GET", targetUrl, null, okHttpRequestCallBack, tag, ResponseTypeReferences.LiveUserCallingResult);
    }


    /**
     * 查看直播间LiveUserInfo
     *
     * @param context
     * @param liveCode
     * @param userCode
     * @param okHttpRequestCallBack
     */
    public void getLiveUserDetail(Context context, long liveCode, long userCode, OkHttpRequestCallBack<LiveUserInfoResponse> okHttpRequestCallBack, Object tag) {
        String targetUrl = ApiUrlBuilder.getLiveOtherUserInfoUrl(liveCode, userCode);
        // Uses getLiveOtherUserInfoUrl, the same builder LiveRoomHttpApi.getLiveUserInfo uses, so
        // both live types share this user lookup.
        httpClient.request("GET", targetUrl, null, okHttpRequestCallBack, tag, ResponseTypeReferences.LiveUserInfoResult);
    }

    /**
     * 主播下播
     *
     * @param context
     * @param closeRequest
     * @param okHttpRequestCallBack
     * @param tag
     */
    public void closeEntertainmentLive(Context context, HostCloseRequest closeRequest, OkHttpRequestCallBack<HostClosedResponse> okHttpRequestCallBack, Object tag) {
        // closeRequest.getLiveId() is read before anything is sent, so a null closeRequest throws
        // NullPointerException here. The same object then also serves as the POST body.
        String targetUrl = ApiUrlBuilder.getEntertainHostCloseLiveUrl(closeRequest.getLiveId());
        httpClient.request("POST", targetUrl, closeRequest, okHttpRequestCallBack, tag, ResponseTypeReferences.HostClosedResult);
    }

    /**
     * 获取直播间状态
     *
     * @param context
     * @param liveCode
     * @param okHttpRequestCallBack
     */
    public void getStudentClosedStatus(Context context, Long liveCode, OkHttpRequestCallBack<StudentClosedResponse> okHttpRequestCallBack, Object tag) {
        // Reuses the host-close URL builder from closeEntertainmentLive but issues a GET, and it
        // parses a StudentClosedResponse instead of the POST's HostClosedResponse.
        String targetUrl = ApiUrlBuilder.getEntertainHostCloseLiveUrl(liveCode);
        httpClient.request("GET", targetUrl, null, okHttpRequestCallBack, tag, ResponseTypeReferences.StudentClosedResult);
    }


    /**
     * 观众
     * 滑动退出直播间
     *
     * @param context
     * @param liveId
     * @param okHttpRequestCallBack
     * @param tag
     */
    public void deleteEntertainmentLive(Context context, long liveId, OkHttpRequestCallBack<Void> okHttpRequestCallBack, Object tag) {
        String targetUrl = ApiUrlBuilder.getEntertainStudentOffConnectUrl(liveId);
        // A DELETE keyed only by the live id; no user is named in the URL.
        httpClient.request("DELETE", targetUrl, null, okHttpRequestCallBack, tag, ResponseTypeReferences.VoidResult);
    }

    /**
     * 观众
     * 删除直播间中成员,包括,(主播,学生)
     *
     * @param context
     * @param liveId
     * @param userCode
     * @param okHttpRequestCallBack
     * @param tag
     */
    public void deleteLiveMember(Context context, long liveId, long userCode, OkHttpRequestCallBack<Void> okHttpRequestCallBack, Object tag) {
        // Unlike deleteEntertainmentLive, the member to remove is named by userCode in the URL
        // beside the live id.
        String targetUrl = ApiUrlBuilder.getEntertainTeacherOffConnectUrl(liveId, userCode);
        httpClient.request("DELETE", targetUrl, null, okHttpRequestCallBack, tag, ResponseTypeReferences.VoidResult);
    }

    /**
     * 观众
     * 发送直播message
     *
     * @param context
     * @param liveId
     */
    public void startEntertainmentLive(Context context, long liveId, OkHttpRequestCallBack<Void> okHttpRequestCallBack, Object tag) {
        String targetUrl = ApiUrlBuilder.getEntertainLiveLinkRequestUrl(liveId);
        // A POST to the link-request URL. stopEntertainmentLive sends a DELETE to the same URL, so
        // the two form a start/withdraw pair keyed only by liveId.
        httpClient.request("POST", targetUrl, null, okHttpRequestCallBack, tag, ResponseTypeReferences.VoidResult);
    }


    /**
     * 观众
     * 加入直播
     *
     * @param context
     * @param liveId
     * @param userCode
     * @param okHttpRequestCallBack
     * @param tag
     */
    public void joinEntertainmentLive(Context context, long liveId, long userCode, OkHttpRequestCallBack<Void> okHttpRequestCallBack, Object tag) {
        String targetUrl = ApiUrlBuilder.getEnterAcceptCallingUrl(liveId, userCode);
        // A POST with no body; the live id and userCode both go into the URL.
        httpClient.request("POST", targetUrl, null, okHttpRequestCallBack, tag, ResponseTypeReferences.VoidResult);
    }

    /**
     * 观众
     * 停止视频互动并删除视频聊天message
     *
     * @param context
     * @param liveId
     */
    public void stopEntertainmentLive(Context context, long liveId, OkHttpRequestCallBack<Void> okHttpRequestCallBack, Object tag) {
        String targetUrl = ApiUrlBuilder.getEntertainLiveLinkRequestUrl(liveId);
        httpClient.request("DELETE", targetUrl, null, okHttpRequestCallBack, tag, ResponseTypeReferences.VoidResult);
    }

    /**
     * Fetches a LiveChatSeparationResponse for the live at the given timestamp; both numbers are
     * built into the URL.
     */
    public void getEntertainmentChatSeparation(Context context, long liveId, long timestamp, OkHttpRequestCallBack<LiveChatSeparationResponse> okHttpRequestCallBack, Object tag) {
        String targetUrl = ApiUrlBuilder.getEnterCourseMsgSeparationUrl(liveId, timestamp);
        httpClient.request("GET", targetUrl, null, okHttpRequestCallBack, tag, ResponseTypeReferences.LiveChatSeparationResult);
    }


    /**
     * 主播
     * 直播开始心跳
     *
     * @param context
     * @param liveId
     * @param okHttpRequestCallBack
     * @param tag
     */
    public void sendLiveHeartBeat(Context context, long liveId, OkHttpRequestCallBack<Long> okHttpRequestCallBack, Object tag) {
        String targetUrl = ApiUrlBuilder.getEntertainLiveHeartBeatUrl(liveId);
        // Sends no body; the server's reply is parsed as a single Long through LongResult.
        httpClient.request("POST", targetUrl, null, okHttpRequestCallBack, tag, ResponseTypeReferences.LongResult);
    }

    /**
     * 获得当前连麦用户
     *
     * @param context
     * @param liveId
     * @param okHttpRequestCallBack
     */
    public void getLiveServerTime(Context context, long liveId, OkHttpRequestCallBack<Long> okHttpRequestCallBack, Object tag) {
        String targetUrl = ApiUrlBuilder.getEntertainCurrentLinkUrl(liveId);
        // A GET returning, as a Long, the user the anchor has taken in (the current link).
        httpClient.request("GET", targetUrl, null, okHttpRequestCallBack, tag, ResponseTypeReferences.LongResult);
    }


    /**
     * 主播标记保存课程
     *
     * @param createEntertainmentCourseRequest
     * @param okHttpRequestCallBack
     */
    public void createEntertainmentCourse(Context context, CreateEntertainmentCourseRequest createEntertainmentCourseRequest, OkHttpRequestCallBack<LiveBaseResponse> okHttpRequestCallBack, Object tag) {
        String targetUrl = ApiUrlBuilder.getCreateEntertainRequestUrl();
        // Unlike createEntertainmentLive's sibling calls that carry ids, this URL takes no id, so
        // everything the server needs travels in the request body.
        httpClient.request("POST", targetUrl, createEntertainmentCourseRequest, okHttpRequestCallBack, tag, ResponseTypeReferences.LiveBaseResult);
    }


    /**
     * 获取当前打赏金额
     *
     * @param context
     * @param liveId
     * @param okHttpRequestCallBack
     */
    public void getLiveMoney(Context context, long liveId, OkHttpRequestCallBack<Money> okHttpRequestCallBack, Object tag) {
        String targetUrl = ApiUrlBuilder.getLiveRewardAmountUrl(liveId);
        // The reply is parsed into a Money object via MoneyResult.
        httpClient.request("GET", targetUrl, null, okHttpRequestCallBack, tag, ResponseTypeReferences.MoneyResult);
    }


    /**
     * 获取打赏用户分页排行列表
     *
     * @param liveId
     * @param query
     * @param page
     * @param okHttpRequestCallBack
     */
    public void getRewardUserRankPage(Context context, long liveId, BaseQuery query, int page, OkHttpRequestCallBack<PaginationResult<ArrayList<LiveRewardUserRankResponse>>> okHttpRequestCallBack, Object tag) {
        // The query and the int page are both folded into the URL; the paginated result wraps an
        // ArrayList of rank entries.
        String targetUrl = ApiUrlBuilder.getEntertainLiveRewardRankUrl(liveId, query, page);
        httpClient.request("GET", targetUrl, null, okHttpRequestCallBack, tag, ResponseTypeReferences.LiveRewardUserRankPageResult);
    }


    /**
     * 获取对该条直播课的分享文案
     *
     * @param context
     * @param query
     * @param callBack
     */
    public void getEntertainmentForwardText(Context context, LiveQuery query, OkHttpRequestCallBack<ForwardTextResponse> callBack) {
        String targetUrl = ApiUrlBuilder.getEntertainItemForwardTextUrl(query);
        // Every query value comes from the LiveQuery turned into the URL. There is no tag
        // parameter, so null is sent in its place.
        httpClient.request("GET", targetUrl, null, callBack, null, ResponseTypeReferences.ForwardTextResult);
    }



    /**
     * 用户上传芝麻信用
     *
     * @param context
     * @param identifyRequest
     * @param okHttpRequestCallBack
     */
    public void submitUserIdentification(Context context, UserIdentifiedRequest identifyRequest, OkHttpRequestCallBack<String> okHttpRequestCallBack) {
        String targetUrl = ApiUrlBuilder.getEnterSesameAuthUrl();
        // The identification request is the POST body, and the server's answer is delivered as a
        // String.
        httpClient.request("POST", targetUrl, identifyRequest, okHttpRequestCallBack, null,ResponseTypeReferences.StringResult);
    }

    /**
     * 默认关心的用户第一次发送直播间信息
     * @param context
     * @param liveId
     * @param okHttpRequestCallBack
     */
    public void postLiveMessage(Context context, String liveId,OkHttpRequestCallBack<Void> okHttpRequestCallBack) {
        // Here liveId is a String rather than the long used elsewhere, and it is passed as given
        // to getCheckSesameAuthUrl.
        String targetUrl = ApiUrlBuilder.getCheckSesameAuthUrl(liveId);
        httpClient.request("POST", targetUrl, null, okHttpRequestCallBack, null,ResponseTypeReferences.VoidResult);
    }


    /**
     * 用户分享娱乐直播间
     *
     * @param liveId
     * @param forwardRequest
     */

    public void forwardLive(Context context, long liveId, ForwardRequest forwardRequest) {
        String targetUrl = ApiUrlBuilder.getEnterCommonForwardUrl(liveId);
        // This method has no callback parameter, so callers learn nothing of the outcome through
        // it; null goes in for both the callback and the tag.
        httpClient.request("POST", targetUrl, forwardRequest, null, null, ResponseTypeReferences.VoidResult);
    }

    /**
     * 看过直播间，调用开始视频直播
     *
     * @param context
     * @param liveId
     * @param okHttpRequestCallBack
     */

    public void confirmEntertainmentLive(Context context, Long liveId, OkHttpRequestCallBack<Void> okHttpRequestCallBack) {
        String targetUrl = ApiUrlBuilder.getAcceptEnterLinkSuccessUrl(liveId);
        // Takes a boxed Long and has no tag parameter; it sends a POST with no body.
        httpClient.request("POST", targetUrl, null, okHttpRequestCallBack, null, ResponseTypeReferences.VoidResult);
    }


    /**
     * 认证头像
     *
     * @param context
     * @param okHttpRequestCallBack
     */

    public void getUserIdentification(Context context, OkHttpRequestCallBack<String> okHttpRequestCallBack) {
        String targetUrl = ApiUrlBuilder.getEnterLiveCoverUrl();
        // The callback is the only input. The GET's answer is delivered as a String.
        httpClient.request("GET", targetUrl, null, okHttpRequestCallBack,null, ResponseTypeReferences.StringResult);
    }


    /**
     * 获取回放信息
     *
     * @param context
     * @param targetId
     * @param requestCallBack
     * @param tag
     */
    public void getEntertainmentRecord(Context context, long targetId, OkHttpRequestCallBack<LiveRecordResponse> requestCallBack, Object tag) {
        String targetUrl = ApiUrlBuilder.getEnterCourseRecordUrl(targetId);
        // targetId goes into the record URL, and the reply is parsed as a LiveRecordResponse.
        httpClient.request("GET", targetUrl, null, requestCallBack, tag,ResponseTypeReferences.LiveRecordResult);
    }


    /**
     * 获取直播间更多的聊天消息。
     *
     * @param context
     * @param liveCode
     * @param maxSeq
     * @param timestamp
     * @param requestCallBack
     * @param tag
     */
    public void getEntertainmentChatMessages(Context context, long liveCode, long maxSeq, long timestamp, OkHttpRequestCallBack<ArrayList<LiveChatMsgResponse>> requestCallBack, Object tag) {
        String targetUrl = ApiUrlBuilder.getEnterCourseMsgUrl(liveCode, maxSeq, timestamp);
        // maxSeq and timestamp are both placed in the URL, and the reply is a list of
        // LiveChatMsgResponse.
        httpClient.request("GET", targetUrl, null, requestCallBack, tag,ResponseTypeReferences.LiveChatMsgListResult);
    }



    /**
     * 主播屏蔽用户
     *
     * @param context
     * @param request
     * @param requestCallBack
     * @param tag
     */
    public void shieldEntertainmentUser(Context context, EntertainmentShieldRequest request, OkHttpRequestCallBack<Void> requestCallBack, Object tag) {
        String targetUrl = ApiUrlBuilder.getForbiddenLiveUrl();
        // The shield request travels as the POST body; the URL carries no id.
        httpClient.request("POST", targetUrl, request, requestCallBack, tag,ResponseTypeReferences.VoidResult);
    }

    /**
     * 娱乐直播主播取消屏蔽用户
     *
     * @param context
     * @param request
     * @param requestCallBack
     * @param tag
     */
    public void unshieldEntertainmentUser(Context context, EntertainmentShieldRequest request, OkHttpRequestCallBack<Void> requestCallBack, Object tag) {
        String targetUrl = ApiUrlBuilder.getDeleteHotUrl();
        // Also a POST with the same EntertainmentShieldRequest body as shieldEntertainmentUser; it
        // differs only in its URL builder, getDeleteHotUrl.
        httpClient.request("POST", targetUrl, request, requestCallBack, tag,ResponseTypeReferences.VoidResult);
    }


    /**
     * 上报差网络信息
     *
     * @param context
     * @param request
     * @param requestCallBack
     * @param tag
     */
    public void reportEntertainmentBadNet(Context context, TeacherBadNetRequest request, OkHttpRequestCallBack<Boolean> requestCallBack, Object tag) {
        String targetUrl = ApiUrlBuilder.getReportTeacherNetworkUrl(request);
        // The request is given to the URL builder and the body is null, so the report's data must
        // be carried in the URL. The server's answer arrives as a Boolean.
        httpClient.request("POST", targetUrl, null, requestCallBack, tag,ResponseTypeReferences.BooleanResult);
    }

}
