package com.beltetor.solo.selfwidget;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import com.beltetor.solo.dto.TrainingPreviewResponse;
import com.beltetor.solo.host.R;

/**
 * Plays a training preview video over the page. Status 1 shows the view and plays, 2 pauses, 0
 * stops and hides it; the listener hears when the video is shown or hidden, so the page can hide
 * its own bar meanwhile. The close button hides it too.
 */
public class TrainingVideoView extends FrameLayout {

    public static final int STATUS_STOPPED = 0;
    public static final int STATUS_PLAYING = 1;
    public static final int STATUS_PAUSED = 2;

    private final VideoView videoView;

    private VideoChangeListener videoChangeListener;

    private TrainingPreviewResponse preview;

    public TrainingVideoView(Context context) {
        this(context, null);
    }

    public TrainingVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xff000000);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        ImageView close = new ImageView(context);
        close.setImageResource(R.drawable.icon_video_close);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVideoStatus(STATUS_STOPPED);
            }
        });
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                setVideoStatus(STATUS_STOPPED);
            }
        });
        setVisibility(GONE);
    }

    /**
     * Loads the preview; it starts with setVideoStatus(STATUS_PLAYING). The backup location is
     * used when the preview has no main one.
     */
    public void bindVideo(Activity activity, TrainingPreviewResponse preview, VideoChangeListener listener) {
        this.preview = preview;
        this.videoChangeListener = listener;
        MediaController controller = new MediaController(activity);
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        String location = TextUtils.isEmpty(preview.getRemoteLocation()) ? preview.getRemoteBackupLocation() : preview.getRemoteLocation();
        if (!TextUtils.isEmpty(location)) {
            videoView.setVideoURI(Uri.parse(location));
        }
    }

    public void setVideoStatus(int status) {
        switch (status) {
            case STATUS_PLAYING:
                if (getVisibility() != VISIBLE) {
                    setVisibility(VISIBLE);
                    if (videoChangeListener != null) {
                        videoChangeListener.onVideoShow();
                    }
                }
                if (preview != null) {
                    videoView.start();
                }
                break;
            case STATUS_PAUSED:
                if (videoView.isPlaying()) {
                    videoView.pause();
                }
                break;
            default:
                videoView.stopPlayback();
                if (getVisibility() == VISIBLE) {
                    setVisibility(GONE);
                    if (videoChangeListener != null) {
                        videoChangeListener.onVideoHide();
                    }
                }
                break;
        }
    }

    public interface VideoChangeListener {
        void onVideoShow();

        void onVideoHide();
    }
}
