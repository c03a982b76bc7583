/*
 * Plays a video from a URL in a dialog fragment sized to the screen. setVideoUrl must be called
 * before the view is created, because onCreateView calls setupPlayer once; with a null or empty
 * URL the player view gets no player. setupPlayer builds an ExoPlayer, wraps it in the media
 * library's player classes, and gives the view a media source built with a referer option.
 * onDestroy releases the view's player, and tapping the container or the close icon dismisses.
 */
package com.beltetor.solo.plugin.pro.level_test.choose_category;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.beltetor.media.KeyedTag;
import com.beltetor.media.VideoPlayerManager;
import com.beltetor.media.player.ExoPlayerControl;
import com.beltetor.media.player.VideoPlayer;
import com.beltetor.media.view.TuoVideoView;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.R2;
import com.beltetor.finger_lib_common_base.config.EnvironmentUtils;

import java.util.HashMap;

public class LevelTestVideoDialog extends DialogFragment {

    @BindView(R2.id.v_player)
    TuoVideoView vPlayer;

    /**
     * Captured in onCreate. It is cast to Activity when sizing the window and used as the context
     * for the player.
     */
    private Context activity;
    private String videoUrl;

    @OnClick({R2.id.rl_container, R2.id.iv_close})
    void containerClick() {
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(activity, R.style.customDialogTheme);
        dialog.setCanceledOnTouchOutside(true);
        // Sized like the tips dialog: screen height minus the visible frame's top, and full screen
        // width. Unlike the tips dialog, no FLAG_FULLSCREEN is added.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) activity).getWindowManager().getDefaultDisplay().getMetrics(dm);
        Rect rect = new Rect();
        View view = dialog.getWindow().getDecorView();
        view.getWindowVisibleDisplayFrame(rect);
        lp.height = dm.heightPixels - rect.top;
        lp.width = dm.widthPixels;
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.vip_dialog_level_test_vidoe, container, false);
        ButterKnife.bind(this, view);
        setupPlayer();
        return view;
    }

    private void setupPlayer() {
        if (TextUtils.isEmpty(videoUrl)) {
            return;
        }
        // Zoom is turned off and auto-play on before the player and the source are attached.
        vPlayer.setSupportZoom(false);
        vPlayer.setAutoPlay(true);
        DefaultBandwidthMeter defaultBandwidthMeter = new DefaultBandwidthMeter();
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
                new AdaptiveTrackSelection.Factory(defaultBandwidthMeter);
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        // No reference to this player is kept in a field. The only release call here is
        // vPlayer.release() in onDestroy.
        SimpleExoPlayer player = ExoPlayerFactory.newSimpleInstance(activity, trackSelector);
        vPlayer.setPlayer(new VideoPlayer(activity, new ExoPlayerControl(activity, player)));
        HashMap<String, String> options = new HashMap<>();
        // The options map carries a referer entry set to the mall URL from EnvironmentUtils. It is
        // passed to buildMediaSource together with the video URL.
        options.put("referer", EnvironmentUtils.getMallUrl());
        MediaSource source = VideoPlayerManager.buildMediaSource(activity, videoUrl, options);
        // Pairs the built source with its URL before handing it to the view.
        KeyedTag keyedTag = new KeyedTag(source, videoUrl);
        vPlayer.setMediaSource(keyedTag);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // vPlayer stays null if the view was never created, so the null check skips the release in
        // that case.
        if (vPlayer != null) {
            vPlayer.release();
        }
    }

    /**
     * Must come before view creation; a later call does not start or change playback.
     */
    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
