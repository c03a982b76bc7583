// Stand-in for the score engine core, which is not in the tree: a measure of a track.
package beltetor.solo.score.song.model;

import java.util.ArrayList;
import java.util.List;

import beltetor.solo.score.graphics.layout.MeasureHeader;
import beltetor.solo.score.graphics.layout.Note;

/**
 * A measure of one track: the beats under one measure header.
 */
public class BarInfo {

    private final MeasureHeader header;
    private NoteRef track;
    private final List<Note> beats = new ArrayList<Note>();

    public BarInfo(MeasureHeader header) {
        this.header = header;
    }

    public MeasureHeader getHeader() {
        return header;
    }

    /**
     * Measure number, 1 for the first measure.
     */
    public int getNumber() {
        return header.getNumber();
    }

    public long getStart() {
        return header.getStart();
    }

    public long getLength() {
        return header.getLength();
    }

    public List<Note> getBeats() {
        return beats;
    }

    public void addBeat(Note beat) {
        beat.setMeasure(this);
        beats.add(beat);
    }

    public NoteRef getTrack() {
        return track;
    }

    void setTrack(NoteRef track) {
        this.track = track;
    }
}
