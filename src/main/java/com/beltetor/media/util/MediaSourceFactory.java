/*
 * Builds an ExoPlayer MediaSource for a URI, choosing DASH, SmoothStreaming, HLS or a plain
 * extractor source from the type ExoPlayer infers from the URI. Each source gets data source
 * factories that wrap an HTTP factory carrying the user agent and any extra request headers. The
 * handler is passed with a null event listener. One bandwidth meter is shared by every factory
 * that measures, so all media loads from one instance feed a single estimate.
 */
package com.beltetor.media.util;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Util;

import java.util.Map;

public class MediaSourceFactory {
  private Context context;
  private String userAgent;
  private Handler handler;
  private Map<String,String> requestHeaders;

  /**
   * Shared by all data source factories built with useBandwidthMeter set to true.
   */
  private final DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();

  private DataSource.Factory buildDataSourceFactory(boolean useBandwidthMeter) {
    return buildDefaultDataSourceFactory(useBandwidthMeter ? bandwidthMeter : null);
  }

  public MediaSourceFactory(Context context, String userAgent, Handler handler) {
    this.context = context;
    // Util.getUserAgent expands the given name into a full user agent string that includes the app
    // version and the ExoPlayer library version.
    this.userAgent = Util.getUserAgent(context,userAgent);
    this.handler = handler;
    // Null means buildHttpDataSourceFactory adds no extra headers.
    requestHeaders = null;
  }

  public MediaSourceFactory(Context context, String userAgent, Handler handler,Map<String,String> requestsHeaders) {
    this.context = context;
    this.userAgent = Util.getUserAgent(context,userAgent);
    this.handler = handler;
    this.requestHeaders = requestsHeaders;
  }

  public MediaSource createMediaSource(Uri uri) {
    // ExoPlayer's constants: 0 is DASH, 1 is SmoothStreaming, 2 is HLS and 3 is any other format,
    // read by an extractor.
    int storageType = Util.inferContentType(uri);
    switch (storageType) {
      case 0:
        // Manifest loads skip the bandwidth meter while chunk loads use it, so only media data
        // feeds the estimate.
        return new DashMediaSource(uri, buildDataSourceFactory(false),
                                new DefaultDashChunkSource.Factory(buildDataSourceFactory(true)), handler, null);
      case 1:
        return new SsMediaSource(uri, buildDataSourceFactory(false),
                                new DefaultSsChunkSource.Factory(buildDataSourceFactory(true)), handler, null);
      case 2:
        return new HlsMediaSource(uri, buildDataSourceFactory(true), handler, null);
      case 3:
        return new ExtractorMediaSource(uri, buildDataSourceFactory(true), new DefaultExtractorsFactory(), handler, null);
      default: {
        // Any other value fails at once, with the inferred type in the message.
        throw new IllegalStateException("Unsupported type: " + storageType);
      }
    }
  }

  private DataSource.Factory buildDefaultDataSourceFactory(
          DefaultBandwidthMeter bandwidthMeter) {
    // DefaultDataSourceFactory serves file, asset and content URIs itself and hands network URIs
    // to the HTTP factory.
    return new DefaultDataSourceFactory(context, bandwidthMeter,
            buildHttpDataSourceFactory(bandwidthMeter));
  }

  private HttpDataSource.Factory buildHttpDataSourceFactory(DefaultBandwidthMeter bandwidthMeter) {
    DefaultHttpDataSourceFactory httpDataSourceFactory = new DefaultHttpDataSourceFactory(userAgent, bandwidthMeter);
    if(requestHeaders!=null) {
      // Headers go into the factory's default request properties, so every request it creates
      // carries them.
      HttpDataSource.RequestProperties properties= httpDataSourceFactory.getDefaultRequestProperties();
      for (Map.Entry<String, String> entry : requestHeaders.entrySet()) {
        properties.set(entry.getKey(), entry.getValue());
      }
    }
    return httpDataSourceFactory;
  }
}
