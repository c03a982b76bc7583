// Stand-in for the Sina Weibo SDK (old 3.x share/auth API): a message of text and/or image.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
}
