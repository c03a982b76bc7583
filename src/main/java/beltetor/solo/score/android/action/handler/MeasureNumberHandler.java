/*
 * Adds the bar's measure number when a bar is given. The full redraw is requested whether or not a
 * bar is present.
 */
package beltetor.solo.score.android.action.handler;

import beltetor.solo.score.action.ActionParams;
import beltetor.solo.score.document.ActionKeys;
import beltetor.solo.score.song.model.BarInfo;
import beltetor.solo.score.util.ScoreContext;

public class MeasureNumberHandler extends FullLevelHandler {
	@Override
	public void execute(ScoreContext context, ActionParams params) {
		BarInfo bar = (BarInfo) params.getAttribute(ActionKeys.BAR);

		if (bar != null) {
			getCache(context).addMeasure(bar.getNumber());
		}
		super.execute(context, params);
	}
}
