/*
 * Queues a caret move to the selected element's position only when the "success" attribute is
 * exactly Boolean.TRUE. A missing or false value queues nothing. The call to super still marks the
 * song and sets a full level in every case. The selected element is looked up when the task runs,
 * not now.
 */
package beltetor.solo.score.android.action.handler;

import beltetor.solo.score.action.ActionParams;
import beltetor.solo.score.document.ActionKeys;
import beltetor.solo.score.android.view.tablature.SongViewController;
import beltetor.solo.score.android.view.tablature.Tablature;
import beltetor.solo.score.song.model.NoteRef;
import beltetor.solo.score.util.ScoreContext;

/**
 * cursor 的位置更新
 *
 */
public class CursorMoveHandler extends ClearHandler {
    @Override
    public void execute(final ScoreContext context, ActionParams params) {
        if (Boolean.TRUE.equals(params.getAttribute("success"))) {
            final NoteRef noteRef = (NoteRef) params.getAttribute(ActionKeys.NOTE_REF);
            getCache(context).addTask(new Runnable() {
                @Override
                public void run() {
                    Tablature tablature = SongViewController.getInstance(context).getTablature();
                    tablature.moveCaretTo(noteRef.getTrack(), tablature.getSelectedElement().getPosition(), 1);
                }
            });
        }
        super.execute(context, params);
    }
}
