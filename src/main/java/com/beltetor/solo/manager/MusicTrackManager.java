package com.beltetor.solo.manager;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.dto.HotMusicResponse;
import com.beltetor.solo.dto.MusicConfInfoResponse;
import com.beltetor.solo.dto.MusicInfoResponse;
import com.beltetor.solo.dto.MusicTrackPageDetailResponse;
import com.beltetor.solo.dto.MusicTrackResponse;
import com.beltetor.solo.dto.NewWaterfallBaseLayout;
import com.beltetor.solo.plugin.score.learn.ScoreHttpManager;
import com.beltetor.solo.query.MusicTrackQuery;
import com.beltetor.solo.query.SearchQuery;
import com.beltetor.solo.utils.ApiUrlBuilder;
import com.beltetor.solo.utils.OkHttpRequestCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 曲谱 (music track) requests under the names the score screens use. ScoreHttpManager holds the
 * requests themselves; only the music info lookup is sent from here.
 */
public class MusicTrackManager {

    private static MusicTrackManager instance;

    private static final TypeReference<TuoResult<MusicInfoResponse>> musicInfoType = new TypeReference<TuoResult<MusicInfoResponse>>() {
    };

    public static MusicTrackManager getInstance() {
        if (instance == null) {
            instance = new MusicTrackManager();
        }
        return instance;
    }

    private ScoreHttpManager score() {
        return ScoreHttpManager.getInstance();
    }

    public void getMusicTrackDetail(Context context, MusicTrackQuery query, OkHttpRequestCallBack<MusicTrackResponse> callBack, Object tag) {
        score().queryMusicTrackById(context, query, callBack, tag);
    }

    public void queryMusicTrackById(Context context, MusicTrackQuery query, OkHttpRequestCallBack<MusicTrackResponse> callBack, Object tag) {
        score().queryMusicTrackById(context, query, callBack, tag);
    }

    public void queryMusicTrack(Context context, MusicTrackQuery query, OkHttpRequestCallBack<MusicTrackResponse> callBack, Object tag) {
        score().queryMusicTrackById(context, query, callBack, tag);
    }

    public void queryMusicInfoById(Context context, MusicTrackQuery query, OkHttpRequestCallBack<MusicInfoResponse> callBack, Object tag) {
        String url = ApiUrlBuilder.getMusicInfoResponseUrl(context, query);
        OkHttpUtils.getInstance().request("GET", url, null, callBack, tag, musicInfoType);
    }

    public void getMusicConfInfo(Context context, OkHttpRequestCallBack<MusicConfInfoResponse> callBack, Object tag) {
        score().getMusicConfInfo(context, callBack, tag);
    }

    /**
     * Deletes the given scores one after another; the callback hears of the last one only.
     */
    public void deleteScores(List<Long> scoreIds, OkHttpRequestCallBack<Void> callBack, Object tag) {
        if (scoreIds == null || scoreIds.isEmpty()) {
            return;
        }
        Context context = tag instanceof Context ? (Context) tag : null;
        int size = scoreIds.size();
        for (int i = 0; i < size; i++) {
            score().deleteMusicScore(context, scoreIds.get(i), i == size - 1 ? callBack : null, tag);
        }
    }

    public void deleteMusicScore(Context context, long musicId, OkHttpRequestCallBack<Void> callBack, Object tag) {
        score().deleteMusicScore(context, musicId, callBack, tag);
    }

    public void getUploadedMusicTracks(Context context, SearchQuery query, OkHttpRequestCallBack<PaginationResult<ArrayList<MusicTrackResponse>>> callBack, Object tag) {
        score().queryMineUploadMusicTrack(context, query, callBack, tag);
    }

    public void deleteUploadedMusicTrack(Context context, long musicId, OkHttpRequestCallBack<Void> callBack, Object tag) {
        score().deleteMineUploadMusicTrack(context, musicId, callBack, tag);
    }

    public void getFavoriteMusicTracks(Context context, SearchQuery query, OkHttpRequestCallBack<PaginationResult<ArrayList<MusicTrackResponse>>> callBack, Object tag) {
        score().queryFavoriteMusicTrack(context, query, callBack, tag);
    }

    /**
     * 我的曲谱：收藏的和上传的
     */
    public void fetchMyTracks(Context context, SearchQuery query, OkHttpRequestCallBack<PaginationResult<ArrayList<MusicTrackResponse>>> callBack, Object tag) {
        score().queryFavoriteAndUploadMusicTrack(context, query, callBack, tag);
    }

    public void favoriteMusicTrack(Context context, MusicTrackQuery query, OkHttpRequestCallBack<Void> callBack, Object tag) {
        score().doFavouriteMusicTrack(context, query, callBack, tag);
    }

    public void cancelFavoriteMusicTrack(Context context, MusicTrackQuery query, OkHttpRequestCallBack<Void> callBack, Object tag) {
        score().cancelFavouriteMusicTrack(context, query, callBack, tag);
    }

    public void loadDetail(Context context, MusicTrackQuery query, OkHttpRequestCallBack<MusicTrackPageDetailResponse> callBack, Object tag) {
        score().getMusicTrackPageDetail(context, query, callBack, tag);
    }

    public void loadMusicPage(Context context, MusicTrackQuery query, OkHttpRequestCallBack<MusicTrackPageDetailResponse> callBack, Object tag) {
        score().getMusicTrackPageDetail(context, query, callBack, tag);
    }

    public void loadMore(Context context, MusicTrackQuery query, OkHttpRequestCallBack<List<NewWaterfallBaseLayout<HotMusicResponse>>> callBack, Object tag) {
        score().getMusicPageDetailWaterfall(context, query, callBack, tag);
    }

    public void loadMoreMusic(Context context, MusicTrackQuery query, OkHttpRequestCallBack<List<NewWaterfallBaseLayout<HotMusicResponse>>> callBack, Object tag) {
        score().getMusicPageDetailWaterfall(context, query, callBack, tag);
    }
}
