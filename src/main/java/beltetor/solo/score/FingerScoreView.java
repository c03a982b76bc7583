/*
 * Hosts the score display in a scrolling container and forwards most of its public calls to the
 * single ScoreEngine instance, so every view shares one engine and its state. When the view is
 * inflated from XML, it fills its viewport with a HorizonalWrapperView child, which this class
 * uses only to save chord images. initialize must run before files are loaded or settings are
 * changed, because the engine's session and context come from it. Detaching the view from its
 * window destroys the shared engine, so a view that is attached again needs initialize to be
 * called again.
 */
package beltetor.solo.score;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.List;

import beltetor.solo.score.android.model.track.TrackItem;
import beltetor.solo.score.android.view.common.BaseScrollView;
import beltetor.solo.score.android.view.common.Popup;
import beltetor.solo.score.android.view.common.Scrollable;
import beltetor.solo.score.android.view.tablature.HorizonalWrapperView;
import beltetor.solo.score.player.base.TickListener;
import beltetor.solo.score.song.model.ActionTrack;
import beltetor.solo.score.song.model.Channel;
import beltetor.solo.score.song.model.NoteRef;
import beltetor.solo.score.util.Logger;

public class FingerScoreView extends BaseScrollView {

	/**
	 * Prefix for the lifecycle messages this view logs under the TAG_LOAD tag.
	 */
	public static final String logTag = FingerScoreView.class.getSimpleName();
	/**
	 * Stays null until onFinishInflate runs, and Android calls that only for views inflated from a
	 * layout, so a view built in code ignores setChordName.
	 */
	private HorizonalWrapperView wrapperView = null;

	public FingerScoreView(Context context) {
		super(context);
	}

	public FingerScoreView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FingerScoreView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Static so it can run before any view exists. It hands the context and the debug-logging flag
	 * to the shared engine, which also clears the shutdown flag left by an earlier detach.
	 */
	public static final void initialize(Context context, boolean isDebug) {
		ScoreEngine.getInstance().init(context, isDebug);
	}

    @Override
    protected void onFinishInflate() {
		Logger.log("TAG_LOAD", logTag + "->onFinishInflate start");
        super.onFinishInflate();

        // Stretch the content to the viewport so the wrapper is at least as large as this
        // container even when its content is smaller.
        setFillViewport(true);
		// The wrapper is created here rather than in the constructors, after
		// super.onFinishInflate, so it is added after any children declared in XML.
		wrapperView = new HorizonalWrapperView(getContext());
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		addView(wrapperView, lp);
		Logger.log("TAG_LOAD", logTag + "->onFinishInflate end");
    }

	@Override
	protected void onAttachedToWindow() {
		Logger.log("TAG_LOAD", logTag + "->onAttachedToWindow start");
		super.onAttachedToWindow();
		Logger.log("TAG_LOAD", logTag + "->onAttachedToWindow end");
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		Logger.log("TAG_LOAD", logTag + "->onMeasure ");
	}

	@Override
	protected void onDetachedFromWindow() {
		Logger.log("TAG_LOAD", logTag + "->onDetachedFromWindow start");
		super.onDetachedFromWindow();
		// Tearing down the shared engine here affects every view and caller that uses it, and
		// initialize has to run again before the engine is used after a re-attach.
		ScoreEngine.getInstance().destroy();
		Logger.log("TAG_LOAD", logTag + "->onDetachedFromWindow end");
	}

    public void processIntent(Intent intent) {
        ScoreEngine.getInstance().processIntent(intent);
    }

    public void setDialogListener(Popup listener){
        ScoreEngine.getInstance().setDialogListener(listener);
    }

    /**
     * The engine resets the transpose to zero and then opens the file with decryption off.
     * loadEncryptedFile does the same with decryption on.
     */
    public void loadFile(String filePath) {
		Logger.log("TAG_LOAD", logTag + "->loadFile start");
        ScoreEngine.getInstance().loadFile(filePath);
		Logger.log("TAG_LOAD", logTag + "->loadFile end");
    }

	public void loadEncryptedFile(String filePath){
		ScoreEngine.getInstance().loadEncryptedFile(filePath);
	}


	/**
	 * A null or empty name is ignored. Otherwise the wrapper saves an image under that name, and
	 * nothing happens if the wrapper was never created.
	 */
	public void setChordName(String chordName) {
		if (TextUtils.isEmpty(chordName)) {
			return;
		}
		if (wrapperView != null) {
			wrapperView.saveImage(chordName);
		}
	}

    public void toggleScoreLayout() {
        ScoreEngine.getInstance().toggleScoreLayout();
    }

    public boolean isScoreLayoutEnabled() {
        return ScoreEngine.getInstance().isScoreLayoutEnabled();
    }

    public void toggleChordNames() {
        ScoreEngine.getInstance().toggleChordNames();
    }

    public void switchOrientation() {
        ScoreEngine.getInstance().switchOrientation();
    }

    /**
     * The engine accepts only scales from half to twice the display density and silently ignores
     * any other value. On a density of 2.0 that means 1.0 to 4.0.
     */
    public void setScale(float scale) {
		//锁定缩放范围
		//x1到x2
		//                 x1/2				2x1
        ScoreEngine.getInstance().setScale(scale);
    }

    public float getScale() {
        return ScoreEngine.getInstance().getScale();
    }

	public boolean isTabVisible(){
		return ScoreEngine.getInstance().isTabVisible();
	}

	public boolean isStaffVisible(){
		return ScoreEngine.getInstance().isStaffVisible();
	}

    public List<TrackItem> getTrackList() {
        return ScoreEngine.getInstance().getTrackList();
    }

    public void selectTrack(NoteRef track) {
        ScoreEngine.getInstance().selectTrack(track);
    }

    public ActionTrack getSongInfo() {
        return ScoreEngine.getInstance().getSongInfo();
    }

    public int getTempo() {
        return ScoreEngine.getInstance().getTempo();
    }

    public int getOriginalTempo() {
		return ScoreEngine.getInstance().getOriginalTempo();
    }

    /**
     * The engine ignores any percent below 30 or above 360.
     */
    public void setTempo(int percent) {
        ScoreEngine.getInstance().setTempo(percent);
    }

    public void setTrackMute(NoteRef track) {
        ScoreEngine.getInstance().setTrackMute(track);
    }

    public void setTrackSolo(NoteRef track) {
        ScoreEngine.getInstance().setTrackSolo(track);
    }

    public void toggleChordDiagrams() {
        ScoreEngine.getInstance().toggleChordDiagrams();
    }

    public void play() {
        ScoreEngine.getInstance().play();
    }

	public boolean isPlaying() {
		return ScoreEngine.getInstance().isPlaying();
	}

    public List<Channel> getSongChannels() {
        return ScoreEngine.getInstance().getSongChannels();
    }

    public void switchCirculation() {
        ScoreEngine.getInstance().switchCirculation();
    }

    public void setTranspose(int semitones) {
        ScoreEngine.getInstance().setTranspose(semitones);
    }

    public int getTranspose() {
        return ScoreEngine.getInstance().getTranspose();
    }

    public int getTrackVolume(NoteRef track) {
        return ScoreEngine.getInstance().getTrackVolume(track);
    }

    /**
     * The int is narrowed to short before the engine checks the 0 to 127 range. So 200 is
     * rejected, but 65586 keeps only its low 16 bits, becomes 50 and is accepted.
     */
    public void setTrackVolume(NoteRef track, int volume) {
        ScoreEngine.getInstance().setTrackVolume(track, (short) volume);
    }

	public void setMetronomeEnabled(boolean isMetronomeEnabled) {
		ScoreEngine.getInstance().setMetronomeEnabled(isMetronomeEnabled);
	}

	public boolean isMetronomeEnabled() {
		return ScoreEngine.getInstance().isMetronomeEnabled();
	}

	public int getMetronomeVolume() {
		return ScoreEngine.getInstance().getMetronomeVolume();
	}

	/**
	 * Uses the same narrowing and the same 0 to 127 range as setTrackVolume. A value equal to the
	 * metronome channel's current volume is skipped.
	 */
	public void setMetronomeVolume(int volume) {
		ScoreEngine.getInstance().setMetronomeVolume((short) volume);
	}

	public long getTickLength(){
		return ScoreEngine.getInstance().getTickLength();
	}

	/**
	 * Passed straight to the player, with no range check at this level.
	 */
	public void setTickPosition(long tick){
		ScoreEngine.getInstance().setTickPosition(tick);
	}

	public long getTickPosition(){
		return ScoreEngine.getInstance().getTickPosition();
	}

	public void setTickListener(TickListener lister){
		ScoreEngine.getInstance().setTickListener(lister);
	}

	public void setScoreTitle(String title){
		ScoreEngine.getInstance().setScoreTitle(title);
	}

	public void setInteractive(boolean isInteractive){
		ScoreEngine.getInstance().setInteractive(isInteractive);
	}

	public boolean isInteractive(){
		return ScoreEngine.getInstance().isInteractive();
	}



	@Override
	public void addOnScrollListener(Scrollable.ScrollListener listener) {
		super.addOnScrollListener(listener);
	}

	@Override
	public void removeOnScrollListener(Scrollable.ScrollListener listener) {
		super.removeOnScrollListener(listener);
	}

	/**
	 * Jumps back to the top-left corner without animation.
	 */
	public void resetScroll() {
		this.scrollTo(0, 0);
	}
}
