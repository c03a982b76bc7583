// Stand-in for the score engine core, which is not in the tree: the caret.
package beltetor.solo.score.android.view.tablature;

import beltetor.solo.score.core.SongManager;
import beltetor.solo.score.graphics.layout.ActiveTrack;
import beltetor.solo.score.graphics.layout.MeasureHeader;
import beltetor.solo.score.graphics.layout.Note;
import beltetor.solo.score.song.model.BarInfo;
import beltetor.solo.score.util.ScoreContext;

/**
 * The caret: the shown track, and the measure, beat and string it stands on. Without a song it
 * stands on an empty 4/4 measure at 120 bpm.
 */
public class Caret {

    private static final BarInfo EMPTY_MEASURE = new BarInfo(new MeasureHeader());

    private final ScoreContext context;
    private ActiveTrack track;
    private BarInfo measure;
    private Note beat;
    private int string = 1;
    private long position;

    public Caret(ScoreContext context) {
        this.context = context;
    }

    public ActiveTrack getTrack() {
        return track;
    }

    public BarInfo getMeasure() {
        return measure != null ? measure : EMPTY_MEASURE;
    }

    public MeasureHeader getMeasureHeader() {
        return measure != null ? measure.getHeader() : null;
    }

    public Note getSelectedBeat() {
        return beat;
    }

    public int getString() {
        return string;
    }

    public long getPosition() {
        return position;
    }

    /**
     * Moves to the beat of the track that sounds at the tick, on the string.
     */
    public void moveTo(ActiveTrack track, long tick, int string) {
        this.track = track;
        this.string = string;
        this.position = tick;
        if (track == null) {
            measure = null;
            beat = null;
            return;
        }
        SongManager.SongOperations ops = SongManager.getInstance(context).getManager();
        BarInfo found = ops.findMeasure(track.getTrack(), tick);
        if (found == null && !track.getTrack().getMeasures().isEmpty()) {
            found = tick <= 0 ? track.getTrack().getMeasure(0)
                    : track.getTrack().getMeasure(track.getTrack().getMeasures().size() - 1);
        }
        measure = found;
        beat = found == null ? null : ops.findBeat(found, tick);
    }

    public void reset() {
        track = null;
        measure = null;
        beat = null;
        string = 1;
        position = 0;
    }
}
