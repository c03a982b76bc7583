/*
 * Plays one video full screen in a dialog that closes when touched outside. Callers set the URL
 * and player listener before it is shown. onViewCreated gives both to the TuoVideoView, adds a
 * referer header set to the server host, and starts playback automatically without controls or
 * replay. Only the URL is saved across recreation, so a rebuilt dialog has no listener unless one
 * is set again. Playback stops on dismiss, and the player is released when the view is torn down.
 */
package com.beltetor.solo.vip;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.beltetor.media.KeyedTag;
import com.beltetor.media.VideoPlayerManager;
import com.beltetor.media.listener.PlayerListener;
import com.beltetor.media.view.TuoVideoView;
import com.beltetor.solo.host.R;
import com.beltetor.finger_lib_common_base.config.EnvironmentUtils;

import java.util.HashMap;

public class VipFullScreenVideoDialog extends DialogFragment {

    private Context activity;
    private Unbinder unbinder;
    private String videoUrl;
    private PlayerListener playerListener;
    private static final String KEY_VIDEO_URL = "video_url";

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_VIDEO_URL, videoUrl);
    }

    @BindView(R.id.v_video)
    TuoVideoView vVideo;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved URL is used only when setVideoUrl has not already given one, so a URL set on
        // this instance takes precedence.
        if (savedInstanceState != null && videoUrl == null) {
            videoUrl = savedInstanceState.getString(KEY_VIDEO_URL);
        }
        // Kept here because onCreateDialog and onViewCreated run later and build from it.
        activity = getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(activity, R.style.customDialogTheme);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN); //隐藏状态栏
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        DisplayMetrics outMetrics = new DisplayMetrics();
        ((Activity) activity).getWindowManager()
                .getDefaultDisplay().getMetrics(outMetrics);
        Rect frame = new Rect();
        dialog.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // frame.top is taken as the status bar height. For example, a 1920-pixel-tall screen with
        // top 72 gives a window 1848 pixels tall.
        int statusBarHeight = frame.top;
        attributes.height = outMetrics.heightPixels - statusBarHeight;
        attributes.width = outMetrics.widthPixels;
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.vip_dialog_full_screen_video, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        vVideo.setOnPlayerStateChangedListener(playerListener);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("referer", EnvironmentUtils.getServerHost());
        vVideo.setMediaSource(new KeyedTag(VideoPlayerManager.buildMediaSource(activity, videoUrl, headers),videoUrl));
        vVideo.setPlayer(VideoPlayerManager.create(activity));
        vVideo.setAutoPlay(true);
        vVideo.setUseController(false);
        vVideo.setSupportReplay(false);
    }

    public void setVideoUrl(String url) {
        videoUrl = url;
    }

    public void setPlayerListener(PlayerListener listener) {
        playerListener = listener;
    }

    @Override
    public void dismiss() {
        vVideo.stop();
        super.dismiss();
    }

    @Override
    public void onDestroyView() {
        if (vVideo != null) {
            // Released without the listener, which would dismiss this dialog while its activity goes away.
            vVideo.setOnPlayerStateChangedListener(null);
            vVideo.release();
        }
        super.onDestroyView();
        // Unbinding after the release sets vVideo to null, so nothing after this point may use the
        // video view.
        unbinder.unbind();
    }
}
