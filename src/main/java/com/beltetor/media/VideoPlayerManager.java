/*
 * Creates ExoPlayer-backed VideoPlayer instances and keeps a static list of those made with audio
 * focus enabled, so app-wide calls can pause, resume, stop or look up players. createPlayer builds
 * a SimpleExoPlayer with an adaptive track selector, wraps it in ExoPlayerControl and VideoPlayer,
 * and registers it; the bulk methods then walk that list. The pause and stop calls match players
 * by session id, findByTag and unregister by session key, and findByUrl by URL. pauseLast and
 * resumeLast act on the most recently registered player.
 */
package com.beltetor.media;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.beltetor.media.player.ExoPlayerControl;
import com.beltetor.media.player.VideoPlayer;
import com.beltetor.media.util.MediaSourceFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class VideoPlayerManager {
    /**
     * Only players created with enableAudioFocus are added; entries leave through unregister,
     * stopAllExcept or releaseAll.
     */
    private static ArrayList<VideoPlayer> players = new ArrayList<>();

    public static VideoPlayer create(Context context) {
        // Defaults to audio focus on and play-when-ready on.
        return create(context, true);
    }

    public static VideoPlayer create(Context context, boolean enableAudioFocus) {
        return createPlayer(context, enableAudioFocus, true);
    }

    public static VideoPlayer createPlayer(Context context, boolean enableAudioFocus, boolean playWhenReady) {
        VideoPlayer videoPlayer = new VideoPlayer(context, new ExoPlayerControl(context, createExoPlayer(context)), enableAudioFocus, playWhenReady);
        if(enableAudioFocus) {//开启音频焦点时注册到队列
            register(videoPlayer);
        }
        return videoPlayer;
    }

    private static SimpleExoPlayer createExoPlayer(Context context) {
        // Bandwidth estimates feed the adaptive selection factory, which the track selector uses
        // to pick the video track.
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
                new AdaptiveTrackSelection.Factory(bandwidthMeter);
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        return ExoPlayerFactory.newSimpleInstance(context, trackSelector);
    }

    public static MediaSource buildMediaSource(Context context, String path) {
        // Builds a new factory on each call, passing the package name and no header map.
        return  new MediaSourceFactory(context, context.getPackageName(), null, null)
                .createMediaSource(Uri.parse(path));
    }
    /**
     * Same as above, but forwards httpHeaderMap to the factory.
     */
    public static MediaSource buildMediaSource(Context context, String path,Map<String, String> httpHeaderMap) {
        return  new MediaSourceFactory(context, context.getPackageName(), null, httpHeaderMap)
                .createMediaSource(Uri.parse(path));
    }

    /**
     * 暂停所有VideoView的播放
     *
     */
    public static void pauseAll() {
        for (VideoPlayer player : players) {
            player.pause();
        }

    }
    /**
     * 暂停其他VideoView的播放，保持指定的VideoView播放
     */
    public static void pauseAllExcept(String tag) {
        for (VideoPlayer player : players) {
            // The player whose session id equals tag keeps playing; only registered players are
            // paused.
            if (!player.getSessionId().equals(tag)) {
                player.pause();
            }
        }
    }

    /**
     * 停止所有播放
     */
    @Deprecated
    public static void stopAll() {
        VideoPlayerManager.releaseAll();
    }


    /**
     * Every registered player is destroyed with false and the list is emptied, so the find methods
     * return null until new players register.
     */
    public static void releaseAll(){
        synchronized (VideoPlayerManager.class) {
            if (players != null && players.size() > 0) {
                synchronized (VideoPlayerManager.class) {
                    for(VideoPlayer p: players){
                        p.destroy(false);
                    }
                    players.clear();
                }
            }
        }
    }

    /**
     * find the video player by session key
     */
    public static VideoPlayer findByTag(String key){
        // Returns the first registered player whose session key equals key, or null; players with
        // a null session key never match.
        if (players != null && players.size() > 0) {
            synchronized (VideoPlayerManager.class) {
                for(VideoPlayer p: players){
                    if(p.getSessionKey()!=null && p.getSessionKey().equals(key)){
                        return p;
                    }
                }
            }
        }
        return null;
    }

    /**
     * find the video player by video url
     */
    public static VideoPlayer findByUrl(String videourl){
        if (players != null && players.size() > 0) {
            synchronized (VideoPlayerManager.class) {
                for(VideoPlayer p: players){
                    if(p.getUrl()!=null && p.getUrl().equals(videourl)){
                        return p;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 停止其他VideoView的播放，保持指定的VideoView播放
     *
     */
    public static void stopAllExcept(String tag) {
        // An explicit Iterator lets entries be removed during the loop; removing through the list
        // itself would throw ConcurrentModificationException.
        for (Iterator<VideoPlayer> it = players.iterator(); it.hasNext(); ) {
            VideoPlayer player = it.next();
            // Destroyed players are removed from the list as well.
            if (!player.getSessionId().equals(tag)) {
                player.destroy(false);
                it.remove();
            }
        }
    }

    public static void pauseLast(){
        if(players.size()==0){
            return;
        }
        // Players are appended on register, so the last entry is the most recently registered one.
        VideoPlayer last = players.get(players.size()-1);
        last.pause();
    }

    public static void resumeLast(){
        if(players.size()==0){
            return;
        }
        VideoPlayer last = players.get(players.size()-1);
        last.start();
    }


    /**
     * 注册到队列
     *
     */
    private static void register(VideoPlayer player) {
        players.add(player);
    }

    /**
     * 注销
     *
     */
    public static void unregister(VideoPlayer player) {
        if (player == null) return;

        // Matches by session key, not identity, and removes only the first match; a player whose
        // session key is null is never removed here.
        for (Iterator<VideoPlayer> it = players.iterator(); it.hasNext(); ) {
            VideoPlayer tmp = it.next();
            if (tmp.getSessionKey() != null && tmp.getSessionKey().equals(player.getSessionKey())) {
                it.remove();
                return;
            }
        }
    }



}
