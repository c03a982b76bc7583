// Stand-in for the score engine core, which is not in the tree: the values of one action.
package beltetor.solo.score.action;

import beltetor.solo.score.util.ScoreHolder;

/**
 * The values an action runs with. The handlers read them after the action ran; the same object
 * is the ScoreHolder the view update receives.
 */
public class ActionParams extends ScoreHolder {

    /**
     * Key of the ElementWriter used by "action.browser.save-new-element".
     */
    public static final String WRITER = "writer";

    /**
     * Set by every action: Boolean.TRUE when it did its work.
     */
    public static final String SUCCESS = "success";
}
