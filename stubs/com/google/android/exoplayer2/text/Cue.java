// Stand-in for ExoPlayer 2 (2.8-era API; the served 2.14 dropped it): a subtitle cue (the stand-in renders no subtitles).
package com.google.android.exoplayer2.text;

public class Cue {
    public final CharSequence text;

    public Cue(CharSequence text) {
        this.text = text;
    }
}
