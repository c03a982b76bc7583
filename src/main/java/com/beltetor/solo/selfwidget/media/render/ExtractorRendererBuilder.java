/*
 * Builds a video and an audio renderer synchronously for a progressive media URL and hands them to
 * the ExoMediaPlayer. Both renderers read from one ExtractorSampleSource. That source pulls bytes
 * through a data source whose transfers are measured by a bandwidth meter reporting on the
 * player's main handler, and the meter is passed to the player with the renderers.
 */
package com.beltetor.solo.selfwidget.media.render;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;

import com.google.android.exoplayer.MediaCodecAudioTrackRenderer;
import com.google.android.exoplayer.MediaCodecSelector;
import com.google.android.exoplayer.MediaCodecVideoTrackRenderer;
import com.google.android.exoplayer.TrackRenderer;
import com.google.android.exoplayer.audio.AudioCapabilities;
import com.google.android.exoplayer.extractor.ExtractorSampleSource;
import com.google.android.exoplayer.upstream.DefaultAllocator;
import com.google.android.exoplayer.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer.upstream.DefaultUriDataSource;
import com.beltetor.solo.selfwidget.media.ExoMediaPlayer;

public class ExtractorRendererBuilder implements ExoMediaPlayer.RendererBuilder {

    /**
     * The allocator hands out 64 KiB segments, and the sample source may hold up to 256 of them,
     * 16 MiB in total.
     */
    private static final int BUFFER_SEGMENT_SIZE = 64 * 1024;
    private static final int BUFFER_SEGMENT_COUNT = 256;

    private final Context context;
    private final String userAgent;
    private final String url;

    public ExtractorRendererBuilder(Context context, String userAgent, String url) {
        this.context = context;
        this.userAgent = userAgent;
        this.url = url;
    }

    @Override
    public void buildRenderers(ExoMediaPlayer player) {
        DefaultAllocator allocator = new DefaultAllocator(BUFFER_SEGMENT_SIZE);
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter(player.getMainHandler(), null);
        // The final true lets the HTTP source follow redirects that change protocol, such as http
        // to https.
        DefaultUriDataSource dataSource = new DefaultUriDataSource(context, bandwidthMeter,
                userAgent, true);
        ExtractorSampleSource sampleSource = new ExtractorSampleSource(
                Uri.parse(url), dataSource, allocator, BUFFER_SEGMENT_COUNT * BUFFER_SEGMENT_SIZE);
        MediaCodecVideoTrackRenderer videoRenderer = new MediaCodecVideoTrackRenderer(context,
                sampleSource, MediaCodecSelector.DEFAULT, 1, 5000, player.getMainHandler(), player, 50);
        // No DRM session manager is given (null), and audio callbacks reach the player on its main
        // handler.
        MediaCodecAudioTrackRenderer audioRenderer = new MediaCodecAudioTrackRenderer(sampleSource,
                MediaCodecSelector.DEFAULT, null, true, player.getMainHandler(), player,
                AudioCapabilities.getCapabilities(context), AudioManager.STREAM_MUSIC);

        TrackRenderer[] renderers = new TrackRenderer[]{videoRenderer, audioRenderer};
        player.onRenderers(renderers, bandwidthMeter);
    }

    /**
     * Building finishes inside buildRenderers, so nothing is pending to cancel.
     */
    @Override
    public void cancel() {
        // Do nothing.
    }
}
