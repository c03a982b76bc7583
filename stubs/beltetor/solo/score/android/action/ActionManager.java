// Stand-in for the score engine core, which is not in the tree: what each action does.
package beltetor.solo.score.android.action;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import beltetor.solo.score.ScoreEngine;
import beltetor.solo.score.action.ActionParams;
import beltetor.solo.score.android.AndroidSongHolder;
import beltetor.solo.score.android.action.impl.gui.ActionConstants;
import beltetor.solo.score.android.app.ScoreAppHost;
import beltetor.solo.score.android.file.FileHelper;
import beltetor.solo.score.android.view.common.Popup;
import beltetor.solo.score.android.view.tablature.SongViewController;
import beltetor.solo.score.core.SongManager;
import beltetor.solo.score.document.ActionKeys;
import beltetor.solo.score.event.ScoreEvent;
import beltetor.solo.score.graphics.layout.SongStyle;
import beltetor.solo.score.io.base.ElementWriter;
import beltetor.solo.score.io.gtp.GuitarProReader;
import beltetor.solo.score.player.base.Player2;
import beltetor.solo.score.song.model.ActionTrack;
import beltetor.solo.score.song.model.Channel;
import beltetor.solo.score.song.model.NoteRef;
import beltetor.solo.score.util.Logger;
import beltetor.solo.score.util.ScoreCipher;
import beltetor.solo.score.util.ScoreContext;

/**
 * Runs actions by id. Around each run the host tells its listeners "action-pre-execution" and
 * then "action-post-execution" (or "action-error"), with the action id and its values. Opening a
 * file reads it on a worker thread; the action ends when the song is in place.
 */
public class ActionManager {

    private static final String TAG = "TAG_ACTION";

    private final ScoreContext context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService loader = Executors.newSingleThreadExecutor(new java.util.concurrent.ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "score-loader");
            thread.setDaemon(true);
            return thread;
        }
    });

    public ActionManager(ScoreContext context) {
        this.context = context;
    }

    /**
     * Ends an action: done(true/false) when it ran, fail(e) when it broke.
     */
    private interface Completion {
        void done(boolean success);

        void fail(Throwable error);
    }

    public void execute(final String id, final ActionParams params, boolean direct) {
        if (!direct && Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    runAction(id, params);
                }
            });
            return;
        }
        runAction(id, params);
    }

    private void runAction(final String id, final ActionParams params) {
        final ScoreAppHost host = ScoreAppHost.getInstance(context);
        host.fireEvent(event("action-pre-execution", id, params));
        Completion completion = new Completion() {
            @Override
            public void done(boolean success) {
                params.setAttribute(ActionParams.SUCCESS, Boolean.valueOf(success));
                host.fireEvent(event("action-post-execution", id, params));
            }

            @Override
            public void fail(Throwable error) {
                Logger.log(TAG, "ActionManager->" + id + " failed: " + error);
                params.setAttribute(ActionParams.SUCCESS, Boolean.FALSE);
                host.fireEvent(event("action-error", id, params));
            }
        };
        try {
            perform(id, params, completion);
        } catch (Throwable e) {
            completion.fail(e);
        }
    }

    private static ScoreEvent event(String type, String id, ActionParams params) {
        ScoreEvent event = new ScoreEvent(type);
        event.setAttribute("actionId", id);
        event.setAttribute("sourceContext", params);
        return event;
    }

    private void perform(String id, ActionParams params, Completion completion) throws Exception {
        SongManager songManager = SongManager.getInstance(context);
        SongViewController view = SongViewController.getInstance(context);
        Player2 player = Player2.getInstance(context);
        ActionTrack song = songManager.getSong();
        if ("action.browser.open-element".equals(id)) {
            String path = (String) params.getAttribute("path");
            openElement(path, null, Boolean.TRUE.equals(params.getAttribute("decrypt")), completion);
        } else if ("action.intent.process".equals(id)) {
            Object target = params.getAttribute(ActionConstants.TARGET);
            Uri uri = target instanceof Intent ? ((Intent) target).getData() : null;
            if (uri == null) {
                completion.done(false);
            } else if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
                openElement(uri.getPath(), null, false, completion);
            } else {
                openElement(null, uri, false, completion);
            }
        } else if ("action.song.new-from-template".equals(id)) {
            player.stop();
            ActionTrack created = songManager.getManager().newSong();
            songManager.setSong(created);
            view.loadSong();
            player.reset(created.getMeasureHeaders().get(0).getTempo().getValue());
            completion.done(true);
        } else if ("action.save.image".equals(id)) {
            completion.done(saveImage((View) params.getAttribute("view"), (String) params.getAttribute("path")));
        } else if ("action.view.layout-set-score-enabled".equals(id)) {
            view.getSongStyle().toggleFlag(SongStyle.DISPLAY_SCORE);
            if (!view.getSongStyle().hasFlag(SongStyle.DISPLAY_SCORE) && !view.getSongStyle().hasFlag(SongStyle.DISPLAY_TABLATURE)) {
                view.getSongStyle().toggleFlag(SongStyle.DISPLAY_TABLATURE);
            }
            completion.done(true);
        } else if ("action.view.layout-set-chord-name-enabled".equals(id)) {
            view.getSongStyle().toggleFlag(SongStyle.DISPLAY_CHORD_NAME);
            completion.done(true);
        } else if ("action.view.layout-set-chord-diagram-enabled".equals(id)) {
            view.getSongStyle().toggleFlag(SongStyle.DISPLAY_CHORD_DIAGRAM);
            completion.done(true);
        } else if ("action.view.layout-set-scale".equals(id)) {
            Float scale = (Float) params.getAttribute("scale");
            if (scale != null) {
                view.setScale(scale);
            }
            completion.done(scale != null);
        } else if ("action.song.switch-orientation".equals(id)) {
            view.setLandscape(!view.isLandscape());
            completion.done(true);
        } else if ("action.track.goto".equals(id)) {
            NoteRef track = (NoteRef) params.getAttribute(ActionKeys.TRACK);
            if (track != null) {
                params.setAttribute(ActionKeys.NOTE_REF, track);
                view.getCursorModel().clear();
            }
            completion.done(track != null);
        } else if ("action.track.change-mute".equals(id)) {
            NoteRef track = trackOf(params, "track.specific");
            if (track != null) {
                track.setMuted(!track.isMuted());
            }
            completion.done(track != null);
        } else if ("action.track.change-solo".equals(id)) {
            NoteRef track = trackOf(params, ActionKeys.TRACK);
            if (track != null) {
                track.setSolo(!track.isSolo());
            }
            completion.done(track != null);
        } else if ("action.track.set-channel".equals(id)) {
            NoteRef track = trackOf(params, ActionKeys.TRACK);
            Channel channel = (Channel) params.getAttribute(ActionKeys.CHANNEL);
            if (track != null && channel != null) {
                track.setChannelId(channel.getChannelId());
            }
            completion.done(track != null && channel != null);
        } else if ("action.transport.play".equals(id)) {
            if (player.isRunning()) {
                AndroidSongHolder.getInstance(context).getPlaybackController().stop();
            } else {
                ScoreEngine.getInstance().setAutoScroll(true);
                AndroidSongHolder.getInstance(context).getPlaybackController().play();
            }
            completion.done(song != null);
        } else if ("action.transport.stop".equals(id)) {
            completion.done(true);
        } else if ("action.channel.update".equals(id) || "action.channel.metronome".equals(id)) {
            Channel channel = (Channel) params.getAttribute(ActionKeys.CHANNEL);
            if (channel != null) {
                Short volume = (Short) params.getAttribute("volume");
                Short program = (Short) params.getAttribute("program");
                Short bank = (Short) params.getAttribute("bank");
                if (volume != null) {
                    channel.setVolume(volume);
                }
                if (program != null) {
                    channel.setProgram(program);
                }
                if (bank != null) {
                    channel.setBank(bank);
                }
            }
            completion.done(channel != null);
        } else if ("action.channel.remove".equals(id)) {
            Channel channel = (Channel) params.getAttribute(ActionKeys.CHANNEL);
            boolean removable = song != null && channel != null && !songManager.getManager().isChannelInUse(song, channel.getChannelId());
            if (removable) {
                song.removeChannel(channel);
            }
            completion.done(removable);
        } else if ("action.circulation.switch".equals(id)) {
            player.getMode().setLoop(!player.getMode().isLoop());
            completion.done(true);
        } else if ("action.browser.save-new-element".equals(id)) {
            completion.done(saveSong((ActionTrack) params.getAttribute(ActionKeys.SONG),
                    (ElementWriter) params.getAttribute(ActionParams.WRITER), (String) params.getAttribute("path")));
        } else if ("action.composition.change-info".equals(id)) {
            ActionTrack target = (ActionTrack) params.getAttribute(ActionKeys.SONG);
            if (target != null) {
                target.setName(text(params, "name", target.getName()));
                target.setArtist(text(params, "artist", target.getArtist()));
                target.setAlbum(text(params, "album", target.getAlbum()));
                target.setAuthor(text(params, "author", target.getAuthor()));
                target.setDate(text(params, "date", target.getDate()));
                target.setCopyright(text(params, "copyright", target.getCopyright()));
                target.setWriter(text(params, "writer", target.getWriter()));
                target.setTranscriber(text(params, "transcriber", target.getTranscriber()));
                target.setComments(text(params, "comments", target.getComments()));
            }
            completion.done(target != null);
        } else {
            Logger.log(TAG, "ActionManager->perform unknown action " + id);
            completion.done(false);
        }
    }

    private static NoteRef trackOf(ActionParams params, String key) {
        Object value = params.getAttribute(key);
        if (value == null) {
            value = params.getAttribute(ActionKeys.TRACK);
        }
        return value instanceof NoteRef ? (NoteRef) value : null;
    }

    private static String text(ActionParams params, String key, String current) {
        Object value = params.getAttribute(key);
        return value instanceof String ? (String) value : current;
    }

    /**
     * Reads the score from the path (or the uri) on the worker thread, then puts the song in
     * place on the main thread. An encrypted file is decrypted first; when that gives nothing the
     * file is read as it is.
     */
    private void openElement(final String path, final Uri uri, final boolean decrypt, final Completion completion) {
        final AndroidSongHolder holder = AndroidSongHolder.getInstance(context);
        Popup popup = holder.getDialogListener();
        if (popup != null) {
            popup.show();
        }
        EditorActionRunner.stopPlaying(context);
        loader.execute(new Runnable() {
            @Override
            public void run() {
                ActionTrack loaded = null;
                Throwable error = null;
                InputStream in = null;
                try {
                    in = open(holder.getContext(), path, uri, decrypt);
                    loaded = new GuitarProReader().read(in);
                } catch (Throwable e) {
                    error = e;
                } finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
                final ActionTrack song = loaded;
                final Throwable failure = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        finishOpen(song, failure, completion);
                    }
                });
            }
        });
    }

    private void finishOpen(ActionTrack song, Throwable failure, Completion completion) {
        AndroidSongHolder holder = AndroidSongHolder.getInstance(context);
        if (song != null) {
            SongManager.getInstance(context).setSong(song);
            SongViewController.getInstance(context).loadSong();
            Player2.getInstance(context).reset(song.getMeasureHeaders().get(0).getTempo().getValue());
            completion.done(true);
        } else {
            // a file that can't be read leaves no song: the previous one is not shown under the new title
            SongManager.getInstance(context).setSong(null);
            SongViewController.getInstance(context).loadSong();
            completion.fail(failure);
        }
        Popup popup = holder.getDialogListener();
        if (popup != null) {
            popup.dismiss();
        }
    }

    private static InputStream open(Context context, String path, Uri uri, boolean decrypt) throws Exception {
        if (uri != null) {
            return context.getContentResolver().openInputStream(uri);
        }
        File file = new File(path);
        if (decrypt) {
            InputStream decrypted = ScoreCipher.decryptFile(file);
            if (decrypted != null) {
                return decrypted;
            }
            Logger.log("TAG_LOAD", "ActionManager->open no key, reading " + path + " as it is");
        }
        return new FileInputStream(file);
    }

    private static boolean saveImage(View view, String path) {
        if (view == null || path == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return false;
        }
        OutputStream out = null;
        try {
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            view.draw(canvas);
            out = new FileOutputStream(FileHelper.prepareFile(path));
            boolean written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            bitmap.recycle();
            return written;
        } catch (Exception e) {
            Logger.log(TAG, "ActionManager->saveImage " + e);
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private static boolean saveSong(ActionTrack song, ElementWriter writer, String path) {
        if (song == null || writer == null || path == null) {
            return false;
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(FileHelper.prepareFile(path));
            writer.write(song, out);
            return true;
        } catch (IOException e) {
            Logger.log(TAG, "ActionManager->saveSong " + e);
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Stops the player through the stop action, so the view is told too.
     */
    private static class EditorActionRunner {
        static void stopPlaying(ScoreContext context) {
            if (Player2.getInstance(context).isRunning()) {
                new beltetor.solo.score.editor.action.EditorAction(context, "action.transport.stop").executeDirectly();
            }
        }
    }
}
