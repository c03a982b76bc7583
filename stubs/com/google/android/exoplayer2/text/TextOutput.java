// Stand-in for ExoPlayer 2 (2.8-era API; the served 2.14 dropped it): receives subtitle cues.
package com.google.android.exoplayer2.text;

import java.util.List;

public interface TextOutput {
    void onCues(List<Cue> cues);
}
