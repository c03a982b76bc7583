/*
 * Stops the player if it is running. It marks nothing in the cache and skips super, so no redraw
 * level is set.
 */
package beltetor.solo.score.android.action.handler;

import beltetor.solo.score.action.ActionParams;
import beltetor.solo.score.android.AndroidSongHolder;
import beltetor.solo.score.util.ScoreContext;

public class MetronomeStopHandler extends FullLevelHandler {
	@Override
	public void execute(ScoreContext context, ActionParams params) {
		AndroidSongHolder songHolder = AndroidSongHolder.getInstance(context);
		if (songHolder.getPlayer().isRunning()) {
			songHolder.getPlayer().stop();
		}
	}
}
