/*
 * Plays a short beep from the raw beep resource and vibrates for 200 ms when a scan succeeds. The
 * MediaPlayer is built and prepared once, then reused. Every method that touches it is
 * synchronized on the manager, so rebuilding after an error, playing and close() cannot
 * interleave.
 */
package com.beltetor.solo.scanner;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.util.Log;

import java.io.Closeable;
import java.io.IOException;

final class BeepManager implements MediaPlayer.OnErrorListener,Closeable {

  private static final String TAG = "b";

  private static final float BEEP_VOLUME = 0.40f;
  private static final long VIBRATE_DURATION_MS = 200L;

  private final Activity activity;
  private MediaPlayer mediaPlayer;
  private boolean playBeep = true;
  private boolean vibrate = true;

  BeepManager(Activity activity) {
    this.activity = activity;
    this.mediaPlayer = null;
    ensureMediaPlayer();
  }

  /**
   * Builds a player only while beeping is enabled and none exists, so repeated calls are no-ops.
   * Setting the volume control stream lets the hardware volume keys adjust the beep's stream.
   */
  synchronized void ensureMediaPlayer() {
    if (playBeep && mediaPlayer == null) {
      activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
      mediaPlayer = buildMediaPlayer(activity);
    }
  }

  synchronized void playBeepAndVibrate() {
    if (playBeep) {
      // A null player means building failed, so only the vibration runs.
      if (mediaPlayer != null) {
        mediaPlayer.start();
      }
    }
    if (vibrate) {
      Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
      vibrator.vibrate(VIBRATE_DURATION_MS);
    }
  }

  private MediaPlayer buildMediaPlayer(Context activity) {
    MediaPlayer mediaPlayer = new MediaPlayer();
    try {
      // The descriptor is closed right after setDataSource. prepare() runs synchronously, so the
      // player is ready before the first start(). On IOException the half-built player is released
      // and null is returned.
      AssetFileDescriptor file = activity.getResources().openRawResourceFd(R.raw.beep);
      try {
        mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
      } finally {
        file.close();
      }
      mediaPlayer.setOnErrorListener(this);
      mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
      mediaPlayer.setLooping(false);
      mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
      mediaPlayer.prepare();
      return mediaPlayer;
    } catch (IOException ioe) {
      Log.w(TAG, ioe);
      mediaPlayer.release();
      return null;
    }
  }

  @Override
  public synchronized boolean onError(MediaPlayer mp, int what, int extra) {
    if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
      // we are finished, so finish
      activity.finish();
    } else {
      // possibly media player error, so release and recreate
      close();
      ensureMediaPlayer();
    }
    // Returning true marks the error as handled, so the player does not go on to report
    // completion. Errors other than a dead media server get a fresh player through close() and
    // then ensureMediaPlayer().
    return true;
  }

  @Override
  public synchronized void close() {
    if (mediaPlayer != null) {
      mediaPlayer.release();
      mediaPlayer = null;
    }
  }

}
