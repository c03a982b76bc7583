// Stand-in for ExoPlayer 1 (r1.5 API, not served): the default buffering control.
package com.google.android.exoplayer;

import com.google.android.exoplayer.upstream.Allocator;

public final class DefaultLoadControl implements LoadControl {
    private final Allocator allocator;

    public DefaultLoadControl(Allocator allocator) {
        this.allocator = allocator;
    }

    public Allocator getAllocator() {
        return allocator;
    }
}
