/*
 * Holds the state shared by the video stream containers: a tag string that packs a stream ordinal
 * and a stream ID as ordinal&ID, a scaling mode value, and an optional callback for texture
 * readiness. setStreamInfo builds the tag, and the static parse methods split it back apart.
 * isEmptyStream compares the tag with the default "-1&EMPTY", and reset restores that default.
 * Subclasses supply the TextureView that the stream draws on.
 */
package com.beltetor.solo.plugin.live.room.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.widget.RelativeLayout;

/**
 * @description: 视频流容器抽象基类
 */
public abstract class BaseVideoView extends RelativeLayout {

    public static final int MODE_ZERO = 0;
    public static final int MODE_HUNDRED = 100;

    public static final int INVALID_ORDINAL = -1;
    public static final String EMPTY_TAG = "EMPTY";
    public static final String TAG_SEPARATOR = "&";


    //默认
    private final String defaultLiveTag = INVALID_ORDINAL + TAG_SEPARATOR + EMPTY_TAG;


    protected String liveTag;//序号和stream ID

    protected int zegoVideoViewMode;//widget缩放模式

    private ViewLiveCallback viewLiveCallback;


    public BaseVideoView(Context context) {
        this(context, null);
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.liveTag = defaultLiveTag;
    }

    public void setViewLiveCallback(ViewLiveCallback viewLiveCallback) {
        this.viewLiveCallback = viewLiveCallback;
    }

    public ViewLiveCallback getViewLiveCallback() {
        return this.viewLiveCallback;
    }

    public void setStreamInfo(int streamOrdinal, String streamID) {
        // For ordinal 2 and ID "abc" the tag becomes "2&abc", which parseOrdinal reads as 2 and
        // parseStreamId reads as "abc".
        this.liveTag = streamOrdinal + TAG_SEPARATOR + streamID;
    }

    protected void setLiveTag(String liveTag) {
        this.liveTag = liveTag;
    }

    public String getLiveTag() {
        return this.liveTag;
    }

    public abstract TextureView getTextureView();

    public void setZegoVideoViewMode(int zegoVideoViewMode) {
        this.zegoVideoViewMode = zegoVideoViewMode;
    }

    public int getZegoVideoViewMode() {
        return this.zegoVideoViewMode;
    }

    public String getStreamID() {
        return parseStreamId(this.liveTag);
    }

    public int getStreamOrdinal() {
        return parseOrdinal(this.liveTag);
    }

    public boolean isEmptyStream() {
        return this.defaultLiveTag.equals(this.liveTag);
    }


    //回复到默认状态
    public void reset() {
        this.liveTag = this.defaultLiveTag;
        // Besides clearing the tag, the view is hidden; INVISIBLE keeps its layout space, unlike
        // GONE.
        setVisibility(INVISIBLE);
        this.zegoVideoViewMode = 1;//恢复默认缩放模式
    }


    public static int parseOrdinal(String taggedStream) {
        if (taggedStream != null) {
            // The text before the first "&" must be an integer string, otherwise Integer.valueOf
            // throws NumberFormatException; a null tag returns -1.
            String[] tools = taggedStream.split(TAG_SEPARATOR);
            if (tools != null) {

                String streamOrdinal = tools[0];
                return Integer.valueOf(streamOrdinal);
            }
        }

        return INVALID_ORDINAL;
    }

    public static String parseStreamId(String taggedStream) {

        String streamId = EMPTY_TAG;

        if (taggedStream != null) {
            String[] tools = taggedStream.split(TAG_SEPARATOR);
            if (tools != null) {
                // Only the second field is returned, so for "2&a&b" the result is "a"; a null tag
                // yields EMPTY_TAG.
                streamId = tools[1];
            }
        }

        return streamId;
    }

    public static boolean isModeHundred(int mode){
        return mode == MODE_HUNDRED;
    }

    public static boolean isModeZero(int mode){
        return mode == MODE_ZERO;
    }


    //供上层监听使用
    public interface ViewLiveCallback {

        void onTextureViewReady(TextureView textureView);

        void onStreamTextureReady(String taggedStream, TextureView textureView);

    }
}
