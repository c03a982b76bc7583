/*
 * Stops playback through the playback controller if the player is running, then sets the flag bit.
 * It skips super, so no redraw level is set here.
 */
package beltetor.solo.score.android.action.handler;

import beltetor.solo.score.action.ActionParams;
import beltetor.solo.score.android.AndroidSongHolder;
import beltetor.solo.score.util.ScoreContext;

public class StopHandler extends FullLevelHandler {
	@Override
	public void execute(ScoreContext context, ActionParams params) {
		AndroidSongHolder songHolder = AndroidSongHolder.getInstance(context);
		if (songHolder.getPlayer().isRunning()) {
			songHolder.getPlaybackController().stop();
		}
		getCache(context).markFlag();
	}
}
