/*
 * Routes action lifecycle events to per-action handlers and batches their display updates.
 * processEvent maps pre-execution to beginAction, post-execution to endAction and error to
 * abortAction, and ignores other event types. A depth counter tracks nesting. Only the outermost
 * begin resets the shared UpdateCache, and only the matching outermost end applies it. Example:
 * the outer begin goes 0→1 and resets; a nested begin goes 1→2; the nested end runs its handler
 * and drops to 1; the outer end runs its handler, drops to 0 and calls applyAll.
 */
package beltetor.solo.score.android.action.cache;

import beltetor.solo.score.action.ActionParams;
import beltetor.solo.score.android.app.HandlerList;
import beltetor.solo.score.android.app.ScoreAppHost;
import beltetor.solo.score.event.EventListener;
import beltetor.solo.score.event.ScoreEvent;
import beltetor.solo.score.util.Logger;
import beltetor.solo.score.util.ScoreHolder;

public class ActionProcessor implements EventListener {
	private static final String TAG = "d";

	private ScoreAppHost app;
	private HandlerList<ActionRunner> handlers;
	private UpdateCache cache;
	/**
	 * Number of actions begun and not yet ended or aborted; zero means no action is open.
	 */
	private Integer depth;

	public ActionProcessor(ScoreAppHost app) {
		this.app = app;
		handlers = new HandlerList<ActionRunner>();
		cache = new UpdateCache(app.getContext());
		depth = 0;
	}

	public UpdateCache getCache() {
		return cache;
	}

	public HandlerList<ActionRunner> getHandlers() {
		return handlers;
	}

	/**
	 * Looks the runner up by id; an id with no registered runner does nothing.
	 */
	public void execute(String id, ActionParams params) {
		ActionRunner runner = handlers.get(id);

		if (runner != null) {
			runner.execute(app.getContext(), params);
		}
	}

	public void executeFromEvent(ScoreEvent event) {
		execute((String) event.getAttribute("actionId"), (ActionParams) event.getAttribute("sourceContext"));
	}

	public void beginAction() {
		if (depth == 0) {
			getCache().reset();
		}
		depth++;
	}

	/**
	 * The handler runs before the depth check, so its marks are in the cache when the outermost
	 * action applies it, and before the depth drops, so an action it starts counts as nested.
	 */
	public void endAction(ScoreEvent event) {
		executeFromEvent(event);
		depth--;
		if (depth == 0) {
			getCache().applyAll((ScoreHolder) event.getAttribute("sourceContext"), (String) event.getAttribute("actionId"));
		}
	}

	public void abortAction() {
		// An error drops all nesting at once and discards the marks, so nothing collected so far
		// is applied.
		depth = 0;
		getCache().reset();
	}

	@Override
	public void processEvent(ScoreEvent event) {
		Logger.debug("TAG_ACTION", TAG + "->processEvent " + event.getAttribute("actionId"));

		if ("action-pre-execution".equals(event.getEventType())) {
			beginAction();
		} else if ("action-post-execution".equals(event.getEventType())) {
			endAction(event);
		} else if ("action-error".equals(event.getEventType())) {
			abortAction();
		}
	}
}
