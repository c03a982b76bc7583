// Stand-in for the score engine core, which is not in the tree: the sequencer.
package beltetor.solo.score.player.base;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import beltetor.solo.score.android.AndroidSongHolder;
import beltetor.solo.score.android.sound.AudioOutput;
import beltetor.solo.score.android.sound.SoundManager;
import beltetor.solo.score.android.sound.Synthesizer;
import beltetor.solo.score.android.view.tablature.SongViewController;
import beltetor.solo.score.core.SongManager;
import beltetor.solo.score.graphics.layout.MeasureHeader;
import beltetor.solo.score.graphics.layout.Note;
import beltetor.solo.score.song.model.ActionTrack;
import beltetor.solo.score.song.model.BarInfo;
import beltetor.solo.score.song.model.Channel;
import beltetor.solo.score.song.model.Element;
import beltetor.solo.score.song.model.NoteRef;
import beltetor.solo.score.song.model.PlayedNote;
import beltetor.solo.score.util.Logger;
import beltetor.solo.score.util.ScoreContext;

/**
 * Plays the session's song on the synthesizer: a thread walks the song's ticks at the measures'
 * tempo (times the speed percent), strikes the notes of every audible track and, if enabled,
 * ticks the metronome on each beat. Muted tracks are silent; when a track is solo, only solo
 * tracks sound.
 */
public class Player2 {

    private static final String TAG = "TAG_PLAYER";
    private static final int BLOCK = 512;

    private final ScoreContext context;
    private final PlayerMode mode = new PlayerMode();
    private final Channel metronomeChannel = new Channel(-1, Channel.DEFAULT_PERCUSSION_BANK, (short) 0);
    private volatile int tempo = 120;
    private volatile long tickPosition;
    private volatile long seekTo = -1;
    private volatile int transpose;
    private volatile boolean metronomeEnabled;
    private volatile TickListener tickListener;
    private volatile Thread thread;
    private volatile boolean running;
    private volatile boolean controllersChanged;

    private Player2(ScoreContext context) {
        this.context = context;
        metronomeChannel.setVolume((short) 100);
    }

    public static Player2 getInstance(ScoreContext context) {
        return context.getSingleton(Player2.class.getName(), new ScoreContext.Factory<Player2>() {
            @Override
            public Player2 create(ScoreContext context) {
                return new Player2(context);
            }
        });
    }

    public PlayerMode getMode() {
        return mode;
    }

    /**
     * The tempo last set, in quarter notes per minute.
     */
    public int getTempo() {
        return tempo;
    }

    public void setTempo(int tempo) {
        this.tempo = tempo;
    }

    public long getTickLength() {
        ActionTrack song = SongManager.getInstance(context).getSong();
        return song == null ? 0 : song.getTickLength();
    }

    public long getTickPosition() {
        return tickPosition;
    }

    public void setTickPosition(long tick) {
        tick = Math.max(0, tick);
        if (running) {
            seekTo = tick;
        } else {
            tickPosition = tick;
        }
    }

    public void setTickListener(TickListener listener) {
        this.tickListener = listener;
    }

    public int getTranspose() {
        return transpose;
    }

    public void setTranspose(int semitones) {
        this.transpose = semitones;
    }

    public boolean isMetronomeEnabled() {
        return metronomeEnabled;
    }

    public void setMetronomeEnabled(boolean enabled) {
        this.metronomeEnabled = enabled;
    }

    public int getMetronomeVolume() {
        return metronomeChannel.getVolume();
    }

    public Channel getMetronomeChannel() {
        return metronomeChannel;
    }

    public InstrumentInfo[] getInstruments() {
        InstrumentInfo[] list = new InstrumentInfo[GM_NAMES.length];
        for (int i = 0; i < GM_NAMES.length; i++) {
            list[i] = new InstrumentInfo(i, GM_NAMES[i]);
        }
        return list;
    }

    public boolean isRunning() {
        return running;
    }

    public boolean isPlaying() {
        return running;
    }

    /**
     * Volumes, mute and solo changed: the notes struck from now on follow them.
     */
    public void updateControllers() {
        controllersChanged = true;
    }

    /**
     * Instruments changed: sounding notes stop, new ones use the new programs.
     */
    public void updatePrograms() {
        SoundManager.getInstance(context).getSynthesizer().allNotesOff();
        controllersChanged = true;
    }

    /**
     * Starts playing at the current position (from the start when it is at the end).
     */
    public synchronized void play() {
        if (running) {
            return;
        }
        final ActionTrack song = SongManager.getInstance(context).getSong();
        if (song == null || song.countMeasureHeaders() == 0) {
            return;
        }
        running = true;
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    playLoop(song);
                } catch (Exception e) {
                    Logger.log(TAG, "Player2->play " + e);
                } finally {
                    running = false;
                    SoundManager.getInstance(context).getSynthesizer().allNotesOff();
                    SongViewController.getInstance(context).redrawCursorLater();
                }
            }
        }, "score-player");
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Stops playing; the position stays where it was.
     */
    public void stop() {
        Thread current;
        synchronized (this) {
            running = false;
            current = thread;
            thread = null;
        }
        if (current != null && current != Thread.currentThread()) {
            try {
                current.join(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        SoundManager.getInstance(context).getSynthesizer().allNotesOff();
    }

    /**
     * A new song: stopped, at the start, at its own speed.
     */
    public void reset(int songTempo) {
        stop();
        tickPosition = 0;
        seekTo = -1;
        tempo = songTempo;
        mode.setCurrentPercent(100);
    }

    private static class Event {
        long tick;
        long length;
        int pitch;
        int velocity;
        NoteRef track;
        Channel channel;
    }

    private List<Event> schedule(ActionTrack song) {
        List<Event> events = new ArrayList<Event>();
        for (NoteRef track : song.getTrackList()) {
            Channel channel = song.findChannel(track.getChannelId());
            boolean percussion = track.isPercussion() || (channel != null && channel.isPercussion());
            Map<Integer, Event> lastOnString = new HashMap<Integer, Event>();
            for (BarInfo measure : track.getMeasures()) {
                for (Note beat : measure.getBeats()) {
                    for (PlayedNote note : beat.getNotes()) {
                        Event previous = lastOnString.get(note.getString());
                        if (note.isTied() && previous != null) {
                            previous.length = beat.getTick() + beat.getDuration() - previous.tick;
                            continue;
                        }
                        Event event = new Event();
                        event.tick = beat.getTick();
                        event.length = note.isDead() ? Element.QUARTER_TICKS / 8 : beat.getDuration();
                        event.pitch = percussion ? note.getFret()
                                : track.getStringValue(note.getString()) + note.getFret() + track.getOffset();
                        event.velocity = note.isDead() ? note.getVelocity() / 2 : note.getVelocity();
                        event.track = track;
                        event.channel = channel;
                        events.add(event);
                        lastOnString.put(note.getString(), event);
                    }
                }
            }
        }
        Collections.sort(events, new Comparator<Event>() {
            @Override
            public int compare(Event a, Event b) {
                return a.tick < b.tick ? -1 : (a.tick > b.tick ? 1 : 0);
            }
        });
        return events;
    }

    private boolean isAudible(NoteRef track, boolean anySolo) {
        if (track.isMuted()) {
            return false;
        }
        return !anySolo || track.isSolo();
    }

    private MeasureHeader headerAt(ActionTrack song, long tick) {
        MeasureHeader found = song.getMeasureHeaders().get(0);
        for (MeasureHeader header : song.getMeasureHeaders()) {
            if (header.getStart() <= tick) {
                found = header;
            } else {
                break;
            }
        }
        return found;
    }

    private int firstEventAt(List<Event> events, long tick) {
        int i = 0;
        while (i < events.size() && events.get(i).tick < tick) {
            i++;
        }
        return i;
    }

    private void playLoop(ActionTrack song) {
        SoundManager sound = SoundManager.getInstance(context);
        Synthesizer synth = sound.getSynthesizer();
        AudioOutput output = sound.getOutput();
        output.open();
        List<Event> events = schedule(song);
        long end = song.getTickLength();
        long tick = tickPosition >= end ? 0 : tickPosition;
        int next = firstEventAt(events, tick);
        short[] block = new short[BLOCK];
        Note lastBeat = null;
        AndroidSongHolder holder = AndroidSongHolder.getInstance(context);
        while (running) {
            long seek = seekTo;
            if (seek >= 0) {
                seekTo = -1;
                tick = Math.min(seek, end);
                next = firstEventAt(events, tick);
                synth.allNotesOff();
            }
            MeasureHeader header = headerAt(song, tick);
            double bpm = header.getTempo().getValue() * mode.getCurrentPercent() / 100.0;
            double ticksPerSample = bpm * Element.QUARTER_TICKS / 60.0 / AudioOutput.SAMPLE_RATE;
            long blockEnd = tick + Math.max(1, Math.round(BLOCK * ticksPerSample));
            boolean anySolo = false;
            for (NoteRef track : song.getTrackList()) {
                anySolo |= track.isSolo();
            }
            controllersChanged = false;
            while (next < events.size() && events.get(next).tick < blockEnd) {
                Event event = events.get(next++);
                if (!isAudible(event.track, anySolo)) {
                    continue;
                }
                Channel channel = event.channel;
                boolean percussion = event.track.isPercussion() || (channel != null && channel.isPercussion());
                float gain = event.velocity / 127f * (channel == null ? 0.8f : channel.getVolume() / 127f);
                int pitch = percussion ? event.pitch : event.pitch + transpose;
                int length = (int) (event.length / ticksPerSample);
                synth.noteOn(pitch, gain, channel == null ? 25 : channel.getProgram(), percussion, length);
            }
            if (metronomeEnabled) {
                long beatTicks = header.getLength() / Math.max(1, header.getNumerator());
                long offset = tick - header.getStart();
                long firstBeat = header.getStart() + ((offset + beatTicks - 1) / beatTicks) * beatTicks;
                for (long b = firstBeat; b < blockEnd && b < header.getStart() + header.getLength(); b += beatTicks) {
                    synth.click(b == header.getStart(), metronomeChannel.getVolume() / 127f);
                }
            }
            synth.render(block, BLOCK);
            output.write(block, BLOCK);
            tick = blockEnd;
            if (tick >= end) {
                if (mode.isLoop()) {
                    tick = 0;
                    next = 0;
                    synth.allNotesOff();
                } else {
                    tickPosition = 0;
                    holder.getPlayback().update(null);
                    break;
                }
            }
            tickPosition = tick;
            Note beat = holder.getPlayback().update(tick);
            if (beat != lastBeat) {
                lastBeat = beat;
                SongViewController.getInstance(context).redrawCursorLater();
            }
            TickListener listener = tickListener;
            if (listener != null) {
                listener.onTick(tick);
            }
        }
    }

    private static final String[] GM_NAMES = {
            "Acoustic Grand Piano", "Bright Acoustic Piano", "Electric Grand Piano", "Honky-tonk Piano",
            "Electric Piano 1", "Electric Piano 2", "Harpsichord", "Clavinet", "Celesta", "Glockenspiel",
            "Music Box", "Vibraphone", "Marimba", "Xylophone", "Tubular Bells", "Dulcimer", "Drawbar Organ",
            "Percussive Organ", "Rock Organ", "Church Organ", "Reed Organ", "Accordion", "Harmonica",
            "Tango Accordion", "Acoustic Guitar (nylon)", "Acoustic Guitar (steel)", "Electric Guitar (jazz)",
            "Electric Guitar (clean)", "Electric Guitar (muted)", "Overdriven Guitar", "Distortion Guitar",
            "Guitar Harmonics", "Acoustic Bass", "Electric Bass (finger)", "Electric Bass (pick)",
            "Fretless Bass", "Slap Bass 1", "Slap Bass 2", "Synth Bass 1", "Synth Bass 2", "Violin", "Viola",
            "Cello", "Contrabass", "Tremolo Strings", "Pizzicato Strings", "Orchestral Harp", "Timpani",
            "String Ensemble 1", "String Ensemble 2", "Synth Strings 1", "Synth Strings 2", "Choir Aahs",
            "Voice Oohs", "Synth Voice", "Orchestra Hit", "Trumpet", "Trombone", "Tuba", "Muted Trumpet",
            "French Horn", "Brass Section", "Synth Brass 1", "Synth Brass 2", "Soprano Sax", "Alto Sax",
            "Tenor Sax", "Baritone Sax", "Oboe", "English Horn", "Bassoon", "Clarinet", "Piccolo", "Flute",
            "Recorder", "Pan Flute", "Blown Bottle", "Shakuhachi", "Whistle", "Ocarina", "Lead 1 (square)",
            "Lead 2 (sawtooth)", "Lead 3 (calliope)", "Lead 4 (chiff)", "Lead 5 (charang)", "Lead 6 (voice)",
            "Lead 7 (fifths)", "Lead 8 (bass + lead)", "Pad 1 (new age)", "Pad 2 (warm)", "Pad 3 (polysynth)",
            "Pad 4 (choir)", "Pad 5 (bowed)", "Pad 6 (metallic)", "Pad 7 (halo)", "Pad 8 (sweep)",
            "FX 1 (rain)", "FX 2 (soundtrack)", "FX 3 (crystal)", "FX 4 (atmosphere)", "FX 5 (brightness)",
            "FX 6 (goblins)", "FX 7 (echoes)", "FX 8 (sci-fi)", "Sitar", "Banjo", "Shamisen", "Koto", "Kalimba",
            "Bagpipe", "Fiddle", "Shanai", "Tinkle Bell", "Agogo", "Steel Drums", "Woodblock", "Taiko Drum",
            "Melodic Tom", "Synth Drum", "Reverse Cymbal", "Guitar Fret Noise", "Breath Noise", "Seashore",
            "Bird Tweet", "Telephone Ring", "Helicopter", "Applause", "Gunshot"
    };
}
