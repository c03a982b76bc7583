/*
 * On success, marks the bar's measure when a bar is given and queues setting the tablature's
 * marker value. The marker's value is read when the task runs, not now. A full redraw is requested
 * whether or not the action succeeded.
 */
package beltetor.solo.score.android.action.handler;

import beltetor.solo.score.action.ActionParams;
import beltetor.solo.score.document.ActionKeys;
import beltetor.solo.score.android.view.tablature.SongViewController;
import beltetor.solo.score.song.model.BarInfo;
import beltetor.solo.score.song.model.Marker2;
import beltetor.solo.score.util.ScoreContext;

public class ProgramHandler extends FullLevelHandler {
	@Override
	public void execute(final ScoreContext context, ActionParams params) {
		if (Boolean.TRUE.equals(params.getAttribute("success"))) {
			final BarInfo bar = (BarInfo) params.getAttribute(ActionKeys.BAR);
			final Marker2 marker = (Marker2) params.getAttribute(ActionKeys.MARKER);

			if (bar != null) {
				getCache(context).addMeasure(bar.getNumber());
			}

			getCache(context).addTask(new Runnable() {
				@Override
				public void run() {
					SongViewController.getInstance(context).getTablature().setMarkerValue(marker.getValue());
				}
			});
		}
		super.execute(context, params);
	}
}
