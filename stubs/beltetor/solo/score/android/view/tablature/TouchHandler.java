// Stand-in for the score engine core, which is not in the tree: touches on the score.
package beltetor.solo.score.android.view.tablature;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import beltetor.solo.score.ScoreEngine;
import beltetor.solo.score.android.view.common.Scrollable;
import beltetor.solo.score.graphics.layout.Note;
import beltetor.solo.score.player.base.Player2;

/**
 * A tap puts the caret on the beat under the finger (and playing continues from there); a long
 * press starts a selection, and taps then widen it. Scrolling by hand stops following the play
 * position until the next tap or play.
 */
public class TouchHandler implements Scrollable.ScrollListener {

    private final SongLayout songLayout;
    private final GestureDetector detector;

    public TouchHandler(Context context, SongLayout songLayout) {
        this.songLayout = songLayout;
        this.detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                tap(e.getX(), e.getY());
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                select(e.getX(), e.getY());
            }
        });
    }

    public void handleTouchEvent(MotionEvent event) {
        if (!ScoreEngine.getInstance().isInteractive()) {
            return;
        }
        detector.onTouchEvent(event);
    }

    private SongViewController controller() {
        return SongViewController.getInstance(ScoreEngine.getInstance().getSession());
    }

    private void tap(float x, float y) {
        SongViewController controller = controller();
        Note beat = controller.findBeatAt(x, y);
        CursorModel cursor = controller.getCursorModel();
        if (beat == null) {
            cursor.clear();
            songLayout.redrawCursor();
            return;
        }
        if (cursor.isSelecting() && !cursor.contains(beat)) {
            cursor.extendTo(beat);
        } else if (cursor.isSelecting()) {
            cursor.clear();
        }
        controller.getTablature().moveCaretTo(beat.getActiveTrack(), beat.getTick(), controller.getCaret().getString());
        Player2.getInstance(controller.getScoreContext()).setTickPosition(beat.getTick());
        ScoreEngine.getInstance().setAutoScroll(true);
        songLayout.redrawCursor();
    }

    private void select(float x, float y) {
        SongViewController controller = controller();
        Note beat = controller.findBeatAt(x, y);
        if (beat == null) {
            return;
        }
        controller.getCursorModel().startSelection(beat.getActiveTrack(), beat);
        controller.getCaret().moveTo(beat.getActiveTrack(), beat.getTick(), controller.getCaret().getString());
        songLayout.redrawCursor();
    }

    @Override
    public void onScroll(float scrollY, float scrollX) {
        SongViewController controller = controller();
        controller.getScrollBars().getVertical().setValue(scrollY);
        if (songLayout.getParent() instanceof android.view.View) {
            controller.getScrollBars().getHorizontal().setValue(((android.view.View) songLayout.getParent()).getScrollX());
        }
        if (Player2.getInstance(controller.getScoreContext()).isPlaying()) {
            ScoreEngine.getInstance().setAutoScroll(false);
        }
    }
}
