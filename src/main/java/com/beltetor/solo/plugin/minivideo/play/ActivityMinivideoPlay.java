package com.beltetor.solo.plugin.minivideo.play;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.common.Description;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.social.emun.Platform;
import com.beltetor.solo.minivideo.dto.MiniVideoDto;
import com.beltetor.solo.plugin.minivideo.PlaylistRoute;
import com.beltetor.solo.plugin.minivideo.R;
import com.beltetor.solo.plugin.minivideo.play.event.MiniVideoCloseEvent;
import com.beltetor.solo.plugin.minivideo.play.event.MiniVideoShareEvent;
import com.beltetor.solo.plugin.minivideo.play.event.MiniVideoShareSuccessEvent;
import com.beltetor.solo.selfwidget.Html5ForwardPopup;
import com.beltetor.solo.utils.ApiUrlBuilder;
import com.beltetor.solo.view.base.TuoActivity;

import java.util.HashMap;

/**
 * 全屏小视频播放页：承载 FragmentPlay，处理关闭与分享
 */
@Route(path = PlaylistRoute.PLAYLIST_PATH)
@Description(name = "【小视频】播放列表")
public class ActivityMinivideoPlay extends TuoActivity {
    public static final String KEY_VIDEO_ID = "videoId";
    public static final String KEY_USE_LOCAL_DATA = "useLocalData";

    private Html5ForwardPopup forwardPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_minivideo_playlist);
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            FragmentPlay fragment = new FragmentPlay();
            // -1 asks for the list without a target video.
            fragment.currVideoId = intent.getLongExtra(KEY_VIDEO_ID, -1);
            fragment.useLocalData = intent.getBooleanExtra(KEY_USE_LOCAL_DATA, false);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.fl_minivideo_container, fragment);
            ft.commit();
        }
        EventBusUtils.register(this);
    }

    public void onEventMainThread(MiniVideoCloseEvent event) {
        finish();
    }

    /**
     * Shares the video page; a completed share bumps the video's forward count on screen.
     */
    public void onEventMainThread(MiniVideoShareEvent event) {
        final MiniVideoDto video = event.miniVideoDto;
        if (video == null || video.getSmallVideo() == null || video.getSmallVideo().getId() == null) {
            return;
        }
        final long videoId = video.getSmallVideo().getId();
        HashMap<String, String> params = new HashMap<>();
        params.put("title", video.getSmallVideo().getVideoTitle());
        params.put("text", video.getUser() == null ? video.getSmallVideo().getVideoTitle() : video.getUser().getUserNick());
        params.put("pic", video.getSmallVideo().getVideoCover());
        String url = ApiUrlBuilder.newDataUrlBuilder().append("/smallVideo/").append(videoId).toString();
        forwardPopup = new Html5ForwardPopup(this, url, params) {
            @Override
            public void onForwardComplete(Platform platform) {
                super.onForwardComplete(platform);
                EventBusUtils.post(new MiniVideoShareSuccessEvent(videoId));
            }
        };
        forwardPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (forwardPopup != null) {
            forwardPopup.shareCallback(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        EventBusUtils.unregister(this);
        if (forwardPopup != null && forwardPopup.isShowing()) {
            forwardPopup.dismiss();
        }
        super.onDestroy();
    }
}
