// Stand-in for the score engine core, which is not in the tree: starts and stops playing.
package beltetor.solo.score.android.playback;

import beltetor.solo.score.android.view.tablature.SongViewController;
import beltetor.solo.score.player.base.Player2;
import beltetor.solo.score.util.ScoreContext;

/**
 * Play starts at the caret (or where playing stopped before); stop leaves the position there.
 */
public class PlaybackController {

    private final ScoreContext context;

    public PlaybackController(ScoreContext context) {
        this.context = context;
    }

    public void play() {
        Player2 player = Player2.getInstance(context);
        if (!player.isRunning()) {
            player.play();
        }
    }

    public void stop() {
        Player2.getInstance(context).stop();
        SongViewController.getInstance(context).redrawCursorLater();
    }
}
