/*
 * Binds an opus to an audio player item view and keeps the holder subscribed to the default
 * EventBus while it is bound, so it can pass each AudioPlayEvent on to the player. bindData
 * registers the holder, then resets and rebinds the player. Either detach callback calls clear,
 * which unsubscribes the holder and drops pending handler messages, so a detached row stops
 * reacting to playback events.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;

import com.beltetor.purchase.homework.bo.OpusInfo;
import com.beltetor.solo.event.AudioPlayEvent;
import com.beltetor.solo.selfwidget.AudioPlayerView2;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewHolder2;

import de.greenrobot.event.EventBus;

public class OpusAudioViewHolder extends WaterfallViewHolder2 {

    public OpusInfo opusInfo;
    public AudioPlayerView2 mediaPlayer;

    public OpusAudioViewHolder(View itemView, Context ctx) {
        super(itemView);
        // The item view itself is the player, so the layout root must be an AudioPlayerView2 or
        // this cast throws.
        mediaPlayer = (AudioPlayerView2) itemView;
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        opusInfo = (OpusInfo) data;
        // A recycled holder is bound many times, and greenrobot EventBus throws if the same
        // subscriber registers twice, so registration happens only once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mediaPlayer.reset();
        mediaPlayer.bindOpus(opusInfo, context);
        mediaPlayer.refreshView();
    }

    public void clear() {
        unRegisterEventBus();
        removeHandlerMessage();
    }

    @Override
    public void onRecyclerViewDetachedFromWindow() {
        clear();
    }

    @Override
    public void onChildViewDetachedFromWindow() {
        clear();
    }

    private void unRegisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void removeHandlerMessage() {
        // View.getHandler returns null while the view is not attached to a window, and then there
        // are no queued messages to drop.
        if (mediaPlayer.getHandler() == null) {
            return;
        }
        // Only messages with the what code 2 are removed; other messages on the view's handler
        // stay queued.
        mediaPlayer.getHandler().removeMessages(2);
    }

    public void onEvent(AudioPlayEvent audioPlayEvent) {
        if (mediaPlayer != null) {
            mediaPlayer.onAudioPlayEvent(audioPlayEvent);
        }
    }
}
