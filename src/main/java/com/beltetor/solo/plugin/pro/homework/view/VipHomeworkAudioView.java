/*
 * Row widget that plays one audio clip, with a play/pause check box, a title and a remaining-time
 * label. loadAudio builds a fresh player for a path and registers callbacks that keep the check
 * box and time label in step with the player. Toggling the check box drives play and pause. A
 * runnable posted on this view refreshes the remaining time once a second until a stop callback
 * sets stopped. The fields stopped and ready are shared between the player callbacks and that
 * updater.
 */
package com.beltetor.solo.plugin.pro.homework.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.beltetor.media.KeyedTag;
import com.beltetor.media.VideoPlayerManager;
import com.beltetor.media.listener.PlayerListener;
import com.beltetor.media.util.TimeFormatter;
import com.beltetor.media.view.TuoAudioView;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.finger_lib_common_base.config.EnvironmentUtils;

import java.util.HashMap;

public class VipHomeworkAudioView extends RelativeLayout {

    Unbinder unbinder;
    @BindView(R.id.rb_play)
    CheckBox rbPlay;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;

    private Context context;
    private TuoAudioView audioView;
    private boolean stopped;//是否已停止
    private boolean ready;//是否准备好了


    public VipHomeworkAudioView(Context context) {
        this(context, null);
    }

    public VipHomeworkAudioView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipHomeworkAudioView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(this.context).inflate(R.layout.vip_v_homework_audio, this);
        // Binding must follow the inflate so that rbPlay, tvTitle and tvTime exist when the
        // generated binding looks them up.
        unbinder = ButterKnife.bind(this);

        rbPlay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Before loadAudio there is no player, so toggling the box does nothing.
                if (audioView == null) return;
                // In player state 3 the updater is cancelled; in any other state it is scheduled
                // one second ahead.
                if (audioView.getPlayer().getPlayerState() == 3) {
                    removeCallbacks(progressUpdater);
                } else {
                    postDelayed(progressUpdater, 1000);
                }
                if (isChecked) {
                    // In state 5 the position is reset to 0 first, so checking the box plays the
                    // clip from the start.
                    if (audioView.getPlayer().getPlayerState() == 5) {
                        audioView.getPlayer().seekTo(0);
                    }
                    audioView.play();
                } else {
                    audioView.pause();
                }
            }
        });
    }

    public void loadAudio(String path, String title) {
        if (path == null) return;
        // A row loaded again lets the player of its last clip go, which else plays on out of reach.
        if (audioView != null) audioView.getPlayer().release();
        audioView = new TuoAudioView(getContext());
        audioView.setPlayer(VideoPlayerManager.create(context));
        HashMap<String, String> headerMap = new HashMap<String, String>();
        // Every request for this clip carries a referer header set to the server host.
        headerMap.put("referer", EnvironmentUtils.getServerHost());
        audioView.setMediaSource(new KeyedTag(VideoPlayerManager.buildMediaSource(context, path, headerMap), path));
        audioView.setOnPlayerStateChangedListener(new PlayerListener() {

            @Override
            public void onPlayerStart() {
                // Clearing stopped lets updateProgress keep rescheduling itself after a replay.
                stopped = false;
                // setChecked fires the check box listener only when the checked state actually
                // changes.
                rbPlay.setChecked(true);
            }

            @Override
            public void onPlayerResume() {
                rbPlay.setChecked(true);
            }

            @Override
            public void onPlayerPause() {
                rbPlay.setChecked(false);
            }

            @Override
            public void onPlayerStop() {
                // On stop the updater is cancelled and the label is reset from the countdown back
                // to the full duration.
                stopped = true;
                removeCallbacks(progressUpdater);
                rbPlay.setChecked(false);
                tvTime.setText(TimeFormatter.formatTime(audioView.getPlayer().getDuration()));
            }

            @Override
            public void onPlayerStopByAccident() {
                stopped = true;
                removeCallbacks(progressUpdater);
                rbPlay.setChecked(false);
                tvTime.setText(TimeFormatter.formatTime(audioView.getPlayer().getDuration()));
            }

            @Override
            public void onPlayerReplay() {

            }

            @Override
            public void onPlayerLoading() {

            }

            @Override
            public void onPlayerSeekTo(long position) {

            }

            @Override
            public void onPlayerReady() {
                // loadAudio never clears ready, so only the first ready event of this view writes
                // the duration.
                if (!ready) {
                    tvTime.setText(TimeFormatter.formatTime(audioView.getPlayer().getDuration()));
                    ready = true;
                }
            }

            @Override
            public void onPlayerError(String errorMessage) {

            }
        });
        // A null title is shown as empty text.
        tvTitle.setText(title == null ? "" : title);
        if (rbPlay != null) rbPlay.setEnabled(true);
    }

    /**
     * Does nothing when no clip has been loaded.
     */
    public void pause() {
        if (audioView != null) {
            audioView.pause();
        }
    }

    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            updateProgress();
        }
    };


    // Shows the remaining time and reschedules itself every second
    public void updateProgress() {
        // Removing pending posts first keeps at most one copy of the updater queued.
        removeCallbacks(progressUpdater);
        if (stopped) return;
        postDelayed(progressUpdater, 1000);

        long position = audioView != null ? audioView.getPlayer().getPosition() : 0;
        long duration = audioView != null ? audioView.getPlayer().getDuration() : 0;
        // Example: a duration of 90000 and a position of 30000 format 60000, the time still left
        // to play.
        if (tvTime != null)
            tvTime.setText(TimeFormatter.formatTime(duration - position));

    }
}
