// Stand-in for the score engine core, which is not in the tree: the Android side of a session.
package beltetor.solo.score.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import beltetor.solo.score.android.app.ScoreAppHost;
import beltetor.solo.score.android.playback.Playback;
import beltetor.solo.score.android.playback.PlaybackController;
import beltetor.solo.score.android.playback.Transport;
import beltetor.solo.score.android.sound.SoundManager;
import beltetor.solo.score.android.view.common.Popup;
import beltetor.solo.score.android.view.tablature.SongViewController;
import beltetor.solo.score.player.base.Player2;
import beltetor.solo.score.util.Logger;
import beltetor.solo.score.util.ScoreContext;
import beltetor.solo.score.util.ScoreHolder;

/**
 * Ties a session to Android: the app context, the loading dialog, the player and the view.
 */
public class AndroidSongHolder {

    private static final String TAG = "TAG_LOAD";

    private final ScoreContext context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile Context appContext;
    private volatile Popup dialogListener;
    private final Playback playback;
    private final PlaybackController playbackController;
    private Transport transport;

    private AndroidSongHolder(ScoreContext context) {
        this.context = context;
        this.playback = new Playback(context);
        this.playbackController = new PlaybackController(context);
    }

    public static AndroidSongHolder getInstance(ScoreContext context) {
        return context.getSingleton(AndroidSongHolder.class.getName(), new ScoreContext.Factory<AndroidSongHolder>() {
            @Override
            public AndroidSongHolder create(ScoreContext context) {
                return new AndroidSongHolder(context);
            }
        });
    }

    public void setContext(Context context) {
        this.appContext = context;
    }

    public Context getContext() {
        return appContext;
    }

    /**
     * Sets up the action host (and its handlers) and the player.
     */
    public void initialize() {
        ScoreAppHost.getInstance(context);
        getTransport();
        Logger.log(TAG, "AndroidSongHolder->initialize");
    }

    /**
     * Stops playing and releases the sound device. The song stays until another one is opened.
     */
    public void destroy() {
        Player2.getInstance(context).stop();
        SoundManager.getInstance(context).release();
        playback.update(null);
        Logger.log(TAG, "AndroidSongHolder->destroy");
    }

    public void setDialogListener(Popup listener) {
        this.dialogListener = listener;
    }

    public Popup getDialogListener() {
        return dialogListener;
    }

    public synchronized Transport getTransport() {
        if (transport == null) {
            transport = new Transport(Player2.getInstance(context));
        }
        return transport;
    }

    public Playback getPlayback() {
        return playback;
    }

    public Player2 getPlayer() {
        return Player2.getInstance(context);
    }

    public PlaybackController getPlaybackController() {
        return playbackController;
    }

    /**
     * Shows what the last action changed: a new layout when remeasure is set (or the layout is
     * out of date), otherwise a repaint, and the cursor either way.
     */
    public void updateView(final boolean full, ScoreHolder scoreHolder, final boolean remeasure) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SongViewController.getInstance(context).updateView(full, remeasure);
            }
        });
    }

    public void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
