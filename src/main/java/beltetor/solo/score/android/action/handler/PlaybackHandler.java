/*
 * On success, marks the song and queues a caret move to the element at this track's index. The
 * task checks the index against the selected element's count when it runs. Example: index 2 with a
 * count of 3 moves the caret, and a count of 2 leaves it. Without success nothing is marked or
 * queued. The call to super still requests a full redraw either way.
 */
package beltetor.solo.score.android.action.handler;

import beltetor.solo.score.action.ActionParams;
import beltetor.solo.score.document.ActionKeys;
import beltetor.solo.score.android.view.tablature.SongViewController;
import beltetor.solo.score.android.view.tablature.Tablature;
import beltetor.solo.score.song.manager.ScoreData;
import beltetor.solo.score.song.model.ActionTrack;
import beltetor.solo.score.song.model.Element;
import beltetor.solo.score.song.model.NoteRef;
import beltetor.solo.score.util.ScoreContext;

public class PlaybackHandler extends FullLevelHandler {
    @Override
    public void execute(final ScoreContext context, ActionParams params) {
        if (Boolean.TRUE.equals(params.getAttribute("success"))) {
            final ActionTrack track = (ActionTrack) params.getAttribute(ActionKeys.TRACK);
            final ScoreData scoreData = (ScoreData) params.getAttribute(ScoreData.class.getName());

            getCache(context).markScore();
            getCache(context).addTask(new Runnable() {
                @Override
                public void run() {
                    int index = track.getIndex();
                    Tablature tablature = SongViewController.getInstance(context).getTablature();
                    // The bound check guards getElement against an index past the selected
                    // element's count.
                    if (tablature.getSelectedElement().getElementCount() > index) {
                        NoteRef noteRef = scoreData.findNoteRef(track , tablature.getCaret().getTrack());
                        Element element = scoreData.getElementManager().getElement(noteRef, index);
                        tablature.moveCaretTo(noteRef.getTrack(), element.getPosition(), 1);
                    }
                }
            });
        }
        super.execute(context, params);
    }
}
