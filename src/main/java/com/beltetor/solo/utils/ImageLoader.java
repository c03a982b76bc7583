package com.beltetor.solo.utils;

import com.beltetor.library.image.FrescoImageUtil;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 页面加载图片的统一入口，全部交给 FrescoImageUtil。
 * 整数宽度参数表示按宽度裁剪缩略（七牛 imageView2/1/w/宽度）。
 */
public class ImageLoader {

    private static String widthSuffix(int width) {
        return "?imageView2/1/w/" + width;
    }

    /**
     * 头像等圆形图片，在加载图片之前调用。
     */
    public static void init(SimpleDraweeView view) {
        FrescoImageUtil.setCircleHierarchy(view);
    }

    // ---------------------------- 网络图片 ----------------------------

    public static void load(SimpleDraweeView view, String url) {
        FrescoImageUtil.load(view, url);
    }

    public static void loadImageUrl(SimpleDraweeView view, String url) {
        FrescoImageUtil.load(view, url);
    }

    public static void load(SimpleDraweeView view, String url, String suffix) {
        FrescoImageUtil.loadImage(view, url, suffix);
    }

    public static void loadImage(SimpleDraweeView view, String url, String suffix) {
        FrescoImageUtil.loadImage(view, url, suffix);
    }

    public static void displayImage(SimpleDraweeView view, String url, String suffix) {
        FrescoImageUtil.loadImage(view, url, suffix);
    }

    public static void showImageWithSuffix(SimpleDraweeView view, String url, String suffix) {
        FrescoImageUtil.loadImage(view, url, suffix);
    }

    public static void loadImageWithPlaceholder(SimpleDraweeView view, String url, String suffix) {
        FrescoImageUtil.loadImage(view, url, suffix);
    }

    public static void load(SimpleDraweeView view, String url, int width) {
        FrescoImageUtil.loadImage(view, url, widthSuffix(width));
    }

    public static void loadImage(SimpleDraweeView view, String url, int width) {
        FrescoImageUtil.loadImage(view, url, widthSuffix(width));
    }

    public static void display(SimpleDraweeView view, String url, int width) {
        FrescoImageUtil.loadImage(view, url, widthSuffix(width));
    }

    public static void showImage(SimpleDraweeView view, String url, int width) {
        FrescoImageUtil.loadImage(view, url, widthSuffix(width));
    }

    public static void displayImageForItem(SimpleDraweeView view, String url, String width) {
        FrescoImageUtil.loadImage(view, url, "?imageView2/1/w/" + width);
    }

    /**
     * 正方形缩略图，边长 size。
     */
    public static void loadThumbnail(SimpleDraweeView view, String url, int size) {
        FrescoImageUtil.loadThumbnailDefault(view, url, size, size);
    }

    public static void loadImage(SimpleDraweeView view, String url, int width, int height) {
        FrescoImageUtil.loadThumbnailDefault(view, url, width, height);
    }

    public static void loadResized(SimpleDraweeView view, String url, int width, int height) {
        FrescoImageUtil.loadThumbnailDefault(view, url, width, height);
    }

    public static void showImageWithSize(SimpleDraweeView view, String url, int width, int height) {
        FrescoImageUtil.loadThumbnailDefault(view, url, width, height);
    }

    public static void displayImage(SimpleDraweeView view, String url, int width, int height) {
        FrescoImageUtil.loadThumbnailDefault(view, url, width, height);
    }

    public static void displayResized(SimpleDraweeView view, String url, int width, int height) {
        FrescoImageUtil.loadThumbnailDefault(view, url, width, height);
    }

    public static void displayWithSuffix(SimpleDraweeView view, String url, String suffix) {
        FrescoImageUtil.loadImage(view, url, suffix);
    }

    public static void load(SimpleDraweeView view, String url, String suffix, ScalingUtils.ScaleType scaleType) {
        FrescoImageUtil.loadWithScaleType(view, url, suffix, scaleType);
    }

    public static void loadImage(SimpleDraweeView view, String url, String suffix, ScalingUtils.ScaleType scaleType) {
        FrescoImageUtil.loadWithScaleType(view, url, suffix, scaleType);
    }

    public static void displayImage(SimpleDraweeView view, String url, String suffix, ScalingUtils.ScaleType scaleType) {
        FrescoImageUtil.loadWithScaleType(view, url, suffix, scaleType);
    }

    public static void showImageWithSuffix(SimpleDraweeView view, String url, String suffix, ScalingUtils.ScaleType scaleType) {
        FrescoImageUtil.loadWithScaleType(view, url, suffix, scaleType);
    }

    /**
     * 商城频道横幅，isNew 为 1 时左上角加"新"标。
     */
    public static void loadImage(SimpleDraweeView view, String url, Integer isNew) {
        FrescoImageUtil.loadChannelBanner(view, url, isNew);
    }

    /**
     * 背景图右上角叠加分类标志。
     */
    public static void loadImageWithLogo(SimpleDraweeView view, String url, String logoUrl) {
        FrescoImageUtil.loadBannerWithWatermark(view, url, logoUrl);
    }

    /**
     * 用户主页头部背景：按 width x height 裁剪并模糊。
     */
    public static void displayUserDetailBackground(SimpleDraweeView view, String url, int width, int height) {
        FrescoImageUtil.loadBlurredThumbnail(view, url, width, height);
    }

    public static void loadImage(SimpleDraweeView view, ControllerListener listener, String url) {
        FrescoImageUtil.loadWithController(view, listener, url);
    }

    /**
     * 是否为默认头像（文件名以 default 开头）或空地址。
     */
    public static boolean isFromDefaultIcon(String url) {
        return FrescoImageUtil.isDefaultImage(url);
    }

    // ---------------------------- 本地资源 ----------------------------

    public static void loadImage(SimpleDraweeView view, int resId) {
        FrescoImageUtil.loadResId(view, resId);
    }

    public static void loadResource(SimpleDraweeView view, int resId) {
        FrescoImageUtil.loadResId(view, resId);
    }

    public static void showResImage(SimpleDraweeView view, int resId) {
        FrescoImageUtil.loadResId(view, resId);
    }

    public static void displayImage(SimpleDraweeView view, int resId) {
        FrescoImageUtil.loadResId(view, resId);
    }

    public static void displayResource(SimpleDraweeView view, int resId) {
        FrescoImageUtil.loadResId(view, resId);
    }
}
