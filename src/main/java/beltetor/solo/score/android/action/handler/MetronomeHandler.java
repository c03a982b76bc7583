/*
 * Refreshes the running player after a channel change. It does nothing when the player is stopped.
 * It skips super, so no redraw level is set.
 */
package beltetor.solo.score.android.action.handler;

import beltetor.solo.score.action.ActionParams;
import beltetor.solo.score.document.ActionKeys;
import beltetor.solo.score.android.AndroidSongHolder;
import beltetor.solo.score.song.model.Channel;
import beltetor.solo.score.player.base.Player2;
import beltetor.solo.score.util.Logger;
import beltetor.solo.score.util.ScoreContext;

public class MetronomeHandler extends FullLevelHandler {
	private static final String TAG = "h";

	@Override
	public void execute(ScoreContext context, ActionParams params) {
		Logger.debug("TAG_METRONOME", TAG + "->update ");
		Player2 player = AndroidSongHolder.getInstance(context).getPlayer();
		if (player.isRunning()) {
			Channel channel = (Channel) params.getAttribute(ActionKeys.CHANNEL);
			Short bank = (Short) params.getAttribute("bank");
			Short program = (Short) params.getAttribute("program");
			boolean bankChoose = bank != null && bank != channel.getBank();
			boolean programChoose = program != null && program != channel.getProgram();

			// a changed bank or program needs the programs reloaded
			if (!bankChoose && !programChoose) {
				player.updateControllers();
			} else {
				player.updatePrograms();
			}
		}
	}
}
