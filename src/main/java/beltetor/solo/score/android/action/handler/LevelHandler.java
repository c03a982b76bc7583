/*
 * Base runner that records a redraw level: true requests LEVEL_FULL and false LEVEL_PARTIAL.
 * getCache reaches the cache through the app host's ActionProcessor. Every handler therefore
 * writes into the same UpdateCache that the processor applies when the outermost action ends.
 */
package beltetor.solo.score.android.action.handler;

import beltetor.solo.score.action.ActionParams;
import beltetor.solo.score.android.app.ScoreAppHost;
import beltetor.solo.score.android.action.cache.ActionRunner;
import beltetor.solo.score.android.action.cache.UpdateCache;
import beltetor.solo.score.util.ScoreContext;

public class LevelHandler implements ActionRunner {
	private boolean enabled;

	public LevelHandler(boolean enabled) {
		this.enabled = enabled;
	}

	@Override
	public void execute(ScoreContext context, ActionParams params) {
		getCache(context).setLevel(enabled);
	}

	public UpdateCache getCache(ScoreContext context) {
		return ScoreAppHost.getInstance(context).getActionProcessor().getCache();
	}
}
