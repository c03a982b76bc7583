// Stand-in for ExoPlayer 1 (r1.5 API, not served): shares timestamp adjusters between HLS chunks.
package com.google.android.exoplayer.hls;

public final class PtsTimestampAdjusterProvider {
}
