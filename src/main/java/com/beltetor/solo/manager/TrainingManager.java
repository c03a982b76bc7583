package com.beltetor.solo.manager;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.constants.ResponseTypeReferences;
import com.beltetor.solo.dto.TrainingCategoryResponse;
import com.beltetor.solo.dto.TrainingChapterQueryRequest;
import com.beltetor.solo.dto.TrainingChapterResponse;
import com.beltetor.solo.dto.TrainingDetailQueryRequest;
import com.beltetor.solo.dto.TrainingDetailResponse;
import com.beltetor.solo.dto.TrainingFeedBackResponse;
import com.beltetor.solo.dto.TrainingInfoSyncRequest;
import com.beltetor.solo.dto.TrainingMiniSetResponse;
import com.beltetor.solo.dto.TrainingPreDownloadRequest;
import com.beltetor.solo.dto.TrainingPreDownloadResponse;
import com.beltetor.solo.dto.UserTrainingResponse;
import com.beltetor.solo.query.TrainMomentQuery;
import com.beltetor.solo.query.TrainingQuery;
import com.beltetor.solo.utils.ApiUrlBuilder;
import com.beltetor.solo.utils.OkHttpRequestCallBack;

import java.util.ArrayList;

/**
 * The training calls of the first generation under their old names. Each one is the same request
 * as the TrainingApiManager method it hands over to; the few that TrainingApiManager has no method
 * for go through OkHttpUtils here.
 */
public class TrainingManager {

    private static TrainingManager instance;

    private OkHttpUtils httpClient = OkHttpUtils.getInstance();

    private static final TypeReference<TuoResult<TrainingChapterResponse>> chapterType = new TypeReference<TuoResult<TrainingChapterResponse>>() {
    };
    private static final TypeReference<TuoResult<TrainingDetailResponse>> detailType = new TypeReference<TuoResult<TrainingDetailResponse>>() {
    };

    public static TrainingManager getInstance() {
        if (instance == null) {
            instance = new TrainingManager();
        }
        return instance;
    }

    private TrainingApiManager api() {
        return TrainingApiManager.getInstance();
    }

    /**
     * 给训练动态点赞
     */
    public void support(Context context, OkHttpRequestCallBack<Long> callBack, Long feedBackId) {
        String url = ApiUrlBuilder.getPostPraiseToFeedBackUrl(feedBackId);
        httpClient.request("POST", url, null, callBack, null, ResponseTypeReferences.LongResult);
    }

    public void cancelSupport(Context context, OkHttpRequestCallBack<Long> callBack, Long feedBackId) {
        String url = ApiUrlBuilder.getCancelPraiseToFeedBackUrl(feedBackId);
        httpClient.request("POST", url, null, callBack, null, ResponseTypeReferences.LongResult);
    }

    public void preDownload(Context context, TrainingPreDownloadRequest request, OkHttpRequestCallBack<TrainingPreDownloadResponse> callBack, Object tag) {
        api().requestPreDownload(context, request, callBack, tag);
    }

    public void queryChapter(Context context, TrainingChapterQueryRequest request, OkHttpRequestCallBack<TrainingChapterResponse> callBack, Object tag) {
        String url = ApiUrlBuilder.getSingleChapterDetailUrl();
        httpClient.request("POST", url, request, callBack, tag, chapterType);
    }

    /**
     * 用蝌蚪解锁
     */
    public void unlockChapter(Context context, int type, long id, OkHttpRequestCallBack<Long> callBack, Object tag) {
        api().updateProgress(context, type, id, callBack, tag);
    }

    public void getTrainingCategories(Context context, BaseQuery query, OkHttpRequestCallBack<PaginationResult<ArrayList<TrainingCategoryResponse>>> callBack, Object tag) {
        api().queryCategories(context, query, callBack, tag);
    }

    public void getCategoryTrainingSets(Context context, TrainingQuery query, OkHttpRequestCallBack<PaginationResult<ArrayList<TrainingMiniSetResponse>>> callBack, Object tag) {
        api().queryTrainingSets(context, query, callBack, tag);
    }

    public void getUserTraining(Context context, OkHttpRequestCallBack<UserTrainingResponse> callBack, Object tag) {
        api().getUserTraining(context, callBack, tag);
    }

    public void getRecommendTrainingSets(Context context, TrainingQuery query, OkHttpRequestCallBack<PaginationResult<ArrayList<TrainingMiniSetResponse>>> callBack, Object tag) {
        api().queryCategorySets(context, query, callBack, tag);
    }

    public void getUserTrainingSets(Context context, TrainingQuery query, OkHttpRequestCallBack<PaginationResult<ArrayList<TrainingMiniSetResponse>>> callBack, Object tag) {
        api().queryMiniSets(context, query, callBack, tag);
    }

    /**
     * 某个训练集的全部动态
     */
    public void querySetTrainingMoments(Context context, TrainMomentQuery query, OkHttpRequestCallBack<PaginationResult<ArrayList<TrainingFeedBackResponse>>> callBack, Object tag) {
        api().queryFeedbackPage(context, query, callBack, tag);
    }

    public void queryTrainingMoments(Context context, TrainMomentQuery query, OkHttpRequestCallBack<PaginationResult<ArrayList<TrainingFeedBackResponse>>> callBack, Object tag) {
        api().queryFeedback(context, query, callBack, tag);
    }

    public void joinTraining(Context context, Long setId, OkHttpRequestCallBack<ArrayList<TrainingChapterResponse>> callBack) {
        api().queryChapters(context, setId, callBack);
    }

    public void quitTraining(Context context, Long trainingId, OkHttpRequestCallBack<Long> callBack) {
        api().createTrainingRecord(context, trainingId, callBack);
    }

    /**
     * 训练集详情，第一页
     */
    public void getTrainingDetail(Context context, TrainingDetailQueryRequest request, OkHttpRequestCallBack<TrainingDetailResponse> callBack, Object tag) {
        TrainingQuery query = new TrainingQuery();
        query.userId = request.getUserId();
        query.courseId = request.getSetId();
        query.pageIndex = 1;
        String url = ApiUrlBuilder.getQuerySetDetailUrl(query);
        httpClient.request("GET", url, null, callBack, tag, detailType);
    }

    /**
     * One stored progress record; nothing is sent when there is none.
     */
    public void sync(Context context, TrainingInfoSyncRequest request, OkHttpRequestCallBack<Long> callBack) {
        if (request == null) {
            return;
        }
        ArrayList<TrainingInfoSyncRequest> list = new ArrayList<>();
        list.add(request);
        api().syncTrainingInfo(context, list, callBack);
    }

    public void syncTrainingInfo(Context context, ArrayList<TrainingInfoSyncRequest> list, OkHttpRequestCallBack<Long> callBack) {
        api().syncTrainingInfo(context, list, callBack);
    }
}
