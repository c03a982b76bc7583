/*
 * On success, marks the bar's measure when a bar is given and queues setting the tablature's
 * velocity. The velocity is read from the parameters now and applied only when the task runs. A
 * full redraw is requested either way.
 */
package beltetor.solo.score.android.action.handler;

import beltetor.solo.score.action.ActionParams;
import beltetor.solo.score.document.ActionKeys;
import beltetor.solo.score.android.view.tablature.SongViewController;
import beltetor.solo.score.song.model.BarInfo;
import beltetor.solo.score.util.ScoreContext;

public class VelocityHandler extends FullLevelHandler {
	@Override
	public void execute(final ScoreContext context, ActionParams params) {
		if (Boolean.TRUE.equals(params.getAttribute("success"))) {
			final Integer velocity = (Integer) params.getAttribute("velocity");
			BarInfo bar = (BarInfo) params.getAttribute(ActionKeys.BAR);

			if (bar != null) {
				getCache(context).addMeasure(bar.getNumber());
			}
            getCache(context).addTask(new Runnable() {
                @Override
                public void run() {
                    SongViewController.getInstance(context).getTablature().setVelocity(velocity);
                }
            });
        }
        super.execute(context, params);
    }
}
