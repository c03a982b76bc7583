/*
 * Plays one video, named by the videoPath extra, behind the /video/preview route. onCreate wires a
 * player from VideoPlayerManager into the view with autoplay on and builds the media source with a
 * referer header set to the server host; onDestroy releases that player.
 */
package com.beltetor.purchase.homework.ui;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.finger_lib_actionbar.FingerActionBarHelper;
import com.beltetor.finger_lib_common_base.BaseActivity;
import com.beltetor.finger_lib_common_base.config.EnvironmentUtils;
import com.beltetor.media.KeyedTag;
import com.beltetor.media.VideoPlayerManager;
import com.beltetor.media.player.VideoPlayer;
import com.beltetor.media.view.TuoVideoView;
import com.beltetor.purchase.R;

import java.util.HashMap;

@Route(path = "/video/preview")
public class VideoPreviewActivity extends BaseActivity {

    /**
     * Filled from the intent by VideoPreviewActivity$$ARouter$$Autowired; stays null when the
     * extra is absent.
     */
    @Autowired(name = "videoPath")
    String videoPath;
    private TuoVideoView videoView;
    VideoPlayer player;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_preview);
        FingerActionBarHelper.createActionBar(this, "");
        videoView = findViewById(R.id.videoView);
        videoView.setAutoPlay(true);
        player = VideoPlayerManager.create(this);
        videoView.setPlayer(player);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("referer", EnvironmentUtils.getServerHost());
        videoView.setMediaSource(new KeyedTag(VideoPlayerManager.buildMediaSource(this, videoPath, headers), videoPath));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is created in onCreate, so it exists whenever onDestroy runs here.
        player.release();
    }
}
