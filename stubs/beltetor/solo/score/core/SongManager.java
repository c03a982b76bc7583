// Stand-in for the score engine core, which is not in the tree: holder of the session's song.
package beltetor.solo.score.core;

import beltetor.solo.score.graphics.layout.MeasureHeader;
import beltetor.solo.score.graphics.layout.Note;
import beltetor.solo.score.song.model.ActionTrack;
import beltetor.solo.score.song.model.BarInfo;
import beltetor.solo.score.song.model.Channel;
import beltetor.solo.score.song.model.Element;
import beltetor.solo.score.song.model.NoteRef;
import beltetor.solo.score.song.model.StringInfo;
import beltetor.solo.score.song.model.Tempo;
import beltetor.solo.score.util.ScoreContext;

/**
 * Keeps the song of a session (null until a file was opened) and the operations on songs.
 */
public class SongManager {

    private volatile ActionTrack song;
    private final SongOperations manager = new SongOperations();

    public static SongManager getInstance(ScoreContext context) {
        return context.getSingleton(SongManager.class.getName(), new ScoreContext.Factory<SongManager>() {
            @Override
            public SongManager create(ScoreContext context) {
                return new SongManager();
            }
        });
    }

    public ActionTrack getSong() {
        return song;
    }

    public void setSong(ActionTrack song) {
        this.song = song;
    }

    public SongOperations getManager() {
        return manager;
    }

    /**
     * Queries and builders on songs.
     */
    public static class SongOperations {

        /**
         * True when a track of the song plays on the channel.
         */
        public boolean isChannelInUse(ActionTrack song, int channelId) {
            if (song == null) {
                return false;
            }
            for (NoteRef track : song.getTrackList()) {
                if (track.getChannelId() == channelId) {
                    return true;
                }
            }
            return false;
        }

        /**
         * An empty song to start from: one six-string guitar track in standard tuning and one
         * 4/4 measure at 120 bpm holding a whole rest.
         */
        public ActionTrack newSong() {
            ActionTrack song = new ActionTrack();
            Channel channel = new Channel(1, (short) 0, (short) 25);
            song.addChannel(channel);
            MeasureHeader header = new MeasureHeader();
            header.setNumber(1);
            header.setStart(0);
            header.setTempo(new Tempo(Tempo.DEFAULT));
            song.addMeasureHeader(header);
            NoteRef track = new NoteRef();
            track.setNumber(1);
            track.setName("Track 1");
            track.setChannelId(channel.getChannelId());
            int[] tuning = {64, 59, 55, 50, 45, 40};
            for (int i = 0; i < tuning.length; i++) {
                track.getStrings().add(new StringInfo(i + 1, tuning[i]));
            }
            BarInfo measure = new BarInfo(header);
            Note rest = new Note();
            rest.setTick(0);
            rest.setDuration(header.getLength());
            rest.setDurationValue(1);
            measure.addBeat(rest);
            track.addMeasure(measure);
            song.addTrack(track);
            return song;
        }

        /**
         * The measure of the track that holds the tick, or null.
         */
        public BarInfo findMeasure(NoteRef track, long tick) {
            for (BarInfo measure : track.getMeasures()) {
                if (measure.getHeader().contains(tick)) {
                    return measure;
                }
            }
            return null;
        }

        /**
         * The last beat of the measure that starts at or before the tick, or the first one.
         */
        public Note findBeat(BarInfo measure, long tick) {
            Note found = null;
            for (Note beat : measure.getBeats()) {
                if (beat.getTick() <= tick) {
                    found = beat;
                } else {
                    break;
                }
            }
            if (found == null && !measure.getBeats().isEmpty()) {
                found = measure.getBeats().get(0);
            }
            return found;
        }

        public Element firstBeat(NoteRef track) {
            for (BarInfo measure : track.getMeasures()) {
                if (!measure.getBeats().isEmpty()) {
                    return measure.getBeats().get(0);
                }
            }
            return null;
        }
    }
}
