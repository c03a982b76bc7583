/*
 * Marks the layout for an editor update, then requests a full redraw.
 */
package beltetor.solo.score.android.action.handler;

import beltetor.solo.score.action.ActionParams;
import beltetor.solo.score.util.ScoreContext;

public class LayoutHandler extends FullLevelHandler {
	@Override
	public void execute(ScoreContext context, ActionParams params) {
		getCache(context).markLayout();
		super.execute(context, params);
	}
}
