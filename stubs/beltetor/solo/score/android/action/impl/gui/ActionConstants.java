// Stand-in for the score engine core, which is not in the tree: keys of GUI actions.
package beltetor.solo.score.android.action.impl.gui;

public class ActionConstants {
    /**
     * The Activity or Intent a GUI action works on.
     */
    public static final String TARGET = "target";
}
