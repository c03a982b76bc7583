// Stand-in for the score engine core, which is not in the tree: follows the play position.
package beltetor.solo.score.android.playback;

import beltetor.solo.score.android.view.tablature.SongViewController;
import beltetor.solo.score.core.SongManager;
import beltetor.solo.score.graphics.layout.ActiveTrack;
import beltetor.solo.score.graphics.layout.Note;
import beltetor.solo.score.song.model.BarInfo;
import beltetor.solo.score.song.model.NoteRef;
import beltetor.solo.score.util.ScoreContext;

/**
 * Keeps the playback state: which beat of the shown track sounds at the play position.
 */
public class Playback {

    private final ScoreContext context;
    private final PlaybackState state = new PlaybackState();

    public Playback(ScoreContext context) {
        this.context = context;
    }

    public PlaybackState getState() {
        return state;
    }

    /**
     * Moves the state to the tick (null: nothing plays) and returns the beat found there.
     */
    public Note update(Long tick) {
        if (tick == null) {
            state.set(null, null);
            return null;
        }
        ActiveTrack shown = SongViewController.getInstance(context).getCaret().getTrack();
        if (shown == null) {
            state.set(null, null);
            return null;
        }
        NoteRef track = shown.getTrack();
        SongManager.SongOperations ops = SongManager.getInstance(context).getManager();
        BarInfo measure = ops.findMeasure(track, tick);
        if (measure == null) {
            state.set(null, null);
            return null;
        }
        Note beat = ops.findBeat(measure, tick);
        state.set(beat, measure.getHeader());
        return beat;
    }
}
