/*
 * Marks the whole song for an editor update, then lets FullLevelHandler raise the redraw level to
 * full.
 */
package beltetor.solo.score.android.action.handler;

import beltetor.solo.score.action.ActionParams;
import beltetor.solo.score.util.ScoreContext;

public class ClearHandler extends FullLevelHandler {
	@Override
	public void execute(ScoreContext context, ActionParams params) {
		getCache(context).markScore();
		super.execute(context, params);
	}
}
