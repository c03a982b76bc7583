// Stand-in for the ZegoLiveRoom SDK (live video rooms): quality report of a stream.
package com.zego.zegoliveroom.entity;

public class ZegoStreamQuality {
    public int quality;
    public double videoFPS;
    public double videoBitrate;
    public double audioBitrate;
    public int rtt;
    public int pktLostRate;
}
