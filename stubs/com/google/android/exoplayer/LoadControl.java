// Stand-in for ExoPlayer 1 (r1.5 API, not served): controls buffering.
package com.google.android.exoplayer;

public interface LoadControl {
}
