/*
 * Holds one VideoView shared by the whole app, built lazily from the application object, along
 * with a static player status and the Handler of whichever container started playback last.
 * setDataSource stops anything loading or playing, sets the path, starts the view and records the
 * caller's Handler. The prepared, completion and error listeners update currentStatus and post
 * GET_PROGRESS_AND_PASSED_TIME, PREPARED or RESET to that Handler. stop halts playback and returns
 * the status to idle. stopAndRelease also sends RESET, drops the Handler and detaches the view
 * from its FrameLayout parent, so another container can claim it.
 */
package com.beltetor.solo.selfwidget;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.beltetor.library.AppActivityTracker;

/**
 * 全局单例的videoView
 */
public class PreviewGlobalVideoPlayer {

    /**
     * The one shared view; null until getInstance first runs, and setDataSource relies on
     * getInstance having created it.
     */
    private static VideoView videoView;
    private static String opusPath;//视频路径
    /**
     * Handler of the container that started playback last; the listeners post message codes to it,
     * and stopAndRelease clears it.
     */
    private static Handler handler;

    /**
     * Monitor that the completion and error listeners notify, waking a thread blocked in
     * setDataSource.
     */
    public static Object	SYNC_Playing	= new Object();
    /**
     * Containers read this to choose what a tap does; setDataSource sets PREPARING, onPrepared
     * sets PREPARED, and completion, error and stop set IDLE.
     */
    public static PLAYER_STATUS currentStatus = PLAYER_STATUS.PLAYER_IDLE;

    /**
     * Message codes (Message.what) understood by the container's Handler.Callback.
     */
    public static final int GET_PROGRESS_AND_PASSED_TIME = 2;
    public static final int RESET = 3;
    public static final int PREPARED = 4;
    public static final int SHOW_CONTROLLER = 5;

    public enum PLAYER_STATUS{
        PLAYER_IDLE,
        PLAYER_PREPARING,
        PLAYER_PREPARED
    }

    /**
     * 获取单例
     */
    @SuppressLint("NewApi")
    public static VideoView getInstance(){
        if(videoView==null){
            synchronized (PreviewGlobalVideoPlayer.class) {
                // Built from the application object given by AppActivityTracker, so its context is
                // not any single activity.
                videoView = new VideoView(AppActivityTracker.getApplication());
                FrameLayout.LayoutParams videoLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                videoLayoutParams.gravity = Gravity.CENTER ;
                videoView.setLayoutParams(videoLayoutParams);
                videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Wakes a thread waiting in setDataSource for the previous playback to
                        // end.
                        synchronized (SYNC_Playing){
                            SYNC_Playing.notify();
                        }
                        currentStatus = PLAYER_STATUS.PLAYER_IDLE;
                        if (handler != null) {
                            // Ends progress polling before the container resets its UI.
                            handler.removeMessages(GET_PROGRESS_AND_PASSED_TIME);
                            handler.sendEmptyMessage(RESET);
                        }
                    }
                });
                videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        currentStatus = PLAYER_STATUS.PLAYER_PREPARED;
                        if (handler != null) {
                            // Starts progress polling and tells the container to hide the cover
                            // and show the pause state.
                            handler.sendEmptyMessage(GET_PROGRESS_AND_PASSED_TIME);
                            handler.sendEmptyMessage(PREPARED);
                        }
                    }
                });
                videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        synchronized (SYNC_Playing){
                            SYNC_Playing.notify();
                        }
                        currentStatus = PLAYER_STATUS.PLAYER_IDLE;
                        // stopPlayback releases the failed player; returning true reports the
                        // error to the player as handled.
                        stop();
                        if (handler != null) {
                            handler.sendEmptyMessage(RESET);
                        }
                        return true;
                    }
                });
            }
        }

        return videoView;
    }

    /**
     * 设置数据源并开始播放
     */
    public static void setDataSource(String opusPath,Handler handler){
        // Also stops while preparing, since isPlaying stays false until playback has really begun.
        if(getInstance().isPlaying() || currentStatus!=PLAYER_STATUS.PLAYER_IDLE){
            stop();
        }
        PreviewGlobalVideoPlayer.opusPath = opusPath;
        // Blocks the calling thread on SYNC_Playing until a completion or error listener calls
        // notify; an interrupt is only printed.
        if(currentStatus!=PLAYER_STATUS.PLAYER_IDLE){//等待上一次播放结束
            synchronized (SYNC_Playing){
                try {
                    SYNC_Playing.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        currentStatus = PLAYER_STATUS.PLAYER_PREPARING;
        // start is called straight after setVideoPath; VideoView holds the start request until
        // preparation finishes.
        videoView.setVideoPath(opusPath);
        videoView.start();
        // The Handler is stored after start; from here on it receives this playback's prepared,
        // completion and error messages.
        PreviewGlobalVideoPlayer.handler = handler;
    }

    /**
     * 停止播放并恢复为空闲状态
     */
    public static void stop(){
        if(videoView!=null){
            if(handler!=null){
                // Removes pending progress ticks so the container stops polling a stopped view.
                handler.removeMessages(GET_PROGRESS_AND_PASSED_TIME);
            }
            videoView.stopPlayback();
            currentStatus = PLAYER_STATUS.PLAYER_IDLE;
        }
    }

    /**
     * 停止播放并将videoView从父容器中移除
     */
    public static void stopAndRelease(){
        stop();
        // RESET is sent before the Handler is dropped, so the owning container restores its cover
        // and controls.
        if(handler!=null) {
            handler.sendEmptyMessage(RESET);
            handler = null;
        }
        // Detaching lets the next container add the view without it having two parents; the parent
        // is cast to FrameLayout.
        if (videoView != null && videoView.getParent() != null) {//从容器中移除视图
            FrameLayout parent = ((FrameLayout) videoView.getParent());
            parent.removeView(videoView);
        }
    }

}
