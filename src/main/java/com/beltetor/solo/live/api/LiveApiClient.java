/*
 * Wraps one shared HTTP helper with a typed call for each backend endpoint behind the live-course,
 * teacher, order, coupon and earnings screens. Each method first builds a URL, mostly through
 * ApiUrlBuilder, though a few format the path inline with the current user's id from UserSession.
 * It then makes exactly one client.request call, passing the HTTP verb, the URL, an optional body,
 * the caller's callback, an optional tag and a fastjson TypeReference for parsing. No method
 * returns a value; results reach the caller only through the callback. The one piece of shared
 * state is the client reference set when the object is built, and no method requires another to
 * have been called first.
 */
package com.beltetor.solo.live.api;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.constants.ResponseTypeReferences;
import com.beltetor.solo.dto.ForwardTextResponse;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.dto.goods.GoodsInfoDetailResponse;
import com.beltetor.solo.live.models.http.CommonEvaluationDefaultResponse;
import com.beltetor.solo.live.models.http.CouponInfoResponse;
import com.beltetor.solo.live.models.http.CouponReceiveRequest;
import com.beltetor.solo.live.models.http.CouponReceiveResponse;
import com.beltetor.solo.live.models.http.CourseCancelReasonCreateRequest;
import com.beltetor.solo.live.models.http.CourseCancelRequest;
import com.beltetor.solo.live.models.http.CourseCreateRequest;
import com.beltetor.solo.live.models.http.CourseCreateResponse;
import com.beltetor.solo.live.models.http.CourseDetailResponse;
import com.beltetor.solo.live.models.http.CourseItemDetailNewResponse;
import com.beltetor.solo.live.models.http.CourseItemDetailResponse;
import com.beltetor.solo.live.models.http.CourseItemFormInitResponse;
import com.beltetor.solo.live.models.http.CourseItemInfoResponse;
import com.beltetor.solo.live.models.http.CourseItemOptionResponse;
import com.beltetor.solo.live.models.http.CourseItemScheduleAdjustRequest;
import com.beltetor.solo.live.models.http.CourseItemScheduleValidateRequest;
import com.beltetor.solo.live.models.http.CourseItemSelectRequest;
import com.beltetor.solo.live.models.http.CourseItemSkuResponse;
import com.beltetor.solo.live.models.http.CourseItemSpecsResponse;
import com.beltetor.solo.live.models.http.CourseItemTeacherSummaryResponse;
import com.beltetor.solo.live.models.http.CourseItemTopListResponse;
import com.beltetor.solo.live.models.http.CourseQuery;
import com.beltetor.solo.live.models.http.CourseSignUpConfirm;
import com.beltetor.solo.live.models.http.CourseSignUpRequest;
import com.beltetor.solo.live.models.http.CreateCourseItemRequest;
import com.beltetor.solo.live.models.http.CreateTeacherV1Request;
import com.beltetor.solo.live.models.http.EditTeacherInfoRequest;
import com.beltetor.solo.live.models.http.EntertainmentCheckResponse;
import com.beltetor.solo.live.models.http.EntertainmentCourseResponse;
import com.beltetor.solo.live.models.http.EvaluationResponse;
import com.beltetor.solo.live.models.http.FileProperty;
import com.beltetor.solo.live.models.http.LiveBaseResponse;
import com.beltetor.solo.live.models.http.LiveCategoryIdRequest;
import com.beltetor.solo.live.models.http.LiveCreateRequest;
import com.beltetor.solo.live.models.http.LiveInfoResponse;
import com.beltetor.solo.live.models.http.LiveSearchInitResponse;
import com.beltetor.solo.live.models.http.LiveTeacherCenterResponse;
import com.beltetor.solo.live.models.http.NewRewardOrder;
import com.beltetor.solo.live.models.http.NewRewardRequest;
import com.beltetor.solo.live.models.http.PayCancelRequest;
import com.beltetor.solo.live.models.http.PayOrderConfirmResponse;
import com.beltetor.solo.live.models.http.PrePayOrder;
import com.beltetor.solo.live.models.http.PuchaseSignUpRequest;
import com.beltetor.solo.live.models.http.PurchaseSignUpConfirm;
import com.beltetor.solo.live.models.http.PurchaseSuccessInfoResponse;
import com.beltetor.solo.live.models.http.SkuRecordSetRequest;
import com.beltetor.solo.live.models.http.StudentCourseItemCommonConsoleResponse;
import com.beltetor.solo.live.models.http.StudentWaitLiveResponse;
import com.beltetor.solo.live.models.http.TeacherCenterUpdateRequest;
import com.beltetor.solo.live.models.http.TeacherCourseItemLiveRecordSkuEarningDetailResponse;
import com.beltetor.solo.live.models.http.TeacherCourseItemLiveSkuEarningDetailResponse;
import com.beltetor.solo.live.models.http.TeacherCourseItemSkuEarningLogResponse;
import com.beltetor.solo.live.models.http.TeacherCourseItemSkuEarningResponse;
import com.beltetor.solo.live.models.http.TeacherCourseItemSkuMixEarningResponse;
import com.beltetor.solo.live.models.http.TeacherCreateRequest;
import com.beltetor.solo.live.models.http.TeacherDetailResponse;
import com.beltetor.solo.live.models.http.TeacherEarningResponse;
import com.beltetor.solo.live.models.http.TeacherEvaluationResponse;
import com.beltetor.solo.live.models.http.TeacherExcellentStudentRequest;
import com.beltetor.solo.live.models.http.TeacherExperienceRequest;
import com.beltetor.solo.live.models.http.TeacherIntroduceResponse;
import com.beltetor.solo.live.models.http.TeacherPreWithdrawResponse;
import com.beltetor.solo.live.models.http.TeacherPurseOrderDetailResponse;
import com.beltetor.solo.live.models.http.TeacherPurseOrderResponse;
import com.beltetor.solo.live.models.http.TeacherVerifyInitResponse;
import com.beltetor.solo.live.models.http.TeacherWaitLiveResponse;
import com.beltetor.solo.live.models.model.CourseItemInfoModel;
import com.beltetor.solo.live.models.model.CourseItemSkuScheduleCollectionResponse;
import com.beltetor.solo.live.models.model.CourseTableListModel;
import com.beltetor.solo.live.models.model.ScheduleDateConflictResponse;
import com.beltetor.solo.query.LiveQuery;
import com.beltetor.solo.query.PostInfoQuery;
import com.beltetor.solo.utils.ApiUrlBuilder;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.order.constant.TradeOrderCounter;

import java.util.ArrayList;
import java.util.List;

/**
 * No method writes a field, so concurrent calls share only the client reference and whatever
 * client.request itself keeps; the URL and body of one call never leak into another.
 */
public class LiveApiClient {
    /**
     * Assigned once in the constructor and never reassigned in this class; every request method
     * delegates to it.
     */
    private OkHttpUtils client;

    /**
     * Marked volatile so that a thread which reads a non-null instance outside the lock also sees
     * the object fully constructed, with client already set.
     */
    private static volatile LiveApiClient instance;

    /**
     * The outer null check skips locking once the instance exists. The inner check, made while
     * holding the class lock, stops two threads that both saw null from each building an instance.
     */
    public static LiveApiClient getInstance() {
        if (instance == null) {
            synchronized (LiveApiClient.class) {
                if (instance == null) {
                    instance = new LiveApiClient();
                }
            }
        }
        return instance;
    }

    /**
     * Public, so code may also call new LiveApiClient() and get an object separate from the cached
     * one. Either way, client is taken from OkHttpUtils.getInstance() at construction time.
     */
    public LiveApiClient() {
        client = OkHttpUtils.getInstance();
    }



    //====================开始直播列表-begin===================================

    public void createLive(final Context context, long courseId, final LiveCreateRequest request, OkHttpRequestCallBack<LiveInfoResponse> callback, Object tag) {
        // courseId goes only into the URL and the request object becomes the POST body. The reply
        // is parsed with the same constant as getLiveInfo, so both callbacks receive a
        // LiveInfoResponse.
        String url = ApiUrlBuilder.getHostStartLiveUrl(courseId);
        client.request("POST", url, request, callback, tag, ResponseTypeReferences.LiveInfoResult);
    }

    //====================开始直播列表-end=======================================

    //====================直播间-begin===================================

    public void getLiveInfo(final Context context, long liveId, final OkHttpRequestCallBack<LiveInfoResponse> callback, Object tag) {
        // GET with a null body; liveId travels only in the path built by the URL builder.
        String url = ApiUrlBuilder.getLiveInfoUrl(liveId);
        client.request("GET", url, null, callback, tag, ResponseTypeReferences.LiveInfoResult);
    }

    //====================直播间-end===================================


    //===================创建订单══════════════════════════════════════════════════════════

    public void createReward(final Context context, NewRewardRequest request, OkHttpRequestCallBack<NewRewardOrder> callback, Object tag) {
        // The reward URL takes no arguments, so everything that identifies the reward must be
        // carried in the request body.
        String url = ApiUrlBuilder.getRewardInfoUrl();
        client.request("POST", url, request, callback, tag, ResponseTypeReferences.NewRewardOrderResult);
    }

    //===================创建课程报名订单══════════════════════════════════════════════════════════

    public void signUpCourse(Context context, CourseSignUpRequest request, OkHttpRequestCallBack<PrePayOrder> callback, Object tag) {
        // signUpCourse and signUpPurchase parse with the same PrePayOrderResult constant, so both
        // hand the callback a PrePayOrder whatever was bought.
        String url = ApiUrlBuilder.getSignUpUrl();
        client.request("POST", url, request, callback, tag, ResponseTypeReferences.PrePayOrderResult);
    }

    //=================创建课程报名订单（校验）════════════════════════════════════════════════════

    public void confirmCourseSignUp(Context context, CourseSignUpConfirm confirm, OkHttpRequestCallBack<PayOrderConfirmResponse> callback, Object tag) {
        // This check step and confirmPurchaseSignUp both parse into PayOrderConfirmResponse; only
        // the URL and the body type differ.
        String url = ApiUrlBuilder.getSignUpCheckPageUrl();
        client.request("POST", url, confirm, callback, tag, ResponseTypeReferences.PayOrderConfirmResult);
    }


    //===================课程═════════════════════════════════════════════════════════════════

    public void createCourse(final Context context, CourseCreateRequest request, OkHttpRequestCallBack<CourseCreateResponse> callback) {
        // This method has no tag parameter and passes null, so the request carries no caller tag.
        String url = ApiUrlBuilder.getCreateCourseUrl();
        client.request("POST", url, request, callback, null, ResponseTypeReferences.CourseCreateResult);
    }

    //===================创建商品下单══════════════════════════════════════════════════════════

    public void signUpPurchase(Context context, PuchaseSignUpRequest request, OkHttpRequestCallBack<PrePayOrder> callback, Object tag) {
        String url = ApiUrlBuilder.getPurchaseSignUpUrl();
        // The purchase counterpart of signUpCourse: it uses a different URL and body type but the
        // same prepay result shape.
        client.request("POST", url, request, callback, tag, ResponseTypeReferences.PrePayOrderResult);
    }

    //===================创建商品下单（检测）══════════════════════════════════════════════════════════

    public void confirmPurchaseSignUp(Context context, PurchaseSignUpConfirm confirm, OkHttpRequestCallBack<PayOrderConfirmResponse> callback, Object tag) {
        String url = ApiUrlBuilder.getPurchaseSignUpCheckUrl();
        // Posts the confirm object as the body to the purchase check URL.
        client.request("POST", url, confirm, callback, tag, ResponseTypeReferences.PayOrderConfirmResult);
    }


    //取消支付
    public void cancelPay(Context context, PayCancelRequest request, OkHttpRequestCallBack<Boolean> callback, Object tag) {
        // The result is parsed through BooleanResult, so the callback's payload is a Boolean
        // rather than a body object.
        String url = ApiUrlBuilder.getCancelOrderLinkUrl();
        client.request("POST", url, request, callback, tag, ResponseTypeReferences.BooleanResult);
    }

    public void listCourses(Context context, CourseQuery query, OkHttpRequestCallBack<PaginationResult<ArrayList<CourseDetailResponse>>> callback, Object tag) {
        // The whole query is turned into the URL by the builder; the GET sends no body, and a page
        // of CourseDetailResponse rows comes back inside a PaginationResult.
        String url = ApiUrlBuilder.getCourseListUrl(query);
        client.request("GET", url, null, callback, tag, ResponseTypeReferences.CourseDetailPageResult);
    }


    public void getCourseDetail(final Context context, long courseId, final OkHttpRequestCallBack<CourseDetailResponse> callback, Object tag) {
        // Reads a single course by id and parses it with the single-item constant, not the page
        // constant used by listCourses.
        String url = ApiUrlBuilder.getCourseDetailUrl(courseId);
        client.request("GET", url, null, callback, tag, ResponseTypeReferences.CourseDetailResult);
    }

    public void listPosts(Context context, PostInfoQuery query, OkHttpRequestCallBack<PaginationResult<ArrayList<PostWaterfallResponse>>> callback) {
        // This is the only method here that passes its Context on to the URL builder. The tag is
        // null because the signature has no tag.
        String url = ApiUrlBuilder.getVideoPostsUrl(context, query);
        client.request("GET", url, null, callback, null, ResponseTypeReferences.PostWaterfallPageResult);
    }

    public void getTeacherDetail(Context context, long teacherId, OkHttpRequestCallBack<TeacherDetailResponse> callback, Object tag) {
        // teacherId is used only to build the path.
        String url = ApiUrlBuilder.getTeacherDetailUrl(teacherId);
        client.request("GET", url, null, callback, tag, ResponseTypeReferences.TeacherDetailResult);
    }

    public void listCoursesByTeacher(Context context, long teacherUserId, BaseQuery query, OkHttpRequestCallBack<PaginationResult<ArrayList<CourseDetailResponse>>> callback, Object tag) {
        // Combines the teacher's user id with the paging fields of a BaseQuery, and reuses the
        // course page constant from listCourses.
        String url = ApiUrlBuilder.getTeacherCourseUrl(teacherUserId, query);
        client.request("GET", url, null, callback, tag, ResponseTypeReferences.CourseDetailPageResult);
    }

    public void listTeacherEvaluations(Context context, long teacherId, BaseQuery query, OkHttpRequestCallBack<PaginationResult<ArrayList<TeacherEvaluationResponse>>> callback, Object tag) {
        // Parsed as teacher evaluations, the rows the teacher centre lists.
        String url = ApiUrlBuilder.getTeacherEvaluationUrl(teacherId, query);
        // The trailing braces create an anonymous TypeReference subclass on each call. That lets
        // fastjson read the full generic type, TuoResult of a page of evaluations, from the
        // subclass's superclass instead of the erased class.
        client.request("GET", url, null, callback, tag, new TypeReference<TuoResult<PaginationResult<ArrayList<TeacherEvaluationResponse>>>>() {
        });
    }

    public void createTeacher(Context context, TeacherCreateRequest request, OkHttpRequestCallBack<Void> callback, Object tag) {
        // The reply is parsed as Void, so the callback carries no payload object.
        String url = ApiUrlBuilder.getTeacherCertifyUrl();
        client.request("POST", url, request, callback, tag, ResponseTypeReferences.VoidResult);
    }

    public void updateTeacherCenter(Context context, TeacherCenterUpdateRequest request, OkHttpRequestCallBack<Void> callback, Object tag) {
        // Sends the update with PUT, unlike most writes in this class, which use POST.
        String url = ApiUrlBuilder.getUpdateTeacherInfoUrl();
        client.request("PUT", url, request, callback, tag, ResponseTypeReferences.VoidResult);
    }

    public void getTeacherStatus(Context context, OkHttpRequestCallBack<Integer> callback, Object tag) {
        // The teacher status arrives as an Integer through IntegerResult; no argument is needed
        // because the URL builder takes none.
        String url = ApiUrlBuilder.getTeacherStatusUrl();
        client.request("GET", url, null, callback, tag, ResponseTypeReferences.IntegerResult);
    }

    public void cancelCourse(Context context, CourseCancelRequest request, OkHttpRequestCallBack<Void> callback, Object tag) {
        // request.getCourseId() is called before any network work, so a null request throws
        // NullPointerException here. The same object is then sent as the PUT body.
        String url = ApiUrlBuilder.getCancelCourseUrl(request.getCourseId());
        client.request("PUT", url, request, callback, tag, ResponseTypeReferences.VoidResult);
    }

    public void createCourseCancelReason(Context context, CourseCancelReasonCreateRequest request, OkHttpRequestCallBack<Void> callback, Object tag) {
        // Like cancelCourse, this reads the course id from the request to build the path and then
        // sends the whole request as the POST body.
        String url = ApiUrlBuilder.getCancelCourseReasonUrl(request.getCourseId());
        client.request("POST", url, request, callback, tag, ResponseTypeReferences.VoidResult);
    }

    public void getCourseItemDetail(Context context, long skuId, String extraId, OkHttpRequestCallBack<CourseItemDetailNewResponse> callback, Object tag) {
        // Both skuId and extraId go into the URL; extraId is passed through unchanged, including
        // null.
        String url = ApiUrlBuilder.getCourseItemDetailUrl(skuId, extraId);
        client.request("GET", url, null, callback, tag, ResponseTypeReferences.CourseItemDetailNewResult);
    }

    public void getCourseItem(Context context, long courseItemId, OkHttpRequestCallBack<CourseItemDetailResponse> callback, Object tag) {
        // Uses the builder for the unpublished item detail, keyed by courseItemId.
        String url = ApiUrlBuilder.getUnpublishedCourseItemDetailUrl(courseItemId);
        client.request("GET", url, null, callback, tag, ResponseTypeReferences.CourseItemDetailNewResult);
    }

    public void getCourseItemSpecs(Context context, long courseItemId, OkHttpRequestCallBack<CourseItemSpecsResponse> callback, Object tag) {
        // Fetches the specs for one course item by id.
        String url = ApiUrlBuilder.getCourseItemSkuUrl(courseItemId);
        client.request("GET", url, null, callback, tag, ResponseTypeReferences.CourseItemSpecsResult);
    }

    public void getCourseItemFormInit(Context context, Long courseItemId, OkHttpRequestCallBack<CourseItemFormInitResponse> callback) {
        // courseItemId is a boxed Long and reaches the URL builder unchanged, null included. There
        // is no tag parameter, so null is passed.
        String url = ApiUrlBuilder.getDeployFormInitUrl(courseItemId);
        client.request("GET", url, null, callback, null, ResponseTypeReferences.CourseItemFormInitResult);
    }

    public void createCourseItem(Context context, CreateCourseItemRequest request, OkHttpRequestCallBack<CourseItemDetailNewResponse> callback, Object tag) {
        // Posts a CreateCourseItemRequest to the preview-transform URL and gets back a full item
        // detail. createCourseItemId below posts the same request type to a different URL and gets
        // back only a Long.
        String url = ApiUrlBuilder.getDeployPreviewTransformUrl();
        client.request("POST", url, request, callback, tag, ResponseTypeReferences.CourseItemDetailNewResult);
    }

    public void createCourseItemId(Context context, CreateCourseItemRequest request, OkHttpRequestCallBack<Long> callback, Object tag) {
        // The result is parsed through LongResult, so the callback receives a single Long.
        String url = ApiUrlBuilder.getCreateItemRequestUrl();
        client.request("POST", url, request, callback, tag, ResponseTypeReferences.LongResult);
    }

    public void checkTeacherValid(Context context, OkHttpRequestCallBack<Integer> callback) {
        // Builds the path inline from the base URL builder and the token user id read at call
        // time. For user 42 the path is /api/v1.0/users/42/teacher/valid.
        String url = ApiUrlBuilder.newBaseUrlBuilder().append(String.format("/api/v1.0/users/%d/teacher/valid", UserSession.getInstance().getTokenUserId())).toString();
        client.request("GET", url, null, callback, null, new TypeReference<TuoResult<Integer>>() {
        });
    }

    public void fetchStringList(Context context, String keyword, OkHttpRequestCallBack<ArrayList<String>> callback) {
        // The second argument is always 20, whatever the keyword, so callers cannot change it
        // through this method.
        String url = ApiUrlBuilder.getTagSuggestUrl(keyword, 20);
        client.request("GET", url, null, callback, null, ResponseTypeReferences.StringListResult);
    }

    public void getCourseItemTeacherSummary(Context context, Long teacherUserId, OkHttpRequestCallBack<CourseItemTeacherSummaryResponse> callback) {
        // Looks up the summary by the teacher's user id.
        String url = ApiUrlBuilder.getTeacherStoreTopUrl(teacherUserId);
        client.request("GET", url, null, callback, null, ResponseTypeReferences.CourseItemTeacherSummaryResult);
    }

    public void getTeacherIntroduce(Context context, Long teacherUserId, OkHttpRequestCallBack<TeacherIntroduceResponse> callback) {
        // Uses the same TeacherIntroduceResult constant as getTeacherIntroduceInfo and
        // getTeacherIntroduceV1, but this version takes an explicit teacherUserId.
        String url = ApiUrlBuilder.getTeacherStoreAboutUrl(teacherUserId);
        client.request("GET", url, null, callback, null, ResponseTypeReferences.TeacherIntroduceResult);
    }

    public void listCourseItems(Context context, Long teacherUserId, BaseQuery query, OkHttpRequestCallBack<PaginationResult<List<CourseItemInfoResponse>>> callback) {
        // Uses CourseItemInfoPageResult, whereas searchCourseItemsByPost and listCourseItemsByBase
        // use the Alt constant with the same callback type.
        String url = ApiUrlBuilder.getTeacherCourseItemUrl(teacherUserId, query);
        client.request("GET", url, null, callback, null, ResponseTypeReferences.CourseItemInfoPageResult);
    }

    public void getLiveTeacherCenter(final Context context, long teacherId, final OkHttpRequestCallBack<LiveTeacherCenterResponse> callback, Object tag) {
        // Requests the teacher centre data, keyed by teacherId.
        String url = ApiUrlBuilder.getTeacherCenterUrl(teacherId);
        client.request("GET", url, null, callback, tag, ResponseTypeReferences.LiveTeacherCenterResult);
    }

    public void listLiveCourseItems(Context context, LiveQuery query, OkHttpRequestCallBack<PaginationResult<ArrayList<CourseItemInfoModel>>> callback, Object tag) {
        // The query is turned into the URL by the builder, and each row is parsed as a
        // CourseItemInfoModel.
        String url = ApiUrlBuilder.getCourseItemManageUrl(query);
        client.request("GET", url, null, callback, tag, ResponseTypeReferences.CourseItemInfoModelPageResult);
    }


    public void listCourseItemSkus(Context context, LiveQuery query, OkHttpRequestCallBack<PaginationResult<ArrayList<CourseItemSkuResponse>>> callback, Object tag) {
        // Uses the same query type as listLiveCourseItems but a detail URL, returning a page of
        // SKUs.
        String url = ApiUrlBuilder.getCourseItemManageDetailUrl(query);
        client.request("GET", url, null, callback, tag, ResponseTypeReferences.CourseItemSkuPageResult);
    }

    public void countLiveCourseItems(Context context, LiveQuery query, OkHttpRequestCallBack<Long> callback, Object tag) {
        // Takes the whole LiveQuery and delivers one Long to the callback through LongResult.
        String url = ApiUrlBuilder.getChangeCourseStatusUrl(query);
        client.request("GET", url, null, callback, tag, ResponseTypeReferences.LongResult);
    }

    public void fetchByString(Context context, String string, OkHttpRequestCallBack<Void> callback) {
        // The string goes to the URL builder as given. The Void result type means the callback
        // gets no payload object.
        String url = ApiUrlBuilder.getCheckTeacherCountUrl(string);
        client.request("GET", url, null, callback, null, ResponseTypeReferences.VoidResult);
    }

    public void listCourseTable(Context context, LiveQuery query, OkHttpRequestCallBack<PaginationResult<ArrayList<CourseTableListModel>>> callback, Object tag) {
        // The teacher course table. listCourseTableByQuery below uses the student URL but the same
        // result constant, so both callbacks receive CourseTableListModel pages.
        String url = ApiUrlBuilder.getTeacherCourseTableUrl(query);
        client.request("GET", url, null, callback, tag, ResponseTypeReferences.CourseTableListPageResult);
    }

    public void listCourseTableByQuery(Context context, LiveQuery query, OkHttpRequestCallBack<PaginationResult<ArrayList<CourseTableListModel>>> callback, Object tag) {
        // Student variant of listCourseTable.
        String url = ApiUrlBuilder.getStudentCourseTableUrl(query);
        client.request("GET", url, null, callback, tag, ResponseTypeReferences.CourseTableListPageResult);
    }

    public void validateSchedule(Context context, CourseItemScheduleValidateRequest request, OkHttpRequestCallBack<List<ScheduleDateConflictResponse>> callback) {
        // Posts the proposed schedule and parses the reply as a list of
        // ScheduleDateConflictResponse.
        String url = ApiUrlBuilder.getValidateScheduleUrl();
        client.request("POST", url, request, callback, null, ResponseTypeReferences.ScheduleDateConflictListResult);
    }

    public void selectCourseItems(Context context, CourseItemSelectRequest request, OkHttpRequestCallBack<CourseItemTopListResponse> callback) {
        // Always passes 20 to the URL builder, independent of the request body, which is posted as
        // given.
        String url = ApiUrlBuilder.getCourseItemPlazaTopUrl(20);
        client.request("POST", url, request, callback, null, ResponseTypeReferences.CourseItemTopListResult);
    }

    public void listTeacherSkuEarnings(Context context, LiveQuery query, OkHttpRequestCallBack<PaginationResult<ArrayList<TeacherCourseItemSkuEarningResponse>>> callback, Object tag) {
        // The first of a group of earnings calls that all take a LiveQuery and differ only in URL
        // builder and result constant.
        String url = ApiUrlBuilder.getQueryTeacherSkuEarningsUrl(query);
        client.request("GET", url, null, callback, tag, ResponseTypeReferences.TeacherCourseItemSkuEarningPageResult);
    }

    public void getLiveSkuEarningDetail(Context context, long skuId, OkHttpRequestCallBack<TeacherCourseItemLiveSkuEarningDetailResponse> callback, Object tag) {
        // Looks up the detail for one SKU, keyed by skuId.
        String url = ApiUrlBuilder.getQueryTeacherSkuEarningDetailUrl(skuId);
        client.request("GET", url, null, callback, tag, ResponseTypeReferences.TeacherCourseItemLiveSkuEarningDetailResult);
    }

    public void getLiveRecordSkuEarning(Context context, long courseItemId, OkHttpRequestCallBack<TeacherCourseItemLiveRecordSkuEarningDetailResponse> callback, Object tag) {
        // Keyed by courseItemId. It shares its result constant with getLiveRecordSkuEarningDetail,
        // which is keyed by an earning id instead.
        String url = ApiUrlBuilder.getQueryTeacherRecordSkuEarningDetailUrl(courseItemId);
        client.request("GET", url, null, callback, tag, ResponseTypeReferences.TeacherCourseItemLiveRecordSkuEarningDetailResult);
    }

    public void getLiveRecordSkuEarningDetail(Context context, long teacherCourseItemEarningId, OkHttpRequestCallBack<TeacherCourseItemLiveRecordSkuEarningDetailResponse> callback, Object tag) {
        // The id is an earning record id, not a course item or SKU id; it goes straight into the
        // URL.
        String url = ApiUrlBuilder.getQueryTeacherSingleReplayEarningDetailUrl(teacherCourseItemEarningId);
        client.request("GET", url, null, callback, tag, ResponseTypeReferences.TeacherCourseItemLiveRecordSkuEarningDetailResult);
    }

    public void listMixSkuEarnings(Context context, LiveQuery query, OkHttpRequestCallBack<PaginationResult<ArrayList<TeacherCourseItemSkuMixEarningResponse>>> callback, Object tag) {
        // listMixSkuEarnings and listSkuMixEarnings share a result constant and differ only in the
        // URL builder used.
        String url = ApiUrlBuilder.getQueryTeacherSkuEarningListUrl(query);
        client.request("GET", url, null, callback, tag, ResponseTypeReferences.TeacherCourseItemSkuMixEarningPageResult);
    }

    public void listSkuMixEarnings(Context context, LiveQuery query, OkHttpRequestCallBack<PaginationResult<ArrayList<TeacherCourseItemSkuMixEarningResponse>>> callback, Object tag) {
        // Builds the single-replay earnings list URL from the query.
        String url = ApiUrlBuilder.getQueryTeacherSingleReplayEarningListUrl(query);
        client.request("GET", url, null, callback, tag, ResponseTypeReferences.TeacherCourseItemSkuMixEarningPageResult);
    }

    public void listSkuEarningLogs(Context context, LiveQuery query, OkHttpRequestCallBack<PaginationResult<ArrayList<TeacherCourseItemSkuEarningLogResponse>>> callback, Object tag) {
        // Builds the SKU earning log URL from the query.
        String url = ApiUrlBuilder.getQueryTeacherSkuEarningLogsUrl(query);
        client.request("GET", url, null, callback, tag, ResponseTypeReferences.TeacherCourseItemSkuEarningLogPageResult);
    }

    public void listSkuEarningLogsByCourseItem(Context context, LiveQuery query, OkHttpRequestCallBack<PaginationResult<ArrayList<TeacherCourseItemSkuEarningLogResponse>>> callback, Object tag) {
        // Reads query.courseItemId directly, so a null query throws NullPointerException. The id
        // is passed both inside the query and as a separate argument to the builder.
        String url = ApiUrlBuilder.getQueryTeacherSingleReplayLogsUrl(query, query.courseItemId);
        client.request("GET", url, null, callback, tag, ResponseTypeReferences.TeacherCourseItemSkuEarningLogPageResult);
    }

    public void listPurseOrders(Context context, LiveQuery query, OkHttpRequestCallBack<PaginationResult<ArrayList<TeacherPurseOrderResponse>>> callback, Object tag) {
        // Teacher purse orders. listPurseOrdersByQuery uses the student URL with the same result
        // constant.
        String url = ApiUrlBuilder.getQueryTeacherPurseOrdersUrl(query);
        client.request("GET", url, null, callback, tag, ResponseTypeReferences.TeacherPurseOrderPageResult);
    }

    public void listPurseOrdersByQuery(Context context, LiveQuery query, OkHttpRequestCallBack<PaginationResult<ArrayList<TeacherPurseOrderResponse>>> callback, Object tag) {
        // Despite the teacher-named result type, the URL comes from the student purse-order
        // builder.
        String url = ApiUrlBuilder.getQueryStudentPurseOrdersUrl(query);
        client.request("GET", url, null, callback, tag, ResponseTypeReferences.TeacherPurseOrderPageResult);
    }

    public void getTeacherEarning(Context context, OkHttpRequestCallBack<TeacherEarningResponse> callback, Object tag) {
        // Teacher balance. getTeacherEarningSummary below uses the student balance URL and the
        // same TeacherEarningResult constant.
        String url = ApiUrlBuilder.getQueryTeacherBalanceManageUrl();
        client.request("GET", url, null, callback, tag, ResponseTypeReferences.TeacherEarningResult);
    }

    public void getTeacherEarningSummary(Context context, OkHttpRequestCallBack<TeacherEarningResponse> callback, Object tag) {
        // Student balance URL, parsed into the same response type as getTeacherEarning.
        String url = ApiUrlBuilder.getQueryStudentBalanceManageUrl();
        client.request("GET", url, null, callback, tag, ResponseTypeReferences.TeacherEarningResult);
    }

    public void listTeacherWaitLive(Context context, LiveQuery query, OkHttpRequestCallBack<TeacherWaitLiveResponse> callback, Object tag) {
        // Teacher live entry. The two methods that follow use the student and recorded-student
        // entry URLs.
        String url = ApiUrlBuilder.getQueryTeacherLiveEntryUrl(query);
        client.request("GET", url, null, callback, tag, ResponseTypeReferences.TeacherWaitLiveResult);
    }

    public void listStudentWaitLive(Context context, LiveQuery query, OkHttpRequestCallBack<StudentWaitLiveResponse> callback, Object tag) {
        // Student live entry, parsed as StudentWaitLiveResponse.
        String url = ApiUrlBuilder.getQueryStudentLiveEntryUrl(query);
        client.request("GET", url, null, callback, tag, ResponseTypeReferences.StudentWaitLiveResult);
    }

    public void listStudentWaitLiveByQuery(Context context, LiveQuery query, OkHttpRequestCallBack<StudentWaitLiveResponse> callback, Object tag) {
        // Shares StudentWaitLiveResult with listStudentWaitLive; only the URL builder differs.
        String url = ApiUrlBuilder.getQueryRecordStudentLiveEntryUrl(query);
        client.request("GET", url, null, callback, tag, ResponseTypeReferences.StudentWaitLiveResult);
    }

    public void getStudentFirstContent(long courseScheduleId, OkHttpRequestCallBack<StudentWaitLiveResponse> callback, Object tag) {
        // Formats the user id and the schedule id into one path with a query string. For user 42
        // and schedule 7 this gives /api/v1.0/users/42/student/firstContent?scheduleId=7. This
        // method takes no Context.
        String url = ApiUrlBuilder.newBaseUrlBuilder().append(String.format("/api/v1.0/users/%d/student/firstContent?scheduleId=%d", UserSession.getInstance().getTokenUserId(), courseScheduleId)).toString();
        client.request("GET", url, null, callback, tag, ResponseTypeReferences.StudentWaitLiveResult);
    }

    public void searchCourseItemsByPost(Context context, CourseItemSelectRequest request, BaseQuery query, OkHttpRequestCallBack<PaginationResult<List<CourseItemInfoResponse>>> callback) {
        // Sends the selection as a POST body and the paging fields in the URL, so both arguments
        // shape the result.
        String url = ApiUrlBuilder.getCourseItemPlazaListUrl(query);
        client.request("POST", url, request, callback, null, ResponseTypeReferences.CourseItemInfoPageAltResult);
    }

    public void listCourseTopList(Context context, BaseQuery query, OkHttpRequestCallBack<CourseItemTopListResponse> callback) {
        // A GET with paging in the URL that returns one top-list object rather than a page.
        String url = ApiUrlBuilder.getCourseItemPlazaHotUrl(query);
        client.request("GET", url, null, callback, null, ResponseTypeReferences.CourseItemTopListResult);
    }

    public void listCourseItemsByBase(Context context, BaseQuery query, OkHttpRequestCallBack<PaginationResult<List<CourseItemInfoResponse>>> callback) {
        // Uses the same Alt page constant as searchCourseItemsByPost but sends a GET with no body.
        String url = ApiUrlBuilder.getCourseItemPlazaHotListUrl(query);
        client.request("GET", url, null, callback, null, ResponseTypeReferences.CourseItemInfoPageAltResult);
    }

    public void getCourseItemOptions(Context context, Long courseId, OkHttpRequestCallBack<List<CourseItemOptionResponse>> callback, int fromType) {
        String url;
        // Only fromType 1 selects the plaza filter URL. Any other value, for example 0, 2 or -1,
        // falls to the else branch and the new plaza filter URL.
        if (fromType == 1) {
            url = ApiUrlBuilder.getPlazaFilterInitUrl(courseId);
        } else {
            url = ApiUrlBuilder.getNewPlazaFilterInitUrl(courseId);
        }
        // Both branches parse the reply into the same list of CourseItemOptionResponse.
        client.request("GET", url, null, callback, null, ResponseTypeReferences.CourseItemOptionListResult);
    }

    public void getLiveSearchInit(Context context, OkHttpRequestCallBack<LiveSearchInitResponse> callback) {
        // The search init URL takes no arguments.
        String url = ApiUrlBuilder.getCourseSearchInitUrl();
        client.request("GET", url, null, callback, null, ResponseTypeReferences.LiveSearchInitResult);
    }

    public void getPurseOrderDetail(Context context, OkHttpRequestCallBack<TeacherPurseOrderDetailResponse> callback, long teacherPurseQueryId) {
        // The callback comes before the id in this signature. The teacher-side detail counterpart
        // is getPurseOrderDetailById, which uses the student URL.
        String url = ApiUrlBuilder.getQueryTeacherEarningDetailsUrl(teacherPurseQueryId);
        client.request("GET", url, null, callback, null, ResponseTypeReferences.TeacherPurseOrderDetailResult);
    }

    public void getPurseOrderDetailById(Context context, OkHttpRequestCallBack<TeacherPurseOrderDetailResponse> callback, long teacherPurseOrderId) {
        // Student earning detail, parsed with the same constant as getPurseOrderDetail.
        String url = ApiUrlBuilder.getQueryStudentEarningDetailsUrl(teacherPurseOrderId);
        client.request("GET", url, null, callback, null, ResponseTypeReferences.TeacherPurseOrderDetailResult);
    }

    /**
     * 获取预提现详情（余额）
     *
     * @param context
     * @param callback
     */
    public void getPreWithdraw(Context context, OkHttpRequestCallBack<TeacherPreWithdrawResponse> callback) {
        String url = ApiUrlBuilder.getQueryTeacherWithdrawDetailsUrl();
        // Takes no id; the withdraw details URL is built without arguments.
        client.request("GET", url, null, callback, null, ResponseTypeReferences.TeacherPreWithdrawResult);
    }

    public void listFileProperties(Context context, Long attachments, OkHttpRequestCallBack<List<FileProperty>> callback) {
        // The parameter named attachments is a single Long and is passed to the builder as is. A
        // list of FileProperty comes back.
        String url = ApiUrlBuilder.getAttachmentFilesUrl(attachments);
        client.request("GET", url, null, callback, null, ResponseTypeReferences.FilePropertyListResult);
    }

    public void adjustCourseItemSchedule(Context context, OkHttpRequestCallBack<Long> callback, CourseItemScheduleAdjustRequest request) {
        // The callback comes before the request in this signature. The reply is parsed as a Long.
        String url = ApiUrlBuilder.getAdjustScheduleTimeUrl();
        client.request("POST", url, request, callback, null, ResponseTypeReferences.LongResult);
    }

    public void getPurchaseSuccessInfo(Context context, List<Long> courseItemId, OkHttpRequestCallBack<PurchaseSuccessInfoResponse> callback) {
        String url = ApiUrlBuilder.getItemPurchaseSuccessUrl();
        // The list of ids itself is the POST body; it is not wrapped in a request object.
        client.request("POST", url, courseItemId, callback, null, ResponseTypeReferences.PurchaseSuccessInfoResult);
    }

    public void getTeacherIntroduceInfo(Context context, OkHttpRequestCallBack<TeacherIntroduceResponse> callback) {
        String url = ApiUrlBuilder.getTeacherIntroduceUrl();
        // Same response type as getTeacherIntroduce, but this URL builder takes no teacher id.
        client.request("GET", url, null, callback, null, ResponseTypeReferences.TeacherIntroduceResult);
    }

    public void editTeacherInfo(Context context, EditTeacherInfoRequest request, OkHttpRequestCallBack<Void> callback) {
        String url = ApiUrlBuilder.getEditTeacherInfoUrl();
        // editTeacherInfo and submitTeacherInfo post the same EditTeacherInfoRequest type to
        // different URLs.
        client.request("POST", url, request, callback, null, ResponseTypeReferences.VoidResult);
    }

    public void submitTeacherInfo(Context context, EditTeacherInfoRequest request, OkHttpRequestCallBack<Void> callback) {
        String url = ApiUrlBuilder.getEditTeacherMajorFieldUrl();
        // The major-field URL receives the same body type as editTeacherInfo.
        client.request("POST", url, request, callback, null, ResponseTypeReferences.VoidResult);
    }

    public void saveTeacherExperience(Context context, List<TeacherExperienceRequest> requestList, OkHttpRequestCallBack<Void> callback) {
        String url = ApiUrlBuilder.getEditTeacherExperienceUrl();
        // The whole experience list is sent as one POST body.
        client.request("POST", url, requestList, callback, null, ResponseTypeReferences.VoidResult);
    }

    public void saveTeacherExcellentStudents(Context context, List<TeacherExcellentStudentRequest> requestList, OkHttpRequestCallBack<Void> callback) {
        String url = ApiUrlBuilder.getEditTeacherStudentUrl();
        // Like saveTeacherExperience, the whole list is sent as a single body.
        client.request("POST", url, requestList, callback, null, ResponseTypeReferences.VoidResult);
    }

    public void getForwardText(Context context, LiveQuery query, OkHttpRequestCallBack<ForwardTextResponse> callback) {
        String url = ApiUrlBuilder.getCourseItemForwardTextUrl(query);
        // The forward text URL is built from the query.
        client.request("GET", url, null, callback, null, ResponseTypeReferences.ForwardTextResult);
    }

    public void getLiveInfoById(Context context, Long id, OkHttpRequestCallBack<LiveInfoResponse> callback) {
        String url = ApiUrlBuilder.getLiveInitUrl(id);
        // Parses with LiveInfoAltResult rather than the LiveInfoResult constant used by
        // getLiveInfo, although both callbacks expect LiveInfoResponse.
        client.request("GET", url, null, callback, null, ResponseTypeReferences.LiveInfoAltResult);
    }

    public void getCourseItemSkuSchedule(Context context, Long courseItemId, OkHttpRequestCallBack<CourseItemSkuScheduleCollectionResponse> callback) {
        String url = ApiUrlBuilder.getItemSkuSchedulesUrl(courseItemId);
        // Fetches the SKU schedules for one course item.
        client.request("GET", url, null, callback, null, ResponseTypeReferences.CourseItemSkuScheduleCollectionResult);
    }

    public void listGoodsInfo(Context context, LiveQuery query, OkHttpRequestCallBack<PaginationResult<ArrayList<GoodsInfoDetailResponse>>> callback) {
        String url = ApiUrlBuilder.getPurchasedCourseListUrl(query);
        // Builds the purchased course list URL from the query and parses a page of
        // GoodsInfoDetailResponse.
        client.request("GET", url, null, callback, null, ResponseTypeReferences.GoodsInfoDetailPageResult);
    }

    public void listCourseItemSkusPaged(Context context, LiveQuery query, OkHttpRequestCallBack<PaginationResult<ArrayList<CourseItemSkuResponse>>> callback) {
        // Reads four fields of the query directly, so a null query throws NullPointerException
        // before any request is made.
        String url = ApiUrlBuilder.getSoldOutItemSkuUrl(query.courseItemId, query.userId, query.pageIndex, query.pageSize);
        client.request("GET", url, null, callback, null, ResponseTypeReferences.CourseItemSkuPageResult);

    }

    public void recordSku(Context context, Long courseItemId, Long skuId, OkHttpRequestCallBack<Void> callback) {
        // The body carries only the SKU id; the course item id and the current token user id go
        // into the URL built below.
        SkuRecordSetRequest request = new SkuRecordSetRequest();
        request.setSkuId(skuId);
        String url = ApiUrlBuilder.getSetSoldSkuUrl(UserSession.getInstance().getTokenUserId(), courseItemId);
        client.request("POST", url, request, callback, null, ResponseTypeReferences.VoidResult);
    }

    public void postCourseItemQuery(Context context, CourseItemSelectRequest request, BaseQuery query, OkHttpRequestCallBack<PaginationResult<ArrayList<CourseItemInfoResponse>>> callback) {
        // POSTs the selection body to a URL built from the paging query, and parses a page of
        // CourseItemInfoResponse through CourseItemInfoListPageResult.
        String url = ApiUrlBuilder.getLivingSquareTabRecommendPaginationUrl(query);
        client.request("POST", url, request, callback, null, ResponseTypeReferences.CourseItemInfoListPageResult);
    }

    public void selectCourseItemsByIndex(Context context, CourseItemSelectRequest request, int page, OkHttpRequestCallBack<CourseItemTopListResponse> callback) {
        // The page number goes to the URL builder. The reply uses the Alt top-list constant,
        // unlike selectCourseItems.
        String url = ApiUrlBuilder.getLivingSquareTabRecommendUrl(page);
        client.request("POST", url, request, callback, null, ResponseTypeReferences.CourseItemTopListAltResult);
    }

    public void getCommonEvaluation(Context context, Integer bizType, Long bizId, Integer pageIndex, Integer pageSize,
                                    BaseQuery query, OkHttpRequestCallBack<CommonEvaluationDefaultResponse> callback) {
        // getCommonEvaluation and listEvaluations take the same arguments. This one uses the
        // first-page URL and returns one default response object instead of a page.
        String url = ApiUrlBuilder.getEvaluationByTypeFirstPageUrl(bizType, bizId, pageIndex, pageSize, query);
        client.request("GET", url, null, callback, null, ResponseTypeReferences.CommonEvaluationDefaultResult);
    }

    public void listEvaluations(Context context, Integer bizType, Long bizId, Integer pageIndex, Integer pageSize,
                                BaseQuery query, OkHttpRequestCallBack<PaginationResult<ArrayList<EvaluationResponse>>> callback) {
        // The paged counterpart of getCommonEvaluation, returning EvaluationResponse rows inside a
        // PaginationResult.
        String url = ApiUrlBuilder.getEvaluationByTypeUrl(bizType, bizId, pageIndex, pageSize, query);
        client.request("GET", url, null, callback, null, ResponseTypeReferences.EvaluationPageResult);
    }

    public void listCoupons(Context context, Long returnUrl, OkHttpRequestCallBack<List<CouponInfoResponse>> callback) {
        // The Long parameter named returnUrl is passed unchanged to the coupon list URL builder.
        String url = ApiUrlBuilder.getCouponCanReceiveListUrl(returnUrl);
        client.request("GET", url, null, callback, null, ResponseTypeReferences.CouponInfoListResult);
    }

    public void receiveCoupon(Context context, CouponReceiveRequest request, OkHttpRequestCallBack<CouponReceiveResponse> callback) {
        // Posts the receive request and parses a CouponReceiveResponse.
        String url = ApiUrlBuilder.getReceiveCouponUrl();
        client.request("POST", url, request, callback, null, ResponseTypeReferences.CouponReceiveResult);
    }

    public void getStudentCourseItemConsole(Context context, Long uiDScheduleId, Long courseItemId, OkHttpRequestCallBack<StudentCourseItemCommonConsoleResponse> callback) {
        // uiDScheduleId and courseItemId both go into the URL.
        String url = ApiUrlBuilder.getSingleReplayEntryUrl(uiDScheduleId, courseItemId);
        client.request("GET", url, null, callback, null, ResponseTypeReferences.StudentCourseItemCommonConsoleResult);
    }

    public void updateStatus(Context context, Long uiDScheduleId, Integer status, OkHttpRequestCallBack<Void> callback) {
        // The status value is sent as part of a GET URL, not in a body, and the reply carries no
        // payload.
        String url = ApiUrlBuilder.getIsComputerLivingUrl(uiDScheduleId, status);
        client.request("GET", url, null, callback, null, ResponseTypeReferences.VoidResult);
    }

    /**
     * 获取订单统计数据
     *
     * @param context
     * @param callback
     */
    public void getTradeOrderCounter(Context context, OkHttpRequestCallBack<TradeOrderCounter> callback, Object tag) {
        // Builds its TypeReference inline, like listTeacherEvaluations, instead of using a
        // ResponseTypeReferences constant.
        String url = ApiUrlBuilder.getTradeOrderCounterUrl();
        client.request("GET", url, null, callback, tag, new TypeReference<TuoResult<TradeOrderCounter>>() {
        });
    }

    /**
     * 获取老师认证页历史数据
     *
     * @param callback
     */
    public void getTeacherVerifyInit(OkHttpRequestCallBack<TeacherVerifyInitResponse> callback) {
        // Uses the v1.1 path and reads the token user id at call time. This method takes no
        // Context and no tag.
        String url = ApiUrlBuilder.newBaseUrlBuilder().append(String.format("/api/v1.1/users/%d/teacher/verify/init", UserSession.getInstance().getTokenUserId())).toString();
        client.request("GET", url, null, callback, null, new TypeReference<TuoResult<TeacherVerifyInitResponse>>() {
        });
    }

    public void createTeacherV1(CreateTeacherV1Request request, OkHttpRequestCallBack<Void> callback) {
        // The v1.1 create path for user 42 is /api/v1.1/users/42/teacher/create; the request is
        // the POST body.
        String url = ApiUrlBuilder.newBaseUrlBuilder().append(String.format("/api/v1.1/users/%d/teacher/create", UserSession.getInstance().getTokenUserId())).toString();
        client.request("POST", url, request, callback, null, new TypeReference<TuoResult<Void>>() {
        });
    }

    public void getTeacherIntroduceV1(OkHttpRequestCallBack<TeacherIntroduceResponse> callback) {
        // This path is v1.0, while the verify and create calls around it are v1.1.
        String url = ApiUrlBuilder.newBaseUrlBuilder().append(String.format("/api/v1.0/users/%d/teacher/introduce", UserSession.getInstance().getTokenUserId())).toString();
        client.request("GET", url, null, callback, null, new TypeReference<TuoResult<TeacherIntroduceResponse>>() {
        });
    }

    public void submitTeacherVerify(List<LiveCategoryIdRequest> request, OkHttpRequestCallBack<Void> callback) {
        // The list of category requests itself is the POST body.
        String url = ApiUrlBuilder.newBaseUrlBuilder().append(String.format("/api/v1.1/users/%d/teacher/verify", UserSession.getInstance().getTokenUserId())).toString();
        client.request("POST", url, request, callback, null, new TypeReference<TuoResult<Void>>() {
        });
    }

    public void checkTeacherInfo(OkHttpRequestCallBack<Boolean> callback) {
        // A POST with a null body; the result is a Boolean.
        String url = ApiUrlBuilder.newBaseUrlBuilder().append(String.format("/api/v1.0/users/%d/teacher/info/check", UserSession.getInstance().getTokenUserId())).toString();
        client.request("POST", url, null, callback, null, new TypeReference<TuoResult<Boolean>>() {
        });
    }

    public void listEntertainmentCourses(final Context context, BaseQuery baseQuery, OkHttpRequestCallBack<PaginationResult<ArrayList<EntertainmentCourseResponse>>> callback, Object tag) {
        // listEntertainmentCourses and listEntertainmentCoursesAlt share a result constant and
        // differ only in the URL builder, my-lives versus the live square list.
        String url = ApiUrlBuilder.getMyEntertainLivesUrl(baseQuery);
        client.request("GET", url, null, callback, tag, ResponseTypeReferences.EntertainmentCoursePageResult);
    }

    public void deleteLiveRecord(Context context, long liveId, OkHttpRequestCallBack<Boolean> callback, Object tag) {
        // This is the only DELETE request in this class; the liveId goes only into the path.
        String url = ApiUrlBuilder.getDeleteMyEnterLivesUrl(liveId);
        client.request("DELETE", url, null, callback, tag, ResponseTypeReferences.BooleanResult);
    }

    public void createEntertainmentCheck(Context context, OkHttpRequestCallBack<EntertainmentCheckResponse> callback, Object tag) {
        // A POST with a null body; the reply is parsed as an EntertainmentCheckResponse.
        String url = ApiUrlBuilder.getCheckEnterCreateUrl();
        client.request("POST", url, null, callback, tag, ResponseTypeReferences.EntertainmentCheckResult);
    }

    public void listEntertainmentCoursesAlt(final Context context, BaseQuery baseQuery, OkHttpRequestCallBack<PaginationResult<ArrayList<EntertainmentCourseResponse>>> callback, Object tag) {
        // Builds the entertainment live square list URL from the base query.
        String url = ApiUrlBuilder.getEntertainLiveSquareListUrl(baseQuery);
        client.request("GET", url, null, callback, tag, ResponseTypeReferences.EntertainmentCoursePageResult);
    }

    public void getLiveBase(Context context, long liveId, OkHttpRequestCallBack<LiveBaseResponse> callback, Object tag) {
        // Keyed by liveId like getLiveInfo, but it uses the entertainment live info URL and parses
        // a LiveBaseResponse.
        String url = ApiUrlBuilder.getEntertainLiveInfoUrl(liveId);
        client.request("GET", url, null, callback, tag, ResponseTypeReferences.LiveBaseResult);
    }
}
