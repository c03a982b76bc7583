// Stand-in for the score engine core, which is not in the tree: an editing action.
package beltetor.solo.score.editor.action;

import beltetor.solo.score.android.action.ActionDispatch;
import beltetor.solo.score.android.app.ScoreAppHost;
import beltetor.solo.score.util.ScoreContext;

/**
 * An action that changes the song or the layout. executeDirectly() runs it at once on the
 * calling thread.
 */
public class EditorAction extends ActionDispatch {

    public EditorAction(ScoreContext context, String actionId) {
        super(context, actionId);
    }

    public void executeDirectly() {
        ScoreAppHost.getInstance(context).getActionManager().execute(actionId, params, true);
    }
}
