/*
 * Shows one homework video in a list row and lets a playing video move into a small window and
 * back as its row leaves and returns. onBindViewHolder sizes the row from the item's proportion
 * ratio, wires a player into the row's TuoVideoView, and sets the media source with a referer
 * header, using the hlsPath entry when present and the content path otherwise. The static
 * FloatingVideo fields hold the single windowed video and the adapter position it came from,
 * shared by every holder. changeToFloat stores a playing video there, and tryCatchFloatView, run
 * on bind or on request, moves it back into the holder at that position and clears the shared
 * state.
 */
package com.beltetor.purchase.homework.ui.binder;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.beltetor.finger_lib_common_base.config.EnvironmentUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.Logger2;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.media.KeyedTag;
import com.beltetor.media.VideoPlayerManager;
import com.beltetor.media.listener.PlayerListener;
import com.beltetor.media.player.VideoPlayer;
import com.beltetor.media.view.TuoVideoView;
import com.beltetor.purchase.R;
import com.beltetor.purchase.homework.event.PurchasePlayEvent;
import com.beltetor.purchase.homework.ui.vo.HWDetailVideoVO;

import java.util.HashMap;
import java.util.Map;

import me.drakeet.multitype.ItemViewBinder;

public class HomeworkDetailVideoBinder extends ItemViewBinder<HWDetailVideoVO, HomeworkDetailVideoBinder.VideoViewHolder> {

    /**
     * Overwritten on every bind, so it holds the context of whichever row was bound last.
     */
    private Context context;

    @NonNull
    @Override
    protected VideoViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.vh_post_detail_video_cover, parent, false);
        return new VideoViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull VideoViewHolder holder, @NonNull HWDetailVideoVO item) {
        this.context = holder.container.getContext();
        // Detaches the video view left by an earlier bind, because adding a view that still has a
        // parent throws IllegalStateException.
        holder.container.removeAllViews();
        // Width divided by height from the proportion entry, clamped to at least 1. For example,
        // "16:9" gives 1.78, while "9:16" gives 0.56 and is raised to 1, so tall videos get a
        // square row.
        holder.videoRatio = parseProportion(item.getExtendInfo())[0] * 1f / parseProportion(item.getExtendInfo())[1];
        if (holder.videoRatio < 1f) {
            holder.videoRatio = 1f;
        }
        // When this row takes back the windowed video, binding stops here, so that video keeps its
        // player and source instead of getting new ones.
        if (holder.tryCatchFloatView())
            return;
        //视频
        holder.initPlayer(context);
        holder.container.addView(holder.videoView);
        // Reuses a player already attached to the view, and creates one only when there is none.
        holder.player = holder.videoView.getPlayer();
        if (holder.player == null) {
            holder.player = VideoPlayerManager.createPlayer(context, true, false);
        }
        holder.videoView.setPlayer(holder.player);
        // The player's session key goes into the start event, so receivers can tell which player
        // began.
        holder.playEvent.playerUuid = holder.player.getSessionKey();

        Map<String, String> extendInfo = item.getExtendInfo();
        if (extendInfo == null) {
            extendInfo = new HashMap<>();
        }
        holder.videoRatio = parseProportion(extendInfo)[0] * 1f / parseProportion(extendInfo)[1];
        if (holder.videoRatio < 1f) {
            holder.videoRatio = 1f;

        }
        // Row height is the screen width less twice dp_30, divided by the ratio. With a 1080 px
        // screen, dp_30 at 90 px and a 16:9 video, that is (1080 - 180) / 1.78 ≈ 506 px.
        holder.container.getLayoutParams().height = (int) ((DisplayUtils.getScreenWidth() - DisplayUtils.getDimensionPx(R.dimen.dp_30) * 2) / holder.videoRatio);
        String url = item.getContentPath();
        String hlsPath = extendInfo == null ? "" : extendInfo.get("hlsPath");

        // A non-null hlsPath entry replaces the content path as the URL to play.
        if (hlsPath != null) {
            url = extendInfo == null ? "" : extendInfo.get("hlsPath");
        }
        HashMap<String, String> header = new HashMap<>();
        // Every request for this media carries the server host as its referer.
        header.put("referer", EnvironmentUtils.getServerHost());

        // KeyedTag pairs the built source with its URL.
        holder.videoView.setMediaSource(new KeyedTag(VideoPlayerManager.buildMediaSource(context, url, header), url));
        if (item.getContentCover() != null) {
            holder.videoView.setCoverUri(Uri.parse(item.getContentCover()));
        }
    }


    /**
     * Returns width and height, defaulting to {1, 1}. "16:9" gives {16, 9}, and a value without
     * exactly one colon keeps the defaults. "4:x" gives {4, 1}, because the first number is stored
     * before the second parse fails.
     */
    private int[] parseProportion(Map<String, String> extendInfo) {
        int[] arr = new int[]{1, 1};
        String proportion = getProportion(extendInfo);
        if (StringUtils2.isNotEmpty(proportion)) {
            String[] split = proportion.split(":");
            if (split != null && split.length == 2) {
                try {
                    arr[0] = Integer.parseInt(split[0]);
                    arr[1] = Integer.parseInt(split[1]);
                } catch (NumberFormatException e) {
                    return arr;
                }
            }
        }
        return arr;
    }

    /**
     * A null map yields an empty string; otherwise the result is the proportion entry, which may
     * be null.
     */
    private String getProportion(Map<String, String> extendInfo) {
        return extendInfo == null ? "" : extendInfo.get("proportion");
    }

    public static class VideoViewHolder extends RecyclerView.ViewHolder {

        TuoVideoView videoView;
        FrameLayout container;
        VideoPlayer player;
        private float videoRatio;     //视频比例
        /**
         * One event object per holder, posted again on each start, with its playerUuid set at
         * bind.
         */
        private PurchasePlayEvent playEvent = new PurchasePlayEvent();

        /**
         * Message 0 moves the video into the small window, using the position carried in arg1.
         * Message 1 tries to take the window back. Any other code is left unhandled.
         */
        private Handler handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 0) {
                    changeToFloat(msg.arg1);
                    return true;
                }
                else if (msg.what == 1) {
                    tryCatchFloatView();
                    return true;
                }
                return false;
            }
        });

        /**
         * Queues the take-back attempt on the handler's looper instead of running it inside the
         * caller.
         */
        public void requestTryCatchFloat() {
            handler.sendEmptyMessage(1);
        }

        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.fl_container);
            videoView = itemView.findViewById(R.id.videoView);
        }

        /**
         * Static, so one windowed video and its source position are shared by every holder in the
         * process; a position of -1 means none is held.
         */
        public static class FloatingVideo {

            private static com.beltetor.media.view.TuoVideoView video;
            private static int position = -1;

            public static com.beltetor.media.view.TuoVideoView getVideo() {
                return video;
            }

            public static void setVideo(com.beltetor.media.view.TuoVideoView video) {
                FloatingVideo.video = video;
            }

            public static int getPosition() {
                return position;
            }

            public static void setPosition(int position) {
                FloatingVideo.position = position;
            }

            /**
             * Calls onEnterFullscreen only while the held video is playing, then always clears
             * both fields.
             */
            public static void release() {
                if (video != null && video.getPlayer() != null && video.getPlayer().isPlaying())
                    video.onEnterFullscreen();
                video = null;
                position = -1;
            }
        }

        public void requestChangeToFloat() {
            // The adapter position is captured when the request is made and reaches changeToFloat
            // as arg1.
            Message.obtain(handler, 0, getAdapterPosition(), 0).sendToTarget();
        }

        private boolean tryCatchFloatView() {
            Logger2.log("COMMUNITY_VIDEO", "tryCatchFloatView getAdapterPosition = " + getAdapterPosition() + " getFloatingPosition()= " + FloatingVideo.getPosition());
            // Only the holder at the position the video came from, and only while a video is held,
            // can take it back.
            if (getAdapterPosition() == VideoViewHolder.FloatingVideo.getPosition() && VideoViewHolder.FloatingVideo.getVideo() != null) {
                VideoViewHolder.FloatingVideo.getVideo().onEnterFullscreen();

                // Assumes the windowed video sits in a FrameLayout, so any other parent type fails
                // with ClassCastException.
                FrameLayout parent = (FrameLayout) VideoViewHolder.FloatingVideo.getVideo().getParent();
                if (parent != null) {
                    parent.removeAllViews();
                }
                // Attaches the video here only if the removal above left it without a parent, then
                // sizes the row with this holder's ratio.
                if (VideoViewHolder.FloatingVideo.getVideo().getParent() == null) {
                    videoView = VideoViewHolder.FloatingVideo.getVideo();
                    container.addView(videoView);
                    container.getLayoutParams().height = (int) ((DisplayUtils.getScreenWidth() - DisplayUtils.getDimensionPx(R.dimen.dp_30) * 2) / videoRatio);
                }
                // The holder adopts the windowed video's player before release clears the shared
                // fields.
                player = VideoViewHolder.FloatingVideo.getVideo().getPlayer();
                VideoViewHolder.FloatingVideo.release();
                return true;
            }
            return false;

        }

        public void changeToFloat(int position) {
            Logger2.log("COMMUNITY_VIDEO", "changeToFloat getAdapterPosition = " + getAdapterPosition() + " isVideoPlaying =" + isVideoPlaying());
            if (videoView != null&& isVideoPlaying()) {
                // A video whose window mode is 1 is not moved.
                if (videoView.getPlayerWindowMode() == 1) {
                    return;
                }
                // The small window is 500 px wide with a height kept to the ratio; at 16:9 that is
                // 500 / 1.78 ≈ 281 px, placed at the right.
                int height = (int) (500 / videoRatio);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(500, height);
                layoutParams.gravity = Gravity.RIGHT;

                videoView.setWindowMode(layoutParams);
                FloatingVideo.setVideo(videoView);
                FloatingVideo.setPosition(position);
            }
        }

        private boolean isVideoPlaying() {
            // True for any player state other than -1, 4 or 5; reads the player field, so a player
            // must be assigned first.
            return player.getPlayerState() != -1 && player.getPlayerState() != 5 && player.getPlayerState() != 4;
        }

        private void initPlayer(Context context) {
            // Fills the container, whose height the bind sets from the ratio.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            videoView.setLayoutParams(lp);
            videoView.setOnPlayerStateChangedListener(new PlayerListener() {

                @Override
                public void onPlayerStart() {
                    EventBusUtils.post(playEvent);
                }

                @Override
                public void onPlayerPause() {
                    // When any player pauses while the shared video has window mode 2, that video
                    // gets onEnterFullscreen and is removed from its parent.
                    if (FloatingVideo.getVideo() != null && FloatingVideo.getVideo().getPlayerWindowMode() == 2) {
                        FloatingVideo.getVideo().onEnterFullscreen();

                        FrameLayout parent = (FrameLayout) FloatingVideo.getVideo().getParent();
                        if (parent != null) {
                            parent.removeView(FloatingVideo.getVideo());
                        }
                    }
                }

                @Override
                public void onPlayerResume() {
                }

                @Override
                public void onPlayerStop() {
                    // Same handling as on pause, applied when a player stops.
                    if (FloatingVideo.getVideo() != null && FloatingVideo.getVideo().getPlayerWindowMode() == 2) {
                        FloatingVideo.getVideo().onEnterFullscreen();

                        FrameLayout parent = (FrameLayout) FloatingVideo.getVideo().getParent();
                        if (parent != null) {
                            parent.removeView(FloatingVideo.getVideo());
                        }
                    }
                }

                @Override
                public void onPlayerStopByAccident() {
                    // Acts on this holder's own view, not on the shared windowed video.
                    videoView.onEnterFullscreen();
                }

                @Override
                public void onPlayerReplay() {
                }

                @Override
                public void onPlayerReady() {
                }

                @Override
                public void onPlayerSeekTo(long position) {
                }

                @Override
                public void onPlayerError(String message) {
                }

                @Override
                public void onPlayerLoading() {
                }
            });
        }
    }
}
