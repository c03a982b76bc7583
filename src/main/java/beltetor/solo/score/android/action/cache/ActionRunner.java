/*
 * Handler run for an action id, given the context and that action's parameters.
 */
package beltetor.solo.score.android.action.cache;

import beltetor.solo.score.action.ActionParams;
import beltetor.solo.score.util.ScoreContext;

public interface ActionRunner {
  void execute(ScoreContext context, ActionParams params);
}
