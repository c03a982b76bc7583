/*
 * Hosts an inline video row whose itemView is itself the TuoVideoMediaPlayer. bindData hands the
 * post content to the player, shows its cover and sizes the row from the video's aspect ratio,
 * storing that ratio as a view tag that leaving full screen later reads back. A full-screen
 * listener switches the activity to landscape and fullscreen and posts how far the list should
 * shift, and its reverse restores portrait sizing. The holder subscribes to the event bus while
 * bound and exits full screen on a back press event. On detach it unsubscribes and releases the
 * shared global player if it is playing this content.
 */
package com.beltetor.solo.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.beltetor.solo.R;
import com.beltetor.solo.dto.PostsContentResponse;
import com.beltetor.solo.event.BackPressEvent;
import com.beltetor.solo.event.CloseFullScreenEvent;
import com.beltetor.solo.event.FullScreenEvent;
import com.beltetor.solo.selfwidget.GlobleVideoPlayer;
import com.beltetor.solo.selfwidget.TuoVideoMediaPlayer;
import com.beltetor.solo.utils.ScreenUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewHolder2;

import de.greenrobot.event.EventBus;

public class VideoViewHolder extends WaterfallViewHolder2 {
    private TuoVideoMediaPlayer mediaPlayer;
    private PostsContentResponse postsContentResponse;
    private int paddingBottom;
    private int position;

    public VideoViewHolder(View itemView, final Context ctx) {
        super(itemView);
        // The item view must be a TuoVideoMediaPlayer and the context must be an Activity, for the
        // casts here and in the listener.
        mediaPlayer = (TuoVideoMediaPlayer) itemView;
        // The row starts square, one screen width high, until bindData sets a height from the
        // ratio.
        RecyclerView.LayoutParams videoParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenWidth());
        final int videoLR = ScreenUtils.dp2px(16);
        paddingBottom = ScreenUtils.dp2px(5);
        mediaPlayer.setPadding(videoLR, 0, videoLR, paddingBottom);
        mediaPlayer.setBackgroundResource(R.color.white);
        mediaPlayer.setLayoutParams(videoParams);

        mediaPlayer.setParent((Activity) ctx);
        fullScreenSwitchListener = new TuoVideoMediaPlayer.FullScreenSwitchListener() {
            @Override
            public void fullScreen() {
                int[] postion = new int[2];
                mediaPlayer.getLocationInWindow(postion);
                // A negative top, which means the row is partly above the window, is moved one
                // pixel further up.
                int top = postion[1] < 0 ? postion[1] - 1 : postion[1];

                // The shift is the row's distance from the window top less the bottom padding. For
                // example, a top of 400 with padding 15 gives 385, which subscribers receive
                // together with the row's position.
                int shift = top - paddingBottom;
                mediaPlayer.setBackgroundResource(R.color.black);

                mediaPlayer.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                mediaPlayer.getLayoutParams().height = ScreenUtils.getScreenWidth();
                mediaPlayer.setPadding(0, 0, 0, 0);
                ((Activity) ctx).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                ((Activity) ctx).getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                //发送整个recyleview向上滑动事件
                EventBus.getDefault().post(new FullScreenEvent(shift, position));
            }

            @Override
            public void closeFullScreen() {
                EventBus.getDefault().post(new CloseFullScreenEvent());
                mediaPlayer.setBackgroundColor(Color.WHITE);
                mediaPlayer.setPadding(videoLR, 0, videoLR, paddingBottom);

                // Reads the ratio stored by bindData. Unboxing throws if bindData never ran on
                // this view.
                float proportion = (Float) mediaPlayer.getTag(R.id.proportion);
                // The portrait height is the screen width less 32dp of side padding, divided by
                // the ratio, plus the current bottom padding.
                mediaPlayer.getLayoutParams().height = (int) ((float) ((ScreenUtils.getScreenWidth() - videoLR * 2)) / proportion + paddingBottom);
                ((Activity) ctx).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                ((Activity) ctx).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        };
        mediaPlayer.setFullScreenSwitchListener(fullScreenSwitchListener);
    }

    @Override
    public void bindData(final int position, Object obj, Context ctx) {
        // Registration is guarded because recycling calls bindData many times while the holder may
        // still be registered, and EventBus rejects a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The param is turned into text first, so only a value of true, as Boolean or string,
        // switches to the 15dp detail padding. A missing param becomes "null" and parses as false.
        if (Boolean.parseBoolean(getParam("isDetail") + "")) {
            paddingBottom = ScreenUtils.dp2px(15);
            mediaPlayer.setPadding(mediaPlayer.getPaddingLeft(), mediaPlayer.getPaddingTop(), mediaPlayer.getPaddingRight(), paddingBottom);
        }
        postsContentResponse = (PostsContentResponse) obj;
        this.position = position;
        mediaPlayer.setContent(postsContentResponse.getId(), postsContentResponse, postsContentResponse.getIsFromLocal());
        mediaPlayer.showCover(postsContentResponse.getContentType(), postsContentResponse.getContentCover(), postsContentResponse.getIsFromLocal(), ctx);

        // Width over height from the proportion array, floored at 1 so tall videos are laid out
        // square. At a density of 3, a 1080px screen with a 16:9 video gives (1080 - 96) / 1.78 +
        // 60, about 613px.
        float ratio = Math.max(1, ((float) postsContentResponse.getProportionArray()[0] * 1.0f / (float) postsContentResponse.getProportionArray()[1]));
        Object tagObject = mediaPlayer.getTag(R.id.proportion);
        // The height is recomputed only when the ratio differs from the tagged one, so rebinding a
        // video of the same shape keeps the current height.
        if (tagObject == null || ratio != ((Float) tagObject).floatValue()) {
            mediaPlayer.setTag(R.id.proportion, ratio);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) mediaPlayer.getLayoutParams();
            int videoLR = ScreenUtils.dp2px(16);
            layoutParams.height = (int) (((float) (ScreenUtils.getScreenWidth() - videoLR * 2)) / ratio + ScreenUtils.dp2px(20));
        }
    }

    /**
     * EventBus delivers BackPressEvent to this onEvent method only while the holder is registered.
     */
    public void onEvent(BackPressEvent event) {
        mediaPlayer.exitFullScreen();
    }

    private final TuoVideoMediaPlayer.FullScreenSwitchListener fullScreenSwitchListener;

    @Override
    public void onRecyclerViewDetachedFromWindow() {
        stopAndReleaseEventBus();
    }

    @Override
    public void onChildViewDetachedFromWindow() {
        stopAndReleaseEventBus();
    }

    /**
     * Playback is released only when this row's content id matches
     * GlobleVideoPlayer.currentVideoId, so detaching a row leaves another row's video playing.
     * bindData must have run first, since postsContentResponse is read here.
     */
    private void stopAndReleaseEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (postsContentResponse.getId() == GlobleVideoPlayer.currentVideoId) {
            GlobleVideoPlayer.release();
        }
    }
}
