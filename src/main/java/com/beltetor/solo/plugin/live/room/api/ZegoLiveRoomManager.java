/*
 * Holds the single ZegoLiveRoom engine and the settings applied to it. Creating the instance
 * immediately initializes the SDK with the default app id through initDefault, and init can later
 * rerun the same initSdk routine with another id and key. initSdk picks the test or production
 * environment, calls initSDK with the application context, installs a ZegoAvConfig and pushes the
 * three codec flags to the SDK. The preview, audio, publish and play flags are only stored here
 * for callers, while the setters keep hardware encoding and rate control mutually exclusive.
 */
package com.beltetor.solo.plugin.live.room.api;

import android.widget.Toast;

import com.beltetor.library.AppActivityTracker;
import com.beltetor.finger_lib_common_base.config.EnvironmentUtils;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.constants.ZegoAvConfig;

/**
 * 视频互动的配置管理LiveRoomManager,这里就是相当于 ZegoLiveRoom
 */
public class ZegoLiveRoomManager {

    private static volatile ZegoLiveRoomManager instance;

    private ZegoLiveRoom liveRoom;

    /**
     * These four flags are plain stored values; their setters never call the SDK.
     */
    private boolean previewEnabled = false; // 是否预览
    private boolean audioEnabled = false; // 音频是否预览
    private boolean publishEnabled = false; // 是否发布流
    private boolean playEnabled = false; // 是否播放流

    /**
     * Field initializers run before the constructor body, so initSdk, called from the constructor,
     * reads these as false and pushes false to the SDK.
     */
    private boolean hardwareEncodeEnabled = false; // 是否开启硬编码,默认为关闭
    private boolean hardwareDecodeEnabled = false; // 是否开启硬解,默认为关闭
    private boolean rateControlEnabled = false; // 是否开启码率控制,码率控制与硬编只能二选一

    private ZegoAvConfig avConfig;

    /**
     * Overwritten by initDefault during construction, so getInstance never returns a manager still
     * holding this initial value.
     */
    private long appId = 1;

    private ZegoLiveRoomManager() {
        liveRoom = new ZegoLiveRoom();
        initDefault();

    }

    public static ZegoLiveRoomManager getInstance() {
        if (instance == null) {
            synchronized (ZegoLiveRoomManager.class) {
                if (instance == null) {
                    instance = new ZegoLiveRoomManager();
                }
            }
        }
        return instance;
    }

    private void initSdk(long appId, byte[] signKey) {
        if (EnvironmentUtils.isStableEnv()) { // 进入测试服务器
            ZegoLiveRoom.setTestEnv(true);
        } else { // 正式环境
            ZegoLiveRoom.setTestEnv(false);
        }
        // Recorded before initSDK runs, so getAppId reports the last requested id even when
        // initialization failed.
        this.appId = appId;

        boolean success = liveRoom.initSDK(appId, signKey, AppActivityTracker.getApplication());

        // A failed init only shows a toast; the method goes on to apply the AV config and codec
        // flags anyway.
        if (!success) {
            Toast.makeText(AppActivityTracker.getApplication(), "Zego SDK初始化失败!", Toast.LENGTH_LONG).show();
        }
        avConfig = new ZegoAvConfig(3);
        liveRoom.setAVConfig(avConfig);
        // 硬编
        setHardwareEncodeEnabled(hardwareEncodeEnabled);
        // 硬解
        setHardwareDecodeEnabled(hardwareDecodeEnabled);
        // 码率控制
        setRateControlEnabled(rateControlEnabled);
    }

    /**
     * ZegoLive所有功能都是基于App唯一标志的
     */
    private byte[] createAppKey(long appID) {
        byte[] signKey = new byte[]{
                0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
                0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
                0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
                0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
        };
        return signKey;
    }

    /**
     * 使用默认的appID和签名初始化SDK
     */
    public void initDefault() {
        // The literal exceeds Integer.MAX_VALUE (2147483647), so the L suffix is needed for it to
        // compile as a long.
        long appId = 3539902188L;
        initSdk(appId, createAppKey(appId));
    }

    public void init(long appId, byte[] signKey) {
        initSdk(appId, signKey);
    }

    public void destroy() {
        // The singleton stays in place after this, so later getInstance calls return this same
        // manager; init or initDefault runs initSdk on it again.
        liveRoom.unInitSDK();
    }

    public ZegoLiveRoom getLiveRoom() {
        return liveRoom;
    }

    public void setAvConfig(ZegoAvConfig avConfig) {
        this.avConfig = avConfig;
        liveRoom.setAVConfig(avConfig);
    }

    public ZegoAvConfig getAvConfig() {
        return avConfig;
    }

    public void setAudioEnabled(boolean audioEnabled) {
        this.audioEnabled = audioEnabled;
    }

    public boolean isPreviewEnabled() {
        return previewEnabled;
    }

    public void setPreviewEnabled(boolean previewEnabled) {
        this.previewEnabled = previewEnabled;
    }

    public void setPublishEnabled(boolean publishEnabled) {
        this.publishEnabled = publishEnabled;
    }

    public void setPlayEnabled(boolean playEnabled) {
        this.playEnabled = playEnabled;
    }

    public boolean isPublishEnabled() {
        return publishEnabled;
    }

    public boolean isPlayEnabled() {
        return playEnabled;
    }

    public void setHardwareEncodeEnabled(boolean hardwareEncodeEnabled) {
        // Turning hardware encoding on first switches rate control off, in both the field and the
        // SDK. For example, with rate control on, setHardwareEncodeEnabled(true) leaves
        // rateControlEnabled false and the encoder required; passing false leaves rate control as
        // it is.
        if (hardwareEncodeEnabled && rateControlEnabled) {
            rateControlEnabled = false;
            liveRoom.enableRateControl(false);
        }
        this.hardwareEncodeEnabled = hardwareEncodeEnabled;
        ZegoLiveRoom.requireHardwareEncoder(hardwareEncodeEnabled);
    }

    public void setHardwareDecodeEnabled(boolean hardwareDecodeEnabled) {
        this.hardwareDecodeEnabled = hardwareDecodeEnabled;
        ZegoLiveRoom.requireHardwareDecoder(hardwareDecodeEnabled);
    }

    public void setRateControlEnabled(boolean rateControlEnabled) {
        // Mirror of setHardwareEncodeEnabled: enabling rate control first releases the hardware
        // encoder in both the field and the SDK.
        if (rateControlEnabled && hardwareEncodeEnabled) {
            hardwareEncodeEnabled = false;
            ZegoLiveRoom.requireHardwareEncoder(false);
        }
        this.rateControlEnabled = rateControlEnabled;
        liveRoom.enableRateControl(rateControlEnabled);
    }

    public long getAppId() {
        return appId;
    }
}
