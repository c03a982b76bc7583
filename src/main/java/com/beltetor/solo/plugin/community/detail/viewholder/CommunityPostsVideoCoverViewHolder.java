/*
 * Binds a post's video into a recycler row. It sizes the container from the post's width-to-height
 * proportion, builds a player and a media source that prefers the HLS path and sends a referer
 * header, and sets the cover image. When a row detaches while its video plays, the video view is
 * switched to a small window and parked in the static FloatingVideoHolder together with the row's
 * adapter position. A row that binds or attaches at that position takes the parked view and player
 * back and empties the holder. Playback start posts the holder's CommunityPlayEvent, which carries
 * the player's session key, post title and post id.
 */
package com.beltetor.solo.plugin.community.detail.viewholder;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.library.util.Logger2;
import com.beltetor.media.KeyedTag;
import com.beltetor.media.VideoPlayerManager;
import com.beltetor.media.listener.PlayerListener;
import com.beltetor.media.player.VideoPlayer;
import com.beltetor.media.view.TuoVideoView;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.PostsContentResponse;
import com.beltetor.solo.plugin.community.detail.util.CommunityPlayEvent;
import com.beltetor.finger_lib_common_base.config.EnvironmentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

import java.util.HashMap;

@TuoViewHolder(layoutId = R.layout.community_vh_post_detail_video_cover)
public class CommunityPostsVideoCoverViewHolder extends BaseWaterfallViewHolder {

    private FrameLayout flContainer;
    private TuoVideoView vVideoView;
    private Context mContext;
    /**
     * Either created in bindData or adopted from the parked view in tryCatchFloatView;
     * isVideoPlaying dereferences it, so changeToFloat assumes a bind has already run.
     */
    VideoPlayer mPlayer;
    private PostsContentResponse postsContentResponse;
    private float videoRate;
    /**
     * One event per holder, reused: each bind overwrites its fields and onPlayerStart posts this
     * same instance.
     */
    private CommunityPlayEvent playEvent=new CommunityPlayEvent();
    /**
     * Message 0 floats this row's video, with the adapter position from detach time in arg1;
     * message 1 tries to reclaim the parked video. Posting defers that work until the attach or
     * detach callback has returned.
     */
    private Handler processHandler =new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if(msg.what==0){
                changeToFloat(msg.arg1);
                return true;
            }else if(msg.what==1){
                tryCatchFloatView();
                return true;
            }
            return false;
        }
    });



    public CommunityPostsVideoCoverViewHolder(View view, Context context) {
        super(view, context);
        flContainer = (FrameLayout) view.findViewById(com.beltetor.solo.plugin.community.R.id.fl_container);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        PostsContentResponse postsContentResponse = (PostsContentResponse) data;
        // Width over height, floored at 1 so the box is never taller than it is wide: [16, 9]
        // gives 1.78, while [3, 4] gives 0.75 and is raised to 1. The 1f factor forces float
        // division, since int 16/9 would be 1.
        this.videoRate = Math.max(1f, postsContentResponse.getProportionArray()[0] * 1f / postsContentResponse.getProportionArray()[1]);
        this.mContext = context;
        // Cleared first so a recycled row drops its previous video view, whether it then reclaims
        // the parked one or builds a new one.
        flContainer.removeAllViews();
        this.postsContentResponse = postsContentResponse;
        // videoRate must already be set here, because the take-over sizes the container from it;
        // on success no new player or media source is built.
        if (tryCatchFloatView()) {
            return;
        }

        getVideoView(context);
        flContainer.addView(vVideoView);
        mPlayer = VideoPlayerManager.createPlayer(context, true, false);
        vVideoView.setPlayer(mPlayer);
        playEvent.playerUuid = mPlayer.getSessionKey();
        playEvent.title = postsContentResponse.getPostTitle();
        playEvent.postId = postsContentResponse.getPostsId();
        // Height is the screen width less twice dp_20, divided by videoRate: with a 1080px screen
        // and dp_20 resolving to 60px, a rate of 1.78 gives 960 / 1.78 = 540px.
        flContainer.getLayoutParams().height = (int) ((DisplayUtils.getScreenWidth() - DisplayUtils.getDimensionPx(com.beltetor.solo.plugin.community.R.dimen.dp_20) * 2) / videoRate);

        String path = postsContentResponse.getContentPath();
        // The HLS path wins when present; whichever path is chosen also serves as the KeyedTag
        // key.
        if (postsContentResponse.getContentHlsPath() != null) {
            path = postsContentResponse.getContentHlsPath();
        }
        HashMap<String, String> header=new HashMap<>();
        header.put("referer", EnvironmentUtils.getServerHost());
        KeyedTag mediaSource = new KeyedTag(VideoPlayerManager.buildMediaSource(context, path, header), path);
        vVideoView.setMediaSource(mediaSource);

        if (postsContentResponse.getContentCover() != null) {
            vVideoView.setCoverUri(Uri.parse(postsContentResponse.getContentCover()));
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        processHandler.sendEmptyMessage(1);

    }

    //判断当前视频是否有可以接管的播放器
    private boolean tryCatchFloatView(){
        Logger2.log("COMMUNITY_VIDEO","tryCatchFloatView getAdapterPosition = " + getAdapterPosition() + " getFloatingPosition()= " + FloatingVideoHolder.getPosition());
        // A match needs a parked view and this row's adapter position equal to the parked one;
        // after clear() the view is null, so an empty holder never matches.
        if (getAdapterPosition() == FloatingVideoHolder.getPosition() && FloatingVideoHolder.getVideo() != null) {
            FloatingVideoHolder.getVideo().onEnterFullscreen();
            // The view is pulled out of whatever parent holds it; removeAllViews drops every child
            // of that parent, not only the video.
            FrameLayout floatContainer = (FrameLayout) FloatingVideoHolder.getVideo().getParent();
            if (floatContainer != null) {
                floatContainer.removeAllViews();
            }
            // If the view still has a parent, it is not added here, yet its player is still
            // adopted and the holder is cleared below.
            if (FloatingVideoHolder.getVideo().getParent() == null) {
                vVideoView = FloatingVideoHolder.getVideo();
                flContainer.addView(vVideoView);
                flContainer.getLayoutParams().height = (int) ((DisplayUtils.getScreenWidth() - DisplayUtils.getDimensionPx(com.beltetor.solo.plugin.community.R.dimen.dp_20) * 2) / videoRate);

            }
            mPlayer = FloatingVideoHolder.getVideo().getPlayer();
            FloatingVideoHolder.clear();
            return true;
        }
        return false;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Message.obtain(processHandler, 0, getAdapterPosition(), 0).sendToTarget();
    }

    public void changeToFloat(int position) {
        Logger2.log("COMMUNITY_VIDEO","changeToFloat getAdapterPosition = " + getAdapterPosition() + " isVideoPlaying =" + isVideoPlaying());
        if (vVideoView != null && isVideoPlaying()) {
            if (vVideoView.getPlayerWindowMode() == 1) {
                return;
            }
            // The floating window is a fixed 500px wide, with height 500 / videoRate (281px at a
            // rate of 1.78), and is pinned to the right.
            int floatHeight = (int) (500 / videoRate);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(500, floatHeight);
            layoutParams.gravity = Gravity.RIGHT;
            vVideoView.setWindowMode(layoutParams);
            FloatingVideoHolder.setVideo(vVideoView);
            FloatingVideoHolder.setPosition(position);
        }
    }

    private boolean isVideoPlaying() {
        // Any player state other than -1, 4 and 5 counts as playing here.
        return mPlayer.getPlayerState() != -1
                && mPlayer.getPlayerState() != 5
                && mPlayer.getPlayerState() != 4;
    }


    private void getVideoView(Context context) {
        vVideoView = new TuoVideoView(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        vVideoView.setLayoutParams(layoutParams);
        vVideoView.setOnPlayerStateChangedListener(new PlayerListener() {
            @Override
            public void onPlayerError(String errorMsg) {
            }

            @Override
            public void onPlayerReady() {
            }

            @Override
            public void onPlayerStart() {
                EventBusUtils.post(playEvent);
            }

            @Override
            public void onPlayerPause() {
                // Pause and stop act on whichever view is parked, not necessarily this row's. They
                // detach it from its parent but leave FloatingVideoHolder set, so the row at that
                // position can still reclaim it and add it again.
                if (FloatingVideoHolder.getVideo() != null && FloatingVideoHolder.getVideo().getPlayerWindowMode() == 2) {
                    FloatingVideoHolder.getVideo().onEnterFullscreen();
                    FrameLayout floatContainer = (FrameLayout) FloatingVideoHolder.getVideo().getParent();
                    if (floatContainer != null) {
                        floatContainer.removeView(FloatingVideoHolder.getVideo());
                    }
                }
            }

            @Override
            public void onPlayerStop() {
                if (FloatingVideoHolder.getVideo() != null && FloatingVideoHolder.getVideo().getPlayerWindowMode() == 2) {
                    FloatingVideoHolder.getVideo().onEnterFullscreen();
                    FrameLayout floatContainer = (FrameLayout) FloatingVideoHolder.getVideo().getParent();
                    if (floatContainer != null) {
                        floatContainer.removeView(FloatingVideoHolder.getVideo());
                    }
                }
            }

            @Override
            public void onPlayerStopByAccident() {
                vVideoView.onEnterFullscreen();
            }

            @Override
            public void onPlayerResume() {
            }

            @Override
            public void onPlayerLoading() {
            }

            @Override
            public void onPlayerSeekTo(long pos) {
            }

            @Override
            public void onPlayerReplay() {
            }
        });
    }


    /**
     * Static, process-wide slot for one floated video view and the adapter position it came from;
     * a null view with position -1 means empty.
     */
    public static class FloatingVideoHolder {
        private static TuoVideoView video;
        private static int position=-1;

        public static TuoVideoView getVideo() {
            return video;
        }

        public static void setVideo(TuoVideoView v) {
            video = v;
        }

        public static int getPosition() {
            return position;
        }

        public static void setPosition(int position) {
            FloatingVideoHolder.position = position;
        }

        public static void clear(){
            // onEnterFullscreen runs only while the parked player is still playing; the slot is
            // emptied either way.
            if(video!=null && video.getPlayer()!=null && video.getPlayer().isPlaying()){
                video.onEnterFullscreen();
            }
            video = null;
            position = -1;
        }
    }

    public static class PostsContentHolder {
        public PostsContentResponse content;

        public PostsContentHolder(PostsContentResponse content) {
            this.content = content;
        }
    }
}
