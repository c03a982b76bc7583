package com.beltetor.media.globle.render;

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
import com.beltetor.media.globle.MediaPlayerBase;
import com.beltetor.media.globle.Renderer;

import java.io.File;

/**
 * 本地视频文件的渲染器
 */
public class LocalFileRenderer implements Renderer {
    private static final int BUFFER_SEGMENT_SIZE = 64 * 1024;
    private static final int BUFFER_SEGMENTS = 160;

    private final Context context;
    private final String userAgent;
    private final String filePath;

    public LocalFileRenderer(Context context, String userAgent, String filePath) {
        this.context = context;
        this.userAgent = userAgent;
        this.filePath = filePath;
    }

    @Override
    public void buildRenderers(MediaPlayerBase player) {
        DefaultAllocator allocator = new DefaultAllocator(BUFFER_SEGMENT_SIZE);
        DefaultUriDataSource dataSource = new DefaultUriDataSource(context, userAgent);
        ExtractorSampleSource sampleSource = new ExtractorSampleSource(Uri.fromFile(new File(filePath)), dataSource,
                allocator, BUFFER_SEGMENTS * BUFFER_SEGMENT_SIZE);
        MediaCodecVideoTrackRenderer videoRenderer = new MediaCodecVideoTrackRenderer(context, sampleSource,
                MediaCodecSelector.DEFAULT, 1, 5000, player.getMainHandler(), player, 50);
        MediaCodecAudioTrackRenderer audioRenderer = new MediaCodecAudioTrackRenderer(sampleSource,
                MediaCodecSelector.DEFAULT, null, true, player.getMainHandler(), player,
                AudioCapabilities.getCapabilities(context), AudioManager.STREAM_MUSIC);
        player.onRenderers(new TrackRenderer[]{videoRenderer, audioRenderer}, new DefaultBandwidthMeter());
    }

    @Override
    public void cancel() {
        // Renderers are handed over before buildRenderers returns.
    }
}
