// Stand-in for the score engine core, which is not in the tree: a string of a track.
package beltetor.solo.score.song.model;

/**
 * String number (1 is the highest) and the MIDI note it sounds when open.
 */
public class StringInfo {

    private final int number;
    private final int value;

    public StringInfo(int number, int value) {
        this.number = number;
        this.value = value;
    }

    public int getNumber() {
        return number;
    }

    public int getValue() {
        return value;
    }
}
