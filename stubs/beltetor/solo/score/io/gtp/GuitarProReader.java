// Stand-in for the score engine core, which is not in the tree: the score file reader (Guitar Pro 3, 4 and 5 files).
package beltetor.solo.score.io.gtp;

import java.io.BufferedInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;
import java.util.ArrayList;
import java.util.List;

import beltetor.solo.score.graphics.layout.MeasureHeader;
import beltetor.solo.score.graphics.layout.Note;
import beltetor.solo.score.song.model.ActionTrack;
import beltetor.solo.score.song.model.BarInfo;
import beltetor.solo.score.song.model.Channel;
import beltetor.solo.score.song.model.Element;
import beltetor.solo.score.song.model.Marker2;
import beltetor.solo.score.song.model.NoteRef;
import beltetor.solo.score.song.model.PlayedNote;
import beltetor.solo.score.song.model.StringInfo;
import beltetor.solo.score.song.model.Tempo;

/**
 * Reads a Guitar Pro 3, 4 or 5 file into a song: information, measure headers (time signature,
 * repeats, markers, tempo changes), tracks with their tuning and channel, and every beat with its
 * duration and notes. Effects are read past and not kept. Any other data (another format, or an
 * encrypted file) is refused with an IOException.
 */
public class GuitarProReader {

    private static final int CHANNELS = 64;

    private InputStream in;
    private int major;
    private int minor;

    public ActionTrack read(InputStream stream) throws IOException {
        this.in = new BufferedInputStream(stream);
        readVersion();
        ActionTrack song = new ActionTrack();
        readInfo(song);
        if (major < 5) {
            // triplet feel
            readBool();
        }
        if (major >= 4) {
            readLyrics();
        }
        if (major >= 5) {
            readRseMasterEffect();
            readPageSetup();
            // tempo name
            readIntByteSizeString();
        }
        int tempo = readInt();
        if (major >= 5 && minor > 0) {
            readBool();
        }
        if (major >= 5) {
            readByte();
            skip(3);
            readByte();
        } else if (major == 4) {
            readInt();
            readByte();
        } else {
            readInt();
        }
        int[][] channels = readChannels();
        if (major >= 5) {
            skip(19 * 2);
            readInt();
        }
        int measureCount = readInt();
        int trackCount = readInt();
        if (measureCount < 0 || measureCount > 20000 || trackCount < 0 || trackCount > 128) {
            throw new IOException("not a score file");
        }
        long start = 0;
        MeasureHeader previous = null;
        for (int i = 0; i < measureCount; i++) {
            MeasureHeader header = readMeasureHeader(i, previous);
            header.setNumber(i + 1);
            header.setStart(start);
            header.setTempo(new Tempo(tempo));
            start += header.getLength();
            song.addMeasureHeader(header);
            previous = header;
        }
        for (int i = 0; i < trackCount; i++) {
            song.addTrack(readTrack(song, i, channels));
        }
        if (major >= 5) {
            skip(minor == 0 ? 2 : 1);
        }
        int[] tempoChanges = new int[measureCount];
        for (int m = 0; m < measureCount; m++) {
            MeasureHeader header = song.getMeasureHeaders().get(m);
            for (int t = 0; t < trackCount; t++) {
                NoteRef track = song.getTrack(t);
                BarInfo measure = new BarInfo(header);
                int change = readMeasure(measure, track);
                if (change > 0) {
                    tempoChanges[m] = change;
                }
                track.addMeasure(measure);
            }
        }
        int current = tempo;
        for (int m = 0; m < measureCount; m++) {
            if (tempoChanges[m] > 0) {
                current = tempoChanges[m];
            }
            song.getMeasureHeaders().get(m).getTempo().setValue(current);
        }
        return song;
    }

    // ---------------------------------------------------------------- header parts

    private void readVersion() throws IOException {
        String version = readByteSizeString(30);
        int at = version.indexOf(" v");
        if (!version.startsWith("FICHIER GUITAR PRO") || at < 0 || version.length() < at + 5) {
            throw new IOException("not a score file");
        }
        major = version.charAt(at + 2) - '0';
        minor = version.charAt(at + 4) - '0';
        if (major < 3 || major > 5) {
            throw new IOException("unsupported score version " + version);
        }
    }

    private void readInfo(ActionTrack song) throws IOException {
        song.setName(readIntByteSizeString());
        readIntByteSizeString();
        song.setArtist(readIntByteSizeString());
        song.setAlbum(readIntByteSizeString());
        song.setAuthor(readIntByteSizeString());
        if (major >= 5) {
            readIntByteSizeString();
        }
        song.setCopyright(readIntByteSizeString());
        song.setWriter(readIntByteSizeString());
        readIntByteSizeString();
        int notes = readInt();
        StringBuilder comments = new StringBuilder();
        for (int i = 0; i < notes; i++) {
            if (i > 0) {
                comments.append('\n');
            }
            comments.append(readIntByteSizeString());
        }
        song.setComments(comments.toString());
    }

    private void readLyrics() throws IOException {
        readInt();
        for (int i = 0; i < 5; i++) {
            readInt();
            readIntSizeString();
        }
    }

    private void readRseMasterEffect() throws IOException {
        if (minor > 0) {
            readInt();
            readInt();
            skip(11);
        }
    }

    private void readPageSetup() throws IOException {
        skip(2 * 4 + 4 * 4 + 4 + 2);
        for (int i = 0; i < 10; i++) {
            readIntByteSizeString();
        }
    }

    /**
     * Program and volume of the 64 MIDI channels.
     */
    private int[][] readChannels() throws IOException {
        int[][] channels = new int[CHANNELS][2];
        for (int i = 0; i < CHANNELS; i++) {
            channels[i][0] = readInt();
            channels[i][1] = readUnsignedByte();
            skip(5 + 2);
        }
        return channels;
    }

    private MeasureHeader readMeasureHeader(int index, MeasureHeader previous) throws IOException {
        if (major >= 5 && index > 0) {
            skip(1);
        }
        MeasureHeader header = new MeasureHeader();
        int flags = readUnsignedByte();
        header.setNumerator((flags & 0x01) != 0 ? readByte() : previous != null ? previous.getNumerator() : 4);
        header.setDenominator((flags & 0x02) != 0 ? readByte() : previous != null ? previous.getDenominator() : 4);
        header.setRepeatOpen((flags & 0x04) != 0);
        if ((flags & 0x08) != 0) {
            int count = readByte();
            header.setRepeatClose(Math.max(1, major >= 5 ? count - 1 : count));
        }
        if (major < 5) {
            if ((flags & 0x10) != 0) {
                readByte();
            }
            if ((flags & 0x20) != 0) {
                header.setMarker(readMarker(index + 1));
            }
            if ((flags & 0x40) != 0) {
                readByte();
                readByte();
            }
        } else {
            if ((flags & 0x20) != 0) {
                header.setMarker(readMarker(index + 1));
            }
            if ((flags & 0x40) != 0) {
                readByte();
                readByte();
            }
            if ((flags & 0x10) != 0) {
                readByte();
            }
            if ((flags & 0x03) != 0) {
                skip(4);
            }
            if ((flags & 0x10) == 0) {
                skip(1);
            }
            readByte();
        }
        if (header.getNumerator() <= 0) {
            header.setNumerator(4);
        }
        if (header.getDenominator() <= 0) {
            header.setDenominator(4);
        }
        return header;
    }

    private Marker2 readMarker(int measure) throws IOException {
        String name = readIntByteSizeString();
        int r = readUnsignedByte();
        int g = readUnsignedByte();
        int b = readUnsignedByte();
        readByte();
        return new Marker2(measure, name, 0xff000000 | (r << 16) | (g << 8) | b);
    }

    private NoteRef readTrack(ActionTrack song, int index, int[][] channels) throws IOException {
        if (major >= 5 && (index == 0 || minor == 0)) {
            skip(1);
        }
        int flags = readUnsignedByte();
        NoteRef track = new NoteRef();
        track.setNumber(index + 1);
        track.setName(readByteSizeString(40));
        int stringCount = readInt();
        int[] tuning = new int[7];
        for (int i = 0; i < 7; i++) {
            tuning[i] = readInt();
        }
        for (int i = 0; i < stringCount && i < 7; i++) {
            track.getStrings().add(new StringInfo(i + 1, tuning[i]));
        }
        int port = readInt();
        int channelIndex = readInt();
        readInt();
        readInt();
        track.setOffset(readInt());
        skip(4);
        boolean drums = (flags & 0x01) != 0;
        int midi = Math.max(0, Math.min(CHANNELS - 1, (port - 1) * 16 + channelIndex - 1));
        int program = Math.max(0, Math.min(127, channels[midi][0]));
        Channel channel = new Channel(song.getChannelList().size() + 1,
                drums || channelIndex == 10 ? Channel.DEFAULT_PERCUSSION_BANK : 0, (short) program);
        channel.setName(track.getName());
        channel.setVolume((short) Math.max(0, Math.min(127, channels[midi][1] * 8)));
        song.addChannel(channel);
        track.setChannelId(channel.getChannelId());
        track.setPercussion(channel.isPercussion());
        if (major >= 5) {
            readShort();
            readByte();
            readByte();
            readByte();
            skip(12);
            skip(12);
            readRseInstrument();
            if (minor > 0) {
                skip(4);
                readIntByteSizeString();
                readIntByteSizeString();
            }
        }
        return track;
    }

    private void readRseInstrument() throws IOException {
        readInt();
        readInt();
        readInt();
        if (minor == 0) {
            readShort();
            skip(1);
        } else {
            readInt();
        }
    }

    // ---------------------------------------------------------------- measures and beats

    /**
     * Reads the measure's beats (GP5: both voices, the second one only read past) and returns
     * the tempo a mix change in it sets, or 0.
     */
    private int readMeasure(BarInfo measure, NoteRef track) throws IOException {
        int tempo = 0;
        int voices = major >= 5 ? 2 : 1;
        for (int voice = 0; voice < voices; voice++) {
            long start = measure.getStart();
            int beats = readInt();
            if (beats < 0 || beats > 1000) {
                throw new IOException("broken score file");
            }
            for (int i = 0; i < beats; i++) {
                Note beat = new Note();
                int change = readBeat(beat, track);
                if (change > 0) {
                    tempo = change;
                }
                beat.setTick(start);
                start += beat.getDuration();
                if (voice == 0) {
                    measure.addBeat(beat);
                }
            }
        }
        if (major >= 5) {
            readByte();
        }
        if (measure.getBeats().isEmpty()) {
            Note rest = new Note();
            rest.setTick(measure.getStart());
            rest.setDuration(measure.getLength());
            rest.setDurationValue(1);
            measure.addBeat(rest);
        }
        return tempo;
    }

    private int readBeat(Note beat, NoteRef track) throws IOException {
        int tempo = 0;
        int flags = readUnsignedByte();
        boolean empty = false;
        if ((flags & 0x40) != 0) {
            int status = readUnsignedByte();
            empty = status == 0x00;
        }
        int value = readByte();
        int tuplet = 1;
        if ((flags & 0x20) != 0) {
            tuplet = readInt();
        }
        setDuration(beat, value, (flags & 0x01) != 0, tuplet);
        if (empty) {
            beat.setDuration(0);
        }
        if ((flags & 0x02) != 0) {
            beat.setChordName(readChord(track.countStrings()));
        }
        if ((flags & 0x04) != 0) {
            beat.setText(readIntByteSizeString());
        }
        if ((flags & 0x08) != 0) {
            readBeatEffects();
        }
        if ((flags & 0x10) != 0) {
            tempo = readMixTableChange();
        }
        int strings = readUnsignedByte();
        PlayedNote[] previous = lastNotes(track);
        for (int i = 6; i >= 0; i--) {
            if ((strings & (1 << i)) != 0) {
                int string = 7 - i;
                PlayedNote note = readNote(string, previous);
                if (string <= Math.max(track.countStrings(), track.isPercussion() ? 7 : 0)) {
                    beat.addNote(note);
                }
            }
        }
        if (major >= 5) {
            int flags2 = readShort();
            if ((flags2 & 0x0800) != 0) {
                readByte();
            }
        }
        return tempo;
    }

    /**
     * The last note read on each string of the track, for tied notes.
     */
    private PlayedNote[] lastNotes(NoteRef track) {
        PlayedNote[] last = new PlayedNote[8];
        List<BarInfo> measures = track.getMeasures();
        for (int m = measures.size() - 1; m >= 0 && m >= measures.size() - 2; m--) {
            List<Note> beats = measures.get(m).getBeats();
            for (int b = beats.size() - 1; b >= 0; b--) {
                for (PlayedNote note : beats.get(b).getNotes()) {
                    if (note.getString() < last.length && last[note.getString()] == null) {
                        last[note.getString()] = note;
                    }
                }
            }
        }
        return last;
    }

    private void setDuration(Element beat, int value, boolean dotted, int tuplet) {
        int denominator = 1 << Math.max(0, Math.min(6, value + 2));
        long ticks = (long) Element.QUARTER_TICKS * 4 / denominator;
        if (dotted) {
            ticks = ticks * 3 / 2;
        }
        int times = tupletTimes(tuplet);
        if (tuplet > 1 && times > 0) {
            ticks = ticks * times / tuplet;
        }
        beat.setDurationValue(denominator);
        beat.setDotted(dotted);
        beat.setTupletEnters(tuplet);
        beat.setDuration(ticks);
    }

    private static int tupletTimes(int enters) {
        switch (enters) {
            case 3:
                return 2;
            case 5:
            case 6:
            case 7:
                return 4;
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
                return 8;
            default:
                return enters;
        }
    }

    private PlayedNote readNote(int string, PlayedNote[] previous) throws IOException {
        PlayedNote note = new PlayedNote();
        note.setString(string);
        int flags = readUnsignedByte();
        int type = 1;
        if ((flags & 0x20) != 0) {
            type = readUnsignedByte();
        }
        if (major < 5 && (flags & 0x01) != 0) {
            readByte();
            readByte();
        }
        if ((flags & 0x10) != 0) {
            int dynamic = readByte();
            note.setVelocity(Math.max(15, Math.min(127, 15 + 16 * (dynamic - 1))));
        }
        if ((flags & 0x20) != 0) {
            note.setFret(readByte());
        }
        if ((flags & 0x80) != 0) {
            readByte();
            readByte();
        }
        if (major >= 5) {
            if ((flags & 0x01) != 0) {
                skip(8);
            }
            readByte();
        }
        if ((flags & 0x08) != 0) {
            readNoteEffects();
        }
        if (type == 2) {
            note.setTied(true);
            PlayedNote tiedTo = string < previous.length ? previous[string] : null;
            if (tiedTo != null) {
                note.setFret(tiedTo.getFret());
            }
        } else if (type == 3) {
            note.setDead(true);
        }
        return note;
    }

    // ---------------------------------------------------------------- effects (read past)

    private String readChord(int stringCount) throws IOException {
        boolean newFormat = readUnsignedByte() != 0;
        if (!newFormat) {
            String name = readIntByteSizeString();
            int firstFret = readInt();
            if (firstFret != 0) {
                skip(6 * 4);
            }
            return name;
        }
        if (major == 3) {
            skip(1 + 3 + 4 * 5 + 1);
            String name = readByteSizeString(22);
            skip(4 * 3 + 4 + 6 * 4 + 4 + 2 * 4 * 3 + 7 + 1);
            return name;
        }
        skip(1 + 3 + 1 + 1 + 1 + 4 + 4 + 1);
        String name = readByteSizeString(22);
        skip(1 + 1 + 1 + 4 + 7 * 4 + 1 + 5 + 5 + 5 + 7 + 1 + 7 + 1);
        return name;
    }

    private void readBeatEffects() throws IOException {
        int flags1 = readUnsignedByte();
        if (major == 3) {
            if ((flags1 & 0x20) != 0) {
                // tremolo bar or slap effect, then its value
                readUnsignedByte();
                readInt();
            }
            if ((flags1 & 0x40) != 0) {
                readByte();
                readByte();
            }
            return;
        }
        int flags2 = readUnsignedByte();
        if ((flags1 & 0x20) != 0) {
            readByte();
        }
        if ((flags2 & 0x04) != 0) {
            readBend();
        }
        if ((flags1 & 0x40) != 0) {
            readByte();
            readByte();
        }
        if ((flags2 & 0x02) != 0) {
            readByte();
        }
    }

    private void readBend() throws IOException {
        readByte();
        readInt();
        int points = readInt();
        if (points < 0 || points > 100) {
            throw new IOException("broken score file");
        }
        skip(points * 9);
    }

    /**
     * Reads a mix table change and returns the tempo it sets, or 0.
     */
    private int readMixTableChange() throws IOException {
        readByte();
        if (major >= 5) {
            readRseInstrument();
            if (minor == 0) {
                skip(1);
            }
        }
        int[] values = new int[6];
        for (int i = 0; i < 6; i++) {
            values[i] = readByte();
        }
        if (major >= 5) {
            readIntByteSizeString();
        }
        int tempo = readInt();
        for (int i = 0; i < 6; i++) {
            if (values[i] >= 0) {
                readByte();
            }
        }
        if (tempo >= 0) {
            readByte();
            if (major >= 5 && minor > 0) {
                readBool();
            }
        }
        if (major >= 4) {
            readByte();
        }
        if (major >= 5) {
            readByte();
            if (minor > 0) {
                readIntByteSizeString();
                readIntByteSizeString();
            }
        }
        return tempo > 0 ? tempo : 0;
    }

    private void readNoteEffects() throws IOException {
        int flags1 = readUnsignedByte();
        if (major == 3) {
            if ((flags1 & 0x01) != 0) {
                readBend();
            }
            if ((flags1 & 0x10) != 0) {
                skip(4);
            }
            return;
        }
        int flags2 = readUnsignedByte();
        if ((flags1 & 0x01) != 0) {
            readBend();
        }
        if ((flags1 & 0x10) != 0) {
            skip(major >= 5 ? 5 : 4);
        }
        if ((flags2 & 0x04) != 0) {
            readByte();
        }
        if ((flags2 & 0x08) != 0) {
            readByte();
        }
        if ((flags2 & 0x10) != 0) {
            int type = readByte();
            if (major >= 5) {
                if (type == 2) {
                    skip(3);
                } else if (type == 3) {
                    skip(1);
                }
            }
        }
        if ((flags2 & 0x20) != 0) {
            readByte();
            readByte();
        }
    }

    // ---------------------------------------------------------------- primitives (little endian)

    private int readUnsignedByte() throws IOException {
        int b = in.read();
        if (b < 0) {
            throw new EOFException("score file ends early");
        }
        return b;
    }

    private int readByte() throws IOException {
        return (byte) readUnsignedByte();
    }

    private boolean readBool() throws IOException {
        return readUnsignedByte() != 0;
    }

    private int readShort() throws IOException {
        int lo = readUnsignedByte();
        int hi = readUnsignedByte();
        return (short) (lo | (hi << 8));
    }

    private int readInt() throws IOException {
        int b0 = readUnsignedByte();
        int b1 = readUnsignedByte();
        int b2 = readUnsignedByte();
        int b3 = readUnsignedByte();
        return b0 | (b1 << 8) | (b2 << 16) | (b3 << 24);
    }

    private void skip(int count) throws IOException {
        for (int i = 0; i < count; i++) {
            readUnsignedByte();
        }
    }

    private byte[] readBytes(int count) throws IOException {
        if (count < 0 || count > 1 << 20) {
            throw new IOException("broken score file");
        }
        byte[] bytes = new byte[count];
        for (int i = 0; i < count; i++) {
            bytes[i] = (byte) readUnsignedByte();
        }
        return bytes;
    }

    /**
     * A length byte, then a field of the given size of which the first length bytes are text.
     */
    private String readByteSizeString(int size) throws IOException {
        int length = readUnsignedByte();
        byte[] field = readBytes(size);
        return decode(field, Math.min(length, size));
    }

    /**
     * A length int, then the text.
     */
    private String readIntSizeString() throws IOException {
        int length = readInt();
        byte[] bytes = readBytes(length);
        return decode(bytes, length);
    }

    /**
     * An int (text length + 1), a length byte, then the text.
     */
    private String readIntByteSizeString() throws IOException {
        int size = readInt() - 1;
        int length = readUnsignedByte();
        if (size < 0) {
            return "";
        }
        byte[] bytes = readBytes(size);
        return decode(bytes, Math.min(length, size));
    }

    /**
     * Text is UTF-8 when it decodes as such, else GBK (scores made on Chinese systems), else
     * Windows-1252.
     */
    private static String decode(byte[] bytes, int length) {
        for (String name : new String[]{"UTF-8", "GBK"}) {
            try {
                return Charset.forName(name).newDecoder()
                        .onMalformedInput(CodingErrorAction.REPORT)
                        .onUnmappableCharacter(CodingErrorAction.REPORT)
                        .decode(ByteBuffer.wrap(bytes, 0, length)).toString();
            } catch (CharacterCodingException | RuntimeException e) {
                // try the next one
            }
        }
        return new String(bytes, 0, length, Charset.forName("windows-1252"));
    }

    static List<String> supportedVersions() {
        List<String> versions = new ArrayList<String>();
        versions.add("FICHIER GUITAR PRO v3.00");
        versions.add("FICHIER GUITAR PRO v4.00");
        versions.add("FICHIER GUITAR PRO v4.06");
        versions.add("FICHIER GUITAR PRO v5.00");
        versions.add("FICHIER GUITAR PRO v5.10");
        return versions;
    }
}
