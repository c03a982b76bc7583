// Stand-in for the score engine core, which is not in the tree: a track of the song.
package beltetor.solo.score.song.model;

import java.util.ArrayList;
import java.util.List;

import beltetor.solo.score.graphics.layout.ActiveTrack;

/**
 * A track: its name, the channel it plays on, its strings (empty for a drum track), its measures
 * and its mute and solo state.
 */
public class NoteRef {

    private int number;
    private String name = "";
    private int channelId;
    private boolean percussion;
    private boolean muted;
    private boolean solo;
    /**
     * Capo fret: added to every fret when played.
     */
    private int offset;
    private final List<StringInfo> strings = new ArrayList<StringInfo>();
    private final List<BarInfo> measures = new ArrayList<BarInfo>();
    private ActionTrack song;
    private ActiveTrack activeTrack;

    /**
     * The track as the view lays it out.
     */
    public synchronized ActiveTrack getTrack() {
        if (activeTrack == null) {
            activeTrack = new ActiveTrack(this);
        }
        return activeTrack;
    }

    /**
     * Drops what the view computed for this track, so it is laid out and drawn anew.
     */
    public void refresh() {
        getTrack().invalidate();
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public boolean isPercussion() {
        return percussion;
    }

    public void setPercussion(boolean percussion) {
        this.percussion = percussion;
    }

    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public boolean isSolo() {
        return solo;
    }

    public void setSolo(boolean solo) {
        this.solo = solo;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public List<StringInfo> getStrings() {
        return strings;
    }

    public int countStrings() {
        return strings.size();
    }

    /**
     * MIDI note of the open string (1 is the highest string), or 0 when there is none.
     */
    public int getStringValue(int string) {
        for (StringInfo info : strings) {
            if (info.getNumber() == string) {
                return info.getValue();
            }
        }
        return 0;
    }

    public List<BarInfo> getMeasures() {
        return measures;
    }

    public BarInfo getMeasure(int index) {
        return measures.get(index);
    }

    public void addMeasure(BarInfo measure) {
        measure.setTrack(this);
        measures.add(measure);
    }

    public ActionTrack getSong() {
        return song;
    }

    void setSong(ActionTrack song) {
        this.song = song;
    }
}
