/*
 * Marks the bar's measure when a bar is given. It always queues a task that flags the tablature
 * for redraw, then requests a full redraw.
 */
package beltetor.solo.score.android.action.handler;

import beltetor.solo.score.action.ActionParams;
import beltetor.solo.score.document.ActionKeys;
import beltetor.solo.score.android.view.tablature.SongViewController;
import beltetor.solo.score.song.model.BarInfo;
import beltetor.solo.score.util.ScoreContext;

public class TablatureHandler extends FullLevelHandler {
	@Override
	public void execute(final ScoreContext context, ActionParams params) {
		BarInfo bar = (BarInfo) params.getAttribute(ActionKeys.BAR);
		if (bar != null) {
			getCache(context).addMeasure(bar.getNumber());
		}
        getCache(context).addTask(new Runnable() {
            @Override
            public void run() {
                SongViewController.getInstance(context).getTablature().setNeedsRedraw(true);
            }
        });
        super.execute(context, params);
    }
}
