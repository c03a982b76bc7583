/*
 * Wraps the course-live and evaluation server endpoints. Each method builds a URL with
 * ApiUrlBuilder, then calls the shared OkHttpUtils client with a verb, an optional body, the
 * caller's OkHttpRequestCallBack, an optional tag and a ResponseTypeReferences constant used to
 * parse the reply. Callers get the object from getInstance, which lazily creates one shared
 * instance whose only state is the httpClient set in the constructor. Two methods step outside
 * this pattern: saveVideoBeginTime builds its path inline and declares its response type on the
 * spot, and getCourseDetails uses a seven-argument request call that passes the context after the
 * callback. No method keeps state between calls, so flows such as start, heartbeat, connect and
 * close rely on the caller's ordering.
 */
package com.beltetor.solo.plugin.live.room.api;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.constants.ResponseTypeReferences;
import com.beltetor.solo.dto.CourseEvaluationPreAppendResponse;
import com.beltetor.solo.dto.ForwardTextResponse;
import com.beltetor.solo.dto.TencentTlsUser;
import com.beltetor.solo.live.models.http.CourseDetailResponse;
import com.beltetor.solo.live.models.http.CourseEvaluationCreateRequest;
import com.beltetor.solo.live.models.http.CourseEvaluationPreCreateResponse;
import com.beltetor.solo.live.models.http.CourseItemEvaluationCreateRequest;
import com.beltetor.solo.live.models.http.CourseItemSpecsResponse;
import com.beltetor.solo.live.models.http.CreateCourseItemRequest;
import com.beltetor.solo.live.models.http.HostCloseRequest;
import com.beltetor.solo.live.models.http.HostClosedResponse;
import com.beltetor.solo.live.models.http.LiveChatMsgResponse;
import com.beltetor.solo.live.models.http.LiveChatSeparationResponse;
import com.beltetor.solo.live.models.http.LiveCreateRequest;
import com.beltetor.solo.live.models.http.LiveHeartBeatRequest;
import com.beltetor.solo.live.models.http.LiveInfoResponse;
import com.beltetor.solo.live.models.http.LiveRecordResponse;
import com.beltetor.solo.live.models.http.LiveRewardUserRankResponse;
import com.beltetor.solo.live.models.http.LiveUserCallingResponse;
import com.beltetor.solo.live.models.http.LiveUserInfoResponse;
import com.beltetor.solo.live.models.http.StudentClosedResponse;
import com.beltetor.solo.live.models.http.StudentRecordCourseItemConsoleResponse;
import com.beltetor.solo.live.models.http.TeacherBadNetRequest;
import com.beltetor.solo.live.models.http.TeacherEvaluationRequest;
import com.beltetor.solo.live.models.http.UserVideoEndRequest;
import com.beltetor.solo.query.LiveQuery;
import com.beltetor.solo.utils.ApiUrlBuilder;
import com.beltetor.solo.utils.OkHttpRequestCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：与网络相关的请求类
 */
public class LiveRoomHttpApi {

    /**
     * Volatile so that a thread passing the unlocked null check in getInstance never sees a
     * half-built instance.
     */
    private static volatile LiveRoomHttpApi instance;
    /**
     * Client from OkHttpUtils.getInstance(); every method below sends through it.
     */
    private OkHttpUtils httpClient;

    /**
     * The constructor is public, so instances other than the getInstance one can exist; each reads
     * OkHttpUtils.getInstance() on creation.
     */
    public LiveRoomHttpApi() {
        httpClient = OkHttpUtils.getInstance();
    }

    /**
     * The outer null test avoids locking once the instance is set. The inner test, under the class
     * lock, makes sure only the first thread that gets there constructs it.
     */
    public static LiveRoomHttpApi getInstance() {
        if (instance == null) {
            synchronized (LiveRoomHttpApi.class) {
                if (instance == null) {
                    instance = new LiveRoomHttpApi();
                }
            }
        }
        return instance;
    }

    public void getTencentTlsUser(Context context, OkHttpRequestCallBack<TencentTlsUser> callBack) {
        String targetUrl = ApiUrlBuilder.getSigUrl();
        // Same URL builder and parsing as EntertainmentLiveHttpApi.getTencentTlsUser; no tag is
        // sent.
        httpClient.request("GET", targetUrl, null, callBack, null, ResponseTypeReferences.TencentTlsUserResult);
    }

    /**
     * 获取直播间内除了连麦老师和学生以外(即排队或已拒绝的用户)的用户列表
     *
     * @param context
     * @param liveId
     * @param okHttpRequestCallBack
     * @param tag
     */
    public void getLiveUserCalling(Context context, long liveId, OkHttpRequestCallBack<LiveUserCallingResponse> okHttpRequestCallBack, Object tag) {
        String targetUrl = ApiUrlBuilder.getLiveCallingsUrl(liveId);
        // liveId is the only input and is placed in the URL; the reply parses into a
        // LiveUserCallingResponse.
        httpClient.request("GET", targetUrl, null, okHttpRequestCallBack, tag, ResponseTypeReferences.LiveUserCallingResult);
    }

    /**
     * 老师开启直播开始视频互动
     *
     * @param context
     * @param teacherId
     * @param request
     * @param okHttpRequestCallBack
     * @param tag
     */
    public void createLive(Context context, long teacherId, LiveCreateRequest request, OkHttpRequestCallBack<LiveInfoResponse> okHttpRequestCallBack, Object tag) {
        String targetUrl = ApiUrlBuilder.getHostStartLiveUrl(teacherId);
        // teacherId goes into the URL while the LiveCreateRequest is the POST body; the reply is a
        // LiveInfoResponse parsed with LiveInfoResult.
        httpClient.request("POST", targetUrl, request, okHttpRequestCallBack, tag, ResponseTypeReferences.LiveInfoResult);
    }

    /**
     * 老师结束/完成课时
     *
     * @param context
     * @param request
     * @param okHttpRequestCallBack
     * @param tag
     */
    public void closeLiveByHost(Context context, HostCloseRequest request, OkHttpRequestCallBack<HostClosedResponse> okHttpRequestCallBack, Object tag) {
        // request.getLiveId() feeds the URL before anything is sent, so a null request throws
        // NullPointerException. The same object is then used as the POST body.
        String targetUrl = ApiUrlBuilder.getHostCloseLiveUrl(request.getLiveId());
        httpClient.request("POST", targetUrl, request, okHttpRequestCallBack, tag, ResponseTypeReferences.HostClosedResult);
    }

    /**
     * 获取直播间内其余用户详情
     *
     * @param context
     * @param liveId
     * @param userCode
     * @param okHttpRequestCallBack
     * @param tag
     */
    public void getLiveUserInfo(Context context, long liveId, long userCode, OkHttpRequestCallBack<LiveUserInfoResponse> okHttpRequestCallBack, Object tag) {
        String targetUrl = ApiUrlBuilder.getLiveOtherUserInfoUrl(liveId, userCode);
        // Shares getLiveOtherUserInfoUrl with the entertainment API, with liveId and userCode both
        // in the URL.
        httpClient.request("GET", targetUrl, null, okHttpRequestCallBack, tag, ResponseTypeReferences.LiveUserInfoResult);
    }

    /**
     * 学生最终确认结束课时
     *
     * @param context
     * @param liveId
     * @param okHttpRequestCallBack
     * @param tag
     */
    public void deleteLive(Context context, long liveId, OkHttpRequestCallBack<Void> okHttpRequestCallBack, Object tag) {
        String targetUrl = ApiUrlBuilder.getStudentOffConnectUrl(liveId);
        // A DELETE keyed only by liveId, whereas deleteLiveUser below names a specific user.
        httpClient.request("DELETE", targetUrl, null, okHttpRequestCallBack, tag, ResponseTypeReferences.VoidResult);
    }

    /**
     * 删除直播间用户
     *
     * @param context
     * @param liveId
     * @param userCode
     * @param okHttpRequestCallBack
     * @param tag
     */
    public void deleteLiveUser(Context context, long liveId, long userCode, OkHttpRequestCallBack<Void> okHttpRequestCallBack, Object tag) {
        String targetUrl = ApiUrlBuilder.getTeacherOffConnectUrl(liveId, userCode);
        // The userCode in the URL selects which member the DELETE removes from the live.
        httpClient.request("DELETE", targetUrl, null, okHttpRequestCallBack, tag, ResponseTypeReferences.VoidResult);
    }

    /**
     * 用户停止连麦
     *
     * @param context
     * @param liveId
     * @param okHttpRequestCallBack
     * @param tag
     */
    public void removeLiveItem(Context context, long liveId, OkHttpRequestCallBack<Void> okHttpRequestCallBack, Object tag) {
        String targetUrl = ApiUrlBuilder.getLiveLinkRequestUrl(liveId);
        // A DELETE on the link-request URL. postLiveItem POSTs to the same URL, so the pair opens
        // and withdraws a request for the same live.
        httpClient.request("DELETE", targetUrl, null, okHttpRequestCallBack, tag, ResponseTypeReferences.VoidResult);
    }

    /**
     * 老师发起直播开始心跳
     *
     * @param context
     * @param request
     * @param liveId
     * @param okHttpRequestCallBack
     * @param tag
     */
    public void sendHeartBeat(Context context, LiveHeartBeatRequest request, long liveId, OkHttpRequestCallBack<Long> okHttpRequestCallBack, Object tag) {
        String targetUrl = ApiUrlBuilder.getLiveHeartBeatUrl(liveId);
        // Carries a LiveHeartBeatRequest as the body, whereas startLive below POSTs to a different
        // URL with no body; both parse the reply as a Long.
        httpClient.request("POST", targetUrl, request, okHttpRequestCallBack, tag, ResponseTypeReferences.LongResult);
    }

    /**
     * 老师发起直播开始心跳
     *
     * @param context
     * @param liveId
     * @param okHttpRequestCallBack
     * @param tag
     */
    public void startLive(Context context, long liveId, OkHttpRequestCallBack<Long> okHttpRequestCallBack, Object tag) {
        String targetUrl = ApiUrlBuilder.getLiveCallingHeartBeatUrl(liveId);
        // The URL comes from getLiveCallingHeartBeatUrl and no body is sent; the reply is a single
        // Long.
        httpClient.request("POST", targetUrl, null, okHttpRequestCallBack, tag, ResponseTypeReferences.LongResult);
    }

    /**
     * 获取服务器当前时间
     *
     * @param context
     * @param liveId
     * @param okHttpRequestCallBack
     */
    public void getLiveTimestamp(Context context, long liveId, OkHttpRequestCallBack<Long> okHttpRequestCallBack, Object tag) {
        String targetUrl = ApiUrlBuilder.getCurrentLinkUrl(liveId);
        // The URL comes from getCurrentLinkUrl with liveId, and the reply is a single Long via
        // LongResult.
        httpClient.request("GET", targetUrl, null, okHttpRequestCallBack, tag, ResponseTypeReferences.LongResult);
    }

    /**
     * 连麦中接通接口
     *
     * @param context
     * @param liveId
     * @param requestCallback
     */
    public void submitLiveAction(Context context, Long liveId, OkHttpRequestCallBack<Void> requestCallback) {
        String targetUrl = ApiUrlBuilder.getAcceptLinkSuccessUrl(liveId);
        // Takes a boxed Long and no tag; it sends a POST with an empty body.
        httpClient.request("POST", targetUrl, null, requestCallback, null, ResponseTypeReferences.VoidResult);
    }

    /**
     * 获取对该条直播课的分享文案
     *
     * @param context
     * @param query
     * @param callBack
     */
    public void getLiveForwardText(Context context, LiveQuery query, OkHttpRequestCallBack<ForwardTextResponse> callBack) {
        String targetUrl = ApiUrlBuilder.getCourseItemForwardTextUrl(query);
        // The URL is built from the LiveQuery alone, and the reply is the same ForwardTextResponse
        // type the entertainment API uses for its share text.
        httpClient.request("GET", targetUrl, null, callBack, null, ResponseTypeReferences.ForwardTextResult);
    }

    public void reportBadNetwork(Context context, TeacherBadNetRequest request, OkHttpRequestCallBack<Boolean> okHttpRequestCallBack, Object tag) {
        // The request is consumed by the URL builder and the body stays null, so the bad-network
        // details travel in the URL. The reply is a Boolean, and the builder is the same one
        // EntertainmentLiveHttpApi.reportEntertainmentBadNet uses.
        String targetUrl = ApiUrlBuilder.getReportTeacherNetworkUrl(request);
        httpClient.request("POST", targetUrl, null, okHttpRequestCallBack, tag, ResponseTypeReferences.BooleanResult);
    }

    /**
     * 学生获取还未进行的点评
     */
    public void getCourseEvaluationPreAppend(Context context, long liveId, LiveQuery liveQuery, OkHttpRequestCallBack<CourseEvaluationPreAppendResponse> okHttpRequestCallBack, Object tag) {
        // Both liveId and liveQuery go into the URL; queryCourseEvaluationPreAppend below gets the
        // same response type from a URL built from the query alone.
        String targetUrl = ApiUrlBuilder.getRecordCommentInfoUrl(liveId, liveQuery);
        httpClient.request("GET", targetUrl, null, okHttpRequestCallBack, tag, ResponseTypeReferences.CourseEvaluationPreAppendResult);
    }

    /**
     * 学生获取未点评完的点评
     */
    public void queryCourseEvaluationPreAppend(Context context, LiveQuery liveQuery, OkHttpRequestCallBack<CourseEvaluationPreAppendResponse> okHttpRequestCallBack, Object tag) {
        String targetUrl = ApiUrlBuilder.getCommentInfoUrl(liveQuery);
        // Differs from getCourseEvaluationPreAppend only in taking no liveId, so the query alone
        // decides what is fetched.
        httpClient.request("GET", targetUrl, null, okHttpRequestCallBack, tag, ResponseTypeReferences.CourseEvaluationPreAppendResult);
    }

    /**
     * 点评开始点播老师列出所有点评
     */
    public void getCourseEvaluationPreCreate(Context context, long liveId, OkHttpRequestCallBack<CourseEvaluationPreCreateResponse> okHttpRequestCallBack, Object tag) {
        String targetUrl = ApiUrlBuilder.getCommentTagUrl(liveId);
        // Parsed with CourseEvaluationPreCreateResult, the same reference
        // getCourseEvaluationPreCreateById uses with a different URL.
        httpClient.request("GET", targetUrl, null, okHttpRequestCallBack, tag, ResponseTypeReferences.CourseEvaluationPreCreateResult);
    }

    /**
     * 老师回复点评
     */
    public void createCourseEvaluation(Context context, CourseEvaluationCreateRequest request, OkHttpRequestCallBack<Void> okHttpRequestCallBack, Object tag) {
        // The schedule id for the URL is read from the request, so a null request throws
        // NullPointerException before sending; the request is also the POST body.
        String targetUrl = ApiUrlBuilder.getSetLiveCommentUrl(request.getScheduleId());
        httpClient.request("POST", targetUrl, request, okHttpRequestCallBack, tag, ResponseTypeReferences.VoidResult);
    }

    /**
     * 学生结束试听课的接口
     *
     * @param context
     * @param liveId
     * @param okHttpRequestCallBack
     * @param tag
     */
    public void finishLive(Context context, long liveId, OkHttpRequestCallBack<Void> okHttpRequestCallBack, Object tag) {
        String targetUrl = ApiUrlBuilder.getAuditionConfirmUrl(liveId);
        // A POST with no body to the audition-confirm URL built from liveId.
        httpClient.request("POST", targetUrl, null, okHttpRequestCallBack, tag, ResponseTypeReferences.VoidResult);
    }

    /**
     * 学生获取直播的试听课或者点评信息,不做权限控制
     *
     * @param okHttpRequestCallBack
     */
    public void getLiveInfo(Context context, Long liveId, OkHttpRequestCallBack<LiveInfoResponse> okHttpRequestCallBack) {
        String targetUrl = ApiUrlBuilder.getLiveInitUrl(liveId);
        // Parsed with LiveInfoAltResult rather than the LiveInfoResult that createLive uses,
        // though both deliver a LiveInfoResponse; this method takes no tag.
        httpClient.request("GET", targetUrl, null, okHttpRequestCallBack, null, ResponseTypeReferences.LiveInfoAltResult);
    }

    public void getStudentClosed(Context context, long targetId, OkHttpRequestCallBack<StudentClosedResponse> okHttpRequestCallBack, Object tag) {
        String targetUrl = ApiUrlBuilder.getStudentCloseLiveInfoUrl(targetId);
        // targetId goes into the URL and the reply is a StudentClosedResponse.
        httpClient.request("GET", targetUrl, null, okHttpRequestCallBack, tag, ResponseTypeReferences.StudentClosedResult);
    }

    /**
     * 获取直播支付页面获取课程基本信息
     */
    public void getLiveRecord(Context context, long liveId, long teacherCode, OkHttpRequestCallBack<LiveRecordResponse> okHttpRequestCallBack, Object tag) {
        String targetUrl = ApiUrlBuilder.getCourseRecordUrl(liveId, teacherCode);
        // Both liveId and teacherCode are placed in the URL.
        httpClient.request("GET", targetUrl, null, okHttpRequestCallBack, tag, ResponseTypeReferences.LiveRecordResult);
    }

    /**
     * 学生端评价老师的接口
     */
    public void submitTeacherEvaluation(Context context, LiveQuery liveQuery, TeacherEvaluationRequest request, OkHttpRequestCallBack<Void> okHttpRequestCallBack, Object tag) {
        String targetUrl = ApiUrlBuilder.getDoTeacherSendReplyUrl(liveQuery);
        // The query shapes the URL while the evaluation request is the POST body.
        httpClient.request("POST", targetUrl, request, okHttpRequestCallBack, tag, ResponseTypeReferences.VoidResult);
    }

    /**
     * 学生或老师正式申请视频聊天接口
     */
    public void postLiveItem(Context context, long liveId, OkHttpRequestCallBack<Void> okHttpRequestCallBack, Object tag) {
        String targetUrl = ApiUrlBuilder.getLiveLinkRequestUrl(liveId);
        // The same link-request URL that removeLiveItem sends its DELETE to, here with POST.
        httpClient.request("POST", targetUrl, null, okHttpRequestCallBack, tag, ResponseTypeReferences.VoidResult);
    }

    /**
     * 用户加入直播间
     *
     * @param context
     * @param liveId
     * @param userCode
     * @param okHttpRequestCallBack
     * @param tag
     */
    public void joinLive(Context context, long liveId, long userCode, OkHttpRequestCallBack<Void> okHttpRequestCallBack, Object tag) {
        String targetUrl = ApiUrlBuilder.getAcceptCallingUrl(liveId, userCode);
        // A POST with no body; both the live and the user are named in the URL.
        httpClient.request("POST", targetUrl, null, okHttpRequestCallBack, tag, ResponseTypeReferences.VoidResult);
    }


    /**
     * 禁言直播间成员
     *
     * @param context
     * @param liveId
     * @param userCode
     * @param okHttpRequestCallBack
     * @param tag
     */
    public void updateLiveUser(Context context, long liveId, long userCode, OkHttpRequestCallBack<Void> okHttpRequestCallBack, Object tag) {
        String targetUrl = ApiUrlBuilder.getLiveForbiddenUrl(liveId, userCode);
        // A PUT mutes the member; removeLiveMember below sends a DELETE on the lifted URL to undo
        // it.
        httpClient.request("PUT", targetUrl, null, okHttpRequestCallBack, tag, ResponseTypeReferences.VoidResult);
    }


    /**
     * 取消禁言该成员
     *
     * @param context
     * @param liveId
     * @param userCode
     * @param okHttpRequestCallBack
     * @param tag
     */
    public void removeLiveMember(Context context, long liveId, long userCode, OkHttpRequestCallBack<Void> okHttpRequestCallBack, Object tag) {
        String targetUrl = ApiUrlBuilder.getLiveLiftedUrl(liveId, userCode);
        // Takes the same liveId and userCode pair as updateLiveUser, so callers unmute with
        // exactly the ids they muted with.
        httpClient.request("DELETE", targetUrl, null, okHttpRequestCallBack, tag, ResponseTypeReferences.VoidResult);
    }

    /**
     * 获取更多的直播间聊天消息
     *
     * @param context
     * @param liveId
     * @param maxSequence
     * @param timestamp
     * @param okHttpRequestCallBack
     * @param tag
     */
    public void getLiveChatMessages(Context context, long liveId, long maxSequence, long timestamp,
                                    OkHttpRequestCallBack<ArrayList<LiveChatMsgResponse>> okHttpRequestCallBack,
                                    Object tag) {
        String targetUrl = ApiUrlBuilder.getCourseMsgUrl(liveId, maxSequence, timestamp);
        // maxSequence and timestamp both go into the URL; the reply is a list of
        // LiveChatMsgResponse.
        httpClient.request("GET", targetUrl, null, okHttpRequestCallBack, tag, ResponseTypeReferences.LiveChatMsgListResult);
    }


    public void getLiveChatSeparation(Context context, long liveId, long timestamp, OkHttpRequestCallBack<LiveChatSeparationResponse> okHttpRequestCallBack, Object tag) {
        // Matches EntertainmentLiveHttpApi.getEntertainmentChatSeparation in signature and
        // parsing, but builds its URL with getCourseMsgSeparationUrl.
        String targetUrl = ApiUrlBuilder.getCourseMsgSeparationUrl(liveId, timestamp);
        httpClient.request("GET", targetUrl, null, okHttpRequestCallBack, tag, ResponseTypeReferences.LiveChatSeparationResult);
    }

    /**
     * 保存用户回放起始时间
     */
    public void saveVideoBeginTime(UserVideoEndRequest request, OkHttpRequestCallBack<Integer> okHttpRequestCallBack) {
        // Unlike the other methods, the path is appended inline to the base URL from
        // newBaseUrlBuilder instead of coming from a dedicated builder method.
        String targetUrl = ApiUrlBuilder.newBaseUrlBuilder().append("/api/v1.0/saveUserVideoBeginTime").toString();
        // The empty braces create an anonymous TypeReference subclass, which is how fastjson keeps
        // the generic TuoResult<Integer> type at runtime despite erasure, matching the callback's
        // Integer type.
        httpClient.request("POST", targetUrl, request, okHttpRequestCallBack, null, new TypeReference<TuoResult<Integer>>() {
        });
    }

    /**
     * 打赏者用户排行信息(分页查询)
     */
    public void getRewardUserRank(Context context, final long liveId, BaseQuery query, final OkHttpRequestCallBack<PaginationResult<ArrayList<LiveRewardUserRankResponse>>> okHttpRequestCallBack, Object tag) {
        // There is no page argument, unlike EntertainmentLiveHttpApi.getRewardUserRankPage, so
        // paging comes only from what the BaseQuery adds to the URL.
        String targetUrl = ApiUrlBuilder.getLiveRewardRankUrl(liveId, query);
        httpClient.request("GET", targetUrl, null, okHttpRequestCallBack, tag, ResponseTypeReferences.LiveRewardUserRankPageResult);
    }

    /**
     * 获取发现书架上的课程详情
     *
     * @param context       用于cancel tag
     * @param liveQuery     查询对象
     * @param okCallBack    返回监听
     */
    public void getCourseDetails(Context context, BaseQuery liveQuery, OkHttpRequestCallBack<List<CourseDetailResponse>> okCallBack) {
        String url = ApiUrlBuilder.getStudentCoursesUrl(liveQuery);
        // Unlike every other method here, this call passes seven arguments: an extra null sits
        // before the callback, and the context follows the callback. The javadoc describes the
        // context as the cancel tag.
        httpClient.request("GET", url, null, null, okCallBack, context, ResponseTypeReferences.CourseDetailPageResult);
    }

    /**
     * [已购买课程页面]学生端点评的第一步(点评明细习题列表）
     *
     * @param context
     * @param liveId
     * @param okCallBack
     */
    public void getCourseEvaluationPreCreateById(Context context, Long liveId, OkHttpRequestCallBack<CourseEvaluationPreCreateResponse> okCallBack) {
        String url = ApiUrlBuilder.getEvaluationSingleReplayPreUrl(liveId);
        // liveId is a boxed Long placed in the URL; no tag is sent.
        httpClient.request("GET", url, null, okCallBack, null, ResponseTypeReferences.CourseEvaluationPreCreateResult);
    }

    /**
     * [已购买课程页面]试听课,正常课程点评
     *
     * @param context
     * @param request
     * @param okCallBack
     */
    public void createCourseItemEvaluation(Context context, CourseItemEvaluationCreateRequest request, OkHttpRequestCallBack<StudentRecordCourseItemConsoleResponse> okCallBack) {
        String url = ApiUrlBuilder.getEvaluationSingleReplayUrl(request.getCourseItemId());
        // getCourseItemId() from the request picks the URL, so the request must be non-null; it is
        // also the POST body.
        httpClient.request("POST", url, request, okCallBack, null, ResponseTypeReferences.StudentCourseItemCommonConsoleResult);
    }

    /**
     * 试听课一键发送,老师通用
     * @param context
     * @param request
     * @param okCallBack
     */
    public void createCourseItem(Context context, CreateCourseItemRequest request, OkHttpRequestCallBack<CourseItemSpecsResponse> okCallBack) {
        String url = ApiUrlBuilder.getCourseItemPreviewSpecsUrl();
        // The URL takes no id. The request body carries the course item data, and the reply is a
        // CourseItemSpecsResponse.
        httpClient.request("POST", url, request, okCallBack, null, ResponseTypeReferences.CourseItemSpecsResult);
    }
}
