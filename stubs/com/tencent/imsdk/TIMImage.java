// Stand-in for the Tencent IM SDK (3.x/4.x API; the served 5.x has another API): one size of a sent image.
package com.tencent.imsdk;

public class TIMImage {
    private TIMImageType type = TIMImageType.Original;
    private String url;
    private long width;
    private long height;
    private long size;

    public TIMImage() {
    }

    public TIMImage(TIMImageType type, String url, long width, long height, long size) {
        this.type = type;
        this.url = url;
        this.width = width;
        this.height = height;
        this.size = size;
    }

    public TIMImageType getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public long getWidth() {
        return width;
    }

    public long getHeight() {
        return height;
    }

    public long getSize() {
        return size;
    }
}
