/*
 * Sets the flag bit only. It skips super, so it requests no redraw level and triggers no view
 * update on its own.
 */
package beltetor.solo.score.android.action.handler;

import beltetor.solo.score.action.ActionParams;
import beltetor.solo.score.util.ScoreContext;

public class FlagHandler extends FullLevelHandler {
	private static final String TAG = "a";

	@Override
	public void execute(ScoreContext context, ActionParams params) {
		getCache(context).markFlag();
	}
}
