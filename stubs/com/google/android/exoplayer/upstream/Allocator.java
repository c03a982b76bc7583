// Stand-in for ExoPlayer 1 (r1.5 API, not served): allocates buffer memory.
package com.google.android.exoplayer.upstream;

public interface Allocator {
    int getIndividualAllocationLength();
}
