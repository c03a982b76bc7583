// Stand-in for the ZegoLiveRoom SDK (live video rooms): live event callback.
package com.zego.zegoliveroom.callback;

import java.util.HashMap;

public interface IZegoLiveEventCallback {
    void onLiveEvent(int event, HashMap<String, String> info);
}
