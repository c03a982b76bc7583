// Stand-in for the score engine core, which is not in the tree: the song model.
package beltetor.solo.score.song.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import beltetor.solo.score.graphics.layout.MeasureHeader;

/**
 * A song: its information, the measure headers shared by all tracks, the tracks and the MIDI
 * channels they play on.
 */
public class ActionTrack {

    private String name = "";
    private String artist = "";
    private String album = "";
    private String author = "";
    private String date = "";
    private String copyright = "";
    private String writer = "";
    private String transcriber = "";
    private String comments = "";
    /**
     * Position of this song in the file it came from; a score file holds one song.
     */
    private int index = 0;
    private final List<MeasureHeader> measureHeaders = new ArrayList<MeasureHeader>();
    private final List<NoteRef> tracks = new ArrayList<NoteRef>();
    private final List<Channel> channels = new ArrayList<Channel>();

    public Iterator<NoteRef> getTracks() {
        return new ArrayList<NoteRef>(tracks).iterator();
    }

    public List<NoteRef> getTrackList() {
        return tracks;
    }

    public int countTracks() {
        return tracks.size();
    }

    public NoteRef getTrack(int index) {
        return tracks.get(index);
    }

    public void addTrack(NoteRef track) {
        track.setSong(this);
        tracks.add(track);
    }

    public Iterator<Channel> getChannels() {
        return new ArrayList<Channel>(channels).iterator();
    }

    public List<Channel> getChannelList() {
        return channels;
    }

    /**
     * The channel at this position in the song's channel list.
     */
    public Channel getChannel(int index) {
        return channels.get(index);
    }

    public Channel findChannel(int channelId) {
        for (Channel channel : channels) {
            if (channel.getChannelId() == channelId) {
                return channel;
            }
        }
        return null;
    }

    public void addChannel(Channel channel) {
        channels.add(channel);
    }

    public void removeChannel(Channel channel) {
        channels.remove(channel);
    }

    public List<MeasureHeader> getMeasureHeaders() {
        return measureHeaders;
    }

    public int countMeasureHeaders() {
        return measureHeaders.size();
    }

    public void addMeasureHeader(MeasureHeader header) {
        measureHeaders.add(header);
    }

    /**
     * End of the last measure, in ticks.
     */
    public long getTickLength() {
        if (measureHeaders.isEmpty()) {
            return 0;
        }
        MeasureHeader last = measureHeaders.get(measureHeaders.size() - 1);
        return last.getStart() + last.getLength();
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCopyright() {
        return copyright;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    public String getWriter() {
        return writer;
    }

    public void setWriter(String writer) {
        this.writer = writer;
    }

    public String getTranscriber() {
        return transcriber;
    }

    public void setTranscriber(String transcriber) {
        this.transcriber = transcriber;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }
}
