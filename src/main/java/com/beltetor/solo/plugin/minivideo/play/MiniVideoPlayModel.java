/*
 * Builds server URLs for small-video endpoints and sends each request as a GET through the shared
 * OkHttpUtils instance. The caller's callback receives the response parsed as a TuoResult of the
 * type given in the TypeReference. Every URL starts with EnvironmentUtils.getServerUrl(), and the
 * detail, praise and cancel-praise paths also embed the session's token user id. The class keeps
 * no fields, so one instance can serve any number of calls.
 */
package com.beltetor.solo.plugin.minivideo.play;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.manager.UserApi;
import com.beltetor.solo.minivideo.dto.MiniVideoDto;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.finger_lib_common_base.config.EnvironmentUtils;
import com.beltetor.solo.view.base.UserSession;

public class MiniVideoPlayModel {

    /**
     * For video 42 and token user 7 the URL ends in /api/v1.0/smallVideo/42?userId=7, because %d
     * writes each long in decimal.
     */
    public void getVideoDetail(long videoId, OkHttpRequestCallBack<MiniVideoDto> callBack) {
        String url = EnvironmentUtils.getServerUrl() + String.format("/api/v1.0/smallVideo/%d?userId=%d", videoId, UserSession.getInstance().getTokenUserId());
        OkHttpUtils.getInstance().request("GET",
                url,
                null, callBack, null, new TypeReference<TuoResult<MiniVideoDto>>() {
                });
    }

    public void praiseVideo(Context context, long videoId, OkHttpRequestCallBack<Integer> callBack) {
        // The user id comes before the video id in this path, and the same holds for the
        // cancel-praise path below.
        String url = EnvironmentUtils.getServerUrl() + String.format("/api/v1.0/users/%d/smallVideo/praise/%d", UserSession.getInstance().getTokenUserId(), videoId);
        OkHttpUtils.getInstance().request("GET",
                url,
                null, callBack, null, new TypeReference<TuoResult<Integer>>() {
                });
    }

    public void cancelPraiseVideo(Context context, long videoId, OkHttpRequestCallBack<Integer> callBack) {
        String url = EnvironmentUtils.getServerUrl() + String.format("/api/v1.0/users/%d/smallVideo/cancelPraise/%d", UserSession.getInstance().getTokenUserId(), videoId);
        OkHttpUtils.getInstance().request("GET",
                url,
                null, callBack, null, new TypeReference<TuoResult<Integer>>() {
                });
    }

    /**
     * Builds no URL of its own; it forwards to UserApi.followUserFromPage with the token user id
     * as the follower, ownerId as the user being followed, and this model as the last argument.
     */
    public void shareVideo(Context context, long ownerId, OkHttpRequestCallBack<Void> callBack) {
        UserApi.getInstance().followUserFromPage(context, UserSession.getInstance().getTokenUserId(), ownerId, "小视频", callBack, this);
    }

    public void recordPlay(Context context, long videoId,OkHttpRequestCallBack<Void> callBack) {
        // Carries no user id; VHMinivideoPlay calls this with a null callback, so it never reads
        // the response.
        String url = EnvironmentUtils.getServerUrl() + String.format("/api/v1.0/smallVideo/play/%d", videoId);
        OkHttpUtils.getInstance().request("GET",
                url,
                null, callBack, null, new TypeReference<TuoResult<Void>>() {
                });
    }

    public void placeholder(Context context, long ownerId, OkHttpRequestCallBack<Void> callBack) {
    }
}
