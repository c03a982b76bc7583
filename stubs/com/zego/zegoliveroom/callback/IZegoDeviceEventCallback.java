// Stand-in for the ZegoLiveRoom SDK (live video rooms): device error callback.
package com.zego.zegoliveroom.callback;

public interface IZegoDeviceEventCallback {
    void onDeviceError(String deviceName, int errorCode);
}
