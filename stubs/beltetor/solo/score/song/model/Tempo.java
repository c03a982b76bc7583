// Stand-in for the score engine core, which is not in the tree: a tempo.
package beltetor.solo.score.song.model;

/**
 * Quarter notes per minute.
 */
public class Tempo {

    public static final int DEFAULT = 120;

    private int value;

    public Tempo() {
        this(DEFAULT);
    }

    public Tempo(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
