/*
 * Shows an audio item of a post in a PostNestedAudioMediaPlayer that is itself the item view. Each
 * bind registers the holder through EventBusUtils, resets the player and loads the content and
 * cover. When the context is an Activity that HostManager allows, a tap opens the post detail.
 * PlayerMessage events that reach onEvent are forwarded to the player. Detaching from the window
 * unregisters the holder from the default EventBus and drops a pending handler message.
 */
package com.beltetor.solo.viewholder;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.media.globle.PlayerMessage;
import com.beltetor.solo.dto.PostsContentResponse;
import com.beltetor.solo.host.delegate.HostManager;
import com.beltetor.solo.selfwidget.PostNestedAudioMediaPlayer;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;

import de.greenrobot.event.EventBus;

/**
 * 帖子中音频内容的viewholder
 */
@TuoViewHolderWithView(view = PostNestedAudioMediaPlayer.class)
public class PostDetailAudioViewHolder extends BaseWaterfallViewHolder {

    public PostNestedAudioMediaPlayer mediaPlayer;

    public PostsContentResponse postsContentResponse;

    public PostDetailAudioViewHolder(View itemView) {
        super(itemView);
        mediaPlayer = (PostNestedAudioMediaPlayer) itemView;
    }

    @Override
    public void bindData(int position, Object data, final Context context) {
        postsContentResponse = (PostsContentResponse) data;
        // Registration happens on every bind; it is undone in onRecyclerViewDetachedFromWindow.
        EventBusUtils.register(this);

        // When the isDetail param is set, only the bottom padding changes, to 15dp; the other
        // sides keep their current values.
        if (StringUtils2.isTrue(getParam("isDetail"))) {
            mediaPlayer.setPadding(mediaPlayer.getPaddingLeft(), mediaPlayer.getPaddingTop(),
                    mediaPlayer.getPaddingRight(), DisplayUtils.dp2px(15f));
        }
        mediaPlayer.reset();
        mediaPlayer.setData(postsContentResponse, context);
        mediaPlayer.showCover();
        // The click listener is attached only when the context is an Activity that HostManager
        // permits; otherwise this bind sets no listener.
        if (context instanceof Activity && HostManager.getInstance().isActivityAllowed((Activity) context)) {
            mediaPlayer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(IntentUtils.getPostDetailIntent(context, postsContentResponse.getPostsId()));
                }
            });
        }
    }

    @Override
    public void onRecyclerViewDetachedFromWindow() {
        super.onRecyclerViewDetachedFromWindow();
        unRegisterEventBus();
        removeHandlerMessage();
    }

    /**
     * 解除 eventBus 注册
     */
    private void unRegisterEventBus() {
        // The isRegistered check keeps unregister from being called on a holder that is not
        // registered, such as one detached before any bind.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 移除播放任务
     */
    private void removeHandlerMessage() {
        // View.getHandler is null while the view has no attach info, so the guard avoids a
        // NullPointerException before messages with what code 2 are removed.
        if (mediaPlayer.getHandler() != null) {
            mediaPlayer.getHandler().removeMessages(2);
        }
    }

    /**
     * Receives each PlayerMessage while the holder is registered and hands it to the player, which
     * decides how to react.
     */
    public void onEvent(PlayerMessage message) {
        if (mediaPlayer != null) {
            mediaPlayer.handleAudioPlayEvent(message);
        }
    }

}
