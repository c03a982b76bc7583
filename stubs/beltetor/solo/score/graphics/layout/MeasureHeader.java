// Stand-in for the score engine core, which is not in the tree: a measure header.
package beltetor.solo.score.graphics.layout;

import beltetor.solo.score.song.model.Element;
import beltetor.solo.score.song.model.Marker2;
import beltetor.solo.score.song.model.Tempo;

/**
 * What all tracks share for one measure (number, start, time signature, tempo, repeats, marker),
 * and where the view placed it.
 */
public class MeasureHeader {

    private int number;
    private long start;
    private int numerator = 4;
    private int denominator = 4;
    private Tempo tempo = new Tempo();
    private boolean repeatOpen;
    /**
     * How often the part up to here is played again; 0 for no repeat sign.
     */
    private int repeatClose;
    private Marker2 marker;

    private float posX;
    private float posY;
    private float width;
    private float leftSpacing;
    private Note firstBeat;
    private Position.SystemLayout system;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    /**
     * Length in ticks, e.g. 3840 for 4/4.
     */
    public long getLength() {
        return (long) numerator * Element.QUARTER_TICKS * 4 / Math.max(1, denominator);
    }

    public int getNumerator() {
        return numerator;
    }

    public void setNumerator(int numerator) {
        this.numerator = numerator;
    }

    public int getDenominator() {
        return denominator;
    }

    public void setDenominator(int denominator) {
        this.denominator = denominator;
    }

    public Tempo getTempo() {
        return tempo;
    }

    public void setTempo(Tempo tempo) {
        this.tempo = tempo;
    }

    public boolean isRepeatOpen() {
        return repeatOpen;
    }

    public void setRepeatOpen(boolean repeatOpen) {
        this.repeatOpen = repeatOpen;
    }

    public int getRepeatClose() {
        return repeatClose;
    }

    public void setRepeatClose(int repeatClose) {
        this.repeatClose = repeatClose;
    }

    public Marker2 getMarker() {
        return marker;
    }

    public void setMarker(Marker2 marker) {
        this.marker = marker;
    }

    /**
     * Left edge of the measure in the view.
     */
    public float getPosX() {
        return posX;
    }

    public float getPosY() {
        return posY;
    }

    public float getWidth() {
        return width;
    }

    /**
     * Room before the first beat (bar line, clef, time signature).
     */
    public float getLeftSpacing(SongStyle style) {
        return leftSpacing;
    }

    /**
     * First beat of the measure in the shown track.
     */
    public Note getFirstBeat() {
        return firstBeat;
    }

    public Position.SystemLayout getSystem() {
        return system;
    }

    public void setLayout(float posX, float posY, float width, float leftSpacing, Note firstBeat, Position.SystemLayout system) {
        this.posX = posX;
        this.posY = posY;
        this.width = width;
        this.leftSpacing = leftSpacing;
        this.firstBeat = firstBeat;
        this.system = system;
    }

    public boolean contains(long tick) {
        return tick >= start && tick < start + getLength();
    }
}
