// Stand-in for the score engine core, which is not in the tree: keys of the values actions take.
package beltetor.solo.score.document;

public class ActionKeys {
    public static final String SONG = "song";
    public static final String TRACK = "track";
    public static final String CHANNEL = "channel";
    public static final String BAR = "bar";
    public static final String MARKER = "marker";
    public static final String SOUNDFONT = "soundfont";
    public static final String NOTE_REF = "noteRef";
}
