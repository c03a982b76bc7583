/*
 * Issues the app's training-related HTTP calls from one lazily created shared instance. Each
 * method builds its URL with ApiUrlBuilder, sometimes appending query parameters itself, and sends
 * a GET, POST, PUT or DELETE through the shared OkHttpUtils client. It also names the type
 * reference that parses the reply into the callback's result type. Every method returns void, so
 * results reach the caller only through the callback. The Context argument is never used to build
 * a URL: many methods pass it as the request tag, while others take a separate tag or pass none.
 */
package com.beltetor.solo.manager;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.solo.constants.ResponseTypeReferences;
import com.beltetor.solo.dto.CourseMarketTabResponse;
import com.beltetor.solo.dto.FinishSetResponse;
import com.beltetor.solo.dto.ForwardTextRequest;
import com.beltetor.solo.dto.ForwardTextResponse;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.dto.SearchTrainingCourseResponse;
import com.beltetor.solo.dto.TrainingCategoryClassroomResponse;
import com.beltetor.solo.dto.TrainingCategoryDetailResponse;
import com.beltetor.solo.dto.TrainingCategoryResponse;
import com.beltetor.solo.dto.TrainingCategoryTotalResponse;
import com.beltetor.solo.dto.TrainingChapterInfo;
import com.beltetor.solo.dto.TrainingChapterQueryRequest;
import com.beltetor.solo.dto.TrainingChapterResponse;
import com.beltetor.solo.dto.TrainingClassScheduleResponse;
import com.beltetor.solo.dto.TrainingCompleteInfoResponse;
import com.beltetor.solo.dto.TrainingCompleteRequest;
import com.beltetor.solo.dto.TrainingCourseResponse;
import com.beltetor.solo.dto.TrainingDynamicResponse;
import com.beltetor.solo.dto.TrainingFeedBackRequest;
import com.beltetor.solo.dto.TrainingFeedBackResponse;
import com.beltetor.solo.dto.TrainingForwardImgResponse;
import com.beltetor.solo.dto.TrainingInfoSyncRequest;
import com.beltetor.solo.dto.TrainingMiniLessonInfoResponse;
import com.beltetor.solo.dto.TrainingMiniSetResponse;
import com.beltetor.solo.dto.TrainingPreDownloadRequest;
import com.beltetor.solo.dto.TrainingPreDownloadResponse;
import com.beltetor.solo.dto.TrainingPrePurseAmountResponse;
import com.beltetor.solo.dto.TrainingPurseUnlockConfirmRequest;
import com.beltetor.solo.dto.TrainingPurseUnlockRequest;
import com.beltetor.solo.dto.TrainingSetDetailMiniResponse;
import com.beltetor.solo.dto.TrainingSpecialChapterResponse;
import com.beltetor.solo.dto.TrainingUnlockConfirmResponse;
import com.beltetor.solo.dto.UserTrainingResponse;
import com.beltetor.solo.dto.request.TrainingHomePageRequest;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.models.http.CourseCategoryInfoMiniResponse;
import com.beltetor.solo.live.models.http.CourseItemInfoResponse;
import com.beltetor.solo.query.ExpendQuery;
import com.beltetor.solo.query.SearchQuery;
import com.beltetor.solo.query.SpecialTrainingQuery;
import com.beltetor.solo.query.TrainFeedbackQuery;
import com.beltetor.solo.query.TrainingQuery;
import com.beltetor.solo.utils.ApiUrlBuilder;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.UserSession;

import java.util.ArrayList;
import java.util.List;

public class TrainingApiManager {


    /**
     * Obtained once in the constructor; every request in this class goes through this single
     * client.
     */
    private OkHttpUtils httpClient;

    /**
     * Private so that instances come only from getInstance.
     */
    private TrainingApiManager() {
        httpClient = OkHttpUtils.getInstance();
    }

    public static final int STATUS_DEFAULT = 0;
    public static final int STATUS_FIRST = 1;
    public static final int STATUS_SECOND = 2;

    /**
     * Volatile so that a thread reading a non-null value in getInstance's unlocked check also sees
     * the fully constructed manager.
     */
    private static volatile TrainingApiManager instance;

    /**
     * Double-checked locking: after the first call the lock is skipped, and the check repeated
     * inside the lock stops two racing first callers from both constructing a manager.
     */
    public static TrainingApiManager getInstance() {
        if (instance == null) {
            synchronized (TrainingApiManager.class) {
                if (instance == null) {
                    instance = new TrainingApiManager();
                }
            }
        }
        return instance;
    }



    /**
     * Fetches one set's detail by GET. The id fills the template held in the querySetDetail string
     * resource, and context is not used.
     */
    public void getSetDetail(
        Context context,
        long id,
        final OkHttpRequestCallBack<TrainingSetDetailMiniResponse> callback,
        Object requestTag) {
        String url = ApiUrlBuilder.getDynamicUrl(R.string.querySetDetail, id);
        httpClient.request("GET", url, null, callback, requestTag, ResponseTypeReferences.TrainingSetDetailMiniResult);
    }

    /**
     * 新接口，详情页面
     *
     * @param context
     * @param id
     * @param callback
     * @param requestTag
     */
    public void getNewSetDetail(
            Context context,
            long id,
            final OkHttpRequestCallBack<TrainingSetDetailMiniResponse> callback,
            Object requestTag) {
        // Same flow as getSetDetail but uses the newQuerySetDetail template. Both parse with
        // TrainingSetDetailMiniResult, so one callback type serves either.
        String url = ApiUrlBuilder.getDynamicUrl(R.string.newQuerySetDetail, id);
        httpClient.request("GET", url, null, callback, requestTag, ResponseTypeReferences.TrainingSetDetailMiniResult);
    }

    /**
     * 朋友圈获取列表
     *
     * @param context
     * @param requestObject
     * @param callback
     * @param requestTag
     */
    public void queryFeedback(
        Context context,
        TrainFeedbackQuery requestObject,
        final OkHttpRequestCallBack<PaginationResult<ArrayList<TrainingFeedBackResponse>>> callback,
        Object requestTag
    ) {
        // The whole query object is handed to the URL builder, and a GET carries no body, so
        // whatever the query holds is sent in the URL. The reply is parsed as a paginated feedback
        // list.
        String url = ApiUrlBuilder.getTrainMomentUrl(requestObject);
        httpClient.request(
            "GET",
            url,
            null,
            callback,
            requestTag,
            ResponseTypeReferences.TrainingFeedBackPageResult);
    }

    /**
     * Builds the URL from userId and baseQuery. Replies parse as a paginated PostWaterfallResponse
     * list, the same type queryTrainingPosts uses.
     */
    public void queryUserPosts(
        Context context,
        Long userId,
        BaseQuery baseQuery,
        final OkHttpRequestCallBack<PaginationResult<ArrayList<PostWaterfallResponse>>> callback,
        Object requestTag
    ) {
        String url = ApiUrlBuilder.getTrainingCommentPostsUrl(userId, baseQuery);
        httpClient.request(
            "GET",
            url,
            null,
            callback,
            requestTag,
            ResponseTypeReferences.PostWaterfallPageResult);
    }

    /**
     * Differs from queryUserPosts only in its URL, which here comes from a TrainingQuery alone.
     */
    public void queryTrainingPosts(
        Context context,
        TrainingQuery trainingQuery,
        final OkHttpRequestCallBack<PaginationResult<ArrayList<PostWaterfallResponse>>> callback,
        Object requestTag
    ) {
        String url = ApiUrlBuilder.getTrainingFeedbackPostsUrl(trainingQuery);
        httpClient.request(
            "GET",
            url,
            null,
            callback,
            requestTag,
            ResponseTypeReferences.PostWaterfallPageResult);
    }


    /**
     * Shares queryFeedback's query class and parse type but uses the aggregation-feedback URL
     * builder, so a callback written for one also fits the other.
     */
    public void queryFeedbackPage(Context context,
                                  TrainFeedbackQuery requestObject,
                                  final OkHttpRequestCallBack<PaginationResult<ArrayList<TrainingFeedBackResponse>>> callback,
                                  Object requestTag) {
        String url = ApiUrlBuilder.getQueryAggregationFeedbackUrl(requestObject);
        httpClient.request("GET", url, null, callback, requestTag, ResponseTypeReferences.TrainingFeedBackPageResult);

    }


    /**
     * Takes no query input: the URL comes entirely from ApiUrlBuilder, and the reply parses as
     * UserTrainingResponse.
     */
    public void getUserTraining(
        Context context,
        final OkHttpRequestCallBack<UserTrainingResponse> callback,
        Object requestTag
    ) {
        String url = ApiUrlBuilder.getTrainingInfoUrl();
        httpClient.request("GET", url, null, callback, requestTag, ResponseTypeReferences.UserTrainingResult);
    }

    /**
     * baseQuery is turned into the URL. The reply parses as a paginated TrainingMiniSetResponse
     * list, the page type shared by queryTrainingSets, queryCategorySets, queryTrainingSetList,
     * queryTrainingSetsByTag and searchTrainingSets.
     */
    public void queryMiniSets(
        Context context,
        BaseQuery baseQuery,
        final OkHttpRequestCallBack<PaginationResult<ArrayList<TrainingMiniSetResponse>>> callback,
        Object requestTag) {
        String url = ApiUrlBuilder.getTrainingSetsUrl(baseQuery);
        httpClient.request("GET", url, null, callback, requestTag, ResponseTypeReferences.TrainingMiniSetPageResult);
    }


    /**
     * Same GET pattern with the category URL builder; the reply parses as a paginated
     * TrainingCategoryResponse list.
     */
    public void queryCategories(
        Context context,
        BaseQuery baseQuery,
        final OkHttpRequestCallBack<PaginationResult<ArrayList<TrainingCategoryResponse>>> callback,
        Object requestTag) {
        String url = ApiUrlBuilder.getQueryTrainingCategoryUrl(baseQuery);
        httpClient.request("GET", url, null, callback, requestTag, ResponseTypeReferences.TrainingCategoryPageResult);
    }


    /**
     * The TrainingQuery is passed to getQueryTraingingSetsByCategoryUrl; only the URL differs from
     * queryCategorySets.
     */
    public void queryTrainingSets(
        Context context,
        TrainingQuery trainingQuery,
        final OkHttpRequestCallBack<PaginationResult<ArrayList<TrainingMiniSetResponse>>> callback,
        Object requestTag
    ) {
        String url = ApiUrlBuilder.getQueryTraingingSetsByCategoryUrl(trainingQuery);
        httpClient.request(
            "GET",
            url,
            null,
            callback,
            requestTag,
            ResponseTypeReferences.TrainingMiniSetPageResult);
    }

    /**
     * Unlike the GET queries around it, this sends the query object as a POST body to a URL that
     * takes no arguments, so the chapter fetched is chosen by the body's contents alone.
     */
    public void queryChapterInfo(
        Context context,
        TrainingChapterQueryRequest queryRequest,
        final OkHttpRequestCallBack<TrainingChapterInfo> callback,
        Object requestTag
    ) {
        String url = ApiUrlBuilder.getSingleChapterDetailUrl();
        httpClient.request("POST", url, queryRequest, callback, requestTag, ResponseTypeReferences.TrainingChapterInfoResult);
    }

    /**
     * getQueryRecommendTrainingSetUrl builds the URL from trainingQuery; the page type is the same
     * as queryMiniSets.
     */
    public void queryCategorySets(
        Context context,
        TrainingQuery trainingQuery,
        final OkHttpRequestCallBack<PaginationResult<ArrayList<TrainingMiniSetResponse>>> callback,
        Object requestTag
    ) {
        String url = ApiUrlBuilder.getQueryRecommendTrainingSetUrl(trainingQuery);
        httpClient.request(
            "GET",
            url,
            null,
            callback,
            requestTag,
            ResponseTypeReferences.TrainingMiniSetPageResult);
    }


    /**
     * Finished sets come back as FinishSetResponse pages, a different item type from the other set
     * queries that take a TrainingQuery.
     */
    public void queryFinishedSets(
        Context context,
        TrainingQuery trainingQuery,
        final OkHttpRequestCallBack<PaginationResult<ArrayList<FinishSetResponse>>> callback,
        Object requestTag
    ) {
        String url = ApiUrlBuilder.getQueryFinishSetUrl(trainingQuery);
        httpClient.request(
            "GET",
            url,
            null,
            callback,
            requestTag,
            ResponseTypeReferences.FinishSetPageResult);
    }


    /**
     * Posts the feedback object as the body with a null tag, so unlike most methods here the
     * caller supplies no tag for the request.
     */
    public void submitFeedback(Context context, TrainingFeedBackRequest requestObject, final OkHttpRequestCallBack<TrainingFeedBackResponse> callback) {
        String url = ApiUrlBuilder.getTrainingFeedBackUrl();
        httpClient.request("POST", url, requestObject, callback, null, ResponseTypeReferences.TrainingFeedBackResult);
    }



    /**
     * POSTs no body: classId alone, placed in the URL by getQuitTrainingUrl, picks the target, and
     * the reply parses as a Long.
     */
    public void createTrainingRecord(Context context, final Long classId, final OkHttpRequestCallBack<Long> callback) {
        String url = ApiUrlBuilder.getQuitTrainingUrl(classId);
        httpClient.request("POST", url, null, callback, null, ResponseTypeReferences.LongResult);
    }


    /**
     * Fetches one lesson by id with a GET and no tag; lessonId goes to the URL builder unchecked,
     * even when null.
     */
    public void getMiniLessonInfo(Context context, Long lessonId, final OkHttpRequestCallBack<TrainingMiniLessonInfoResponse> callback) {


        String url = ApiUrlBuilder.getQueryMiniLessonUrl(lessonId);
        httpClient.request("GET", url, null, callback, null, ResponseTypeReferences.TrainingMiniLessonInfoResult);
    }


    /**
     * The pre-download request object is the POST body; the reply parses as
     * TrainingPreDownloadResponse.
     */
    public void requestPreDownload(
            Context context,
            TrainingPreDownloadRequest trainingPreDownloadRequest,
            final OkHttpRequestCallBack<TrainingPreDownloadResponse> callback,
            Object requestTag
    ) {
        String url = ApiUrlBuilder.getPreDownloadUrl();
        httpClient.request("POST", url, trainingPreDownloadRequest, callback, requestTag, ResponseTypeReferences.TrainingPreDownloadResult);
    }



    /**
     * POST with an empty body: setId in the URL is the only input, and the reply parses as a list
     * of chapters.
     */
    public void queryChapters(Context context,
                              Long setId,
                              final OkHttpRequestCallBack<ArrayList<TrainingChapterResponse>> callback) {

        String url = ApiUrlBuilder.getTrainingJoinSetUrl(setId);
        httpClient.request("POST", url, null, callback, null, ResponseTypeReferences.TrainingChapterListResult);
    }


    /**
     * productType and productId are placed in the URL by getTrainingShareUrl; there is no body and
     * no tag, and the result is a Long.
     */
    public void submitRecord(Context context, Integer productType, long productId, final OkHttpRequestCallBack<Long> callback) {
        String url = ApiUrlBuilder.getTrainingShareUrl(productType, productId);
        httpClient.request("POST", url, null, callback, null, ResponseTypeReferences.LongResult);
    }

    public void syncTrainingInfo(
            Context context, ArrayList<TrainingInfoSyncRequest> trainingInfoSyncRequestArrayList,
            final OkHttpRequestCallBack<Long> callback
    ) {
        // When isNotEmpty reports the list empty, no request is sent and the callback is never
        // invoked, so the callback cannot signal completion for empty input.
        if (CollectionUtils.isNotEmpty(trainingInfoSyncRequestArrayList)) {
            String url = ApiUrlBuilder.getUploadTrainingProgressUrl();
            // The whole list is the POST body, so every entry in it is sent in one request.
            httpClient.request("POST", url, trainingInfoSyncRequestArrayList, callback, null, ResponseTypeReferences.LongResult);
        }
    }


    /**
     * type and id are fed to getUnlockByKedouUrl and sent as a POST with no body and the caller's
     * tag, giving a Long result. saveProgress has the same shape with a different URL builder.
     */
    public void updateProgress(
            Context context, int type, long id, final OkHttpRequestCallBack<Long> callback, Object tag
    ) {
        String url = ApiUrlBuilder.getUnlockByKedouUrl(type, id);
        httpClient.request("POST", url, null, callback, tag, ResponseTypeReferences.LongResult);
    }


    public void saveProgress(
            Context context, int type, long id, final OkHttpRequestCallBack<Long> callback, Object tag
    ) {
        String url = ApiUrlBuilder.getForwardTrainingUrl(type, id);
        httpClient.request("POST", url, null, callback, tag, ResponseTypeReferences.LongResult);
    }

    /**
     * 转发含有文字的朋友圈信息
     *
     * @param context
     * @param textRequest
     * @param callback
     */
    public void forwardText(
        Context context,
        ForwardTextRequest textRequest,
        final OkHttpRequestCallBack<ArrayList<ForwardTextResponse>> callback
    ) {
        // The text request is the POST body and the reply is a list of ForwardTextResponse.
        // forwardImage sends the same request type but gets back a single
        // TrainingForwardImgResponse.
        String url = ApiUrlBuilder.getForwardTextUrl();
        httpClient.request(
            "POST", url, textRequest, callback, null, ResponseTypeReferences.ForwardTextListResult);
    }

    /**
     * 转发朋友圈只有图片的信息
     *
     * @param context
     * @param imgRequest
     * @param callback
     */
    public void forwardImage(Context context,
                             ForwardTextRequest imgRequest,
                             final OkHttpRequestCallBack<TrainingForwardImgResponse> callback) {
        String url = ApiUrlBuilder.getForwardImgUrl();
        httpClient.request("POST", url, imgRequest, callback, null, ResponseTypeReferences.TrainingForwardImgResult);

    }

    /**
     * Pairs with deleteItem: this POSTs to getPostPraiseToFeedBackUrl(id), while that one sends
     * DELETE to getCancelPraiseToFeedBackUrl(id). Neither sends a body or tag, and both parse a
     * Long.
     */
    public void submitItem(
        Context context,
        final OkHttpRequestCallBack<Long> callback,
        long id
    ) {
        String url = ApiUrlBuilder.getPostPraiseToFeedBackUrl(id);
        httpClient.request("POST", url, null, callback, null, ResponseTypeReferences.LongResult);
    }

    public void deleteItem(
        Context context,
        final OkHttpRequestCallBack<Long> callback,
        long id
    ) {
        String url = ApiUrlBuilder.getCancelPraiseToFeedBackUrl(id);
        httpClient.request("DELETE", url, null, callback, null, ResponseTypeReferences.LongResult);
    }


    public void queryFeedbackByUser(Context context,
                                    Long userId,
                                    final OkHttpRequestCallBack<PaginationResult<ArrayList<TrainingFeedBackResponse>>> callback,
                                    BaseQuery baseQuery) {
        String url = ApiUrlBuilder.getMyTrainingFeedBacksUrl(userId, baseQuery);
        // The callback comes before baseQuery in the parameter list. Context is passed as the tag,
        // and both userId and baseQuery go into the URL.
        httpClient.request("GET", url, null, callback, context, ResponseTypeReferences.TrainingFeedBackPageResult);
    }

    public void queryCategoryTotal(Context context, final OkHttpRequestCallBack<TrainingCategoryTotalResponse> callback) {
        String url = ApiUrlBuilder.getAllTrainingCategoryUrl();
        httpClient.request("GET", url, null, callback, context, ResponseTypeReferences.TrainingCategoryTotalResult);
    }

    /**
     * Reads the id list from the same URL that updateIdList writes with PUT.
     */
    public void queryIdList(Context context, final OkHttpRequestCallBack<List<Long>> callback) {
        String url = ApiUrlBuilder.getTrainingCategoryIdsUrl();
        httpClient.request("GET", url, null, callback, context, ResponseTypeReferences.LongListResult);
    }

    /**
     * Sends the list as the PUT body. The callback is raw, so the compiler does not check its
     * result type.
     */
    public void updateIdList(Context context, List<Long> list, final OkHttpRequestCallBack callback) {
        String url = ApiUrlBuilder.getTrainingCategoryIdsUrl();
        httpClient.request("PUT", url, list, callback, context, ResponseTypeReferences.CategoryIdsUpdateResult);
    }


    /**
     * Same parse type as createCategoryDetail, which POSTs to a different URL with a
     * caller-supplied tag instead of the Context.
     */
    public void queryCategoryDetail(Context context, Long categoryId, final OkHttpRequestCallBack<TrainingCategoryDetailResponse> callback) {
        String url = ApiUrlBuilder.getTrainingInfoByCategoryUrl(categoryId);
        httpClient.request("GET", url, null, callback, context, ResponseTypeReferences.TrainingCategoryDetailResult);
    }

    public void updateStatus(Context context, long id) {
        // The user id comes from UserSession's token user, not from a parameter. No callback is
        // given, so the outcome is not reported to the caller. This calls the seven-argument
        // request overload with a trailing null.
        String url = ApiUrlBuilder.getLastTrainingChapterUrl(UserSession.getInstance().getTokenUserId(), id);
        httpClient.request("PUT", url, null, null, context, ResponseTypeReferences.VoidResult, null);
    }

    public void createCategoryDetail(Context context, long categoryId, final OkHttpRequestCallBack<TrainingCategoryDetailResponse> callback, Object tag) {
        String url = ApiUrlBuilder.getBeginParticipateTrainingCategoryUrl(categoryId);
        httpClient.request("POST", url, null, callback, tag, ResponseTypeReferences.TrainingCategoryDetailResult);
    }


    /**
     * GET with no input; the reply parses as a Long.
     */
    public void queryLatestId(Context context, final OkHttpRequestCallBack<Long> callback) {
        String url = ApiUrlBuilder.getLatestCategoryUrl();
        httpClient.request("GET", url, null, callback, context, ResponseTypeReferences.LongResult);
    }

    public void requestPurseAmount(
            Context context,
            long chapterId,
            OkHttpRequestCallBack<TrainingPrePurseAmountResponse> callback,
            TrainingPurseUnlockRequest requestBody
    ) {
        // chapterId goes into the URL and requestBody into the POST body. confirmPurseUnlock
        // follows the same layout with its own URL, request and result types.
        String url = ApiUrlBuilder.getPrePurseUnlockUrl(chapterId);
        httpClient.request(
            "POST",
            url,
            requestBody,
            callback,
            context,
            ResponseTypeReferences.TrainingPrePurseAmountResult);
    }

    public void confirmPurseUnlock(
            Context context,
            long chapterId,
            OkHttpRequestCallBack<TrainingUnlockConfirmResponse> callback,
            TrainingPurseUnlockConfirmRequest requestBody
    ) {
        String url = ApiUrlBuilder.getPurseUnlockConfirmUrl(chapterId);
        httpClient.request(
            "POST",
            url,
            requestBody,
            callback,
            context,
            ResponseTypeReferences.TrainingUnlockConfirmResult);
    }

    /**
     * Both setId and chapterId are placed in the URL; the request is a GET with the Context as
     * tag.
     */
    public void queryDynamic(Context context, long setId, long chapterId, OkHttpRequestCallBack<TrainingDynamicResponse> callback) {
        String url = ApiUrlBuilder.getTrainingSetDynamicUrl(setId, chapterId);
        httpClient.request("GET", url, null, callback, context, ResponseTypeReferences.TrainingDynamicResult);
    }

    public void querySpecialChapters(Context context, SpecialTrainingQuery specialTrainingQuery, final OkHttpRequestCallBack<PaginationResult<ArrayList<TrainingSpecialChapterResponse>>> callback) {
        // The SpecialTrainingQuery becomes the URL. The reply parses as paginated
        // TrainingSpecialChapterResponse, the same type searchSpecialChapters uses.
        String url = ApiUrlBuilder.getQuerySpecialTrainingUrl(specialTrainingQuery);
        httpClient.request("GET", url, null, callback, context, ResponseTypeReferences.TrainingSpecialChapterPageResult);
    }

    public void queryTrainingSetList(Context context, TrainingQuery trainingQuery, final OkHttpRequestCallBack<PaginationResult<ArrayList<TrainingMiniSetResponse>>> callback) {
        // queryTrainingSetList and queryTrainingSetsByTag differ only in URL builder: this one
        // uses getQuerySystemTrainingUrl and the next getQuerySystemTrainingWithoutLoginUrl. Their
        // parse type and tag are the same.
        String url = ApiUrlBuilder.getQuerySystemTrainingUrl(trainingQuery);
        httpClient.request("GET", url, null, callback, context, ResponseTypeReferences.TrainingMiniSetPageResult);
    }

    public void queryTrainingSetsByTag(Context context, TrainingQuery trainingQuery, final OkHttpRequestCallBack<PaginationResult<ArrayList<TrainingMiniSetResponse>>> callback) {
        String url = ApiUrlBuilder.getQuerySystemTrainingWithoutLoginUrl(trainingQuery);
        httpClient.request("GET", url, null, callback, context, ResponseTypeReferences.TrainingMiniSetPageResult);
    }

    /**
     * Multi-Training home page
     */
    public void queryHomePage(Context context, TrainingHomePageRequest body,
                              final OkHttpRequestCallBack<TrainingCategoryClassroomResponse> callback) {
        // The home-page request is the POST body; queryMarketTabs posts the same request type to
        // another URL.
        String url = ApiUrlBuilder.getParticipateUrl();
        httpClient.request("POST", url, body, callback, context, ResponseTypeReferences.TrainingCategoryClassroomResult);
    }

    /**
     * Multi-Training class detail page
     */
    public void queryCourses(Context context, long categoryId, long classId,
                             final OkHttpRequestCallBack<ArrayList<TrainingCourseResponse>> callback) {
        // categoryId and classId both go into the URL; the reply is a plain list, not a page.
        String url = ApiUrlBuilder.getTrainingClassUrl(categoryId, classId);
        httpClient.request("GET", url, null, callback, context, ResponseTypeReferences.TrainingCourseListResult);
    }

    /**
     * 获取课程表
     */
    public void queryClassSchedule(Context context, long categoryId, long classId, long userId,
                                   final OkHttpRequestCallBack<TrainingClassScheduleResponse> callback) {
        // All three ids are URL inputs to getTrainingProgramUrl; there is no body.
        String url = ApiUrlBuilder.getTrainingProgramUrl(categoryId, classId, userId);
        httpClient.request("GET", url, null, callback, context, ResponseTypeReferences.TrainingClassScheduleResult);
    }

    /**
     * 加入到学习计划
     */
    public void addCourseToSchedule(Context context, long categoryId, long classId, long userId, long startDate,
                                    final OkHttpRequestCallBack<Long> callback) {
        // The query string is appended after the builder's URL, and the value passed as userId is
        // sent as the courseId parameter. For example, userId 42 and startDate 7 give the suffix
        // ?courseId=42&startDate=7.
        String url = ApiUrlBuilder.getCreateTrainingProgramUrl(categoryId, classId) +
                String.format("?courseId=%d&startDate=%d", userId, startDate);
        httpClient.request("POST", url, null, callback, context, ResponseTypeReferences.LongResult);
    }

    /**
     * 删除课程表中的一个程式，恢复程式的状态
     */
    public void addProgramToSchedule(Context context, Long categoryId, Long classId, Long userId, OkHttpRequestCallBack callback) {
        // Uses the same appending approach: userId fills programId, so userId 9 yields
        // ?programId=9. A null userId is formatted as ?programId=null, since %d prints null for a
        // null argument. The reply parses as an Integer through a raw callback.
        String url = ApiUrlBuilder.getCancelTrainingProgramUrl(categoryId, classId) +
                String.format("?programId=%d", userId);
        httpClient.request("POST", url, null, callback, context, ResponseTypeReferences.IntegerResult);
    }

    /**
     * keywords go to getSearchSuggestUrl as given, with no escaping in this method; the reply
     * parses as a list of strings.
     */
    public void querySuggestions(Context context, String keywords, int forType, final OkHttpRequestCallBack<ArrayList<String>> callback) {
        String url = ApiUrlBuilder.getSearchSuggestUrl(keywords, forType);
        httpClient.request("GET", url, null, callback, context, ResponseTypeReferences.StringListResult);
    }

    public void searchTrainingSets(
            Context context,
            SearchQuery query,
            final OkHttpRequestCallBack<PaginationResult<ArrayList<TrainingMiniSetResponse>>> callback) {
        // searchTrainingSets, searchSpecialChapters and searchCourses all build the same URL from
        // a SearchQuery and differ only in the type reference. The query's contents must therefore
        // produce a reply of the shape the chosen method parses.
        String url = ApiUrlBuilder.getSearchTrainingUrl(query);
        httpClient.request("GET", url, null, callback, context, ResponseTypeReferences.TrainingMiniSetPageResult);
    }

    public void searchSpecialChapters(
            Context context,
            SearchQuery query,
            final OkHttpRequestCallBack<PaginationResult<ArrayList<TrainingSpecialChapterResponse>>> callback) {
        String url = ApiUrlBuilder.getSearchTrainingUrl(query);
        httpClient.request("GET", url, null, callback, context, ResponseTypeReferences.TrainingSpecialChapterPageResult);
    }

    public void searchCourses(
            Context context,
            SearchQuery query,
            final OkHttpRequestCallBack<SearchTrainingCourseResponse> callback
    ) {
        String url = ApiUrlBuilder.getSearchTrainingUrl(query);
        httpClient.request("GET", url, null, callback, context, ResponseTypeReferences.SearchTrainingCourseResult);
    }

    public void saveWatchRecord(Context context, long categoryId, int productType, long productId, final OkHttpRequestCallBack<Long> callback) {
        // The builder receives productId, productType and categoryId in that order, the reverse of
        // this method's parameters. saveLearnRecord does the same with
        // getCancelUserTrainingParticipateUrl.
        String url = ApiUrlBuilder.getAddUserTrainingParticipateUrl(productId, productType, categoryId);
        httpClient.request("POST", url, null, callback, context, ResponseTypeReferences.LongResult);
    }

    public void saveLearnRecord(Context context, long categoryId, int productType, long productId, final OkHttpRequestCallBack<Long> callback) {
        String url = ApiUrlBuilder.getCancelUserTrainingParticipateUrl(productId, productType, categoryId);
        httpClient.request("POST", url, null, callback, context, ResponseTypeReferences.LongResult);
    }

    public void queryRelativeItems(Context context,
                                   final ExpendQuery query,
                                   final OkHttpRequestCallBack callback) {
        // The getTrainRelativeItem template is filled with bizType, bizId, pageIndex, pageSize and
        // userId in that order, so its placeholders have to follow this order. query is
        // dereferenced directly and must not be null.
        String url = ApiUrlBuilder.getDynamicSpecUrl(R.string.getTrainRelativeItem,
                query.bizType,
                query.bizId,
                query.pageIndex,
                query.pageSize,
                query.userId);
        httpClient.request("GET", url, null, callback, context, ResponseTypeReferences.TrainRelativeItemResult);
    }

    public void submitCompletion(Context context,
                                 TrainingCompleteRequest requestBody,
                                 final OkHttpRequestCallBack<TrainingCompleteInfoResponse> callback) {
        // The completion request is the POST body; the reply parses as
        // TrainingCompleteInfoResponse.
        String url = ApiUrlBuilder.getTrainingCompleteInfoUrl();
        httpClient.request("POST", url, requestBody, callback, context, ResponseTypeReferences.TrainingCompleteInfoResult);
    }

    public void queryMarketTabs(Context context, TrainingHomePageRequest requestBody,
                                final OkHttpRequestCallBack<ArrayList<CourseMarketTabResponse>> callback) {
        // Posts the same TrainingHomePageRequest type as queryHomePage; the reply is a list of
        // CourseMarketTabResponse.
        String url = ApiUrlBuilder.getCourseMarketTabUrl();
        httpClient.request("POST", url, requestBody, callback, context, ResponseTypeReferences.CourseMarketTabListResult);
    }

    /**
     * 课程超市分类
     *
     * @param context
     * @param callback
     */
    public void queryCourseCategories(Context context, final OkHttpRequestCallBack<ArrayList<CourseCategoryInfoMiniResponse>> callback) {
        // The only URL here built from the base builder plus a fixed path instead of a dedicated
        // ApiUrlBuilder method.
        String url = ApiUrlBuilder.newBaseUrlBuilder()
                .append("/api/v1.3/course/item/category").toString();
        // The anonymous TypeReference subclass lets fastjson keep the full generic type
        // TuoResult<ArrayList<CourseCategoryInfoMiniResponse>> at runtime. It is created anew on
        // each call rather than taken from ResponseTypeReferences.
        httpClient.request("GET", url,
                null, callback, context,
                new TypeReference<TuoResult<ArrayList<CourseCategoryInfoMiniResponse>>>() {});
    }

    public void queryCourseList(Context context, final OkHttpRequestCallBack<SearchTrainingCourseResponse> callback) {
        // Takes no query input; the reply shares SearchTrainingCourseResponse with searchCourses.
        String url = ApiUrlBuilder.getUserTrainingParticipateUrl();
        httpClient.request("GET", url,
                null, callback, context,
                ResponseTypeReferences.SearchTrainingCourseResult);
    }

    /**
     * 根据过滤条件获取非系统程式列表信息
     *
     * @param context
     * @param classId
     * @param trainingQuery
     * @param callback
     */
    public void queryCourseItems(Context context, long classId, final BaseQuery trainingQuery,
                                 final OkHttpRequestCallBack<PaginationResult<List<CourseItemInfoResponse>>> callback) {
        // classId and the query go to getLiveIngUrlV10. queryCourseItemsPage is identical except
        // that it uses getLiveIngUrlV11, and both parse with CourseItemInfoPageAltResult.
        String url = ApiUrlBuilder.getLiveIngUrlV10(classId, trainingQuery);
        httpClient.request(
                "GET",
                url,
                null,
                callback,
                context,
                ResponseTypeReferences.CourseItemInfoPageAltResult);
    }


    /**
     * 根据过滤条件获取非系统程式列表信息
     *
     * @param context
     * @param classId
     * @param trainingQuery
     * @param callback
     */
    public void queryCourseItemsPage(Context context, long classId, final BaseQuery trainingQuery,
                                     final OkHttpRequestCallBack<PaginationResult<List<CourseItemInfoResponse>>> callback) {
        String url = ApiUrlBuilder.getLiveIngUrlV11(classId, trainingQuery);
        httpClient.request(
                "GET",
                url,
                null,
                callback,
                context,
                ResponseTypeReferences.CourseItemInfoPageAltResult);
    }
}
