// Stand-in for the score engine core, which is not in the tree: a laid-out track.
package beltetor.solo.score.graphics.layout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import beltetor.solo.score.song.model.BarInfo;
import beltetor.solo.score.song.model.NoteRef;

/**
 * A track as the view lays it out. It stands for its track: it equals the track and the track's
 * other views.
 */
public class ActiveTrack {

    private final NoteRef track;
    private float tabHeight;
    private volatile boolean needsLayout = true;

    public ActiveTrack(NoteRef track) {
        this.track = track;
    }

    public NoteRef getTrack() {
        return track;
    }

    public int getNumber() {
        return track.getNumber();
    }

    /**
     * Every beat of the track, measure by measure.
     */
    public Iterator<Note> getBeats() {
        List<Note> beats = new ArrayList<Note>();
        for (BarInfo measure : track.getMeasures()) {
            beats.addAll(measure.getBeats());
        }
        return beats.iterator();
    }

    /**
     * Distance from the first to the last string.
     */
    public float getTabHeight() {
        return tabHeight;
    }

    public void setTabHeight(float tabHeight) {
        this.tabHeight = tabHeight;
    }

    public boolean needsLayout() {
        return needsLayout;
    }

    public void setLaidOut() {
        needsLayout = false;
    }

    public void invalidate() {
        needsLayout = true;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ActiveTrack) {
            return ((ActiveTrack) o).track == track;
        }
        return o == track;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(track);
    }
}
