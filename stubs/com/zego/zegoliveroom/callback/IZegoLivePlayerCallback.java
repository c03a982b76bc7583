// Stand-in for the ZegoLiveRoom SDK (live video rooms): player callback.
package com.zego.zegoliveroom.callback;

import com.zego.zegoliveroom.entity.ZegoStreamQuality;

public interface IZegoLivePlayerCallback {
    void onPlayStateUpdate(int stateCode, String streamId);

    void onPlayQualityUpdate(String streamId, ZegoStreamQuality quality);

    void onVideoSizeChangedTo(String streamId, int width, int height);

    void onInviteJoinLiveRequest(int seq, String fromUserId, String fromUserName, String roomId);

    void onRecvEndJoinLiveCommand(String fromUserId, String fromUserName, String roomId);
}
