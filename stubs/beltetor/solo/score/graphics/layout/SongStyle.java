// Stand-in for the score engine core, which is not in the tree: the drawing style of the score.
package beltetor.solo.score.graphics.layout;

/**
 * What is shown (style flags) and the sizes everything is drawn with. Sizes are given in units
 * and multiplied by the scale, which starts at the screen density.
 */
public class SongStyle {

    public static final int DISPLAY_SCORE = 0x04;
    public static final int DISPLAY_TABLATURE = 0x08;
    public static final int DISPLAY_CHORD_NAME = 0x40;
    public static final int DISPLAY_CHORD_DIAGRAM = 0x80;

    private int styleFlags = DISPLAY_SCORE | DISPLAY_TABLATURE | DISPLAY_CHORD_NAME;
    private float scale = 1f;

    public int getStyleFlags() {
        return styleFlags;
    }

    public void setStyleFlags(int styleFlags) {
        this.styleFlags = styleFlags;
    }

    public boolean hasFlag(int flag) {
        return (styleFlags & flag) != 0;
    }

    public void toggleFlag(int flag) {
        styleFlags ^= flag;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        if (scale > 0) {
            this.scale = scale;
        }
    }

    /**
     * Distance between two staff lines.
     */
    public float getScoreLineSpacing() {
        return 7f * scale;
    }

    /**
     * Distance between two tablature strings.
     */
    public float getStringSpacing() {
        return 10f * scale;
    }

    public float getLineWidth() {
        return Math.max(1f, 0.5f * scale);
    }

    public float getMarginLeft() {
        return 12f * scale;
    }

    public float getMarginRight() {
        return 12f * scale;
    }

    public float getMarginTop() {
        return 12f * scale;
    }

    public float getTitleHeight() {
        return 36f * scale;
    }

    public float getTextSize() {
        return 8f * scale;
    }

    /**
     * Width given to a quarter note; other values get more or less.
     */
    public float getBeatUnit() {
        return 22f * scale;
    }

    /**
     * Space between two systems (rows).
     */
    public float getSystemSpacing() {
        return 20f * scale;
    }
}
