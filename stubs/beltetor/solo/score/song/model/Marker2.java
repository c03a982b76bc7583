// Stand-in for the score engine core, which is not in the tree: a measure marker.
package beltetor.solo.score.song.model;

/**
 * A marker (section name) written above a measure.
 */
public class Marker2 {

    private int measure;
    private String value;
    private int color;

    public Marker2(int measure, String value, int color) {
        this.measure = measure;
        this.value = value;
        this.color = color;
    }

    public int getMeasure() {
        return measure;
    }

    /**
     * The marker's text.
     */
    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getColor() {
        return color;
    }
}
