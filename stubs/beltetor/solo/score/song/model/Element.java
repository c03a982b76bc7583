// Stand-in for the score engine core, which is not in the tree: a beat.
package beltetor.solo.score.song.model;

import java.util.ArrayList;
import java.util.List;

import beltetor.solo.score.graphics.layout.Position;

/**
 * A beat of a measure: where it starts and how long it lasts, in ticks (960 per quarter), and the
 * notes struck on it. A beat with no notes is a rest. Once the view laid it out, its position
 * tells where it is drawn.
 */
public class Element {

    public static final int QUARTER_TICKS = 960;

    private long start;
    private long duration = QUARTER_TICKS;
    /**
     * Written value: 1 whole, 2 half, 4 quarter, ... with dots and tuplet for display.
     */
    private int durationValue = 4;
    private boolean dotted;
    private int tupletEnters = 1;
    private String text;
    private String chordName;
    private BarInfo measure;
    private Position position;
    private final List<PlayedNote> notes = new ArrayList<PlayedNote>();

    /**
     * Start of the beat, in ticks from the start of the song.
     */
    public long getTick() {
        return start;
    }

    public void setTick(long start) {
        this.start = start;
    }

    /**
     * Where the view placed the beat, or null before it was laid out.
     */
    public Position getPosition() {
        return position;
    }

    public void setPosition(Position position) {
        this.position = position;
    }

    /**
     * The number of notes struck on this beat.
     */
    public int getElementCount() {
        return notes.size();
    }

    public List<PlayedNote> getNotes() {
        return notes;
    }

    public void addNote(PlayedNote note) {
        notes.add(note);
    }

    public PlayedNote getNoteOnString(int string) {
        for (PlayedNote note : notes) {
            if (note.getString() == string) {
                return note;
            }
        }
        return null;
    }

    public boolean isRest() {
        return notes.isEmpty();
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getDurationValue() {
        return durationValue;
    }

    public void setDurationValue(int durationValue) {
        this.durationValue = durationValue;
    }

    public boolean isDotted() {
        return dotted;
    }

    public void setDotted(boolean dotted) {
        this.dotted = dotted;
    }

    public int getTupletEnters() {
        return tupletEnters;
    }

    public void setTupletEnters(int tupletEnters) {
        this.tupletEnters = tupletEnters;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getChordName() {
        return chordName;
    }

    public void setChordName(String chordName) {
        this.chordName = chordName;
    }

    public BarInfo getMeasure() {
        return measure;
    }

    public void setMeasure(BarInfo measure) {
        this.measure = measure;
    }
}
