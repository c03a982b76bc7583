/*
 * Wraps the score and music-track endpoints as one-call methods. Each builds a URL, mostly through
 * ApiUrlBuilder, and hands the HTTP verb, URL, optional body, caller's callback and tag to the
 * shared OkHttpUtils request, together with a type reference or parser that shapes the response.
 * Simple calls decode through type references from ResponseTypeReferences or the two declared
 * here. The two music-page detail calls use the parser fields at the end, which rebuild the
 * decoded result and keep only layout entries of data type "16". Instances come from getInstance,
 * which lazily creates one shared object, while addMusicScore is static and reaches OkHttpUtils by
 * itself with a null tag.
 */
package com.beltetor.solo.plugin.score.learn;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.ResultParser;
import com.beltetor.solo.constants.ResponseTypeReferences;
import com.beltetor.solo.dto.HotMusicResponse;
import com.beltetor.solo.dto.MusicConfInfoResponse;
import com.beltetor.solo.dto.MusicTrackPageDetailResponse;
import com.beltetor.solo.dto.MusicTrackResponse;
import com.beltetor.solo.dto.NewWaterfallBaseLayout;
import com.beltetor.solo.plugin.score.upload.ScoreCreateRequest;
import com.beltetor.solo.query.MusicTrackQuery;
import com.beltetor.solo.query.SearchQuery;
import com.beltetor.solo.utils.ApiUrlBuilder;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.learn_music.dto.response.MusicWaterfallResponse;

import java.util.ArrayList;
import java.util.List;

public class ScoreHttpManager {
    /**
     * Holds the lazily created shared instance; it is volatile so a thread that passes the
     * unlocked null check in getInstance sees a fully built object.
     */
    private static volatile ScoreHttpManager instance;
    private OkHttpUtils okHttpUtils;

    /**
     * Captures the shared OkHttpUtils once, so every instance method sends through the same
     * client.
     */
    public ScoreHttpManager() {
        this.okHttpUtils = OkHttpUtils.getInstance();
    }

    public static ScoreHttpManager getInstance() {
        // The first check skips locking once the instance exists; the second, made under the class
        // lock, stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (ScoreHttpManager.class) {
                if (instance == null) {
                    instance = new ScoreHttpManager();
                }
            }
        }
        return instance;
    }


    /**
     * 普通曲谱（我的曲谱）
     *
     * @param context
     * @param pageNo
     * @param pageSize
     * @param callBack
     * @param tag
     */
    public void getMusicScore(Context context, int pageNo, int pageSize, OkHttpRequestCallBack<PaginationResult<ArrayList<MusicWaterfallResponse>>> callBack, Object tag) {
        // Page number and page size go straight into the URL, and the reply decodes to a page of
        // waterfall entries.
        String url = ApiUrlBuilder.getLearnMusicMyMusicUrl(pageNo, pageSize);
        okHttpUtils.request("GET", url, null, callBack, tag, ResponseTypeReferences.MusicWaterfallPageResult);
    }

    /**
     * 删除我的曲谱
     *
     * @param context
     * @param musicId
     * @param callBack
     * @param tag
     */
    public void deleteMusicScore(Context context, long musicId, OkHttpRequestCallBack<Void> callBack, Object tag) {
        // Builds the path by hand from the logged-in user's token id and the music id, both
        // formatted with %d; for user 42 and music 7 the suffix is
        // /api/v1.0/users/42/invalidMusic/7.
        String url = ApiUrlBuilder.newBaseUrlBuilder().append(String.format("/api/v1.0/users/%d/invalidMusic/%d", UserSession.getInstance().getTokenUserId(), musicId)).toString();
        okHttpUtils.request("DELETE", url, null, callBack, tag, ResponseTypeReferences.VoidResult);
    }

    /**
     * 收藏音乐
     *
     * @param context
     * @param request
     * @param callBack
     * @param tag
     */
    public void doFavouriteMusicTrack(Context context, MusicTrackQuery request, OkHttpRequestCallBack<Void> callBack, Object tag) {
        String url = ApiUrlBuilder.getFavoriteMusicTrackUrl(context, request);
        // Favouriting and cancelling differ only in URL and verb, POST here and DELETE below, and
        // both decode a result with no payload.
        okHttpUtils.request("POST", url, null, callBack, tag, ResponseTypeReferences.VoidResult);
    }

    /**
     * 取消收藏音乐
     *
     * @param context
     * @param request
     * @param callBack
     * @param tag
     */
    public void cancelFavouriteMusicTrack(Context context, MusicTrackQuery request, OkHttpRequestCallBack<Void> callBack, Object tag) {
        String url = ApiUrlBuilder.getCancelFavoriteMusicTrackUrl(context, request);
        okHttpUtils.request("DELETE", url, null, callBack, tag, ResponseTypeReferences.VoidResult);
    }

    /**
     * 查询单个频道信息
     *
     * @param context
     * @param request
     * @param callBack
     * @param tag
     */
    public void queryMusicTrackById(Context context, MusicTrackQuery request, OkHttpRequestCallBack<MusicTrackResponse> callBack, Object tag) {
        String url = ApiUrlBuilder.getQueryMusicTrackByIdUrl(context, request);
        okHttpUtils.request("GET", url, null, callBack, tag, ResponseTypeReferences.MusicTrackResult);
    }

    /**
     * 查询我收藏的音乐
     *
     * @param context
     * @param request
     * @param callBack
     * @param tag
     */
    public void queryFavoriteMusicTrack(Context context, SearchQuery request, OkHttpRequestCallBack<PaginationResult<ArrayList<MusicTrackResponse>>> callBack, Object tag) {
        String url = ApiUrlBuilder.getQueryFavoriteMusicTrackUrl(context, request);
        // Shares MusicTrackPageResult with the favourite-and-upload query and the mine-upload
        // query, so all three hand the callback the same paged track list.
        okHttpUtils.request("GET", url, null, callBack, tag, ResponseTypeReferences.MusicTrackPageResult);
    }

    /**
     * 查询我收藏的音乐和我上传的音乐信息
     *
     * @param context
     * @param request
     * @param callBack
     * @param tag
     */
    public void queryFavoriteAndUploadMusicTrack(Context context, SearchQuery request, OkHttpRequestCallBack<PaginationResult<ArrayList<MusicTrackResponse>>> callBack, Object tag) {
        String url = ApiUrlBuilder.getQueryFavoriteAndUploadMusicTrackUrl(context, request);
        okHttpUtils.request("GET", url, null, callBack, tag, ResponseTypeReferences.MusicTrackPageResult);
    }

    /**
     * 获取音乐频道详情页面信息
     *
     * @param context
     * @param request
     * @param callBack
     * @param tag
     */
    public void getMusicTrackPageDetail(Context context, MusicTrackQuery request, OkHttpRequestCallBack<MusicTrackPageDetailResponse> callBack, Object tag) {
        String url = ApiUrlBuilder.getMusicPageDetailUrl(context, request);
        // Decodes with singleMusicTrackRespPaser instead of a type reference, so the callback gets
        // a rebuilt detail whose hot list holds only data type "16" entries.
        okHttpUtils.request("GET", url, null, callBack, tag, singleMusicTrackRespPaser);
    }

    /**
     * 获取音乐频道详情页面，单独获取瀑布流数据
     *
     * @param context
     * @param request
     * @param callBack
     * @param tag
     */
    public void getMusicPageDetailWaterfall(Context context, MusicTrackQuery request, OkHttpRequestCallBack<List<NewWaterfallBaseLayout<HotMusicResponse>>> callBack, Object tag) {
        String url = ApiUrlBuilder.getMusicPageDetailWaterfallUrl(context, request);
        // waterfallMusicTrackRespPaser turns the reply into a list filtered to data type "16"
        // entries, each converted to HotMusicResponse.
        okHttpUtils.request("GET", url, null, callBack, tag, waterfallMusicTrackRespPaser);
    }


    /**
     * 查询我上传的音乐信息
     *
     * @param context
     * @param request
     * @param callBack
     * @param tag
     */
    public void queryMineUploadMusicTrack(Context context, SearchQuery request, OkHttpRequestCallBack<PaginationResult<ArrayList<MusicTrackResponse>>> callBack, Object tag) {
        String url = ApiUrlBuilder.getQueryMineUploadMusicTrackUrl(context, request);
        okHttpUtils.request("GET", url, null, callBack, tag, ResponseTypeReferences.MusicTrackPageResult);
    }

    /**
     * 删除我上传的音乐
     *
     * @param context
     * @param musicId
     * @param callBack
     * @param tag
     */
    public void deleteMineUploadMusicTrack(Context context, long musicId, OkHttpRequestCallBack<Void> callBack, Object tag) {
        String url = ApiUrlBuilder.getDeleteMineUploadMusicTrackUrl(context, musicId);
        // Decodes through deleteMineUploadMusicTrackResponse, declared in this class, into a
        // TuoResult with no payload.
        okHttpUtils.request("DELETE", url, null, callBack, tag, deleteMineUploadMusicTrackResponse);
    }

    /**
     * 添加图片用曲谱
     *
     * @param context
     * @param request
     * @param callBack
     */
    public static final void addMusicScore(Context context, ScoreCreateRequest request, final OkHttpRequestCallBack<MusicWaterfallResponse> callBack) {
        String url = ApiUrlBuilder.getAddPicScoreUrl(context);
        // Being static, this method takes OkHttpUtils from its own getInstance call rather than
        // the field and passes no tag; the ScoreCreateRequest goes as the POST body and the reply
        // decodes through addPicScore.
        OkHttpUtils.getInstance().request("POST", url, request, callBack, null, addPicScore);
    }

    /**
     * The anonymous TypeReference subclass keeps the full generic type, TuoResult<Void> here, at
     * run time so the JSON decoder knows what to build.
     */
    public static final TypeReference<TuoResult<Void>> deleteMineUploadMusicTrackResponse = new TypeReference<TuoResult<Void>>() {
    };

    /**
     * Decodes the add-score reply into the created MusicWaterfallResponse that is handed to
     * addMusicScore's callback.
     */
    public static final TypeReference<TuoResult<MusicWaterfallResponse>> addPicScore = new TypeReference<TuoResult<MusicWaterfallResponse>>() {
    };

    /**
     * 查询曲谱配置信息
     *
     * @param context
     * @param callBack
     * @param tag
     */
    public void getMusicConfInfo(Context context, OkHttpRequestCallBack<MusicConfInfoResponse> callBack, Object tag) {
        String url = ApiUrlBuilder.getMusicConfInfoUrl(context);
        okHttpUtils.request("GET", url, null, callBack, tag, ResponseTypeReferences.MusicConfInfoResult);
    }

    public void deleteInvalidMusic(Context context, Long musicId, OkHttpRequestCallBack<Void> callBack, Object tag) {
        // Unlike deleteMusicScore, this method gets its URL from ApiUrlBuilder with only the music
        // id.
        String url = ApiUrlBuilder.getDeleteInvalidMusicUrl(musicId);
        okHttpUtils.request("DELETE", url, null, callBack, tag, ResponseTypeReferences.VoidResult);
    }

    /**
     * Replaces the detail payload with a fresh MusicTrackPageDetailResponse that keeps the banner
     * and waterfall lists and swaps the hot list for a filtered copy; it is an instance field, so
     * each manager holds its own parser.
     */
    public ResultParser singleMusicTrackRespPaser = new ResultParser() {
        @SuppressWarnings("unchecked")
        @Override
        public TuoResult parse(String responseBody) {
            TuoResult<MusicTrackPageDetailResponse> musicTrackResponse = JSON.parseObject(responseBody, ResponseTypeReferences.MusicTrackPageDetailResult);
            // A failed result is returned as decoded, so getRes is read only on success.
            if (musicTrackResponse.isFailure()) {
                return musicTrackResponse;
            }
            MusicTrackPageDetailResponse musicTrackPageDetailResponse = new MusicTrackPageDetailResponse();
            musicTrackPageDetailResponse.setBannerResponseList(musicTrackResponse.getRes().getBannerResponseList());
            musicTrackPageDetailResponse.setMusicWaterfallResponseList(musicTrackResponse.getRes().getMusicWaterfallResponseList());
            // Starts empty so the rebuilt detail always carries a non-null hot list, even when the
            // reply had none.
            List<NewWaterfallBaseLayout<HotMusicResponse>> hotMusicLayoutList = new ArrayList<>();
            //过滤只取热门曲谱，data_type为16的
            if (CollectionUtils.isNotEmpty(musicTrackResponse.getRes().getHotMusicResponseList())) {
                List<NewWaterfallBaseLayout<HotMusicResponse>> hotMusicLayoutResponse = musicTrackResponse.getRes().getHotMusicResponseList();
                for (int i = 0; i < hotMusicLayoutResponse.size(); i++) {
                    NewWaterfallBaseLayout<HotMusicResponse> hotMusicResponseNewWaterfallBaseLayout = musicTrackResponse.getRes().getHotMusicResponseList().get(i);
                    // Switches on the data type string: entries of type "16" are kept and every
                    // other type is dropped, so a list typed "16", "3", "16" yields two entries in
                    // their original order.
                    switch (hotMusicResponseNewWaterfallBaseLayout.getDataType()) {
                        case "16":
                            // Serializing the data and parsing it back as HotMusicResponse makes
                            // the payload a HotMusicResponse instance, whatever shape the first
                            // decode left it in.
                            String strHotMusic = JSON.toJSONString(hotMusicResponseNewWaterfallBaseLayout.getData());
                            hotMusicResponseNewWaterfallBaseLayout.setData(JSON.parseObject(strHotMusic, HotMusicResponse.class));
                            hotMusicLayoutList.add(hotMusicResponseNewWaterfallBaseLayout);
                            break;
                    }
                }
            }
            musicTrackPageDetailResponse.setHotMusicResponseList(hotMusicLayoutList);
            // The same TuoResult object is returned with its payload swapped, so the status fields
            // from the reply are kept.
            musicTrackResponse.setRes(musicTrackPageDetailResponse);
            return musicTrackResponse;
        }
    };

    /**
     * Decodes the reply as a list of layouts and, like the detail parser, keeps only type "16"
     * entries converted to HotMusicResponse.
     */
    public ResultParser waterfallMusicTrackRespPaser = new ResultParser() {
        @SuppressWarnings("unchecked")
        @Override
        public TuoResult parse(String responseBody) {
            TuoResult<List<NewWaterfallBaseLayout<HotMusicResponse>>> musicTrackResponse = JSON.parseObject(responseBody, ResponseTypeReferences.HotMusicLayoutListResult);
            List<NewWaterfallBaseLayout<HotMusicResponse>> musicTrackPageDetailResponse = new ArrayList<>();
            // An empty or missing list leaves the result holding an empty list rather than null.
            if (CollectionUtils.isNotEmpty(musicTrackResponse.getRes())) {
                for (int i = 0; i < musicTrackResponse.getRes().size(); i++) {
                    NewWaterfallBaseLayout<HotMusicResponse> hotMusicResponseNewWaterfallBaseLayout = musicTrackResponse.getRes().get(i);
                    switch (hotMusicResponseNewWaterfallBaseLayout.getDataType()) {
                        case "16":
                            String strHotMusic = JSON.toJSONString(hotMusicResponseNewWaterfallBaseLayout.getData());
                            hotMusicResponseNewWaterfallBaseLayout.setData(JSON.parseObject(strHotMusic, HotMusicResponse.class));
                            musicTrackPageDetailResponse.add(hotMusicResponseNewWaterfallBaseLayout);
                            break;
                    }
                }
            }
            // The filtered list replaces the decoded one inside the same result object.
            musicTrackResponse.setRes(musicTrackPageDetailResponse);
            return musicTrackResponse;
        }
    };
}
