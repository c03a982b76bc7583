/*
 * Keeps one process-wide MediaPlayer and a pair of status fields behind static methods. prepare
 * sets the source, starts asynchronous preparation and registers listeners, and once prepared the
 * player starts by itself. Each change is reported either to the Handler given to prepare, as a
 * message whose what is one of the int codes, or, when there is none, as a PlayerEvent posted on
 * the event bus. reset returns the player to idle and drops the stored Handler.
 */
package com.beltetor.solo.selfwidget;

import android.media.MediaPlayer;
import android.os.Handler;

import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.media.VideoPlayerManager;
import com.beltetor.media.listener.LifecycleListener;
import com.beltetor.media.globle.Draft;
import com.beltetor.media.player.VideoPlayer;
import com.beltetor.solo.event.PlayerEvent;

import de.greenrobot.event.EventBus;

public class GlobleAudioPlayer {
    private static final String TAG = "com.beltetor.solo.selfwidget.GlobleAudioPlayer";
    /**
     * Message and event type codes; a Handler receives them as the message what, and an event
     * carries them in its duration field.
     */
    public static final int RESET=3;
    public static final int PREPARED=4;
    public static final int SHOW_CONTROLLER=5;
    public static final int GET_PROGRESS_AND_PASSED_TIME=2;
    public static final int MEDIA_INFO_BUFFERING_START=6;
    public static final int MEDIA_INFO_BUFFERING_END=7;
    public static final int UPDATE_CACHE_PROGRESS=8;
    public static final int START=9;
    public static final int PAUSE=10;
    public static final int PREPARING=11;
    private static MediaPlayer innerMediaPlayer;
    private static VideoPlayer playerProxy;
    /**
     * Status before the latest change, sent with every event alongside currentStatus.
     */
    public static PLAYER_STATUS lastStatus=PLAYER_STATUS.PLAYER_IDLE;
    public static PLAYER_STATUS currentStatus =PLAYER_STATUS.PLAYER_IDLE;
    private static Draft opusInfo;
    private static Handler handler;

    /**
     * 获取当前正在播放的视频的时长
     */
    public static int getDuration(){
        // Returns 0 until the first prepare has created the player.
        if(innerMediaPlayer!=null){
            return innerMediaPlayer.getDuration();
        }
        return 0;
    }

    /**
     * 获取当前的播放进度
     */
    public static int getCurrentPosition(){
        if(innerMediaPlayer!=null){
            return innerMediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    /**
     * 跳转到指定的位置
     */
    public static void seekTo(int position){
        if(innerMediaPlayer!=null){
            innerMediaPlayer.seekTo(position);
        }
    }

    /**
     * 获取当前播放视频的id
     */
    public static long getCurrentId(){
        // -1 when nothing has been prepared.
        if(opusInfo!=null){
            return opusInfo.getOpusId();
        }
        return -1;
    }


    public static void stop(){
        if(innerMediaPlayer!=null){
            innerMediaPlayer.stop();
            // reset also moves the status to idle and sends the RESET notice.
            GlobleAudioPlayer.reset();
        }
    }

    /**
     * 入口函数
     */
    public static boolean prepare(Draft opusInfo) {
        return prepare(opusInfo,null);
    }


    /**
     *
     * @param handler =null 需要使用eventbus 处理
     */
    public static boolean prepare(Draft opusInfo,Handler handler) {
        // Stored first because the listeners and the event builder read these fields.
        GlobleAudioPlayer.opusInfo = opusInfo;
        GlobleAudioPlayer.handler=handler;
        boolean isSuccess=true;
        // The proxy is created once with the application context; its lifecycle callbacks pause or
        // reset this player.
        if(playerProxy==null){
            playerProxy=VideoPlayerManager.create(AppActivityTracker.getApplication());
            playerProxy.setLifecycleListener(new LifecycleListener() {
                @Override
                public void onPause() {
                    GlobleAudioPlayer.pause();
                }
                @Override
                public void onRelease() {
                    GlobleAudioPlayer.reset();
                }
            });
        }
        if(innerMediaPlayer==null){
            innerMediaPlayer=new MediaPlayer();
        }
        // The listeners are set again on every call and capture this call's handler argument, so
        // they keep reporting to it even after reset clears the stored field.
        innerMediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                if(handler!=null){
                    handler.sendEmptyMessage(GET_PROGRESS_AND_PASSED_TIME);
                }else{
                    EventBusUtils.post(createAudioPlayEvent(GET_PROGRESS_AND_PASSED_TIME));
                }
            }
        });
        innerMediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                if(handler!=null){
                    handler.obtainMessage(UPDATE_CACHE_PROGRESS,percent).sendToTarget();
                }else{
                    EventBusUtils.post(createAudioPlayCacheProgessEvent(percent));
                }
            }
        });
        innerMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if(handler!=null){
                    handler.sendEmptyMessage(PREPARED);
                }else{
                    EventBusUtils.post(createAudioPlayEvent(PREPARED));
                }
                // Playback begins as soon as preparation completes, so callers do not call start
                // themselves.
                GlobleAudioPlayer.start();
            }
        });
        innerMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Reaching the end of the media returns the player to idle, which sends RESET.
                GlobleAudioPlayer.reset();
            }
        });
        //这里我们使用的都是异步进行准备的
        try {
            // MediaPlayer accepts a data source only in its idle state, so a player still holding
            // an earlier source throws here; the exception is caught and prepare returns false,
            // which calling stop or reset beforehand avoids.
            innerMediaPlayer.setDataSource(opusInfo.getOpusPath());
            innerMediaPlayer.prepareAsync();
            // The status moves to preparing only after prepareAsync returns, so a failed call
            // leaves it unchanged.
            lastStatus=currentStatus;
            currentStatus=PLAYER_STATUS.PLAYER_PREPARING;
            if(GlobleAudioPlayer.handler!=null){
                GlobleAudioPlayer.handler.sendEmptyMessage(PREPARING);
            }else{
                EventBusUtils.post(createAudioPlayEvent(PREPARING));
            }
        } catch (Exception e) {
            e.printStackTrace();
            isSuccess=false;
        }
        return isSuccess;
    }

    /**
     * 释放资源
     */
    public static void reset() {
        if(innerMediaPlayer!=null){
            innerMediaPlayer.reset();
            if(GlobleAudioPlayer.handler!=null){
                // Pending progress messages are dropped so the handler stops updating a reset
                // player.
                GlobleAudioPlayer.handler.removeMessages(GET_PROGRESS_AND_PASSED_TIME);
                GlobleAudioPlayer.handler.sendEmptyMessage(RESET);
            }else{
                EventBusUtils.post(createAudioPlayEvent(RESET));
            }
        }
        lastStatus=currentStatus;
        currentStatus=PLAYER_STATUS.PLAYER_IDLE;
        // Later notices go to the event bus until a prepare call supplies a new handler.
        GlobleAudioPlayer.handler=null;
    }

    /**
     * 开始播放
     */
    public static void start() {
        if(innerMediaPlayer!=null){
            innerMediaPlayer.start();
            if(GlobleAudioPlayer.handler!=null){
                // Sending GET_PROGRESS_AND_PASSED_TIME here starts the handler's progress updates;
                // pause and reset remove any still pending.
                GlobleAudioPlayer.handler.sendEmptyMessage(GET_PROGRESS_AND_PASSED_TIME);
                GlobleAudioPlayer.handler.sendEmptyMessage(START);
            }else{
                EventBusUtils.post(createAudioPlayEvent(START));
            }
        }
        // Unlike pause and reset, start leaves lastStatus as it was.
        currentStatus =PLAYER_STATUS.PLAYER_PLAYING;
    }

    /**
     * 暂停播放
     */
    public static void pause() {
        if(innerMediaPlayer!=null){
            innerMediaPlayer.pause();
            if(GlobleAudioPlayer.handler!=null){
                GlobleAudioPlayer.handler.removeMessages(GET_PROGRESS_AND_PASSED_TIME);
                GlobleAudioPlayer.handler.sendEmptyMessage(PAUSE);
            }else{
                EventBus.getDefault().post(createAudioPlayEvent(PAUSE));
            }
        }
        lastStatus=currentStatus;
        currentStatus =PLAYER_STATUS.PLAYER_PAUSE;
    }

    /**
     * Reads the status fields at call time; start, pause and reset post before updating them, so
     * those events carry the status from before the change.
     */
    private static PlayerEvent createAudioPlayEvent(int type){
        PlayerEvent playerEvent=new PlayerEvent();
        playerEvent.setDraft(opusInfo);
        playerEvent.setPreviousStatus(lastStatus);
        playerEvent.setCurrentStatus(currentStatus);
        playerEvent.setDuration(type);
        return playerEvent;
    }

    /**
     * The buffering percentage travels in the event's position field.
     */
    private static PlayerEvent createAudioPlayCacheProgessEvent(int cacheProgess){
        PlayerEvent playerEvent=createAudioPlayEvent(UPDATE_CACHE_PROGRESS);
        playerEvent.setPosition(cacheProgess);
        return playerEvent;
    }


    public static boolean isPlaying(){
        // These report only the tracked status, not a query of the MediaPlayer.
        return currentStatus.equals(PLAYER_STATUS.PLAYER_PLAYING);
    }

    public static boolean isPause(){
        return currentStatus.equals(PLAYER_STATUS.PLAYER_PAUSE);
    }

    public static boolean isIdle(){
        return currentStatus.equals(PLAYER_STATUS.PLAYER_IDLE);
    }

    public static boolean isPreparing(){
        return currentStatus.equals(PLAYER_STATUS.PLAYER_PREPARING);
    }

    /**
     * The four states kept in currentStatus and lastStatus.
     */
    public static enum PLAYER_STATUS {
        /**
         * 空闲
         */
        PLAYER_IDLE,
        /**
         * 准备
         */
        PLAYER_PREPARING,
        /**
         * 播放
         */
        PLAYER_PLAYING,
        /**
         * 暂停
         */
        PLAYER_PAUSE
    }


}
