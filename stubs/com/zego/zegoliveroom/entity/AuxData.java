// Stand-in for the ZegoLiveRoom SDK (live video rooms): auxiliary audio data (never produced here).
package com.zego.zegoliveroom.entity;

public class AuxData {
    public byte[] dataBuf;
    public int dataLength;
    public int sampleRate;
    public int channelCount;
}
