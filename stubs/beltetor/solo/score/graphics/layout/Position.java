// Stand-in for the score engine core, which is not in the tree: where a beat is drawn.
package beltetor.solo.score.graphics.layout;

/**
 * Where a laid-out beat is: the tick it stands for, and the offsets, from the top of its system
 * (row), of the system's parts, with the system's height.
 */
public class Position {

    public static final int CHORD = 2;
    public static final int SCORE_TOP = 8;
    public static final int TAB_TOP = 13;

    private final long tick;
    private final SystemLayout system;

    /**
     * The vertical layout one system shares with all its beats.
     */
    public static class SystemLayout {
        private final float[] offsets = new float[16];
        private float size;

        public void set(int key, float value) {
            offsets[key] = value;
        }

        public float get(int key) {
            return offsets[key];
        }

        public float getSize() {
            return size;
        }

        public void setSize(float size) {
            this.size = size;
        }
    }

    public Position(long tick, SystemLayout system) {
        this.tick = tick;
        this.system = system;
    }

    public long getTick() {
        return tick;
    }

    public float getPosition(int key) {
        return system.get(key);
    }

    /**
     * Height of the system.
     */
    public float getSize() {
        return system.getSize();
    }

    public SystemLayout getSystem() {
        return system;
    }
}
