/*
 * Queues a caret move into the note reference's track at the tablature's current position. It then
 * marks the song and requests a full redraw through ClearHandler. The tablature is read when the
 * task runs, at the end of the outermost action, not when the handler is called.
 */
package beltetor.solo.score.android.action.handler;

import beltetor.solo.score.action.ActionParams;
import beltetor.solo.score.document.ActionKeys;
import beltetor.solo.score.android.view.tablature.SongViewController;
import beltetor.solo.score.android.view.tablature.Tablature;
import beltetor.solo.score.song.model.NoteRef;
import beltetor.solo.score.util.ScoreContext;

/**
 * Cursor 位置的处理
 *
 */
public class CursorHandler extends ClearHandler {
	@Override
	public void execute(final ScoreContext context, ActionParams params) {
		final NoteRef noteRef = (NoteRef) params.getAttribute(ActionKeys.NOTE_REF);
		getCache(context).addTask(new Runnable() {
			@Override
			public void run() {
				Tablature tablature = SongViewController.getInstance(context).getTablature();
				tablature.moveCaretTo(noteRef.getTrack(), tablature.getPosition(), 1);
			}
		});
		super.execute(context, params);
	}
}
