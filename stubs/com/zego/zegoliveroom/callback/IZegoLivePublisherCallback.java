// Stand-in for the ZegoLiveRoom SDK (live video rooms): publisher callback.
package com.zego.zegoliveroom.callback;

import com.zego.zegoliveroom.entity.AuxData;
import com.zego.zegoliveroom.entity.ZegoStreamQuality;

import java.util.HashMap;

public interface IZegoLivePublisherCallback {
    void onJoinLiveRequest(int seq, String fromUserId, String fromUserName, String roomId);

    void onPublishStateUpdate(int stateCode, String streamId, HashMap<String, Object> streamInfo);

    void onPublishQualityUpdate(String streamId, ZegoStreamQuality quality);

    void onCaptureVideoSizeChangedTo(int width, int height);

    AuxData onAuxCallback(int dataLength);

    void onMixStreamConfigUpdate(int errorCode, String mixStreamId, HashMap<String, Object> streamInfo);
}
