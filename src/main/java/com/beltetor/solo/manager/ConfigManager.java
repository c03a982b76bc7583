package com.beltetor.solo.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.solo.constants.ResponseTypeReferences;
import com.beltetor.solo.dto.GeneralSearchPostClickRequest;
import com.beltetor.solo.dto.MusicTrackResponse;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.dto.SearchQueryRequest;
import com.beltetor.solo.dto.SearchResultResponse;
import com.beltetor.solo.dto.TrainingMiniSetResponse;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.live.models.http.CourseItemInfoResponse;
import com.beltetor.solo.utils.ApiUrlBuilder;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.search.general.dto.SearchResourceInfoResponse;

import java.util.ArrayList;

/**
 * 搜索配置 (hint, hot words, general search) and the local record of what the user opened from the
 * lists: every click is kept per kind, newest first, at most MAX_RECORDS entries.
 */
public class ConfigManager {

    public static final String KIND_MINI_SET = "miniSet";
    public static final String KIND_POST = "post";
    public static final String KIND_COURSE = "course";
    public static final String KIND_USER = "user";
    public static final String KIND_MUSIC_TRACK = "musicTrack";

    private static final String PREF_NAME = "config_manager_records";
    private static final int MAX_RECORDS = 20;

    private static ConfigManager instance;

    private OkHttpUtils httpClient = OkHttpUtils.getInstance();

    public static ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager();
        }
        return instance;
    }

    public void getSearchHint(Context context, Object tag, OkHttpRequestCallBack<String> callBack) {
        String url = ApiUrlBuilder.getGeneralSearchHintUrl();
        httpClient.request("GET", url, null, callBack, tag, ResponseTypeReferences.StringResult);
    }

    /**
     * Same request as getSearchHint, used by the home page search box.
     */
    public void requestSearchHint(Context context, Object tag, OkHttpRequestCallBack<String> callBack) {
        getSearchHint(context, tag, callBack);
    }

    public void getSearchResourceInfo(Context context, Object tag, OkHttpRequestCallBack<SearchResourceInfoResponse> callBack) {
        String url = ApiUrlBuilder.getGeneralSearchKeyWordsUrl();
        httpClient.request("GET", url, null, callBack, tag, ResponseTypeReferences.SearchResourceInfoResult);
    }

    /**
     * Fire-and-forget report of a search result click.
     */
    public void postSearchClick(Context context, Object tag, GeneralSearchPostClickRequest request) {
        String url = ApiUrlBuilder.getGeneralSearchPostClickUrl(request.getBizId());
        httpClient.request("POST", url, request, null, tag, ResponseTypeReferences.VoidResult);
    }

    public void generalSearch(Context context, SearchQueryRequest request, Object tag, OkHttpRequestCallBack<SearchResultResponse> callBack) {
        String url = ApiUrlBuilder.getGeneralSearchUrl();
        httpClient.request("POST", url, request, callBack, tag, ResponseTypeReferences.SearchResultResponseResult);
    }

    public void searchVideoCourses(Context context, Object tag, BaseQuery query, Long categoryId, String keywords,
                                   OkHttpRequestCallBack<PaginationResult<ArrayList<TrainingMiniSetResponse>>> callBack) {
        String url = ApiUrlBuilder.getGeneralSearchVideoCourseUrl(keywords, categoryId, query.pageIndex, query.pageSize);
        httpClient.request("GET", url, null, callBack, tag, ResponseTypeReferences.TrainingMiniSetPageResult);
    }

    public void onMiniSetClick(Context context, TrainingMiniSetResponse miniSet) {
        record(context, KIND_MINI_SET, miniSet);
    }

    public void onPostOpened(Context context, PostWaterfallResponse post) {
        record(context, KIND_POST, post);
    }

    public void recordPostWaterfallClick(Context context, PostWaterfallResponse post) {
        record(context, KIND_POST, post);
    }

    public void onItemClick(Context context, PostWaterfallResponse post) {
        record(context, KIND_POST, post);
    }

    public void saveCourseItem(Context context, CourseItemInfoResponse course) {
        record(context, KIND_COURSE, course);
    }

    public void recordCourseClick(Context context, CourseItemInfoResponse course) {
        record(context, KIND_COURSE, course);
    }

    public void showUserCard(Context context, UserOutlineResponse user) {
        record(context, KIND_USER, user);
    }

    public void recordMusicTrackClick(Context context, MusicTrackResponse musicTrack) {
        record(context, KIND_MUSIC_TRACK, musicTrack);
    }

    /**
     * The records of one kind, newest first, as the JSON objects that were stored.
     */
    public JSONArray getRecords(Context context, String kind) {
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String saved = sp.getString(kind, null);
        JSONArray array = null;
        if (saved != null) {
            try {
                array = JSON.parseArray(saved);
            } catch (Exception e) {
                array = null;
            }
        }
        return array != null ? array : new JSONArray();
    }

    private void record(Context context, String kind, Object data) {
        if (context == null || data == null) {
            return;
        }
        JSONArray array = getRecords(context, kind);
        Object json = JSON.parse(JSON.toJSONString(data));
        // The same object clicked again moves to the front instead of being kept twice.
        for (int i = array.size() - 1; i >= 0; i--) {
            Object old = array.get(i);
            if (old instanceof JSONObject && ((JSONObject) old).get("data") != null
                    && ((JSONObject) old).get("data").equals(json)) {
                array.remove(i);
            }
        }
        JSONObject entry = new JSONObject();
        entry.put("time", System.currentTimeMillis());
        entry.put("data", json);
        array.add(0, entry);
        while (array.size() > MAX_RECORDS) {
            array.remove(array.size() - 1);
        }
        context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                .edit().putString(kind, array.toJSONString()).apply();
    }
}
