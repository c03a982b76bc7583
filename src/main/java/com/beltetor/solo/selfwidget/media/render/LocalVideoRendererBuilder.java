/*
 * Builds a video and an audio renderer that play a file from local storage and hands them to the
 * ExoMediaPlayer together with a fresh bandwidth meter. Each buildRenderers call creates a new
 * allocator, data source and extractor sample source and stores them in fields, replacing the
 * previous ones. Both renderers read from that one sample source.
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

import java.io.File;

/**
 * A new sample source is built on every buildRenderers call.
 */
public class LocalVideoRendererBuilder implements ExoMediaPlayer.RendererBuilder {


    private Context context;
    private static final int BUFFER_SEGMENT_SIZE = 64 * 1024;
    private static final int BUFFER_SEGMENTS = 256;
    /**
     * Sample source, data source and allocator of the most recent build; each buildRenderers call
     * overwrites them.
     */
    private ExtractorSampleSource sampleSource;
    private DefaultUriDataSource dataSource;
    private DefaultAllocator allocator;
    private String userAgent;
    private Uri uri;

    public LocalVideoRendererBuilder(Context context, String userAgent, String filepath) {
        this.context = context;
        this.userAgent = userAgent;
        // The file path becomes a file URI.
        this.uri = Uri.fromFile(new File(filepath));
    }

    @Override
    public void buildRenderers(ExoMediaPlayer player) {
        allocator = new DefaultAllocator(BUFFER_SEGMENT_SIZE);
        // No bandwidth meter is attached to this data source, so the meter created below records
        // no transfers from it.
        dataSource = new DefaultUriDataSource(context, userAgent);
        // The buffer is 256 × 64 KiB = 16 MiB.
        sampleSource = new ExtractorSampleSource(uri, dataSource, allocator, BUFFER_SEGMENTS * BUFFER_SEGMENT_SIZE);
        // 5000 is the time in milliseconds the video renderer may spend joining, and the listener
        // is told once 50 frames have been dropped.
        MediaCodecVideoTrackRenderer videoRenderer = new MediaCodecVideoTrackRenderer(context, sampleSource, MediaCodecSelector.DEFAULT,
                1, 5000, player.getMainHandler(), player, 50);
        MediaCodecAudioTrackRenderer audioRenderer = new MediaCodecAudioTrackRenderer(sampleSource,
                MediaCodecSelector.DEFAULT, null, true, player.getMainHandler(), player,
                AudioCapabilities.getCapabilities(context), AudioManager.STREAM_MUSIC);

        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        player.onRenderers(new TrackRenderer[]{videoRenderer, audioRenderer}, bandwidthMeter);
    }

    /**
     * Renderers are built synchronously, which leaves nothing to cancel.
     */
    @Override
    public void cancel() {

    }
}
