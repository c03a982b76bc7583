/*
 * Wraps four learning-home backend calls behind a lazily created singleton. Each method builds a
 * URL, either from an ApiUrlBuilder helper or by appending a formatted path to the base URL
 * builder, then hands it to the shared OkHttpUtils client with a response type reference, so the
 * parsed result reaches the caller's callback together with its request tag.
 */
package com.beltetor.solo.learn_music.api;

import android.content.Context;

import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.solo.constants.ResponseTypeReferences;
import com.beltetor.solo.dto.UserLearningHomeCourseGoodsResponse;
import com.beltetor.solo.utils.ApiUrlBuilder;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.learn_music.dto.response.MusicWaterfallResponse;
import com.beltetor.solo.view.learn_music.dto.response.UserLearningHomeStatisticsResponse;
import com.beltetor.solo.vip.CategoryPreferences;

import java.util.ArrayList;

public class MusicLearningApi {
    /**
     * Volatile is required for double-checked locking so no thread sees a partly constructed
     * instance.
     */
    private static volatile MusicLearningApi instance;
    private OkHttpUtils httpClient = OkHttpUtils.getInstance();

    public static MusicLearningApi getInstance() {
        if (instance == null) {
            synchronized (MusicLearningApi.class) {
                // Rechecked under the lock because two threads may both pass the first check
                // before either creates the instance.
                if (instance == null) {
                    instance = new MusicLearningApi();
                }
            }
        }
        return instance;
    }

    /**
     * 得到学习主页头部统计数据
     */
    public void getLearningHomeStatistics(Context context, OkHttpRequestCallBack<UserLearningHomeStatisticsResponse> callBack, Object requestTag) {
        String url = ApiUrlBuilder.getLearnMusicStatisticsUrl();
        httpClient.request("GET", url, null, callBack, requestTag, ResponseTypeReferences.UserLearningHomeStatisticsResult);
    }

    /**
     * 得到学习主页课程列表
     */
    public void getLearningHomeCourseGoods(Context context, OkHttpRequestCallBack<UserLearningHomeCourseGoodsResponse> callBack, Object requestTag) {
        StringBuilder path = ApiUrlBuilder.newBaseUrlBuilder();
        // The category id is boxed to Long to match %d, e.g. category 3 gives course?categoryId=3.
        path.append(String.format("/api/v1.2/learning/home/course?categoryId=%d", Long.valueOf(CategoryPreferences.getCategoryId())));
        // Only logged-in users add their id, giving for example categoryId=3&userId=42, while
        // anonymous requests stay category-only.
        if (UserSession.getInstance().isLoggedIn()) {
            path.append(String.format("&userId=%d", Long.valueOf(UserSession.getInstance().getTokenUserId())));
        }
        String url = path.toString();
        httpClient.request("GET", url, null, callBack, requestTag, ResponseTypeReferences.UserLearningHomeCourseGoodsResult);
    }

    /**
     * 得到乐谱瀑布流
     */
    public void getMusicWaterfall(Context context, int pageNo, int pageSize, OkHttpRequestCallBack<PaginationResult<ArrayList<MusicWaterfallResponse>>> callBack, Object requestTag) {
        // Paging values go into the URL, and the reply is parsed as a paginated list.
        String url = ApiUrlBuilder.getLearnMusicMyMusicUrl(pageNo, pageSize);
        httpClient.request("GET", url, null, callBack, requestTag, ResponseTypeReferences.MusicWaterfallPageResult);
    }

    /**
     * 删除无效乐谱
     */
    public void deleteInvalidMusic(Context context, long invalidMusicId, OkHttpRequestCallBack<Void> callBack, Object requestTag) {
        // Both ids fill the path, e.g. user 42 and music 7 give /api/v1.0/users/42/invalidMusic/7.
        String url = ApiUrlBuilder.newBaseUrlBuilder()
                .append(String.format("/api/v1.0/users/%d/invalidMusic/%d", Long.valueOf(UserSession.getInstance().getTokenUserId()), Long.valueOf(invalidMusicId)))
                .toString();
        // Sent with no body, and the reply is parsed as a Void result.
        httpClient.request("DELETE", url, null, callBack, requestTag, ResponseTypeReferences.VoidResult);
    }
}
