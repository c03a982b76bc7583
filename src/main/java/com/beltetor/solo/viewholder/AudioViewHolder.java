/*
 * Plays an OpusInfo's audio in an AudioPlayerView item: each bind registers the holder with the
 * default EventBus (once), resets the player, loads the opus and starts playback. AudioPlayEvent
 * posts are forwarded to the player while registered, and detaching from the window unregisters
 * the holder and drops pending player handler messages.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;

import com.beltetor.purchase.homework.bo.OpusInfo;
import com.beltetor.solo.event.AudioPlayEvent;
import com.beltetor.solo.selfwidget.AudioPlayerView;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewHolder2;

import de.greenrobot.event.EventBus;

public class AudioViewHolder extends WaterfallViewHolder2 {

    public OpusInfo opusInfo;
    public AudioPlayerView mediaPlayer;

    public AudioViewHolder(View itemView, Context context) {
        super(itemView);
        // The item view itself is the player, so the cast throws ClassCastException if the layout
        // root is any other view.
        mediaPlayer = (AudioPlayerView) itemView;
    }

    @Override
    public void bindData(int position, final Object data, final Context context) {
        opusInfo = (OpusInfo) data;
        // Guarded because bindData runs on every rebind; after clear() the next bind registers
        // again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mediaPlayer.reset();
        mediaPlayer.setOpusInfo(opusInfo, context);
        mediaPlayer.play();
    }

    public void clear() {
        unRegisterEventBus();
        removeHandlerMessage();
    }

    private void unRegisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void removeHandlerMessage() {
        if (mediaPlayer.getHandler() != null) {
            // Only messages with what code 2 are removed; other queued messages stay.
            mediaPlayer.getHandler().removeMessages(2);
        }
    }

    public void onEvent(AudioPlayEvent audioPlayEvent) {
        if (mediaPlayer != null) {
            mediaPlayer.handleEvent(audioPlayEvent);
        }
    }

    @Override
    public void onRecyclerViewDetachedFromWindow() {
        clear();
    }

    @Override
    public void onChildViewDetachedFromWindow() {
        clear();
    }

}
