// Stand-in for the score engine core, which is not in the tree: lookups in a song.
package beltetor.solo.score.song.manager;

import beltetor.solo.score.graphics.layout.ActiveTrack;
import beltetor.solo.score.graphics.layout.Note;
import beltetor.solo.score.song.model.ActionTrack;
import beltetor.solo.score.song.model.BarInfo;
import beltetor.solo.score.song.model.Element;
import beltetor.solo.score.song.model.NoteRef;

/**
 * Finds tracks, measures and beats of a song.
 */
public class ScoreData {

    private final ElementManager elementManager = new ElementManager();

    /**
     * The song's track that the view track shows, or null.
     */
    public NoteRef findNoteRef(ActionTrack song, ActiveTrack track) {
        if (song == null || track == null) {
            return null;
        }
        for (NoteRef candidate : song.getTrackList()) {
            if (track.equals(candidate)) {
                return candidate;
            }
        }
        return null;
    }

    /**
     * The measure with this number in the song's first track, or null.
     */
    public BarInfo findMeasure(ActionTrack song, Integer number) {
        if (song == null || number == null || song.countTracks() == 0) {
            return null;
        }
        for (BarInfo measure : song.getTrack(0).getMeasures()) {
            if (measure.getNumber() == number) {
                return measure;
            }
        }
        return null;
    }

    public ElementManager getElementManager() {
        return elementManager;
    }

    /**
     * Beats of a track by their index.
     */
    public static class ElementManager {

        /**
         * The index-th beat of the track, counting over all measures, or null.
         */
        public Element getElement(NoteRef track, int index) {
            int i = 0;
            for (BarInfo measure : track.getMeasures()) {
                for (Note beat : measure.getBeats()) {
                    if (i == index) {
                        return beat;
                    }
                    i++;
                }
            }
            return null;
        }
    }
}
