// Stand-in for the score engine core, which is not in the tree: what is playing.
package beltetor.solo.score.android.playback;

import beltetor.solo.score.graphics.layout.MeasureHeader;
import beltetor.solo.score.graphics.layout.Note;

/**
 * The beat of the shown track that is sounding, and its measure header; both null when nothing
 * plays.
 */
public class PlaybackState {

    private volatile Note beat;
    private volatile MeasureHeader measureHeader;

    public Note getBeat() {
        return beat;
    }

    public MeasureHeader getMeasureHeader() {
        return measureHeader;
    }

    void set(Note beat, MeasureHeader header) {
        this.measureHeader = header;
        this.beat = beat;
    }
}
