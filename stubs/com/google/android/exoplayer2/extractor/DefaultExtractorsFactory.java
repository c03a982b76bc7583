// Stand-in for ExoPlayer 2 (2.8-era API; the served 2.14 dropped it): the default container parsers (the platform player parses).
package com.google.android.exoplayer2.extractor;

public final class DefaultExtractorsFactory implements ExtractorsFactory {
}
