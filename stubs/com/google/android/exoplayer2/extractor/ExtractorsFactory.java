// Stand-in for ExoPlayer 2 (2.8-era API; the served 2.14 dropped it): makes the container parsers (the platform player parses).
package com.google.android.exoplayer2.extractor;

public interface ExtractorsFactory {
}
