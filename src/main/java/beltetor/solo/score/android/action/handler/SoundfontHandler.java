/*
 * On success, hands the soundfont to SoundManager at once rather than through a queued task.
 * MeasureNumberHandler then marks the bar's measure and requests a full redraw, whether or not the
 * action succeeded.
 */
package beltetor.solo.score.android.action.handler;

import beltetor.solo.score.action.ActionParams;
import beltetor.solo.score.document.ActionKeys;
import beltetor.solo.score.android.sound.SoundManager;
import beltetor.solo.score.song.model.Soundfont;
import beltetor.solo.score.util.ScoreContext;

public class SoundfontHandler extends MeasureNumberHandler {
	@Override
	public void execute(ScoreContext context, ActionParams params) {
		if (Boolean.TRUE.equals(params.getAttribute("success"))) {
			Soundfont soundfont = (Soundfont) params.getAttribute(ActionKeys.SOUNDFONT);
			SoundManager.getInstance(context).updateSoundfont(soundfont);
		}
		super.execute(context, params);
	}
}
