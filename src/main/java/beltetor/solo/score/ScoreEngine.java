/*
 * Holds the one process-wide score session and turns view requests into named actions run through
 * ActionDispatch or EditorAction, or into direct calls on the player, song manager and view
 * controller fetched for that session. init must run first: it stores the context, creates the
 * session and sets up the song holder, and most methods read the session field directly. Reads
 * such as tempo, scale and layout bits come straight from those per-session objects, while most
 * changes go through actions. The shuttingDown flag is raised by destroy or markShuttingDown and
 * cleared by init.
 */
package beltetor.solo.score;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import beltetor.solo.score.document.ActionKeys;
import beltetor.solo.score.core.SongManager;
import beltetor.solo.score.android.AndroidSongHolder;
import beltetor.solo.score.android.action.ActionDispatch;
import beltetor.solo.score.action.ActionParams;
import beltetor.solo.score.android.action.impl.gui.ActionConstants;
import beltetor.solo.score.android.model.track.TrackItem;
import beltetor.solo.score.android.view.channel.ChannelItem;
import beltetor.solo.score.android.view.common.Popup;
import beltetor.solo.score.android.view.tablature.SongViewController;
import beltetor.solo.score.graphics.layout.ActiveTrack;
import beltetor.solo.score.song.model.ActionTrack;
import beltetor.solo.score.song.model.Channel;
import beltetor.solo.score.song.model.NoteRef;
import beltetor.solo.score.editor.action.EditorAction;
import beltetor.solo.score.io.base.ElementWriter;
import beltetor.solo.score.player.base.InstrumentInfo;
import beltetor.solo.score.player.base.Player2;
import beltetor.solo.score.player.base.TickListener;
import beltetor.solo.score.util.Logger;
import beltetor.solo.score.util.ScoreContext;

public class ScoreEngine {

    /**
     * Prefix for the messages this class logs.
     */
    public static final String logTag = "b";
    private Context appContext;
    private ScoreContext session;
    /**
     * Cache root that ends in a separator, set by init. getInstrumentCacheDir appends a subfolder
     * name to it.
     */
    private String cacheDirectory;
    private String scoreTitle;
    /**
     * Reset to true by each call to init.
     */
    private boolean interactive = true;
    /**
     * Raised by destroy and markShuttingDown, and cleared by init.
     */
    private boolean shuttingDown = false;
    /**
     * Not reset by init, so its value survives a destroy followed by a new init.
     */
    private boolean autoScroll = true;


    private ScoreEngine() {}

    /**
     * The instance is built the first time getInstance touches this holder class, and JVM class
     * initialization makes that creation happen once even when several threads call getInstance.
     */
    private static final class SingletonHolder {
        public static final ScoreEngine INSTANCE = new ScoreEngine();
    }

    public static final ScoreEngine getInstance() {
        return SingletonHolder.INSTANCE;
    }



    /**
     * Must run before the other methods, because session, appContext and cacheDirectory are all
     * set here. getSession keeps an existing session, so calling init again reuses the same
     * session while the song holder is set up again.
     */
    public void init(Context context, boolean isDebug) {
        Logger.setDebugEnabled(isDebug);
        shuttingDown = false;
        interactive = true;
        appContext = context;
        session = getSession();
        final String rootCachePath = context.getCacheDir() + File.separator;
        cacheDirectory = rootCachePath;
        AndroidSongHolder.getInstance(session).setContext(appContext);
        AndroidSongHolder.getInstance(session).initialize();
    }

    public String getInstrumentCacheDir() {
        return cacheDirectory + "instrumentCache" + File.separator;
    }

    /**
     * The flag is set before the holder is destroyed, so isShuttingDown already returns true while
     * that teardown runs.
     */
    public void destroy(){
		Logger.log("TAG_LOAD", logTag + "->destroy start");
        shuttingDown = true;
        AndroidSongHolder.getInstance(session).destroy();
		Logger.log("TAG_LOAD", logTag + "->destroy end");
    }


    public Context getContext() {
        return appContext;
    }

    /**
     * Creates the session on the first call and returns the same one afterwards.
     */
    public ScoreContext getSession() {
        if (session == null) {
            session = new ScoreContext();
        }
        return session;
    }

    protected void newFromTemplate(Activity context) {
        final EditorAction action = new EditorAction(session, "action.song.new-from-template");
        action.setAttribute(ActionConstants.TARGET, context);
        action.execute();
    }

    protected void processIntent(Intent intent) {
        final EditorAction action = new EditorAction(session, "action.intent.process");
        action.setAttribute(ActionConstants.TARGET, intent);
        action.execute();
    }

    protected void setDialogListener(Popup listener) {
        AndroidSongHolder.getInstance(session).setDialogListener(listener);
    }

    protected void loadFile(String uriPath) {
        // reset the transpose before opening a new file
        setTranspose(0);
        // The open action receives the path and a decrypt flag. loadEncryptedFile builds the same
        // action with the flag set to true.
        final ActionDispatch action = new ActionDispatch(session, "action.browser.open-element");
        action.setAttribute("path", uriPath);
        action.setAttribute("decrypt", Boolean.valueOf(false));
        action.execute();
    }

	protected void loadEncryptedFile(String uriPath){
		setTranspose(0);
		final ActionDispatch action = new ActionDispatch(session, "action.browser.open-element");
		action.setAttribute("path", uriPath);
		action.setAttribute("decrypt", Boolean.valueOf(true));
		action.execute();
	}

	/**
	 * Unlike most methods here, this uses getSession(), so it creates the session if init has not
	 * run yet.
	 */
	public void saveImage(View view, String path){
		EditorAction interiorAction = new EditorAction(ScoreEngine.getInstance().getSession(), "action.save.image");
		interiorAction.setAttribute("path", path);
		interiorAction.setAttribute("view", view);
		interiorAction.execute();
	}

    protected void toggleScoreLayout() {
        final ActionDispatch action = new ActionDispatch(session, "action.view.layout-set-score-enabled");
        action.execute();
    }

    /**
     * Tests the 0x04 bit of the current layout style, and other bits don't affect the result.
     * isTabVisible and isStaffVisible test 0x10 and 0x20 in the same way. For a style of 0x14,
     * this returns true, isTabVisible true and isStaffVisible false.
     */
    protected boolean isScoreLayoutEnabled() {
        return (SongViewController.getInstance(session).getLayout().getStyle() & 0x04) != 0;
    }


    protected void toggleChordNames() {
        final EditorAction action = new EditorAction(session, "action.view.layout-set-chord-name-enabled");
        action.execute();
    }

    protected void switchOrientation() {
        final EditorAction action = new EditorAction(session, "action.song.switch-orientation");
        action.execute();
    }

    /**
     * Bounds the scale by the screen density. For a density of 3.0, only 1.5 to 6.0 is accepted.
     * Anything outside that range returns without changing the layout, and so does NaN, because
     * both comparisons fail.
     */
    protected void setScale(float scale) {
		//50%到200%
        final float lockedMin = appContext.getResources().getDisplayMetrics().density / 2;
        final float lockedMax = appContext.getResources().getDisplayMetrics().density * 2;
        if (!(scale <= lockedMax && scale >= lockedMin)) {
            return;
        }
        final EditorAction action = new EditorAction(ScoreEngine.getInstance().getSession(), "action.view.layout-set-scale");
        action.setAttribute("scale", Float.valueOf(scale));
        action.executeDirectly();
    }


    protected float getScale() {
        return SongViewController.getInstance(session).getLayout().getScale();
    }

	protected boolean isTabVisible(){
		return (SongViewController.getInstance(session).getLayout().getStyle() & 0x10) != 0;
	}

	protected boolean isStaffVisible(){
		return (SongViewController.getInstance(session).getLayout().getStyle() & 0x20) != 0;
	}

    /**
     * Builds a new list on each call, with one TrackItem per song track in iteration order, and
     * returns it empty when no song is loaded. An item is marked selected when its track equals
     * the caret's track.
     */
    protected List<TrackItem> getTrackList() {
        final List<TrackItem> printList = new ArrayList<TrackItem>();
        final ActionTrack songInfo = SongManager.getInstance(session).getSong();
        if (songInfo != null) {
            final Iterator<? extends NoteRef> tracks = songInfo.getTracks();
            while (tracks.hasNext()) {
                final NoteRef track = tracks.next();
                final TrackItem pt = new TrackItem();
                pt.setTrack(track);
                pt.setName(track.getName());
                pt.setSelected(Boolean.valueOf(isActiveTrack(track)));
                printList.add(pt);
            }
        }
        return printList;
    }


    protected ActionTrack getSongInfo() {
        return SongManager.getInstance(session).getSong();
    }

    /**
     * A null track is ignored. Otherwise the track is passed to the track goto action.
     */
    protected void selectTrack(NoteRef track) {
        if (track != null) {
            final ActionDispatch performer = new ActionDispatch(session, "action.track.goto");
            performer.setAttribute(ActionKeys.TRACK, track);
            performer.execute();
        }
    }

    protected int getTempo() {
        return Player2.getInstance(session).getTempo();
    }

    /**
     * Read from the tempo in the header of the measure under the caret, so it follows the caret
     * position rather than the start of the song.
     */
    protected int getOriginalTempo() {
        return SongViewController.getInstance(session).getCaret().getMeasure().getHeader().getTempo().getValue();
    }

    // percent is also passed on relative to the song's original tempo
    protected void setTempo(int percent) {
        // Values below 30 or above 360 are ignored and leave the player unchanged.
        if (percent < 30 || percent > 360) {
            return;
        }
        Player2.getInstance(session).setTempo(percent);
        // The percent is rescaled against the caret measure's tempo with integer division. For
        // example, 120 with a tempo of 80 gives 120 * 100 / 80 = 150, and 100 with a tempo of 120
        // gives 83.
        final int originalPercent = percent * 100 / SongViewController.getInstance(session).getCaret().getMeasure().getHeader().getTempo().getValue();
        Player2.getInstance(session).getMode().setCurrentPercent(originalPercent);
    }

    protected void setTrackMute(NoteRef track) {
        // The mute action takes the track under a different attribute key from the one the solo
        // action below uses.
        final EditorAction action = new EditorAction(session, "action.track.change-mute");
        action.setAttribute("track.specific", track);
        action.execute();
    }

    protected void setTrackSolo(NoteRef track) {
        final EditorAction action = new EditorAction(session, "action.track.change-solo");
        action.setAttribute(ActionKeys.TRACK, track);
        action.execute();
    }

    protected void toggleChordDiagrams() {
        final EditorAction action = new EditorAction(session, "action.view.layout-set-chord-diagram-enabled");
        action.execute();
    }

    protected void play() {
        final ActionDispatch action = new ActionDispatch(session, "action.transport.play");
        action.execute();
    }

	/**
	 * True while the song holder's transport is running, and changeInstrument refuses to proceed
	 * during that time.
	 */
	public boolean isPlaying() {
		return AndroidSongHolder.getInstance(session).getTransport().isRunning();
	}

    protected long getTickLength(){
        return Player2.getInstance(session).getTickLength();
    }

    public void setScoreTitle(String title){
        scoreTitle = title;
    }

    public String getScoreTitle(){
        return scoreTitle;
    }

    public void setInteractive(boolean isInteractive){
        interactive = isInteractive;
    }

    public boolean isInteractive(){
        return interactive;
    }

    /**
     * Whether the view follows the playing beat. Scrolling by hand turns it off until the next
     * play or tap.
     */
    public boolean isAutoScroll() {
        return autoScroll;
    }

    public void setAutoScroll(boolean autoScroll) {
        this.autoScroll = autoScroll;
    }

    /**
     * True once a score file was opened in this session.
     */
    public boolean hasLoadedFile() {
        return SongManager.getInstance(getSession()).getSong() != null;
    }

    protected long getTickPosition(){
        return Player2.getInstance(session).getTickPosition();
    }

    protected void setTickPosition(long tick){
        Player2.getInstance(session).setTickPosition(tick);
    }

    protected void setTickListener(TickListener listener) {
        Player2.getInstance(session).setTickListener(listener);
    }

    private boolean isActiveTrack(NoteRef track) {
        final ActiveTrack activtion = SongViewController.getInstance(session).getCaret().getTrack();
        return activtion != null && track != null && activtion.equals(track);
    }

    /**
     * Copies the channels into a new list, so callers can add to or remove from it without
     * changing the song. The list is empty when no song is loaded.
     */
    protected List<Channel> getSongChannels() {
        final List<Channel> channels = new ArrayList<Channel>();
        final SongManager sm = SongManager.getInstance(session);
        if (sm.getSong() == null) {
            return channels;
        }
        final Iterator<? extends Channel> it = sm.getSong().getChannels();
        while (it.hasNext()) {
            channels.add(it.next());
        }
        return channels;
    }


    protected void switchCirculation() {
        final EditorAction action = new EditorAction(session, "action.circulation.switch");
        action.execute();
    }

    /**
     * Both load methods also call this with 0 before each file is opened.
     */
    protected void setTranspose(int semitones) {
        Player2.getInstance(session).setTranspose(semitones);
    }

    protected int getTranspose() {
        return Player2.getInstance(session).getTranspose();
    }


    @SuppressWarnings("deprecation")
    protected int getTrackVolume(NoteRef track) {
        return getChannelForTrack(track).getVolume();
    }

    protected void setTrackVolume(NoteRef track, short volume) {
        final Channel channel = getChannelForTrack(track);
        // Dispatches nothing when the volume equals the channel's current volume or lies outside 0
        // to 127.
        if (volume == channel.getVolume() || volume < 0 || volume > 127) {
            return;
        }
        final ActionDispatch action = new ActionDispatch(session, "action.channel.update");
        action.setAttribute(ActionKeys.CHANNEL, channel);
        action.setAttribute("volume", Short.valueOf(volume));
        action.execute();
    }

    public void setMetronomeEnabled(boolean enabled) {
        Player2.getInstance(session).setMetronomeEnabled(enabled);
    }

    public boolean isMetronomeEnabled() {
        return Player2.getInstance(session).isMetronomeEnabled();
    }

    public int getMetronomeVolume() {
        return Player2.getInstance(session).getMetronomeVolume();
    }

    @SuppressWarnings("deprecation")
    public void setMetronomeVolume(short volume) {
        final Channel channel = Player2.getInstance(session).getMetronomeChannel();
        if (volume == channel.getVolume() || volume < 0 || volume > 127) {
            return;
        }
        final ActionDispatch action = new ActionDispatch(session, "action.channel.metronome");
        action.setAttribute(ActionKeys.CHANNEL, channel);
        action.setAttribute("volume", Short.valueOf(volume));
        action.execute();
    }

    /**
     * The channel id is reduced by one before the lookup, so a track on channel id 3 reads the
     * channel at position 2.
     */
    private Channel getChannelForTrack(NoteRef track) {
        return SongManager.getInstance(session).getSong().getChannel(track.getChannelId() - 1);
    }

    /**
     * A channel counts as removable only when the song manager reports its id as not in use by the
     * current song.
     */
    private boolean isChannelRemovable(Channel channel) {
        final SongManager sm = SongManager.getInstance(session);
        final ActionTrack song = sm.getSong();
        return !sm.getManager().isChannelInUse(song, channel.getChannelId());
    }

    @SuppressWarnings("deprecation")
    private List<ChannelItem> buildInstrumentList() {
        final InstrumentInfo[] instruments = Player2.getInstance(session).getInstruments();
        final int max = 128;
        int lenght = instruments.length;
        if (lenght > max) {
            lenght = max;
        }
        final List<ChannelItem> items = new ArrayList<ChannelItem>();
        for (int i = 0; i < lenght; i++) {
            items.add(new ChannelItem(Integer.valueOf(i).shortValue(), instruments[i].getName()));
        }
        return items;
    }

    @SuppressWarnings("deprecation")
    private void changeProgram(Channel channel, ChannelItem item) {
        final EditorAction interiorAction = new EditorAction(session, "action.channel.update");
        interiorAction.setAttribute(ActionKeys.CHANNEL, channel);
        // The item's value must be a Short, which is what buildInstrumentList creates, or the cast
        // fails.
        interiorAction.setAttribute("program", Short.valueOf(((Short) item.getValue()).shortValue()));
        interiorAction.execute();
    }

    private void removeChannel(Channel channel) {
        // Logs and returns without dispatching when the channel is still in use.
        if (!isChannelRemovable(channel)) {
            Logger.log(logTag, "removeChannel failed : this channel is not removable");
            return;
        }
        final ActionDispatch action = new ActionDispatch(session, "action.channel.remove");
        action.setAttribute(ActionKeys.CHANNEL, channel);
        action.execute();
    }


    @SuppressWarnings("unused")
    private void saveNewElement(String name, ElementWriter writer) {
        final ActionDispatch action = new ActionDispatch(session, "action.browser.save-new-element");
        action.setAttribute(ActionKeys.SONG, SongManager.getInstance(session).getSong());
        action.setAttribute(ActionParams.WRITER, writer);
        action.setAttribute("path", name);
        action.execute();
    }


    /**
     * Refuses while the player is running. Otherwise it sets the first channel's program to the
     * entry at index 41 of the instrument list and then assigns the first track to that channel.
     * Both lists need at least one entry, and the instrument list needs at least 42.
     */
    private void changeInstrument() {
        if (isPlaying()) {
            Logger.log(logTag, "changeInstrument failed : can't changeInstrument while player is running");
            return;
        }
        final Channel channel = getSongChannels().get(0);
        final List<ChannelItem> instruments = buildInstrumentList();
        final ChannelItem item = instruments.get(41);
        changeProgram(channel, item);
        final TrackItem pt = getTrackList().get(0);
        final NoteRef track = pt.getTrack();
        final EditorAction action = new EditorAction(session, "action.track.set-channel");
        action.setAttribute(ActionKeys.TRACK, track);
        action.setAttribute(ActionKeys.CHANNEL, channel);
        action.executeDirectly();
    }



    @SuppressWarnings("unused")
    private void changeSongInfo(ActionTrack song) {
        final EditorAction action = new EditorAction(session, "action.composition.change-info");
        action.setAttribute(ActionKeys.SONG, song);
        action.setAttribute("name", "the new ATTRIBUTE_NAME");
        action.setAttribute("artist", "the new ATTRIBUTE_ARTIST");
        action.setAttribute("album", "the new ATTRIBUTE_ALBUM");
        action.setAttribute("author", "the new ATTRIBUTE_AUTHOR");
        action.setAttribute("date", "the new ATTRIBUTE_DATE");
        action.setAttribute("copyright", "the new ATTRIBUTE_COPYRIGHT");
        action.setAttribute("writer", "the new ATTRIBUTE_WRITER");
        action.setAttribute("transcriber", "the new ATTRIBUTE_TRANSCRIBER");
        action.setAttribute("comments", "the new ATTRIBUTE_COMMENTS");
        action.executeDirectly();
    }

    /**
     * Raises the shutdown flag without destroying the song holder, unlike destroy.
     */
    public void markShuttingDown() {
        shuttingDown = true;
    }

    public boolean isShuttingDown() {
        return shuttingDown;
    }

}
