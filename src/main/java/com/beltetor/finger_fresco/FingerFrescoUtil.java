/*
 * Sets up Fresco and loads images into SimpleDraweeView widgets at a size picked from the screen
 * width. prefetchImage initializes Fresco with an HttpUrlFetcher as the network fetcher and
 * downsampling turned on. It has to run before any load, because loadImageWithQuality builds its
 * controller through Fresco. loadImageWithQuality turns a Quanlity into a square resize target
 * through getQualityParam, builds the request and sets the resulting controller on the view.
 */
package com.beltetor.finger_fresco;

import android.content.Context;
import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.beltetor.library.image.HttpUrlFetcher;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.StringUtils2;

/**
 * Fresco封装工具类.
 * */
public class FingerFrescoUtil {

    // 初始化Fresco
    public static void prefetchImage(Context context, String url) {
        // Calls Fresco.initialize rather than loading an image; the url goes only to the
        // HttpUrlFetcher constructor.
        Fresco.initialize(context, ImagePipelineConfig.newBuilder(context).setNetworkFetcher(new HttpUrlFetcher(url)).setDownsampleEnabled(true).build());
    }


    /**
     * 默认加载原图.
     * */
    public static void loadImage(SimpleDraweeView draweeView, String url) {
        loadImageWithQuality(draweeView,url,Quanlity.ORIGIN);
    }

    public static void loadImageWithQuality(SimpleDraweeView draweeView, String url, Quanlity quanlity) {
        String qualityParam = getQualityParam(quanlity);
        // An empty parameter (from ORIGIN or a null quality) means no ResizeOptions, so the image
        // keeps its full size. Otherwise the same number is used for width and height, e.g. a
        // screen 1080 px wide with MIDDLE gives 540 x 540.
        ResizeOptions resizeOptions = StringUtils2.isEmpty(qualityParam) ?
                null : new ResizeOptions(Integer.parseInt(qualityParam), Integer.parseInt(qualityParam));
        // An empty or null url builds a request for resource id -1 instead of parsing a Uri; the
        // resize options apply only to the url branch.
        ImageRequest imageRequest = StringUtils2.isEmpty(url) ?
                ImageRequestBuilder.newBuilderWithResourceId(-1).setProgressiveRenderingEnabled(false).build() :
                ImageRequestBuilder.newBuilderWithSource(StringUtils2.isEmpty(url) ?
                        null : Uri.parse(url)).setProgressiveRenderingEnabled(false).setResizeOptions(resizeOptions).build();

        // setAutoPlayAnimations(true) starts animated images as soon as they are shown.
        DraweeController draweeController = Fresco.newDraweeControllerBuilder().setImageRequest(imageRequest).setAutoPlayAnimations(true).build();

        draweeView.setController(draweeController);
    }


    private static String getQualityParam(Quanlity quanlity) {
        // Returns an empty string for null or ORIGIN, which the caller reads as no resizing.
        if (quanlity == null || quanlity == Quanlity.ORIGIN) {
            return "";
        }
        // The divisions below are integer divisions, e.g. width 1080 gives HIGH 1080, MIDDLE 540
        // and SMALL 360, and width 1000 with SMALL gives 333.
        int shortSide = DisplayUtils.getScreenWidth();

        String param;
        switch (quanlity) {
            case HIGH:
                param = String.valueOf(shortSide);
                break;

            case MIDDLE:
                param = String.valueOf(shortSide / 2);
                break;

            case SMALL:
                param = String.valueOf(shortSide / 3);
                break;

            default:
                param = "";
        }
        return param;
    }


    /**
     * Quality levels; only SMALL, MIDDLE and HIGH lead to a resize.
     */
    public enum Quanlity {
        ORIGIN,
        SMALL,//整个屏幕缩小3倍
        MIDDLE,//整个屏幕缩小2倍
        HIGH, //整个屏幕
    }


}
