/*
 * A PostsVideoViewHolder whose player also has background play turned on.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;

import com.beltetor.solo.selfwidget.media.TuoVideoMediaPlayer;

@TuoViewHolderWithView(view = TuoVideoMediaPlayer.class)
public class PostsVideoViewSupportBackgroundPlayHolder extends PostsVideoViewHolder{

    public PostsVideoViewSupportBackgroundPlayHolder(View itemView,Context context) {
        super(itemView, context);

        // Set after the parent constructor has cast and configured the player.
        mediaPlayer.setIsSupportBackgroundPlay(true);
    }
}
