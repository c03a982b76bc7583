// Stand-in for the ZegoLiveRoom SDK (live video rooms): keeps room and stream state locally, no media.
// Logging into a room succeeds at once; publishing is accepted locally; a stream can be played only
// if it was published through this process. No camera, microphone or network is used.
package com.zego.zegoliveroom;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import com.zego.zegoliveroom.callback.IZegoDeviceEventCallback;
import com.zego.zegoliveroom.callback.IZegoLiveEventCallback;
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback;
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.constants.ZegoAvConfig;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ZegoLiveRoom {

    private static boolean testEnv;
    private static boolean hardwareEncoder;
    private static boolean hardwareDecoder;
    private static String userId;
    private static String userName;
    private static String waterMarkImagePath;
    private static Rect previewWaterMarkRect;
    private static Rect publishWaterMarkRect;
    /** roomId -> streams published in it through this process */
    private static final Map<String, Map<String, ZegoStreamInfo>> ROOM_STREAMS = new HashMap<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean initialized;
    private long appId;
    private ZegoAvConfig avConfig;
    private boolean rateControl;
    private int appOrientation;
    private int beautifyFeature;
    private boolean micEnabled;
    private boolean cameraEnabled;
    private boolean frontCam = true;
    private int previewViewMode;
    private Object previewView;
    private boolean previewing;
    private String roomId;
    private int role;
    private String publishingStreamId;
    private final Map<String, Object> playViews = new LinkedHashMap<>();
    private final Map<String, Integer> playViewModes = new HashMap<>();

    private IZegoLivePublisherCallback publisherCallback;
    private IZegoLivePlayerCallback playerCallback;
    private IZegoLiveEventCallback liveEventCallback;
    private IZegoRoomCallback roomCallback;
    private IZegoDeviceEventCallback deviceEventCallback;

    public static void setTestEnv(boolean test) {
        testEnv = test;
    }

    public static void requireHardwareEncoder(boolean required) {
        hardwareEncoder = required;
    }

    public static void requireHardwareDecoder(boolean required) {
        hardwareDecoder = required;
    }

    public static boolean setUser(String id, String name) {
        userId = id;
        userName = name;
        return true;
    }

    public static void setWaterMarkImagePath(String path) {
        waterMarkImagePath = path;
    }

    public static void setPreviewWaterMarkRect(Rect rect) {
        previewWaterMarkRect = rect;
    }

    public static void setPublishWaterMarkRect(Rect rect) {
        publishWaterMarkRect = rect;
    }

    public boolean initSDK(long appId, byte[] signKey, Context context) {
        this.appId = appId;
        initialized = signKey != null;
        return initialized;
    }

    public boolean unInitSDK() {
        logoutRoom();
        initialized = false;
        return true;
    }

    public boolean setAVConfig(ZegoAvConfig config) {
        this.avConfig = config;
        return config != null;
    }

    public boolean enableRateControl(boolean enable) {
        rateControl = enable;
        return true;
    }

    public boolean setAppOrientation(int orientation) {
        appOrientation = orientation;
        return true;
    }

    public void setZegoLivePublisherCallback(IZegoLivePublisherCallback callback) {
        publisherCallback = callback;
    }

    public void setZegoLivePlayerCallback(IZegoLivePlayerCallback callback) {
        playerCallback = callback;
    }

    public void setZegoLiveEventCallback(IZegoLiveEventCallback callback) {
        liveEventCallback = callback;
    }

    public void setZegoRoomCallback(IZegoRoomCallback callback) {
        roomCallback = callback;
    }

    public void setZegoDeviceEventCallback(IZegoDeviceEventCallback callback) {
        deviceEventCallback = callback;
    }

    public boolean loginRoom(final String roomId, int role, final IZegoLoginCompletionCallback callback) {
        if (roomId == null || userId == null) {
            return false;
        }
        this.roomId = roomId;
        this.role = role;
        final ZegoStreamInfo[] streams = streamsOf(roomId);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onLoginCompletion(0, streams);
                }
            }
        });
        return true;
    }

    public boolean logoutRoom() {
        if (publishingStreamId != null) {
            stopPublishing();
        }
        playViews.clear();
        playViewModes.clear();
        roomId = null;
        return true;
    }

    public boolean setPreviewView(Object view) {
        previewView = view;
        return true;
    }

    public boolean setPreviewViewMode(int mode) {
        previewViewMode = mode;
        return true;
    }

    public boolean startPreview() {
        previewing = true;
        return true;
    }

    public boolean stopPreview() {
        previewing = false;
        return true;
    }

    public boolean enableBeautifying(int feature) {
        beautifyFeature = feature;
        return true;
    }

    public boolean enableMic(boolean enable) {
        micEnabled = enable;
        return true;
    }

    public boolean enableCamera(boolean enable) {
        cameraEnabled = enable;
        return true;
    }

    public boolean setFrontCam(boolean front) {
        frontCam = front;
        return true;
    }

    public boolean startPublishing(final String streamId, String title, int flag) {
        if (roomId == null || streamId == null) {
            return false;
        }
        publishingStreamId = streamId;
        ZegoStreamInfo info = new ZegoStreamInfo();
        info.userID = userId;
        info.userName = userName;
        info.streamID = streamId;
        info.extraInfo = title;
        roomStreams(roomId).put(streamId, info);
        final HashMap<String, Object> streamInfo = new HashMap<>();
        streamInfo.put("streamID", streamId);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (publisherCallback != null) {
                    publisherCallback.onPublishStateUpdate(0, streamId, streamInfo);
                }
            }
        });
        return true;
    }

    public boolean stopPublishing() {
        if (publishingStreamId != null && roomId != null) {
            roomStreams(roomId).remove(publishingStreamId);
        }
        publishingStreamId = null;
        return true;
    }

    public boolean startPlayingStream(final String streamId, Object view) {
        if (streamId == null) {
            return false;
        }
        playViews.put(streamId, view);
        // only a stream published through this process can be played: there is no media server
        if (roomId != null && roomStreams(roomId).containsKey(streamId)) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (playerCallback != null) {
                        playerCallback.onPlayStateUpdate(0, streamId);
                    }
                }
            });
        }
        return true;
    }

    public boolean stopPlayingStream(String streamId) {
        playViews.remove(streamId);
        playViewModes.remove(streamId);
        return true;
    }

    public boolean updatePlayView(String streamId, Object view) {
        if (!playViews.containsKey(streamId)) {
            return false;
        }
        playViews.put(streamId, view);
        return true;
    }

    public boolean setViewMode(int mode, String streamId) {
        playViewModes.put(streamId, mode);
        return true;
    }

    private static Map<String, ZegoStreamInfo> roomStreams(String roomId) {
        Map<String, ZegoStreamInfo> streams = ROOM_STREAMS.get(roomId);
        if (streams == null) {
            streams = new LinkedHashMap<>();
            ROOM_STREAMS.put(roomId, streams);
        }
        return streams;
    }

    private static ZegoStreamInfo[] streamsOf(String roomId) {
        List<ZegoStreamInfo> list = new ArrayList<>(roomStreams(roomId).values());
        return list.toArray(new ZegoStreamInfo[0]);
    }
}
