// Stand-in for the score engine core, which is not in the tree: a row of the track list.
package beltetor.solo.score.android.model.track;

import beltetor.solo.score.song.model.NoteRef;

/**
 * One track as the track list shows it: the track, its name and whether it is the shown one.
 */
public class TrackItem {

    private NoteRef track;
    private String name;
    private Boolean selected = Boolean.FALSE;

    public NoteRef getTrack() {
        return track;
    }

    public void setTrack(NoteRef track) {
        this.track = track;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Boolean isSelected() {
        return selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }
}
