/*
 * Fixed set of action ids, filled in the constructor, that UpdateCache checks to choose the third
 * argument of updateView.
 */
package beltetor.solo.score.android.action.cache;

import java.util.HashSet;
import java.util.Set;

public class ActionWhitelist {
	public static final String TAG = "a";

	private Set<String> actionIds = new HashSet<String>();

	public ActionWhitelist() {
		actionIds.add("action.browser.open-element");
		actionIds.add("action.intent.process");
		actionIds.add("action.view.layout-set-score-enabled");
		actionIds.add("action.view.layout-set-chord-name-enabled");
		actionIds.add("action.track.goto");
		actionIds.add("action.view.layout-set-chord-diagram-enabled");
		actionIds.add("action.view.layout-set-scale");
		actionIds.add("action.song.switch-orientation");
	}
	
	/**
	 * Exact, case-sensitive match; a null id gives false.
	 */
	public boolean isAllowed(String actionId) {
		return actionIds.contains(actionId);
	}
}
