/*
 * Marks one measure for an update and queues a caret move to that measure's start in the caret's
 * current track and string, then requests a full redraw. The measure start is looked up when the
 * task runs. The measure update itself only happens if no song, layout or chord update is pending
 * in the same action.
 */
package beltetor.solo.score.android.action.handler;

import beltetor.solo.score.action.ActionParams;
import beltetor.solo.score.document.ActionKeys;
import beltetor.solo.score.android.view.tablature.SongViewController;
import beltetor.solo.score.android.view.tablature.Tablature;
import beltetor.solo.score.song.manager.ScoreData;
import beltetor.solo.score.song.model.ActionTrack;
import beltetor.solo.score.util.ScoreContext;

public class MeasureHandler extends FullLevelHandler {
	@Override
	public void execute(final ScoreContext context, ActionParams params) {
		final ScoreData scoreData = (ScoreData) params.getAttribute(ScoreData.class.getName());
		final ActionTrack track = (ActionTrack) params.getAttribute(ActionKeys.TRACK);
		final Integer measureNumber = (Integer) params.getAttribute("measureNumber");

		getCache(context).addMeasure(measureNumber);
		getCache(context).addTask(new Runnable() {
			@Override
			public void run() {
				long duration = scoreData.findMeasure(track, measureNumber).getStart();
				Tablature tablature = SongViewController.getInstance(context).getTablature();
				tablature.moveCaretTo(tablature.getCaret().getTrack(), duration, tablature.getString());
			}
		});
		super.execute(context, params);
	}
}
