// Stand-in for the score engine core, which is not in the tree: the selection.
package beltetor.solo.score.android.view.tablature;

import beltetor.solo.score.graphics.layout.ActiveTrack;
import beltetor.solo.score.graphics.layout.Note;
import beltetor.solo.score.song.model.Element;

/**
 * A selected range of beats in one track: started with a long press, widened by the next taps,
 * dropped with a tap outside it.
 */
public class CursorModel {

    private ActiveTrack track;
    private Note startBeat;
    private Note endBeat;
    private boolean selecting;

    public boolean isSelecting() {
        return selecting;
    }

    /**
     * True while a range is selected in a track.
     */
    public boolean isActive() {
        return selecting && track != null && startBeat != null && endBeat != null;
    }

    public ActiveTrack getTrack() {
        return track;
    }

    public void setTrack(ActiveTrack track) {
        this.track = track;
    }

    public Note getStartBeat() {
        return startBeat;
    }

    public Note getEndBeat() {
        return endBeat;
    }

    public boolean isStartBeat(Element beat) {
        return beat != null && beat == startBeat;
    }

    public boolean isEndBeat(Element beat) {
        return beat != null && beat == endBeat;
    }

    public void startSelection(ActiveTrack track, Note beat) {
        this.track = track;
        this.startBeat = beat;
        this.endBeat = beat;
        this.selecting = true;
    }

    /**
     * Widens the range to take in the beat.
     */
    public void extendTo(Note beat) {
        if (!selecting || beat == null) {
            return;
        }
        if (beat.getTick() < startBeat.getTick()) {
            startBeat = beat;
        } else if (beat.getTick() > endBeat.getTick()) {
            endBeat = beat;
        }
    }

    public boolean contains(Note beat) {
        return isActive() && beat.getTick() >= startBeat.getTick() && beat.getTick() <= endBeat.getTick();
    }

    public void clear() {
        selecting = false;
        startBeat = null;
        endBeat = null;
    }
}
