/*
 * LevelHandler fixed to request a full redraw, used as the base for handlers below.
 */
package beltetor.solo.score.android.action.handler;

public class FullLevelHandler extends LevelHandler {
	public FullLevelHandler() {
		super(true);
	}
}
