// Stand-in for the score engine core, which is not in the tree: brings the view up to date after changes.
package beltetor.solo.score.editor;

import beltetor.solo.score.android.view.tablature.SongViewController;
import beltetor.solo.score.player.base.Player2;
import beltetor.solo.score.util.ScoreContext;
import beltetor.solo.score.util.ScoreHolder;

/**
 * Called with what an action changed: the song, the layout, the chords or single measures need a
 * new layout; flags (mute, solo, loop) go to the player.
 */
public class ScoreEditor {

    private final ScoreContext context;

    private ScoreEditor(ScoreContext context) {
        this.context = context;
    }

    public static ScoreEditor getInstance(ScoreContext context) {
        return context.getSingleton(ScoreEditor.class.getName(), new ScoreContext.Factory<ScoreEditor>() {
            @Override
            public ScoreEditor create(ScoreContext context) {
                return new ScoreEditor(context);
            }
        });
    }

    public void updateSong(ScoreHolder scoreHolder) {
        SongViewController.getInstance(context).invalidateLayout();
    }

    public void updateLayout(ScoreHolder scoreHolder) {
        SongViewController.getInstance(context).invalidateLayout();
    }

    public void updateChords(ScoreHolder scoreHolder) {
        SongViewController.getInstance(context).invalidateLayout();
    }

    public void updateFlags(ScoreHolder scoreHolder) {
        Player2.getInstance(context).updateControllers();
    }

    public void updateMeasure(int measureNumber, ScoreHolder scoreHolder) {
        SongViewController.getInstance(context).invalidateLayout();
    }
}
