/*
 * Reads and sets the music stream volume through AudioManager, on the device's own integer scale
 * from 0 to getMaxVolume.
 */
package com.beltetor.media.util;

import android.content.Context;
import android.media.AudioManager;

public class VolumeUtil {

  // 设置当前音量
  public static void setVolume(Context context, int value) {
    // Clamps into 0..max so GestureHandler can pass raw drag results; FLAG_PLAY_SOUND plays the
    // feedback tone on change.
    if (value < 0)
      value = 0;
    else if (value > getMaxVolume(context))
      value = getMaxVolume(context);

    AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, value, AudioManager.FLAG_PLAY_SOUND);
  }

  // 获取当前音量
  public static int getVolume(Context context) {
    AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
  }


  // 获取最大音量
  public static int getMaxVolume(Context context) {
    AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
  }
}
