/*
 * Collects what an action and its nested actions mark as stale, then applies it all at once in
 * applyAll. Handlers mark the song, layout, chords, a flag bit or single measures, queue tasks,
 * and raise a redraw level. applyAll runs the editor updates, then the queued tasks, then one view
 * update. Single measures are skipped whenever a song, layout or chord update is pending.
 */
package beltetor.solo.score.android.action.cache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import beltetor.solo.score.android.AndroidSongHolder;
import beltetor.solo.score.editor.ScoreEditor;
import beltetor.solo.score.util.Logger;
import beltetor.solo.score.util.ScoreContext;
import beltetor.solo.score.util.ScoreHolder;

public class UpdateCache {
	private static final String TAG = "b";

	private static final int FLAG_LAYOUT = 0x01;

	private static final Integer LEVEL_PARTIAL = 1;
	private static final Integer LEVEL_FULL = 2;

	/**
	 * Null means no redraw was requested; otherwise it holds LEVEL_PARTIAL or LEVEL_FULL, as set
	 * by setLevel.
	 */
	private Integer level;
	private Boolean scoreDirty;
	private Boolean layoutDirty;
	private Boolean chordDirty;
	private int flags;
	private ScoreContext context;
	private List<Integer> measureNumbers;
	private List<Runnable> pendingTasks;
	private ActionWhitelist actionIds;

	public UpdateCache(ScoreContext context) {
		this.context = context;
		this.measureNumbers = new ArrayList<Integer>();
		this.pendingTasks = new ArrayList<Runnable>();
		this.actionIds = new ActionWhitelist();
	}

	/**
	 * The dirty flags and level get their starting values here, not in the constructor, so reset
	 * must run before the first applyAll.
	 */
	public void reset() {
		pendingTasks.clear();
		measureNumbers.clear();
		level = null;
		scoreDirty = false;
		layoutDirty = false;
		chordDirty = false;
		flags = 0;
	}

	/**
	 * Tasks run after all editor updates and before the view is refreshed.
	 */
	public void applyAll(ScoreHolder scoreHolder, String actionId) {
		flushScore(scoreHolder);
		flushLayout(scoreHolder);
		flushChord(scoreHolder);
		flushMeasures(scoreHolder);
		flushFlags(scoreHolder);
		runTasks();
		applyCache(scoreHolder, actionId);
	}

	public void flushScore(ScoreHolder scoreHolder) {
		if (scoreDirty) {
			ScoreEditor.getInstance(context).updateSong(scoreHolder);
		}
	}

	public void flushLayout(ScoreHolder scoreHolder) {
		if (layoutDirty) {
			ScoreEditor.getInstance(context).updateLayout(scoreHolder);
		}
	}

	public void flushChord(ScoreHolder scoreHolder) {
		if (chordDirty) {
			ScoreEditor.getInstance(context).updateChords(scoreHolder);
		}
	}

	public void flushFlags(ScoreHolder scoreHolder) {
		if ((flags & FLAG_LAYOUT) != 0) {
			ScoreEditor.getInstance(context).updateFlags(scoreHolder);
		}
	}

	// single measures are only updated when no full update is pending
	public void flushMeasures(ScoreHolder scoreHolder) {
		if (!scoreDirty && !layoutDirty && !chordDirty) {
			// The list is kept free of duplicates by addMeasure and sorted ascending here: marks
			// 7, 3, 7 update measure 3 and then 7.
			Collections.sort(measureNumbers);

			for (Integer measureNumber : measureNumbers) {
				ScoreEditor.getInstance(context).updateMeasure(measureNumber, scoreHolder);
			}
		}
	}

	public void applyCache(ScoreHolder scoreHolder, String id) {
		// Any set level redraws, and only LEVEL_FULL passes true as the first argument. The third
		// argument is whether the action id is in the whitelist.
		if (level != null && level >= LEVEL_PARTIAL) {
			AndroidSongHolder songHolder = AndroidSongHolder.getInstance(context);
			Logger.debug("TAG_DRAW", TAG + "->applyUpdateCache id=" + id + " needReMeasure = " + actionIds.isAllowed(id));
			songHolder.updateView((level.equals(LEVEL_FULL)), scoreHolder, actionIds.isAllowed(id));
		}
	}

	public void runTasks() {
		for (Runnable task : pendingTasks) {
			task.run();
		}
	}

	/**
	 * The level only rises. From null or partial it takes the new value; from full it stays full
	 * until reset. Example: false gives 1, true then gives 2, and a later false leaves 2.
	 */
	public void setLevel(Boolean full) {
		if (level == null || level < LEVEL_FULL) {
			level = full ? LEVEL_FULL : LEVEL_PARTIAL;
		}
	}

	public void addMeasure(Integer measureNumber) {
		if (!measureNumbers.contains(measureNumber)) {
			measureNumbers.add(measureNumber);
		}
	}

	public void markScore() {
		scoreDirty = true;
	}

	public void markLayout() {
		layoutDirty = true;
	}

	public void markChord() {
		chordDirty = true;
	}

	public void markFlag() {
		flags |= FLAG_LAYOUT;
	}

	public void addTask(Runnable task) {
		pendingTasks.add(task);
	}
}
