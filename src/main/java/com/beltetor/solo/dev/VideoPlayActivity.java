/*
 * Player screen for testing a video URL passed in through start(). onCreate reads the url and type
 * extras, and initView builds the player once. For type 0 it creates a player and a media source
 * whose requests carry the current server host as referer. For every type it then disables
 * gestures and listens for mode changes, enabling gestures only in mode 1. The window callbacks
 * enter fullscreen on attach and give the view zero-sized window layout params on detach, and
 * onDestroy releases the player.
 */
package com.beltetor.solo.dev;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.beltetor.media.KeyedTag;
import com.beltetor.media.VideoPlayerManager;
import com.beltetor.media.fullscreen.PlayerModeListener;
import com.beltetor.media.view.TuoVideoView;
import com.beltetor.solo.R;
import com.beltetor.finger_lib_common_base.config.EnvironmentUtils;
import com.beltetor.solo.view.base.CommonActionBar;

import java.util.HashMap;

public class VideoPlayActivity extends CommonActionBar implements PlayerModeListener {

    private static final String URL = "url";
    private static final String TYPE = "type";
    private TuoVideoView playerView;

    private String url;
    private int type;

    public static void start(Context context, String url, int type) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportReturn();
        setCenterText("视频地址测试");
        setContentView(R.layout.finger_activity_video_play);
        url = getIntent().getStringExtra(URL);
        // A missing type extra falls back to 0, the only type that gets a player below.
        type = getIntent().getIntExtra(TYPE, 0);
        initView();
    }

    private void initView() {
        playerView = (TuoVideoView) findViewById(R.id.video_player);
        // Setup is skipped when the view already holds a media source, so an existing source is
        // never replaced.
        if (playerView.getMediaSource() == null) {
            if (type == 0) {
                playerView.setPlayer(VideoPlayerManager.create(this));
                HashMap<String, String> map = new HashMap<>();
                // The referer is read from EnvironmentUtils at this moment, so it follows the
                // server environment in effect when the screen opens.
                map.put("referer", EnvironmentUtils.getServerHost());
                // KeyedTag pairs the built source with the raw url string.
                playerView.setMediaSource(new KeyedTag(VideoPlayerManager.buildMediaSource(this, url, map), url));
            } else if (type == 1) {
                // other player types are not set up here
            }
            // Gestures start disabled whatever the type; playerModeChanged turns them on only when
            // mode 1 is reported.
            playerView.setGestureEnable(false);
            playerView.setOnPlayerModeChangedListener(this);
        }
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (playerView != null) {
            playerView.onEnterFullscreen();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (playerView != null) {
            // A 0 by 0 FrameLayout size is passed as the window layout when the activity leaves
            // its window.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(0, 0);
            playerView.setWindowMode(lp);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (playerView != null) {
            playerView.release();
        }
    }

    @Override
    public void playerModeChanged(int currentMode) {
        if (currentMode == 1) {
            playerView.setGestureEnable(true);
        } else {
            playerView.setGestureEnable(false);
        }
    }
}
