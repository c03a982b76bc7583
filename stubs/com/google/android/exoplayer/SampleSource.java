// Stand-in for ExoPlayer 1 (r1.5 API, not served): a source of media samples.
package com.google.android.exoplayer;

public interface SampleSource {
}
