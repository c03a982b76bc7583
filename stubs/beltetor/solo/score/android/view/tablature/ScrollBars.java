// Stand-in for the score engine core, which is not in the tree: the scroll state of the view.
package beltetor.solo.score.android.view.tablature;

/**
 * Where the score is scrolled to, vertically and horizontally. Only the direction the layout runs
 * in is enabled.
 */
public class ScrollBars {

    public static class ScrollBar {
        private volatile float value;
        private volatile boolean enabled;

        public float getValue() {
            return value;
        }

        public void setValue(float value) {
            this.value = Math.max(0, value);
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }

    private final ScrollBar vertical = new ScrollBar();
    private final ScrollBar horizontal = new ScrollBar();

    public ScrollBar getVertical() {
        return vertical;
    }

    public ScrollBar getHorizontal() {
        return horizontal;
    }
}
