// Stand-in for ExoPlayer 1 (r1.5 API, not served): DRM sessions (no DRM in the stand-in).
package com.google.android.exoplayer.drm;

public interface DrmSessionManager {
}
