/*
 * Drives audio and video streaming through the ZegoLiveRoom obtained from ZegoLiveRoomManager and
 * reports outcomes to a ZegoLiveListener. initLive must run first. It stores the room settings,
 * registers the SDK callbacks held in this class's fields, and logs the user into the channel.
 * startLive then records each BaseVideoView and either publishes from the camera, marking the view
 * with ordinal 100, or plays a remote stream, marking it with 0; later SDK callbacks find the view
 * by stream id to retry, reset or stop it. A LiveHandler carries a once-per-second publish
 * countdown and a delayed front-camera selection, and stopAllStreams stops every tracked view,
 * drops the listeners and logs out.
 */
package com.beltetor.solo.plugin.live.room.presenters;

import android.graphics.Rect;
import android.os.Message;
import android.view.TextureView;

import com.alibaba.fastjson.JSON;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.library.util.Logger2;
import com.beltetor.solo.live.models.model.CourseItemZegoStreamQuality;
import com.beltetor.solo.live.util.LiveHandler;
import com.beltetor.solo.plugin.live.room.api.ZegoLiveRoomManager;
import com.beltetor.solo.plugin.live.room.events.StringEvent;
import com.beltetor.solo.plugin.live.room.util.ModeMapper;
import com.beltetor.solo.plugin.live.room.widget.BaseVideoView;
import com.beltetor.solo.plugin.live.room.widget.BigVideoView;
import com.beltetor.solo.view.base.UserSession;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.IZegoDeviceEventCallback;
import com.zego.zegoliveroom.callback.IZegoLiveEventCallback;
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback;
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.constants.ZegoAvConfig;
import com.zego.zegoliveroom.entity.AuxData;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;
import com.zego.zegoliveroom.entity.ZegoStreamQuality;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ZegoLivePresenter implements BaseVideoView.ViewLiveCallback {

    private ZegoLiveRoom zegoLiveRoom;
    private LoginCallback loginListener;
    private ZegoLiveListener eventListener;
    /**
     * Views handed to startLive, created on first use; stopStream removes a view, while
     * stopAllStreams leaves them all in place.
     */
    private List<BaseVideoView> videoViews;
    private String streamTitle;
    /**
     * Created lazily for the countdown or front-camera message and nulled by stopAllStreams, which
     * makes messageCallback ignore anything still queued.
     */
    private LiveHandler messageHandler;
    private boolean isAnchor;
    /**
     * Countdown ticks left before an anchor starts publishing; the first tick is handled at once
     * and each later one a second after the previous.
     */
    private int publishDelayRemaining;
    private int orientation;
    /**
     * Play state treated as normal in onPlayStateUpdate; any other state may trigger a retry.
     */
    private final int idleState = 0;
    /**
     * Consecutive quality-3 reports tolerated before a bad-network callback; see
     * onPublishQualityUpdate for the exact count.
     */
    private final int maxBadQualityCount = 5;
    private int publishBadQualityCount = 0;
    private int playBadQualityCount = 0;
    /**
     * Message codes for messageHandler: the countdown tick and the delayed front-camera selection.
     */
    private final int DELAY_PUBLISH_WHAT = -1;
    private final int FRONT_CAM_WHAT = 10001;
    /**
     * Set from liveId in initLive and reused by switchBitrate as the stream id when publishing
     * restarts.
     */
    private String roomId;

    public ZegoLivePresenter(ZegoLiveListener eventListener) {
        // Only the room object is fetched here; no callback is registered until initLive.
        zegoLiveRoom = ZegoLiveRoomManager.getInstance().getLiveRoom();
        this.eventListener = eventListener;
    }

    public void initLive(String liveId, String channelId, String liveName, boolean isAnchor, int orientation, LoginCallback listener) {
        Logger2.log("TAG_LIVE", "initZego [channelId:" + channelId + " streamTitle:" + liveName
                + " isAnchor: " + isAnchor
                + " orientation: " + orientation
                + " LoginCallback: " + listener
                + "]");
        this.roomId = liveId;
        this.streamTitle = liveName;
        this.isAnchor = isAnchor;
        this.orientation = orientation;
        loginListener = listener;
        // Every callback is registered before login so that login completion and stream events
        // reach this presenter.
        zegoLiveRoom.setAppOrientation(orientation);
        zegoLiveRoom.setZegoLivePublisherCallback(publisherCallback);
        zegoLiveRoom.setZegoLivePlayerCallback(playerCallback);
        zegoLiveRoom.setZegoLiveEventCallback(liveEventCallback);
        zegoLiveRoom.setZegoRoomCallback(roomCallback);
        zegoLiveRoom.setZegoDeviceEventCallback(deviceCallback);
        Long userId = UserSession.getInstance().getTokenUserId();
        String userNick = UserSession.getInstance().getUserNick();
        // The SDK user is set from the session before login; a null session id becomes the text
        // "null" through String.valueOf.
        ZegoLiveRoom.setUser(String.valueOf(userId), userNick);
        // Login is attempted only if logging out of any previous room succeeds; the role argument
        // is 1 for an anchor and 2 otherwise.
        if (zegoLiveRoom.logoutRoom()) {
            // If loginRoom returns false, it is tried once more when channelId is not null; the
            // result of the second call is not checked.
            if (!zegoLiveRoom.loginRoom(channelId, isAnchor ? 1 : 2,
                    loginCallback) && channelId != null && loginCallback != null) {
                zegoLiveRoom.loginRoom(channelId, isAnchor ? 1 : 2,
                        loginCallback);
            }
        }
    }

    public void startLive(String streamId, boolean isPublishing, BaseVideoView videoView) {
        Logger2.log("TAG_LIVE", "startLive [streamId:" + streamId + " isPublishing:" + isPublishing + " BigVideoView: " + (videoView instanceof BigVideoView) + "]");
        if (videoViews == null) {
            videoViews = new ArrayList<BaseVideoView>();
        }
        // The view is tracked before streaming starts so callbacks for its stream can find it;
        // adding the same view twice stores it twice.
        videoViews.add(videoView);
        if (isPublishing) {
            this.publishStreamSimple(streamId, videoView);
        } else {
            this.playStream(streamId, videoView);
        }
    }

    public void publishStreamSimple(String streamId, BaseVideoView videoView) {
        publishStream(streamId, videoView, true, true);
    }

    public void publishStream(String streamId, BaseVideoView videoView, boolean frontCam, boolean beauticy) {
        Logger2.log("TAG_LIVE", "publishStream [streamId:" + streamId + " BigVideoView: " + (videoView instanceof BigVideoView) + "]");
        // Encode and capture sizes are matched to the orientation before the preview starts.
        applyOrientation(orientation);
        if (isAnchor) {
            // Anchors get a watermark from the app assets, placed at the same rectangle on both
            // the preview and the published video.
            setWatermark("asset:watermark_logo.png", new Rect(15, 160, 135, 196));
        }
        // Ordinal 100 marks the publishing view; stopStream, stopAllStreams and
        // dispatchStreamQuality test for it.
        videoView.setStreamInfo(100, streamId);
        zegoLiveRoom.setPreviewView(videoView.getTextureView());
        zegoLiveRoom.startPreview();
        // The first tick is sent at once. With a delay of 3, the listener hears 2 and then 1, one
        // second apart, and publishing starts on the third tick; a delay of 1 or less publishes on
        // the first tick. This path always publishes with the front camera and beauty on, whatever
        // frontCam and beauticy say.
        if (isAnchor && eventListener != null && eventListener.delayPublishPreview()) {
            if (messageHandler == null) {
                messageHandler = new LiveHandler(messageCallback);
            }
            publishDelayRemaining = eventListener.getDelayPublishTime();
            Message message = new Message();
            message.what = DELAY_PUBLISH_WHAT;
            message.obj = streamId;
            messageHandler.sendMessage(message);
        } else {
            startPublishing(streamId, frontCam, beauticy);
        }
    }

    private void startPublishing(String streamId, boolean frontCam, boolean beauticy) {
        zegoLiveRoom.enableRateControl(true);
        // Beauty mode 4 when enabled and 0 otherwise, converted by ModeMapper.
        zegoLiveRoom.enableBeautifying(ModeMapper.mapModeToValue(beauticy ? 4 : 0));
        zegoLiveRoom.enableMic(true);
        zegoLiveRoom.enableCamera(true);
        // The front camera is selected every time; frontCam only adds a second selection one
        // second later through FRONT_CAM_WHAT.
        zegoLiveRoom.setFrontCam(true); //前置摄像头，默认传true；
        zegoLiveRoom.startPublishing(streamId, streamTitle, 0);
        zegoLiveRoom.setPreviewViewMode(1);
        if (frontCam) {
            if (messageHandler == null) {
                messageHandler = new LiveHandler(messageCallback);
            }
            messageHandler.sendEmptyMessageDelayed(FRONT_CAM_WHAT, 1000);
        }
    }

    private void applyOrientation(int orientation) {
        zegoLiveRoom.setAppOrientation(orientation);
        ZegoAvConfig avConfig = ZegoLiveRoomManager.getInstance().getAvConfig();
        int width = avConfig.getVideoEncodeResolutionWidth();
        int height = avConfig.getVideoEncodeResolutionHeight();
        // Orientations 0 and 2 require height of at least width, and 1 and 3 require width of at
        // least height; otherwise both sizes are swapped. For example, 640x360 under orientation 0
        // becomes 360x640.
        if (((orientation == 0 || orientation == 2) && width > height)
                || ((orientation == 1 || orientation == 3) && height > width)) {
            avConfig.setVideoEncodeResolution(height, width);
            avConfig.setVideoCaptureResolution(height, width);
        }
        // The config is written back through the manager so later reads, such as in switchBitrate,
        // start from the adjusted sizes.
        ZegoLiveRoomManager.getInstance().setAvConfig(avConfig);
    }

    private void playStream(String streamId, BaseVideoView videoView) {
        Logger2.log("TAG_LIVE", "playStream [streamId:" + streamId + " BigVideoView: " + (videoView instanceof BigVideoView) + "]");
        // Ordinal 0 marks a playing view; the same call is reused when a failed play is retried.
        videoView.setStreamInfo(0, streamId);
        zegoLiveRoom.startPlayingStream(streamId, videoView.getTextureView());
        zegoLiveRoom.setViewMode(1, streamId);
    }

    public void stopPublishing() {
        // Preview and publishing are stopped before the preview view is detached.
        zegoLiveRoom.stopPreview();
        zegoLiveRoom.stopPublishing();
        zegoLiveRoom.setPreviewView(null);
    }

    public void stopPlayingStream(BaseVideoView videoView) {
        // Stops by the stream id that setStreamInfo stored on the view.
        zegoLiveRoom.stopPlayingStream(videoView.getStreamID());
    }

    public void setWatermark(String path, Rect rect) {
        // These setters are static on ZegoLiveRoom, so the watermark is not tied to this
        // presenter's room object.
        ZegoLiveRoom.setWaterMarkImagePath(path);
        ZegoLiveRoom.setPreviewWaterMarkRect(rect);
        ZegoLiveRoom.setPublishWaterMarkRect(rect);
    }

    public void stopStream(BaseVideoView videoView) {
        // The ordinal picks the stop call: 100 stops local publishing, 0 stops playing the view's
        // stream, and other values stop nothing; the view is then untracked and reset.
        if (BaseVideoView.isModeHundred(videoView.getStreamOrdinal())) {
            stopPublishing();
        } else if (BaseVideoView.isModeZero(videoView.getStreamOrdinal())) {
            stopPlayingStream(videoView);
        }
        if (videoViews.contains(videoView)) {
            videoViews.remove(videoView);
        }
        videoView.reset();
    }

    public void stopAllStreams() {
        Logger2.log("TAG_LIVE", "ZegoLivePresenter --> stopAllStreamAndLogout");
        // Every tracked view is stopped and reset before the logout below. Views are left in
        // videoViews.
        if (videoViews != null && videoViews.size() > 0) {
            for (BaseVideoView videoView : videoViews) {
                if (BaseVideoView.isModeHundred(videoView.getStreamOrdinal())) {
                    stopPublishing();
                } else if (BaseVideoView.isModeZero(videoView.getStreamOrdinal())) {
                    stopPlayingStream(videoView);
                }
                videoView.reset();
            }
        }
        // Handler and listeners are nulled and every SDK callback detached before logout, so late
        // SDK events and queued countdown ticks no longer reach the listener.
        if (zegoLiveRoom != null) {
            messageHandler = null;
            eventListener = null;
            loginListener = null;
            zegoLiveRoom.setZegoLivePublisherCallback(null);
            zegoLiveRoom.setZegoLivePlayerCallback(null);
            zegoLiveRoom.setZegoRoomCallback(null);
            zegoLiveRoom.setZegoLiveEventCallback(null);
            zegoLiveRoom.setZegoDeviceEventCallback(null);
            zegoLiveRoom.logoutRoom();
        }
    }

    /**
     * Stream infos are checked in order, and the first tracked view whose stream id matches any of
     * them is returned; null when nothing is tracked or nothing matches.
     */
    private BaseVideoView findViewByStreamInfos(ZegoStreamInfo[] streamInfos) {
        if (videoViews == null) {
            return null;
        }
        for (ZegoStreamInfo info : streamInfos) {
            for (BaseVideoView videoView : videoViews) {
                if (videoView.getStreamID().equals(info.streamID)) {
                    return videoView;
                }
            }
        }
        return null;
    }

    private BaseVideoView findViewByStreamId(String streamId) {
        if (videoViews == null) {
            return null;
        }
        for (BaseVideoView videoView : videoViews) {
            // The first match wins, so a view tracked twice behaves as one here.
            if (videoView.getStreamID().equals(streamId)) {
                return videoView;
            }
        }
        return null;
    }

    private String describeStreamInfos(ZegoStreamInfo[] zegoStreamInfos) {
        StringBuilder sb = new StringBuilder();
        // Builds log text only; a null or empty array gives a fixed empty marker.
        if (zegoStreamInfos != null && zegoStreamInfos.length > 0) {
            for (ZegoStreamInfo info : zegoStreamInfos) {
                sb.append("[userID:" + info.userID + " userName:" + info.userName + " streamID:" + info.streamID + " extraInfo:" + info
                        .extraInfo + "]\t");
            }
        } else {
            sb.append("[zegoStreamInfos: empty]");
        }
        return sb.toString();
    }

    private void dispatchStreamQuality(String streamId, ZegoStreamQuality zegoStreamQuality) {
        if (eventListener != null) {
            // The plain quality value always goes to the listener; the detailed copy is sent only
            // when the stream belongs to the publishing view with ordinal 100.
            eventListener.updateStreamQuality(zegoStreamQuality.quality);
            BaseVideoView videoView = findViewByStreamId(streamId);
            if (videoView != null && BaseVideoView.isModeHundred(videoView.getStreamOrdinal())) {
                eventListener.updateStreamQuality(convertQuality(zegoStreamQuality));
            }
        }
    }

    private CourseItemZegoStreamQuality convertQuality(ZegoStreamQuality zegoStreamQuality) {
        CourseItemZegoStreamQuality itemZegoStreamQuality = new CourseItemZegoStreamQuality();
        itemZegoStreamQuality.setAudioBitrate(zegoStreamQuality.audioBitrate);
        itemZegoStreamQuality.setVideoBitrate(zegoStreamQuality.videoBitrate);
        itemZegoStreamQuality.setPktLostRate(zegoStreamQuality.pktLostRate);
        itemZegoStreamQuality.setQuality(zegoStreamQuality.quality);
        itemZegoStreamQuality.setRtt(zegoStreamQuality.rtt);
        itemZegoStreamQuality.setVideoFPS(zegoStreamQuality.videoFPS);
        return itemZegoStreamQuality;
    }

    public void setFrontCamera(boolean isChecked) {
        zegoLiveRoom.setFrontCam(isChecked);
    }

    public void setBeautifying(boolean isChecked) {
        // Uses the same mode mapping as startPublishing: 4 when on, 0 when off.
        zegoLiveRoom.enableBeautifying(ModeMapper.mapModeToValue(isChecked ? 4 : 0));
    }

    public void switchBitrate(boolean high) {
        ZegoAvConfig avConfig = ZegoLiveRoomManager.getInstance().getAvConfig();
        // High selects 1,500,000 and low 600,000; the value is stored in the shared config, then
        // publishing stops and restarts under roomId with beauty on only for high.
        int bitrate = high ? 1500000 : 600000;
        avConfig.setVideoBitrate(bitrate);
        ZegoLiveRoomManager.getInstance().setAvConfig(avConfig);
        zegoLiveRoom.stopPublishing();
        startPublishing(roomId, true, high);
    }

    @Override
    public void onTextureViewReady(TextureView textureView) {
        // Rebinds the preview to the texture the view reports as ready.
        zegoLiveRoom.setPreviewView(textureView);
    }

    @Override
    public void onStreamTextureReady(String streamId, TextureView textureView) {
        // Points the stream's playback at the texture the view reports for it.
        zegoLiveRoom.updatePlayView(streamId, textureView);
    }

    IZegoLoginCompletionCallback loginCallback = new IZegoLoginCompletionCallback() {
        @Override
        public void onLoginCompletion(int errorCode, ZegoStreamInfo[] zegoStreamInfo) {
            Logger2.log("TAG_LIVE", "onLoginCompletion errorCode:" + errorCode + " zegoStreamInfos: " + describeStreamInfos(zegoStreamInfo));
            // Error code 0 means success: loginListener hears only a success, while eventListener
            // is told the outcome either way.
            if (errorCode == 0 && loginListener != null) {
                loginListener.onLoggedIn();
            }
            if (eventListener != null) {
                eventListener.loginComplete((errorCode == 0));
            }
        }
    };

    IZegoLivePublisherCallback publisherCallback = new IZegoLivePublisherCallback() {
        @Override
        public void onJoinLiveRequest(int i, String s, String s1, String s2) {

        }

        @Override
        public void onPublishStateUpdate(int stateCode, String streamId, HashMap<String, Object> hashMap) {
            Logger2.log("TAG_LIVE", "onPublishStateUpdate(" + streamId + ") --stateCode:" + stateCode + " streamInfo:" + JSON
                    .toJSONString(hashMap));
            if (eventListener != null) {
                eventListener.publishComplete(streamId, stateCode == 0);
            }
            // Any nonzero state is a failure: the publishing view is reset and the preview
            // detached before publishing is stopped.
            if (stateCode != 0) {
                BaseVideoView videoView = findViewByStreamId(streamId);
                if (videoView != null) {
                    videoView.reset();
                }
                zegoLiveRoom.setPreviewView(null);
                zegoLiveRoom.stopPublishing();
            }
        }

        @Override
        public void onPublishQualityUpdate(String streamId, ZegoStreamQuality zegoStreamQuality) {
            Logger2.log("TAG_LIVE", "onPublishQualityUpdate(" + streamId + " zegoStreamQuality:" + JSON.toJSONString(zegoStreamQuality));
            dispatchStreamQuality(streamId, zegoStreamQuality);
            // Reports with quality 3 raise the counter while it is at most maxBadQualityCount.
            // With the limit of 5, the seventh consecutive such report resets it and fires
            // onPublishBadNetwork; any other quality resets it.
            if (zegoStreamQuality.quality == 3) {
                if (publishBadQualityCount <= maxBadQualityCount) {
                    publishBadQualityCount++;
                } else {
                    publishBadQualityCount = 0;
                    if (eventListener != null) {
                        eventListener.onPublishBadNetwork();
                    }
                }
            } else {
                publishBadQualityCount = 0;
            }
        }

        @Override
        public void onCaptureVideoSizeChangedTo(int i, int i1) {

        }

        @Override
        public AuxData onAuxCallback(int dataLength) {
            return null;
        }

        @Override
        public void onMixStreamConfigUpdate(int errorCode, String s,
                                            HashMap<String, Object> hashMap) {

        }
    };

    IZegoLivePlayerCallback playerCallback = new IZegoLivePlayerCallback() {

        @Override
        public void onPlayStateUpdate(int stateCode, String streamId) {
            Logger2.log("TAG_LIVE", " onPlayStateUpdate(" + streamId + ") --stateCode:" + stateCode);
            if (eventListener != null) {
                eventListener.playComplete(streamId, stateCode == 0);
            }
            // Nonzero states are already reported above as failures; states 6, 7 and 8 replay the
            // stream on its tracked view, and others are left alone.
            if (stateCode != idleState) {
                switch (stateCode) {
                    case 6:
                    case 7:
                    case 8:
                        if (findViewByStreamId(streamId) != null) {
                            playStream(streamId, findViewByStreamId(streamId));
                        }
                        break;
                    default:
                        break;
                }
            }
        }

        @Override
        public void onPlayQualityUpdate(String streamId, ZegoStreamQuality zegoStreamQuality) {
            Logger2.log("TAG_LIVE", "onPlayQualityUpdate(" + streamId + " zegoStreamQuality:" + JSON.toJSONString(zegoStreamQuality));
            dispatchStreamQuality(streamId, zegoStreamQuality);
            // Same counting as for publishing, kept in a separate counter for playback.
            if (zegoStreamQuality.quality == 3) {
                if (playBadQualityCount <= maxBadQualityCount) {
                    playBadQualityCount++;
                } else {
                    playBadQualityCount = 0;
                    if (eventListener != null) {
                        eventListener.onPlayBadNetwork();
                    }
                }
            } else {
                playBadQualityCount = 0;
            }
        }

        @Override
        public void onVideoSizeChangedTo(String s, int i, int i1) {
            if (eventListener != null) {
                eventListener.onVideoSizeChanged();
            }
        }

        @Override
        public void onInviteJoinLiveRequest(int i, String s, String s1, String s2) {

        }

        @Override
        public void onRecvEndJoinLiveCommand(String s, String s1, String s2) {

        }
    };

    LiveHandler.MessageListener messageCallback = new LiveHandler.MessageListener() {
        @Override
        public void onMessage(Message msg) {
            // A null handler means stopAllStreams has run, so leftover messages are dropped.
            if (messageHandler == null) {
                return;
            }
            switch (msg.what) {
                case DELAY_PUBLISH_WHAT:
                    publishDelayRemaining--;
                    if (publishDelayRemaining > 0) {
                        // Message.obtain copies the tick, because the message being handled is
                        // recycled by the handler once this returns.
                        messageHandler.sendMessageDelayed(Message.obtain(msg), 1000);
                        if (eventListener != null) {
                            eventListener.onPublishDelayCallBack(publishDelayRemaining);
                        }
                    } else {
                        startPublishing((String) msg.obj, true, true);
                        // Once publishing starts, any countdown ticks still queued are removed.
                        messageHandler.removeMessages(DELAY_PUBLISH_WHAT);
                    }
                    break;
                case FRONT_CAM_WHAT:
                    // The second front-camera selection scheduled by startPublishing.
                    zegoLiveRoom.setFrontCam(true);
                    break;
                default:
                    break;
            }
        }
    };

    IZegoRoomCallback roomCallback = new IZegoRoomCallback() {
        @Override
        public void onKickOut(int i, String s) {

        }

        @Override
        public void onDisconnect(int i, String s) {
            if (eventListener != null) {
                // Of the room events, only a disconnect is forwarded to the listener.
                eventListener.onDisConnect();
            }
        }

        @Override
        public void onReconnect(int i, String s) {

        }

        @Override
        public void onTempBroken(int i, String s) {

        }

        @Override
        public void onStreamUpdated(int type, ZegoStreamInfo[] streamInfos, String s) {
            Logger2.log("TAG_LIVE", "onStreamUpdated: type = " + type + describeStreamInfos(streamInfos));
            // Only streams that already have a tracked view are acted on: type 2001 is reported as
            // added and played, 2002 as deleted and stopped, and the view stays in videoViews
            // either way.
            BaseVideoView videoView = findViewByStreamInfos(streamInfos);
            if (videoView != null) {
                if (type == 2001) {
                    if (eventListener != null) {
                        eventListener.onStreamAdded(videoView.getStreamID());
                    }
                    playStream(videoView.getStreamID(), videoView);
                } else if (type == 2002) {
                    if (eventListener != null) {
                        eventListener.onStreamDeleted(videoView.getStreamID());
                    }
                    stopPlayingStream(videoView);
                }
            }
        }

        @Override
        public void onStreamExtraInfoUpdated(ZegoStreamInfo[] zegoStreamInfos, String s) {

        }

        @Override
        public void onRecvCustomCommand(String s, String s1, String s2, String s3) {

        }
    };

    IZegoLiveEventCallback liveEventCallback = new IZegoLiveEventCallback() {
        @Override
        public void onLiveEvent(int i, HashMap<String, String> hashMap) {
            // Only the log wording depends on the code: values up to 2 are labelled play
            // reconnects and higher ones publish reconnects, with odd values as successes and even
            // ones as failures.
            Logger2.log("TAG_LIVE", " onLiveEvent " + (i <= 2 ? "开始拉流重连" : "开始推流重连") + (i % 2 == 1 ? "成功" : "失败"));
        }
    };

    IZegoDeviceEventCallback deviceCallback = new IZegoDeviceEventCallback() {
        @Override
        public void onDeviceError(String deviceName, int errorCode) {
            // Only camera and microphone errors are posted on the event bus, carrying the device
            // name; other devices are ignored.
            if (deviceName.equals("camera") || deviceName.equals("microphone")) {
                EventBusUtils.post(new StringEvent(deviceName));
            }
        }
    };

    /**
     * delayPublishPreview and getDelayPublishTime are read only when an anchor publishes, and
     * nothing here is called after stopAllStreams drops the listener.
     */
    public interface ZegoLiveListener {
        void loginComplete(boolean success);

        void publishComplete(String streamId, boolean success);

        void playComplete(String streamId, boolean success);

        void updateStreamQuality(int quality);

        /**
         * The detailed overload is used only for the stream of the publishing view.
         */
        void updateStreamQuality(CourseItemZegoStreamQuality quality);

        void onPublishDelayCallBack(int remaining);

        void onStreamAdded(String streamId);

        void onStreamDeleted(String streamId);

        void onPublishBadNetwork();

        void onPlayBadNetwork();

        void onVideoSizeChanged();

        boolean delayPublishPreview();

        int getDelayPublishTime();

        void onDisConnect();
    }

    /**
     * Told only of a successful login, never of a failure.
     */
    public interface LoginCallback {
        void onLoggedIn();
    }
}
