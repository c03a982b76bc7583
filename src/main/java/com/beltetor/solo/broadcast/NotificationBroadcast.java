/*
 * Routes play, pause and remove commands from the media button and from notification actions to
 * the AudioMediaPlayService singleton. Before audio starts, the global video player is stopped
 * without callbacks.
 */
package com.beltetor.solo.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.beltetor.solo.selfwidget.GlobleVideoPlayer;
import com.beltetor.solo.service.AudioMediaPlayService;

public class NotificationBroadcast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Media-button intents without extras are ignored, and other actions are reached only when
        // the audio service instance exists.
        if(intent.getAction().equals(Intent.ACTION_MEDIA_BUTTON)) {
            if(intent.getExtras() == null) {
                return;
            }
            KeyEvent event = (KeyEvent) intent.getExtras().get(Intent.EXTRA_KEY_EVENT);
            // Only the key-down half is handled, so one press toggles playback once instead of
            // twice.
            if(event.getAction() != KeyEvent.ACTION_DOWN) {
                return;
            }
            switch(event.getKeyCode()) {
                // Play/pause toggles: a stopped service is started and a playing one is paused.
                // Other key codes fall through doing nothing.
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                    //点击"播放/暂停"键
                    if(AudioMediaPlayService.getInstance() != null && !AudioMediaPlayService.getInstance().isPlaying()) {
                        GlobleVideoPlayer.getInstance().stopNoCallback();  //先停掉当前的播放器
                        AudioMediaPlayService.getInstance().start();
                    } else if(AudioMediaPlayService.getInstance() != null) {
                        AudioMediaPlayService.getInstance().pause();
                    }
                    break;
            }
        } else if(AudioMediaPlayService.getInstance() != null) {
            if(intent.getAction().equals("notification.play")) {
                GlobleVideoPlayer.getInstance().stopNoCallback();  //先停掉当前的播放器
                AudioMediaPlayService.getInstance().start();
            } else if(intent.getAction().equals("notification.pause")) {
                AudioMediaPlayService.getInstance().pause();
            } else if(intent.getAction().equals("notification.remove")) {
                // Removing the notification resets the player rather than just pausing it.
                AudioMediaPlayService.getInstance().reset();
            }
        }
    }

    public String getClassName() {
        return getClass().getName();
    }

}
