// Stand-in for the score engine core, which is not in the tree: a named action to run.
package beltetor.solo.score.android.action;

import beltetor.solo.score.action.ActionParams;
import beltetor.solo.score.android.app.ScoreAppHost;
import beltetor.solo.score.util.ScoreContext;

/**
 * An action by id with its values. execute() runs it on the main thread (now, when called there).
 */
public class ActionDispatch {

    protected final ScoreContext context;
    protected final String actionId;
    protected final ActionParams params = new ActionParams();

    public ActionDispatch(ScoreContext context, String actionId) {
        this.context = context;
        this.actionId = actionId;
    }

    public void setAttribute(String key, Object value) {
        params.setAttribute(key, value);
    }

    public ActionParams getParams() {
        return params;
    }

    public void execute() {
        ScoreAppHost.getInstance(context).getActionManager().execute(actionId, params, false);
    }
}
