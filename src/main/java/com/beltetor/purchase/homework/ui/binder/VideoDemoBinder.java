/*
 * Binds a video demo row and lets a playing video move into a small floating window, then back
 * into its row when that row is bound again. bindVideo first tries to reclaim the floating view
 * for this adapter position. Otherwise it wires state listeners, attaches a player, sizes the row
 * from the video's width and height, and sets the media source and cover. The floating view and
 * its position live in the static FloatingVideoState, shared by every holder, so only one video
 * floats at a time. Switching goes through each holder's Handler, so a posted request runs later
 * on that handler's thread.
 */
package com.beltetor.purchase.homework.ui.binder;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.beltetor.finger_lib_common_base.config.EnvironmentUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.Logger2;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.media.KeyedTag;
import com.beltetor.media.VideoPlayerManager;
import com.beltetor.media.listener.PlayerListener;
import com.beltetor.media.player.VideoPlayer;
import com.beltetor.media.view.TuoVideoView;
import com.beltetor.purchase.R;
import com.beltetor.purchase.homework.bo.VideoDemo;
import com.beltetor.purchase.homework.event.PurchasePlayEvent;

import java.util.HashMap;
import java.util.Map;

public class VideoDemoBinder extends me.drakeet.multitype.ItemViewBinder {
    //context
    private Context context;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        bindVideo((VideoViewHolder) holder, (VideoDemo) item);
    }


    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @NonNull
    protected VideoViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.viewholder_purchase_homework_video, parent, false);
        return new VideoViewHolder(itemView);
    }

    /**
     * 绑定视频及封面
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    protected void bindVideo(@NonNull VideoViewHolder holder, @NonNull VideoDemo videoDemo) {
        // The context is overwritten on every bind and used below to create the player and the
        // media source.
        context = holder.container.getContext();
        // The container is emptied first so a recycled row never keeps a video view from its
        // previous item.
        holder.container.removeAllViews();
        //  判断是否触发到保存为浮层的播放View
        if (holder.tryFloatView()){
            return;
        }
        holder.initPlayer(context);
        holder.container.addView(holder.videoView);
        // Reuses the player the view already holds and creates one only when the view has none.
        holder.player = holder.videoView.getPlayer();
        if (holder.player == null) {
            holder.player = VideoPlayerManager.createPlayer(context, true, false);
        }
        holder.videoView.setPlayer(holder.player);
        // The play event object is shared with the start listener, so setting its player id here
        // is enough for the next start to report it.
        holder.playEvent.playerUuid = holder.player.getSessionKey();
        //  宽高比
        Map<String, String> extendInfo = new ArrayMap<>();
        extendInfo.put("proportion", videoDemo.getWidth() + ":" + videoDemo.getHeight());
        // The ratio is width over height and never drops below 1, so portrait videos are sized as
        // square. For 1920:1080 the ratio is about 1.78; with a 1080px screen and dp_30 at 90px,
        // the row height is (1080 - 180) / 1.78, about 506px.
        holder.aspectRatio = Math.max(1, parseProportion(extendInfo)[0] * 1.0f / parseProportion(extendInfo)[1]);
        holder.container.getLayoutParams().height=(int)((DisplayUtils.getScreenWidth()-DisplayUtils.getDimensionPx(R.dimen.dp_30)*2)/holder.aspectRatio);

        //  视频Path处理
        String videoPath = videoDemo.getContentPath();
        if (extendInfo.get("hlsPath") != null) {
            videoPath = extendInfo.get("hlsPath");
        }
        HashMap<String, String> headers = new HashMap<>();
        // The server host goes to the media source builder as the referer header for this path.
        headers.put("referer", EnvironmentUtils.getServerHost());
        holder.videoView.setMediaSource(new KeyedTag(VideoPlayerManager.buildMediaSource(context, videoPath, headers), videoPath));
        //  封面处理
        if (videoDemo.getCoverPath() != null) {
            // Without a cover path, the view keeps whatever cover it already had.
            holder.videoView.setCoverUri(Uri.parse(videoDemo.getCoverPath()));
        }
    }
    /**
     * 获取宽高比
     */
    private int[] parseProportion(Map<String, String> extendInfo) {
        //  1:1
        int[] proportion = {1, 1};
        String proportionStr = getProportion(extendInfo);
        if (StringUtils2.isNotEmpty(proportionStr)) {
            String[] proportionItem = proportionStr.split(":");
            if (proportionItem != null && proportionItem.length == 2) {
                try {
                    proportion[0] = Integer.parseInt(proportionItem[0]);
                    proportion[1] = Integer.parseInt(proportionItem[1]);
                } catch (NumberFormatException e) {
                }
            }
        }
        return proportion;
    }
    private String getProportion(Map<String, String> extendInfo) {
        return extendInfo == null ? "" : extendInfo.get("proportion");
    }
    /**
     * Holds one row's container, video view and player, plus the aspect ratio that floating and
     * re-docking reuse for sizing.
     */
    public static class VideoViewHolder extends RecyclerView.ViewHolder {

        FrameLayout container;
        private Handler handler;

        /**
         * 视频播放View
         */
        TuoVideoView videoView;
        /**
         * 播放器
         */
        VideoPlayer player;

        /**
         * item中视频比例
         */
        private float aspectRatio;

        /**
         * 播放开始时发送的事件
         */
        private PurchasePlayEvent playEvent = new PurchasePlayEvent();


        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.rl_container);
            videoView=itemView.findViewById(R.id.videoView);
            // The Handler uses the constructing thread's Looper. Message 0 floats the video with
            // the position in arg1, and message 1 tries to take the floating view back.
            handler = new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    if (msg.what == 0) {
                        //  实现切换为浮层播放
                        changeToFloat(msg.arg1);
                        return true;
                    } else if(msg.what == 1){
                        tryFloatView();
                        return true;
                    }
                    return false;
                }
            });
        }

        public void postTryFloat(){
            handler.sendEmptyMessage(1);
        }
        public void postChangeToFloat(){
            // The adapter position is captured at posting time, so the float records where the
            // video came from even if the message is handled later.
            Message.obtain(handler, 0, getAdapterPosition(), 0).sendToTarget();
        }

        /**
         * 试着去获取浮层进行View attach
         */
        private boolean tryFloatView() {
            Logger2.log("COMMUNITY_VIDEO", "tryCatchFloatView getAdapterPosition = " + getAdapterPosition() + " getFloatingPosition()= " + FloatingVideoState.getFloatingPosition());
            // Only the holder whose adapter position equals the saved one reclaims the view, and
            // only while a floating view is saved.
            if (getAdapterPosition() == FloatingVideoState.getFloatingPosition() && FloatingVideoState.getFloatingView() != null) {
                FloatingVideoState.getFloatingView().onEnterFullscreen();
                //  在父类View中清理掉VideoView
                FrameLayout preParent = (FrameLayout) FloatingVideoState.getFloatingView().getParent();
                if (preParent != null) {
                    // The floating view is detached from its current parent first, and it is added
                    // here only if that left it with no parent.
                    preParent.removeAllViews();
                }
                if (FloatingVideoState.getFloatingView().getParent() == null) {
                    // After adoption, the height is recomputed from this holder's stored aspect
                    // ratio with the same formula bindVideo uses.
                    videoView = FloatingVideoState.getFloatingView();
                    container.addView(videoView);
                    //  重新设定View的高度
                    container.getLayoutParams().height=(int)((DisplayUtils.getScreenWidth()-DisplayUtils.getDimensionPx(R.dimen.dp_30)*2)/aspectRatio);
                }
                player = FloatingVideoState.getFloatingView().getPlayer();
                // Clearing the shared state after the handover stops any other row from claiming
                // the same view.
                FloatingVideoState.clear();
                return true;
            }
            return false;
        }

        /**
         * 实现切换Float的播放View
         *
         * @param position adapter position
         */
        public void changeToFloat(int position) {
            Logger2.log("COMMUNITY_VIDEO", "changeToFloat getAdapterPosition = " + getAdapterPosition() + " isVideoPlaying =" + isVideoPlaying());
            // Only a playing video can float, and a view already in window mode 1 is left as it
            // is.
            if (videoView != null && isVideoPlaying()) {
                if (videoView.getPlayerWindowMode() == 1) {
                    //  已是浮层模式
                    return;
                }
                //  设置Float的View布局
                int floatW = 500;
                // The floating window is 500px wide with its height taken from the aspect ratio,
                // so a 16:9 video floats at 500 by 281, pinned right.
                int floatH = (int) (floatW / aspectRatio);
                FrameLayout.LayoutParams videoParams = new FrameLayout.LayoutParams(floatW, floatH);
                videoParams.gravity = Gravity.RIGHT;
                videoView.setWindowMode(videoParams);
                // Recording the view and position lets tryFloatView, in the row at that position,
                // move it back when that row is rebound.
                FloatingVideoState.setFloatingView(videoView);
                FloatingVideoState.setFloatingPosition(position);
            }

        }

        /**
         * 检测视频是否为播放状态
         */
        private boolean isVideoPlaying() {
            Logger2.log("COMMUNITY_VIDEO", "player:" + player.toString() + "state:" + player.getPlayerState());
            // Player states -1, 4 and 5 count as not playing; every other state counts as playing.
            // The player must already be set, which bindVideo or tryFloatView does.
            return player.getPlayerState() != -1 && player.getPlayerState() != 5 && player.getPlayerState() != 4;
        }

        private void initPlayer(Context context) {
            FrameLayout.LayoutParams videoParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            // The view fills the container, so it takes the height bindVideo computes.
            videoView.setLayoutParams(videoParams);
            videoView.setOnPlayerStateChangedListener(new PlayerListener() {
                @Override
                public void onPlayerReady() {
                }

                // Starting playback posts the shared play event, carrying the player id set in
                // bindVideo.
                @Override
                public void onPlayerStart() {
                    //  发送播放事件
                    EventBusUtils.post(playEvent);
                }

                /**
                 * 暂停播放器
                 */
                @Override
                public void onPlayerPause() {
                    // When the saved floating view is in window mode 2, onEnterFullscreen is
                    // called on it and it is removed from its parent. The stop handler below does
                    // the same.
                    if (FloatingVideoState.getFloatingView() != null && FloatingVideoState.getFloatingView().getPlayerWindowMode() == 2) {
                        FloatingVideoState.getFloatingView().onEnterFullscreen();
                        FrameLayout preParent = (FrameLayout) FloatingVideoState.getFloatingView().getParent();
                        if (preParent != null) {
                            preParent.removeView(FloatingVideoState.getFloatingView());
                        }
                    }
                }

                /**
                 * 播放结束
                 */
                @Override
                public void onPlayerStop() {
                    if (FloatingVideoState.getFloatingView() != null && FloatingVideoState.getFloatingView().getPlayerWindowMode() == 2) {
                        FloatingVideoState.getFloatingView().onEnterFullscreen();
                        FrameLayout preParent = (FrameLayout) FloatingVideoState.getFloatingView().getParent();
                        if (preParent != null) {
                            preParent.removeView(FloatingVideoState.getFloatingView());
                        }
                    }
                }

                // An unexpected stop acts only on this holder's own view, not on the shared
                // floating one.
                @Override
                public void onPlayerStopByAccident() {
                    //  处理播放意外终止
                    videoView.onEnterFullscreen();
                }

                @Override
                public void onPlayerResume() {

                }

                /**
                 * 播放器播放过程中的异常处理
                 *
                 * @param errorInfo 异常信息
                 */
                @Override
                public void onPlayerError(String errorInfo) {

                }

                @Override
                public void onPlayerLoading() {

                }

                @Override
                public void onPlayerReplay() {

                }

                @Override
                public void onPlayerSeekTo(long duration) {

                }
            });
        }

        /**
         * 浮层播放状态管理
         */
        public static class FloatingVideoState {
            /**
             * 需要被保存为浮层状态的播放Controller
             */
            private static TuoVideoView floatingView;
            /**
             * adapter中postion值
             */
            private static int floatingPosition = -1;

            public static TuoVideoView getFloatingView() {
                return floatingView;
            }

            public static void setFloatingView(TuoVideoView floatingView) {
                FloatingVideoState.floatingView = floatingView;
            }

            public static int getFloatingPosition() {
                return floatingPosition;
            }

            public static void setFloatingPosition(int floatingPosition) {
                FloatingVideoState.floatingPosition = floatingPosition;
            }

            /**
             * Resets to no floating view and position -1. If the saved view's player is still
             * playing, onEnterFullscreen is called on it first.
             */
            public static void clear() {
                if (floatingView != null && floatingView.getPlayer() != null && floatingView.getPlayer().isPlaying()) {
                    floatingView.onEnterFullscreen();
                }
                floatingView = null;
                floatingPosition = -1;
            }
        }
    }
}
