/*
 * Builds HLS renderers in two steps. buildRenderers starts an asynchronous one-shot load of the
 * playlist at the URL. The loaded playlist then becomes a chunk source, one shared HLS sample
 * source, and a video and an audio renderer delivered to the player. The nested builder receives
 * the fetch callbacks on the looper of the player's main handler. cancel sets a flag on the
 * current nested builder, so a load that completes later neither delivers renderers nor reports an
 * error.
 */
package com.beltetor.solo.selfwidget.media.render;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;

import com.google.android.exoplayer.DefaultLoadControl;
import com.google.android.exoplayer.MediaCodecAudioTrackRenderer;
import com.google.android.exoplayer.MediaCodecSelector;
import com.google.android.exoplayer.MediaCodecVideoTrackRenderer;
import com.google.android.exoplayer.TrackRenderer;
import com.google.android.exoplayer.audio.AudioCapabilities;
import com.google.android.exoplayer.hls.DefaultHlsTrackSelector;
import com.google.android.exoplayer.hls.HlsChunkSource;
import com.google.android.exoplayer.hls.HlsPlaylist;
import com.google.android.exoplayer.hls.HlsPlaylistParser;
import com.google.android.exoplayer.hls.HlsSampleSource;
import com.google.android.exoplayer.hls.PtsTimestampAdjusterProvider;
import com.google.android.exoplayer.upstream.DefaultAllocator;
import com.google.android.exoplayer.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer.upstream.DefaultUriDataSource;
import com.google.android.exoplayer.util.ManifestFetcher;
import com.beltetor.solo.selfwidget.media.ExoMediaPlayer;

import java.io.IOException;

public class HlsRendererBuilder implements ExoMediaPlayer.RendererBuilder {

    private final Context context;
    private final String userAgent;
    private final String url;

    /**
     * Builder for the most recent buildRenderers call; it is null before the first call and after
     * cancel.
     */
    private AsyncRendererBuilder currentAsyncBuilder;

    public HlsRendererBuilder(Context context, String userAgent, String url) {
        this.context = context;
        this.userAgent = userAgent;
        this.url = url;
    }

    @Override
    public void buildRenderers(ExoMediaPlayer player) {
        // A fresh nested builder per call means each build loads its own playlist.
        currentAsyncBuilder = new AsyncRendererBuilder(context, userAgent, url, player);
        currentAsyncBuilder.init();
    }

    @Override
    public void cancel() {
        if (currentAsyncBuilder != null) {
            currentAsyncBuilder.cancel();
            currentAsyncBuilder = null;
        }
    }

    /**
     * Per-request builder that owns the playlist fetcher and the canceled flag and is the callback
     * target of singleLoad.
     */
    private static final class AsyncRendererBuilder
            implements ManifestFetcher.ManifestCallback<HlsPlaylist> {

        private static final int BUFFER_SEGMENT_SIZE = 64 * 1024;
        private static final int BUFFER_SEGMENTS = 256;

        private final Context context;
        private final String userAgent;
        private final String url;
        private final ExoMediaPlayer player;
        private final ManifestFetcher<HlsPlaylist> playlistFetcher;

        private boolean canceled;

        public AsyncRendererBuilder(Context context, String userAgent, String url, ExoMediaPlayer player) {
            this.context = context;
            this.userAgent = userAgent;
            this.url = url;
            this.player = player;
            HlsPlaylistParser parser = new HlsPlaylistParser();
            // The playlist request uses a data source without a bandwidth meter, so only segment
            // loading in onSingleManifest is measured.
            playlistFetcher = new ManifestFetcher<HlsPlaylist>(url, new DefaultUriDataSource(context, userAgent), parser);
        }

        public void init() {
            try {
                // singleLoad reports the result to onSingleManifest or onSingleManifestError on
                // the looper of the player's main handler.
                playlistFetcher.singleLoad(player.getMainHandler().getLooper(), this);
            } catch (Exception exception) {
                // A synchronous failure to start the load is reported like a load error, and the
                // player receives a null exception.
                onSingleManifestError(null);
            }
        }

        public void cancel() {
            canceled = true;
        }

        @Override
        public void onSingleManifestError(IOException e) {
            // A canceled build drops the error silently.
            if (canceled) {
                return;
            }
            player.onRenderersError(e);
        }

        @Override
        public void onSingleManifest(HlsPlaylist manifest) {
            // A canceled build drops the playlist silently.
            if (canceled) {
                return;
            }
            Handler mainHandler = player.getMainHandler();
            // The load control draws 64 KiB segments from its allocator, and the sample source
            // asks for up to 256 of them, 16 MiB.
            DefaultLoadControl loadControl = new DefaultLoadControl(
                    new DefaultAllocator(BUFFER_SEGMENT_SIZE));
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            DefaultUriDataSource dataSource = new DefaultUriDataSource(context, bandwidthMeter,
                    userAgent, true);
            PtsTimestampAdjusterProvider timestampAdjusterProvider = new PtsTimestampAdjusterProvider();
            // The first argument marks the playlist as a master playlist. The default track
            // selector picks the variants this device can play, and estimates from the same meter
            // that measures the data source guide variant choice.
            HlsChunkSource chunkSource = new HlsChunkSource(true, dataSource, manifest,
                    DefaultHlsTrackSelector.newDefaultInstance(context), bandwidthMeter, timestampAdjusterProvider, 1);
            // Both renderers share this sample source, whose events reach the player through the
            // main handler with source id 0.
            HlsSampleSource sampleSource = new HlsSampleSource(chunkSource,
                    loadControl, BUFFER_SEGMENTS * BUFFER_SEGMENT_SIZE, mainHandler, player,
                    0);
            MediaCodecVideoTrackRenderer videoRenderer = new MediaCodecVideoTrackRenderer(context,
                    sampleSource, MediaCodecSelector.DEFAULT, 1, 5000, mainHandler, player, 50);
            MediaCodecAudioTrackRenderer audioRenderer = new MediaCodecAudioTrackRenderer(sampleSource,
                    MediaCodecSelector.DEFAULT, null, true, player.getMainHandler(), player,
                    AudioCapabilities.getCapabilities(context), AudioManager.STREAM_MUSIC);

            TrackRenderer[] renderers = new TrackRenderer[]{videoRenderer, audioRenderer};
            player.onRenderers(renderers, bandwidthMeter);
        }

    }

}
