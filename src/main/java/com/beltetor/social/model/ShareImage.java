package com.beltetor.social.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * 分享的图片：来自资源、Bitmap、本地文件或网络地址。
 * 位图每次取用时重新解码，因为微信分享用完原图后会回收它。
 */
public class ShareImage {
    /** 微信要求缩略图不超过 32K，边长取 150 像素 */
    private static final int THUMB_SIZE = 150;

    private Context context;
    private int resId;
    private Bitmap bitmap;
    private File file;
    /** 网络图片地址 */
    private String imageUrl;
    /** 微信按路径分享的本地图片 */
    private String imagePath;
    /** QQ 按路径分享的本地图片 */
    private String localPath;
    /** 图文分享时的文字 */
    private String text;

    public ShareImage(Context context, int resId) {
        this.context = context;
        this.resId = resId;
    }

    public ShareImage(Context context, Bitmap bitmap) {
        this.context = context;
        this.bitmap = bitmap;
    }

    public ShareImage(Context context, File file) {
        this.context = context;
        this.file = file;
    }

    /**
     * @param isNetImage true 时 url 是网络地址，false 时是本地文件路径
     */
    public ShareImage(Context context, String url, boolean isNetImage) {
        this.context = context;
        if (isNetImage) {
            this.imageUrl = url;
        } else if (url != null) {
            this.file = new File(url);
        }
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public File getFile() {
        return file;
    }

    /**
     * 原图；网络图片没有下载到本地，返回 null
     */
    public Bitmap getMainBitmap() {
        if (bitmap != null) {
            return bitmap;
        }
        if (resId != 0 && context != null) {
            return BitmapFactory.decodeResource(context.getResources(), resId);
        }
        if (file != null && file.exists()) {
            return BitmapFactory.decodeFile(file.getAbsolutePath());
        }
        return null;
    }

    /**
     * 按比例缩到 150 像素以内的缩略图，和原图不是同一个对象
     */
    public Bitmap getThumbBitmap() {
        Bitmap source;
        if (bitmap != null) {
            source = bitmap;
        } else {
            source = getMainBitmap();
        }
        if (source == null) {
            return null;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        float scale = Math.min(1f, (float) THUMB_SIZE / Math.max(width, height));
        int w = Math.max(1, Math.round(width * scale));
        int h = Math.max(1, Math.round(height * scale));
        Bitmap thumb = Bitmap.createScaledBitmap(source, w, h, true);
        if (thumb == bitmap) {
            thumb = bitmap.copy(bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888, false);
        }
        return thumb;
    }
}
