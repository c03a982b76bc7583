/*
 * Wraps Fresco image loading for SimpleDraweeView: most public methods turn a URL into a final
 * request by adding image-processing query text (resize, crop, blur, watermark) and then hand it
 * to loadImage or straight to the view. loadImage is the central path: empty URLs show the
 * placeholder resource, paths under /storage/ become file URIs, and http URLs go through
 * buildResizedUrl, which sizes from the view's layout params and always ends with /interlace/1.
 * joinParams turns '?' into '&' when the URL already has a query, so suffixes can be written as if
 * they started the query. initialize must run first; it sets up the pipeline and the placeholder
 * used by every empty-URL load. Other helpers fetch or prefetch bitmaps, postprocess to grayscale,
 * size views from a decoded image's aspect ratio, and set circle or static-drawable display.
 */
package com.beltetor.library.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.interfaces.DraweeHierarchy;
import com.facebook.drawee.interfaces.SettableDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.DefaultExecutorSupplier;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.util.Logger2;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;

/**
 * Holds only static members; the placeholder resource id is the single piece of mutable state,
 * written by initialize and read by every method that falls back to the placeholder for an empty
 * URL.
 */
public class FrescoImageUtil {

    /**
     * Ready-made suffixes for loadImage and the other suffix-taking loaders. All but formatJpg
     * start with '?', which joinParams rewrites to '&' when the target URL already carries a
     * query. cropFormat holds a %d and must go through String.format before use.
     */
    public final static String paramW640Q100 = "?imageView2/1/w/640/q/100";
    public final static String paramW320Q100 = "?imageView2/1/w/320/q/100";
    public final static String paramW160Q100 = "?imageView2/1/w/160/q/100";
    public final static String paramW640Mode2Q100 = "?imageView2/2/w/640/q/100";
    public final static String paramW320Mode2Q100 = "?imageView2/2/w/320/q/100";
    public final static String paramW120Mode2 = "?imageView2/2/w/120";
    public final static String paramW320H240Q100 = "?imageView2/1/w/320/h/240/q/100";
    public final static String paramW800H480Q100 = "?imageView2/1/w/800/h/480/q/100";
    public final static String paramThumbnail640 = "?imageMogr2/thumbnail/!640x640r/gravity/Center/crop/640x640";
    public final static String paramThumbnailAutoOrient320x240 = "?imageMogr2/auto-orient/thumbnail/!320x240r/gravity/Center/crop/320x240";
    public final static String paramW120Q100 = "?imageView2/1/w/120/q/100";
    public final static String formatJpg = "/format/jpg";
    public final static String paramW100Q100 = "?imageView2/1/w/100/q/100";
    public final static String cropFormat = "?gravity/Center/crop/%dx";
    public final static String paramW1200H1200Q100 = "?imageView2/0/w/1200/h/1200/q/100";
    public final static String paramBlur = "?imageMogr2/blur/40x8";
    public final static String paramW160Mode2Q100 = "?imageView2/2/w/160/q/100";
    /**
     * Resource id shown for empty URLs; it stays 0 until initialize stores the caller's value.
     */
    private static int defaultPlaceholderRes;
    private static final String diskCacheName = "frecso_image";
    /**
     * Disk cache limits in bytes, used only by prefetchToDiskCache: 2097152 is 2 MiB, 1048576 is 1
     * MiB and 307200 is 300 KiB, for normal, low and very low free disk space.
     */
    private static final int diskCacheDefaultSize = 2097152;
    private static final int diskCacheLowSize = 1048576;
    private static final int diskCacheVeryLowSize = 307200;

    /**
     * Must run before any other method here that touches Fresco, since the controller builders and
     * the image pipeline need an initialized Fresco. It enables downsampling, so the ResizeOptions
     * set in fetchBitmap and the thumbnail loaders decode smaller bitmaps, and installs
     * HttpUrlFetcher, built with userAgent, as the network fetcher.
     */
    public static void initialize(Context context, int defaultPlaceholderRes, String userAgent) {
        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(context)
                                                        .setNetworkFetcher(new HttpUrlFetcher(userAgent))
                                                        .setDownsampleEnabled(true)
                                                        .build();
        Fresco.initialize(context, config);
        FrescoImageUtil.defaultPlaceholderRes = defaultPlaceholderRes;
    }

    public static void loadResId(SimpleDraweeView view, int resId) {
        loadImage(view, "res:///" + resId, null);
    }

    /**
     * An empty suffix makes buildResizedUrl size the request from the view's layout params instead
     * of a fixed parameter string.
     */
    public static void load(SimpleDraweeView imageView, String uri) {
        loadImage(imageView, uri, "");
    }

    private static String buildResizedUrl(SimpleDraweeView view, String url, String suffix) {
        int width = -1;
        int height = -1;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

        if (layoutParams != null) {
            width = layoutParams.width;
            height = layoutParams.height;
        }

        StringBuilder result = new StringBuilder(url);

        // Automatic sizing only applies when no suffix is given and the URL has no ?imageView2/
        // directive yet; a URL that already has one gets only the interlace ending.
        if (TextUtils.isEmpty(suffix)) {
            if (!url.contains("?imageView2/")) {
                if (width < 0 && height < 0) {
                    // '&' joins onto an existing query, '?' starts a new one; the same choice is
                    // repeated in each branch below.
                    result.append(url.contains("?") ? "&" : "?").append("imageView2/2/w/").append(
                            DisplayUtilDoNotUseEverAgin.getScreenWidth(AppActivityTracker.getApplication()));
                } else if (width < 0) {
                    result.append(url.contains("?") ? "&" : "?").append("imageView2/2/h/").append(height);
                } else if (height < 0) {
                    result.append(url.contains("?") ? "&" : "?").append("imageView2/2/w/").append(width);
                } else {
                    result.append(url.contains("?") ? "&" : "?").append("imageView2/2/w/").append(width).append("/h/").append(height);
                }
            }
        } else {
            // A given suffix is used as-is apart from the '?' to '&' swap in joinParams; layout
            // params are ignored in this branch.
            result.append(joinParams(url, suffix));
        }
        return result.append("/interlace/1").toString();
    }

    public static void loadImage(SimpleDraweeView imageView, String url, String suffix) {
        if (StringUtils2.isEmpty(url)) {
            loadResId(imageView, defaultPlaceholderRes);
        } else {
            if (url.startsWith("/storage/")) {
                url = "file://" + url;
            } else if (url.startsWith("http")) {
                url = buildResizedUrl(imageView, url, suffix);
            }

            // Progressive rendering is turned off so the view gets only the complete image rather
            // than successive partial JPEG scans.
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).setProgressiveRenderingEnabled(false).build();
            // Auto-play starts animated images as soon as they are set. No old controller is
            // passed here, so each call builds a new controller instance.
            PipelineDraweeController controller = (PipelineDraweeController) ((PipelineDraweeControllerBuilder) Fresco.newDraweeControllerBuilder()
                                                                                                                 .setImageRequest(imageRequest))
                    .setAutoPlayAnimations(true).build();
            imageView.setController(controller);
        }
    }

    /**
     * 预加载图片
     */
    public static void preloadImage(SimpleDraweeView imageView, String url, String suffix) {
        // Empty URLs are ignored rather than falling back to the placeholder. The view is only
        // read for its layout params when sizing an http URL, so a later loadImage for the same
        // view and suffix asks for the same URL that was prefetched.
        if (StringUtils2.isEmpty(url)) {
            return;
        }
        if (url.startsWith("/storage/")) {
            url = "file://" + url;
        } else if (url.startsWith("http")) {
            url = buildResizedUrl(imageView, url, suffix);
        }

        ImageRequest imageRequest = ImageRequest.fromUri(url);
        // The application context is the caller context; the returned DataSource is not observed,
        // so failures pass silently.
        Fresco.getImagePipeline().prefetchToBitmapCache(imageRequest, AppActivityTracker.getApplication());
    }

    /**
     * 获取指定大小的bitmap对象
     */
    public static void fetchBitmap(String url, final BitmapCallback cb, int decodeWidth, int decodeHeight) {
        // Unlike loadImage, http URLs are used verbatim: no resize parameters or /interlace/1 are
        // added, and an empty URL is not replaced by the placeholder.
        if (url.startsWith("/storage/")) {
            url = "file://" + url;
        }

        // ResizeOptions makes the decoder aim for about decodeWidth by decodeHeight; the delivered
        // bitmap can differ from that size, so callers should read its real dimensions.
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).setResizeOptions(new ResizeOptions(decodeWidth, decodeHeight)).setProgressiveRenderingEnabled(false).build();
        // Subscriber callbacks run through UiThreadImmediateExecutorService, so cb is invoked on
        // the main thread.
        Fresco.getImagePipeline().fetchDecodedImage(imageRequest, AppActivityTracker.getApplication()).subscribe(new BaseBitmapDataSubscriber() {
            @Override
            public void onNewResultImpl(@Nullable Bitmap bitmap) {
                if (cb != null) {
                    Bitmap result = null;
                    try {
                        // The bitmap handed to onNewResultImpl belongs to Fresco and is only valid
                        // during this callback, so it is drawn into a newly allocated bitmap of
                        // the same size and config that the caller may keep. A null bitmap throws
                        // here and ends in the catch.
                        result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
                        Canvas sourceCanvas = new Canvas(result);
                        Paint paint = new Paint();
                        sourceCanvas.drawBitmap(bitmap, new Matrix(), paint);
                    } catch (Exception e) {
                        // Any failure while copying, including a null or recycled source, is
                        // reported through onSuccess with a null bitmap rather than through
                        // onError.
                        Logger2.error("TAG_FRESCO", "bitmapPool--->onNewResultImpl:the original bitmap has be destroy");
                        result = null;
                    }

                    cb.onSuccess(result);
                }
            }

            @Override
            public void onFailureImpl(DataSource dataSource) {
                if (cb != null) {
                    // onError is reached only for pipeline failures, such as a fetch or decode
                    // that did not succeed.
                    cb.onError();
                }
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }

    /**
     * Loads url without resizing and, on every intermediate and final image, sets the view's
     * layout width from the image's aspect ratio. The width argument is used as the display height
     * in dp: the view's width becomes that height times the image's width/height ratio.
     */
    public static void loadScaledToWidth(final SimpleDraweeView imageView, final String url, final int width) {
        loadWithController(imageView, new BaseControllerListener() {
            @Override
            public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
                // The listener receives image info as Object; it is cast to ImageInfo, which is
                // what the pipeline controller built in loadWithController delivers.
                onFinalImageApplied(id, (ImageInfo) imageInfo, animatable);
            }

            @Override
            public void onIntermediateImageSet(String id, Object imageInfo) {
                onIntermediateImageApplied(id, (ImageInfo) imageInfo);
            }

            public void onIntermediateImageApplied(String id, ImageInfo imageInfo) {
                // Runs BaseControllerListener's own handling before the resize.
                super.onIntermediateImageSet(id, imageInfo);
                // Resizing on intermediate images lets the view take its shape early, and the
                // final image's callback sets it again from the final dimensions.
                applyWidthByAspect(imageView, imageInfo, width);
            }

            public void onFinalImageApplied(String id, ImageInfo imageInfo, Animatable anim) {
                super.onFinalImageSet(id, imageInfo, anim);
                applyWidthByAspect(imageView, imageInfo, width);
            }

        }, url);
    }

    /**
     * Does nothing when imageInfo is null. Only the layout width changes; the layout height is
     * left as it was.
     */
    public static void applyWidthByAspect(SimpleDraweeView imageView, @Nullable ImageInfo imageInfo, final int width) {
        if (imageInfo != null) {
            int finalWidth = DisplayUtilDoNotUseEverAgin.dp2px(AppActivityTracker.getApplication(), width);
            // The 1.0 keeps the ratio from integer division: 400 / 300 would be 1. Example: if
            // dp2px returns 200 and the width is 400, the height 300, the view becomes (int)(200 * 1.333) =
            // 266 px wide. The view must already have layout params.
            imageView.getLayoutParams().width = (int) (finalWidth * (imageInfo.getWidth() * 1.0 / imageInfo.getHeight()));
            // requestLayout is needed because changing LayoutParams fields in place does not by
            // itself start a new measure pass.
            imageView.requestLayout();
        }
    }

    /**
     * Mirror of loadScaledToWidth: the height argument is used as the display width in dp, and the
     * view's layout height becomes that width divided by the image's width/height ratio.
     */
    public static void loadScaledToHeight(final SimpleDraweeView imageView, final String url, final int height) {
        loadWithController(imageView, new BaseControllerListener() {
            @Override
            public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
                onFinalImageApplied(id, (ImageInfo) imageInfo, animatable);
            }

            @Override
            public void onIntermediateImageSet(String id, Object imageInfo) {
                onIntermediateImageApplied(id, (ImageInfo) imageInfo);
            }

            public void onIntermediateImageApplied(String id, ImageInfo imageInfo) {
                super.onIntermediateImageSet(id, imageInfo);
                applyHeightByAspect(imageView, imageInfo, height);
            }

            public void onFinalImageApplied(String id, ImageInfo imageInfo, Animatable anim) {
                super.onFinalImageSet(id, imageInfo, anim);
                applyHeightByAspect(imageView, imageInfo, height);
            }

        }, url);
    }

    /**
     * Does nothing when imageInfo is null; only the layout height changes, and requestLayout
     * applies it.
     */
    public static void applyHeightByAspect(SimpleDraweeView imageView, @Nullable ImageInfo imageInfo, final int height) {
        if (imageInfo != null) {
            int finalHeight = DisplayUtilDoNotUseEverAgin.dp2px(AppActivityTracker.getApplication(), height);
            // Same ratio as applyWidthByAspect, but divided. Example: if dp2px returns 200 and a()
            // the width is 400 and the height 300, the height becomes (int)(200 / 1.333) = 150 px.
            imageView.getLayoutParams().height = (int) (finalHeight / (imageInfo.getWidth() * 1.0 / imageInfo.getHeight()));
            imageView.requestLayout();
        }
    }

    public static void loadWithController(SimpleDraweeView imageView, ControllerListener cl, String url) {
        if (StringUtils2.isEmpty(url)) {
            loadResId(imageView, defaultPlaceholderRes);
        } else {
            PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                                                                                         .setUri(url).setControllerListener(cl).setAutoPlayAnimations(true).build();
            imageView.setController(controller);
        }
    }

    public static void loadWithSizeType(SimpleDraweeView imageView, String url, int sizeType) {
        if (StringUtils2.isEmpty(url)) {
            return;
        }

        String suffix = null;
        if (sizeType != 0) {
            suffix = FrescoImageUtil.getResizeSuffix(url, sizeType);
        }

        // Swaps '?' for '&' when url already has a query; a null suffix stays null and leads to
        // the plain URL below.
        suffix = joinParams(url, suffix);
        if (StringUtils2.isEmpty(suffix)) {
            imageView.setImageURI(Uri.parse(url));
        } else {
            imageView.setImageURI(Uri.parse(url + suffix));
        }
    }

    /**
     * Loads url with a postprocessor that turns every pixel gray. The request is built directly
     * instead of through loadImage, so no layout-based sizing or interlace ending is added beyond
     * the given suffix.
     */
    public static void loadGrayscale(SimpleDraweeView imageView, String url, String suffix) {
        BasePostprocessor postprocessor = new BasePostprocessor() {
            @Override
            public String getName() {
                return "redMeshPostprocessor";
            }

            @Override
            public void process(Bitmap bitmap) {
                // Reads all pixels into one array of width*height ints in row order, so index
                // y*picw+x addresses pixel (x, y).
                int picw = bitmap.getWidth();
                int pich = bitmap.getHeight();
                int[] pix = new int[picw * pich];
                bitmap.getPixels(pix, 0, picw, 0, 0, picw, pich);
                for (int y = 0; y < pich; y++) {
                    for (int x = 0; x < picw; x++) {
                        int index = y * picw + x;
                        int r = (pix[index] >> 16) & 0xff;
                        int g = (pix[index] >> 8) & 0xff;
                        int b = pix[index] & 0xff;

                        // Weighted luminance 0.3R + 0.59G + 0.11B. Example: r=200, g=100, b=50
                        // gives 60+59+5.5 = 124.5, truncated to 124 (0x7C), stored as 0xFF7C7C7C.
                        // The 0xff000000 mask makes every pixel fully opaque, so any transparency
                        // is lost.
                        r = g = b = (int) (0.3 * r + 0.59 * g + 0.11 * b);
                        pix[index] = 0xff000000 | (r << 16) | (g << 8) | b;
                    }
                }
                // Writes the gray pixels back into the bitmap the pipeline handed to the
                // postprocessor, which then becomes the displayed image.
                bitmap.setPixels(pix, 0, picw, 0, 0, picw, pich);
            }
        };
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(StringUtils2.isEmpty(suffix) ? url : (url + joinParams(url, suffix))))
                                                       .setPostprocessor(postprocessor)
                                                       .build();
        // setOldController lets the builder reuse the view's current controller instead of
        // allocating a new one.
        PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder()
                                                                             .setImageRequest(imageRequest)
                                                                             .setOldController(imageView.getController());
        imageView.setController(controllerBuilder.build());
    }

    /**
     * Decodes at about width by height with EXIF auto-rotation. joinParams is applied once here,
     * and an empty or null result loads the plain URL. The request is built directly, so no
     * interlace ending or layout-based sizing is added.
     */
    public static void loadThumbnailWithSuffix(SimpleDraweeView imageView, String url, String suffix, int width, int height) {
        suffix = joinParams(url, suffix);

        ResizeOptions rotationOptions = new ResizeOptions(width, height);
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(StringUtils2.isEmpty(suffix) ? url : (url + suffix))).setAutoRotateEnabled(true).setResizeOptions(
                rotationOptions).build();
        PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder()
                                                                             .setImageRequest(imageRequest)
                                                                             .setOldController(imageView.getController());
        imageView.setController(controllerBuilder.build());
    }

    public static void loadLocalFileResized(SimpleDraweeView imageView, String filePath, int width, int height) {
        loadThumbnailWithSuffix(imageView, "file://" + filePath, null, width, height);
    }

    public static void loadLocalResized(SimpleDraweeView imageView, String filePath, int width, int height) {
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse("file://" + filePath)).setResizeOptions(
                new ResizeOptions(width, height)).build();
        PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder()
                                                                             .setOldController(imageView.getController())
                                                                             .setImageRequest(imageRequest);
        imageView.setController(controllerBuilder.build());
    }

    public static void loadWithScaleType(SimpleDraweeView imageView, String url, String suffix, ScalingUtils.ScaleType scaleType) {
        suffix = joinParams(url, suffix);
        imageView.getHierarchy().setActualImageScaleType(scaleType);

        if (StringUtils2.isEmpty(suffix)) {
            imageView.setImageURI(Uri.parse(url));
        } else {
            imageView.setImageURI(Uri.parse(url + suffix));
        }
    }

    public static void loadWithScaleTypeAndPlaceholder(
            SimpleDraweeView imageView,
            int placeholder,
            String url,
            String suffix,
            ScalingUtils.ScaleType scaleType) {
        suffix = joinParams(url, suffix);
        imageView.getHierarchy().setActualImageScaleType(scaleType);
        // The placeholder is also a lasting hierarchy change on this view, not only for this load.
        imageView.getHierarchy().setPlaceholderImage(placeholder);

        if (StringUtils2.isEmpty(suffix)) {
            imageView.setImageURI(Uri.parse(url));
        } else {
            imageView.setImageURI(Uri.parse(url + suffix));
        }
    }

    /**
     * A quality of -1 makes loadResized leave out the q parameter.
     */
    public static void loadThumbnailDefault(SimpleDraweeView imageView, String url, int width, int height) {
        loadResized(imageView, url, width, height, -1);
    }

    public static void loadResized(SimpleDraweeView imageView, String url, int width, int height, int quality) {
        String suffix;
        if (quality > 0) {
            suffix = String.format("?imageView2/1/w/%d/h/%d/q/%d", width, height, quality);
        } else {
            suffix = String.format("?imageView2/1/w/%d/h/%d", width, height);
        }
        // buildResizedUrl applies joinParams again; the second pass changes nothing because no '?'
        // is left after the first.
        loadImage(imageView, url, joinParams(url, suffix));
    }

    /**
     * Crops url to width by height, blurs it and lays a centered overlay image of the same size on
     * top, all as processing steps chained with '|' in one suffix.
     */
    public static void loadBlurredThumbnail(SimpleDraweeView imageView, String url, int width, int height) {
        String originDefaultImageUrl = String.format(
                "http://images.example/default_black_alpha_20.png?imageMogr2"
                        + "/thumbnail/!%dx%dr/gravity/Center/crop/%dx%d",
                width,
                height,
                width,
                height);
        // The overlay URL is Base64-encoded with the URL-safe alphabet and no line wraps so it
        // fits in one path segment; that alphabet has no '?', so the later joinParams pass cannot
        // alter it.
        String defaultImageUrl = new String(Base64.encode(originDefaultImageUrl.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP));
        String suffix = String.format(
                "?imageMogr2/thumbnail/!%dx%dr/gravity/Center/crop/%dx%d/blur/10x5|watermark/1/image/%s/gravity"
                        + "/Center/dx/0/dy/0",
                width,
                height,
                width,
                height,
                defaultImageUrl);

        loadImage(imageView, url, joinParams(url, suffix));
    }

    public static boolean isDefaultImage(String urlString) {
        if (StringUtils2.isEmpty(urlString)) {
            return true;
        } else {
            String[] urls = urlString.split("/");

            if (urls == null || urls.length == 0) {
                return true;
            }

            String lastUrl = urls[urls.length - 1];
            return lastUrl.startsWith("default");
        }
    }

    /**
     * Crops url to width by height and centers a cropped overlay image of the same size on it. The
     * separator depends on the URL: no query gives '?', an existing ?imageView2 or ?imageMogr2
     * chain gives '|' to add another step, and any other query gives '&'.
     */
    public static void loadWatermarkedAlpha20(SimpleDraweeView imageView, String url, int width, int height) {
        String originDefaultImageUrl = String.format(
                "http://images.example/default_black_alpha_20.png?imageMogr2"
                        + "/thumbnail/!%dx%dr/gravity/Center/crop/%dx%d",
                width,
                height,
                width,
                height);
        String defaultImageUrl = new String(Base64.encode(originDefaultImageUrl.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP));

        String suffix = null;
        if (url.contains("?")) {
            if (url.contains("?imageView2") || url.contains("?imageMogr2")) {
                suffix = String.format(
                        "|imageMogr2/thumbnail/!%dx%dr/gravity/Center/crop/%dx%d|watermark/1/image/%s/gravity/Center"
                                + "/dx/0/dy/0",
                        width,
                        height,
                        width,
                        height,
                        defaultImageUrl);
            } else {
                suffix = String.format(
                        "&imageMogr2/thumbnail/!%dx%dr/gravity/Center/crop/%dx%d|watermark/1/image/%s/gravity/Center"
                                + "/dx/0/dy/0",
                        width,
                        height,
                        width,
                        height,
                        defaultImageUrl);
            }
        } else {
            suffix = String.format(
                    "?imageMogr2/thumbnail/!%dx%dr/gravity/Center/crop/%dx%d|watermark/1/image/%s/gravity/Center/dx/0"
                            + "/dy/0",
                    width,
                    height,
                    width,
                    height,
                    defaultImageUrl);
        }
        // For http URLs loadImage then passes this suffix through buildResizedUrl, which appends
        // /interlace/1.
        loadImage(imageView, url, joinParams(url, suffix));
    }

    /**
     * Same as loadWatermarkedAlpha20 except for the overlay image it encodes.
     */
    public static void loadWatermarkedAlpha50(SimpleDraweeView imageView, String url, int width, int height) {
        String originDefaultImageUrl = String.format(
                "http://images.example/default_black_alpha_50.png?imageMogr2"
                        + "/thumbnail/!%dx%dr/gravity/Center/crop/%dx%d",
                width,
                height,
                width,
                height);
        String defaultImageUrl = new String(Base64.encode(originDefaultImageUrl.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP));

        String suffix = null;
        if (url.contains("?")) {
            if (url.contains("?imageView2") || url.contains("?imageMogr2")) {
                suffix = String.format(
                        "|imageMogr2/thumbnail/!%dx%dr/gravity/Center/crop/%dx%d|watermark/1/image/%s/gravity/Center"
                                + "/dx/0/dy/0",
                        width,
                        height,
                        width,
                        height,
                        defaultImageUrl);
            } else {
                suffix = String.format(
                        "&imageMogr2/thumbnail/!%dx%dr/gravity/Center/crop/%dx%d|watermark/1/image/%s/gravity/Center"
                                + "/dx/0/dy/0",
                        width,
                        height,
                        width,
                        height,
                        defaultImageUrl);
            }
        } else {
            suffix = String.format(
                    "?imageMogr2/thumbnail/!%dx%dr/gravity/Center/crop/%dx%d|watermark/1/image/%s/gravity/Center/dx/0"
                            + "/dy/0",
                    width,
                    height,
                    width,
                    height,
                    defaultImageUrl);
        }
        loadImage(imageView, url, joinParams(url, suffix));
    }

    /**
     * Like loadWatermarkedAlpha20 but with only two separator cases: any existing query,
     * processing chain or not, gets '&'.
     */
    public static void loadWatermarkedAlpha70(SimpleDraweeView imageView, String url, int width, int height) {
        String originDefaultImageUrl = String.format(
                "http://images.example/default_black_alpha_70.png?imageMogr2"
                        + "/thumbnail/!%dx%dr/gravity/Center/crop/%dx%d",
                width,
                height,
                width,
                height);
        String defaultImageUrl = new String(Base64.encode(originDefaultImageUrl.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP));

        String suffix = null;

        if (url.contains("?")) {
            suffix = String.format(
                    "&imageMogr2/thumbnail/!%dx%dr/gravity/Center/crop/%dx%d|watermark/1/image/%s/gravity/Center"
                            + "/dx/0/dy/0",
                    width,
                    height,
                    width,
                    height,
                    defaultImageUrl);
        } else {
            suffix = String.format(
                    "?imageMogr2/thumbnail/!%dx%dr/gravity/Center/crop/%dx%d|watermark/1/image/%s/gravity/Center/dx/0"
                            + "/dy/0",
                    width,
                    height,
                    width,
                    height,
                    defaultImageUrl);
        }

        loadImage(imageView, url, joinParams(url, suffix));
    }

    /**
     * The variable suffix holds the whole URL: with useVerticalBar the watermark step is chained
     * with '|' onto processing already in url, otherwise it opens a query with '?'. An empty
     * watermark URL loads nothing and leaves the view unchanged. The result goes to loadImage with
     * a null suffix, so http URLs still pass through buildResizedUrl.
     */
    private static void loadWithWatermark(SimpleDraweeView imageView, String url, String watermarkImageUrl, boolean
            useVerticalBar) {
        if (StringUtils2.isNotEmpty(watermarkImageUrl)) {
            String suffix;
            if (useVerticalBar) {
                suffix = String.format(
                        "%s|watermark/1/image/%s/gravity/NorthEast/dx/0/dy/0",
                        url,
                        new String(Base64.encode(watermarkImageUrl.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP)));
            } else {
                suffix = String.format(
                        "%s?watermark/1/image/%s/gravity/NorthEast/dx/0/dy/0",
                        url,
                        new String(Base64.encode(watermarkImageUrl.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP)));
            }
            loadImage(imageView, suffix, null);
        }
    }

    /**
     * The thumbnail step already opens the query with ?imageMogr2, which is why the watermark is
     * chained with '|'. An empty url loads nothing.
     */
    public static void loadThumbnailWithWatermark(SimpleDraweeView imageView, final String url, int width, int height,
            String watermarkImageUrl) {
        if (StringUtils2.isNotEmpty(url)) {
            String thumbnail = String.format(
                    "%s?imageMogr2/thumbnail/!%dx%dr/gravity/Center/crop/%dx%d", url, width, height, width, height);
            loadWithWatermark(imageView, thumbnail, watermarkImageUrl, true);
        }
    }

    /**
     * Crops mainImageUrl to 730x292, places the watermark at the top-right 20 px in, then limits
     * the width to 640, all in one chained URL. Nothing is loaded when watermarkImageUrl is blank.
     */
    public static void loadBannerWithWatermark(SimpleDraweeView imageView, String mainImageUrl, String
            watermarkImageUrl) {
        if (StringUtils2.isNotBlank(watermarkImageUrl)) {
            String url = String.format(
                    "%s?imageMogr2/thumbnail/!730x292r/gravity/Center/crop/730x292|watermark/1/image/%s/gravity"
                            + "/NorthEast/dx/20/dy/20|imageView2/0/w/640",
                    mainImageUrl,
                    new String(Base64.encode(watermarkImageUrl.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP)));
            loadImage(imageView, url, null);
        }
    }

    /**
     * @param width            图片宽度
     * @param height           图片高度
     */
    public static void loadWatermarkThumbnail(SimpleDraweeView imageView, String logoImageUrlName, String mainImageUrl,
            int width, int height) {
        // Here logoImageUrlName is the base image and mainImageUrl, cropped to the same width by
        // height, becomes the centered overlay. When logoImageUrlName is blank, that same value
        // goes to loadImage with paramW640Q100.
        if (StringUtils2.isNotBlank(logoImageUrlName)) {
            String originDefaultImageUrl = String.format(
                    "%s?imageMogr2/thumbnail/!%dx%dr/gravity/Center/crop/%dx%d",
                    mainImageUrl,
                    width,
                    height,
                    width,
                    height);
            // Encoded the same way as the other overlay URLs so it fits into the watermark step as
            // one segment.
            String defaultImageUrl = new String(Base64.encode(originDefaultImageUrl.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP));

            String url = String.format(
                    "%s?imageMogr2/thumbnail/!%dx%dr/gravity/Center/crop/%dx%d|watermark/1/image/%s/gravity/Center"
                            + "/dx/0/dy/0",
                    logoImageUrlName,
                    width,
                    height,
                    width,
                    height,
                    defaultImageUrl);
            loadImage(imageView, url, null);
        } else {
            loadImage(imageView, logoImageUrlName, paramW640Q100);
        }
    }

    /**
     * Crops mainImageUrl to 730x340, adds a mask overlay at the bottom and, when isNewType is 1, a
     * tag overlay at the top-left placed before the mask, then limits the width to 640.
     */
    public static void loadChannelBanner(SimpleDraweeView imageView, String mainImageUrl, Integer isNewType) {
        String watermarkImageUrl = "http://images.example/item_channel_bottom_mask.png";
        String encodedMaskUrl = new String(Base64.encode(watermarkImageUrl.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP));
        // The null check comes first because comparing a null Integer with 1 would unbox it and
        // throw NullPointerException.
        if (isNewType != null && isNewType == 1) {
            String newTagUrl = "http://images.example"
                    + "/mall_item_channel_new_tag.png";
            String encodedNewTagUrl =
                    new String(Base64.encode(newTagUrl.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP));
            loadImage(imageView, String.format(
                    "%s?imageMogr2/thumbnail/!730x340r/gravity/Center/crop/730x340|watermark/1/image/%s/gravity"
                            + "/NorthWest/dx/0/dy/0|watermark/1/image/%s/gravity/South/dx/0/dy/0|imageView2/0/w/640",

                    mainImageUrl,
                    encodedNewTagUrl,
                    encodedMaskUrl), null);
        } else {
            loadImage(imageView, String.format(
                    "%s?imageMogr2/thumbnail/!730x340r/gravity/Center/crop/730x340|watermark/1/image/%s/gravity"
                            + "/South/dx/0/dy/0|imageView2/0/w/640",
                    mainImageUrl,
                    encodedMaskUrl), null);
        }
    }

    /**
     * Returns the square resize suffix matching the url's image host, e.g. @100w_100h_0e, _100x100,
     * ?imageView2/1/w/100/q/100; empty for other hosts.
     */
    public static String getResizeSuffix(String url, int squareSize) {
        String suffix = "";
        // Checks run in this order and the first match wins; indexOf searches the whole URL, path
        // included, not only the host.
        if (url.indexOf("qiniu") != -1
                || url.indexOf("clouddn") != -1
                || url.indexOf("finger66") != -1
                || url.indexOf("fingerapp") != -1) {
            suffix = String.format("?imageView2/1/w/%d/q/100", squareSize);
        } else if (url.indexOf("alimmdn") != -1) {
            suffix = String.format("@%dw_%dh_0e", squareSize, squareSize);
        } else if (url.indexOf("alicdn") != -1) {
            suffix = String.format("_%dx%d", squareSize, squareSize);
        }
        return suffix;
    }

    /**
     * 添加圆形遮罩，请在资源加载之前调用。
     */
    public static void setCircleHierarchy(SimpleDraweeView simpleDraweeView) {
        RoundingParams roundingParams = new RoundingParams();
        roundingParams.setRoundAsCircle(true);
        // Replaces the whole hierarchy with a fresh one, so any placeholder, scale type or other
        // hierarchy settings made earlier on this view are lost.
        simpleDraweeView.setHierarchy(GenericDraweeHierarchyBuilder
                .newInstance(AppActivityTracker.getApplication().getResources())
                .setRoundingParams(roundingParams).build());
    }

    /**
     * 预拉取图片到cache里
     */
    public static void prefetchToDiskCache(final Context context, Uri requestUri) {
        // The cache lives under the external storage root, in a folder named by diskCacheName;
        // this config only takes effect if this call is the one that initializes Fresco.
        DiskCacheConfig diskCacheConfig = DiskCacheConfig.newBuilder(context).setBaseDirectoryPath(Environment.getExternalStorageDirectory().getAbsoluteFile())
                                                       .setBaseDirectoryName(diskCacheName)
                                                       .setMaxCacheSize((long) FrescoImageUtil.diskCacheDefaultSize)
                                                       .setMaxCacheSizeOnLowDiskSpace((long) FrescoImageUtil.diskCacheLowSize)
                                                       .setMaxCacheSizeOnVeryLowDiskSpace((long) FrescoImageUtil.diskCacheVeryLowSize)
                                                       .build();
        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(context).setMainDiskCacheConfig(diskCacheConfig).build();

        // Fresco is initialized with this disk cache config only if initialize has not run yet;
        // otherwise the existing pipeline, with its network fetcher and user agent, is kept.
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(context, config);
        }

        // FULL_FETCH as the lowest permitted level allows going to the network when the image is
        // not already cached.
        ImageRequest imageRequest = ImageRequestBuilder
                .newBuilderWithSource(requestUri)
                .setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH)
                .build();

        DataSource<Void> dataSources = Fresco.getImagePipeline()
                                                           .prefetchToDiskCache(imageRequest, context);
        // The prefetch result type is Void, so getResult carries no data; failures are ignored and
        // callers get no signal either way.
        dataSources.subscribe(new BaseDataSubscriber<Void>() {
            @Override
            protected void onFailureImpl(DataSource<Void> dataSource) {

            }

            @Override
            protected void onNewResultImpl(DataSource<Void> dataSource) {
                dataSource.getResult();
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }

    /**
     * 指定ｆｒｅｓｃｏ显示图片，不_使用网络去获取图片_
     */
    public static void showStaticDrawable(SimpleDraweeView simpleDraweeView, Context context, int resId) {
        // Installs a controller that never fetches anything: the view receives the resource
        // drawable through setHierarchy instead of a pipeline request.
        simpleDraweeView.setController(new DraweeController() {
            @Override
            public Animatable getAnimatable() {
                return null;
            }

            @Override
            public void setContentDescription(String id) {

            }

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                return false;
            }

            @Override
            public String getContentDescription() {
                return null;
            }

            @Override
            public void onAttach() {

            }

            @Override
            public void onDetach() {

            }

            @Override
            public DraweeHierarchy getHierarchy() {
                // Each call returns a new hierarchy whose top-level drawable is loaded from
                // resources again.
                return new DraweeHierarchy() {
                    @Override
                    public Drawable getTopLevelDrawable() {
                        return context.getResources().getDrawable(resId);
                    }
                };
            }

            @Override
            public void onViewportVisibilityHint(boolean h) {

            }

            @Override
            public void setHierarchy(DraweeHierarchy hierarchy) {
                // When the view hands over a settable hierarchy, the drawable is set as the final
                // image with progress 1 and immediate display, so it shows without fading in.
                if (hierarchy instanceof SettableDraweeHierarchy) {
                    ((SettableDraweeHierarchy) hierarchy).setImage(context.getResources().getDrawable(resId), 1f, true);
                }
            }

        });
    }

    /**
     * Clears only the memory caches; disk caches are kept. Any exception is printed and swallowed,
     * so callers never see it.
     */
    public static final void clearMemoryCache() {
        try {
            Fresco.getImagePipeline().clearMemoryCaches();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String joinParams(String url, String parameters) {
        if (url.contains("?") && parameters != null) {
            return parameters.replace("?", "&");
        }
        return parameters;
    }

    /**
     * Receives fetchBitmap's outcome on the main thread.
     */
    public interface BitmapCallback {
        /**
         * The bitmap is a copy the caller may keep, and it is null when copying the decoded image
         * failed.
         */
        void onSuccess(Bitmap bitmap);

        void onError();
    }


    /**
     * 按方形边长取缩略图，同 loadWithSizeType
     */
    public static void loadWithSize(SimpleDraweeView imageView, String url, int squareSize) {
        // squareSize is forwarded as sizeType, so 0 means no resize suffix.
        loadWithSizeType(imageView, url, squareSize);
    }

    public static void loadResizedImage(SimpleDraweeView imageView, String url, int squareSize) {
        loadWithSizeType(imageView, url, squareSize);
    }

    public static void showImage(SimpleDraweeView imageView, String url) {
        load(imageView, url);
    }

    /**
     * 本地文件按给定大小解码显示，同 loadLocalResized
     */
    public static void showResizedImage(SimpleDraweeView imageView, String filePath, int width, int height) {
        loadLocalResized(imageView, filePath, width, height);
    }

    /**
     * 同 loadWatermarkedAlpha20，盖的是 10% 透明度的黑色图
     */
    public static void loadWatermarkedAlpha10(SimpleDraweeView imageView, String url, int width, int height) {
        String originDefaultImageUrl = String.format(
                "http://images.example/default_black_alpha_10.png?imageMogr2"
                        + "/thumbnail/!%dx%dr/gravity/Center/crop/%dx%d",
                width,
                height,
                width,
                height);
        String defaultImageUrl = new String(Base64.encode(originDefaultImageUrl.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP));
        // Builds the same kind of overlay as loadWatermarkedAlpha20, but picks the separator once
        // and prepends it to a single format string.
        String separator;
        if (url.contains("?")) {
            separator = url.contains("?imageView2") || url.contains("?imageMogr2") ? "|" : "&";
        } else {
            separator = "?";
        }
        // The separator is concatenated into the format string; it holds no '%', so String.format
        // treats it as plain text.
        String suffix = String.format(
                separator + "imageMogr2/thumbnail/!%dx%dr/gravity/Center/crop/%dx%d|watermark/1/image/%s/gravity/Center/dx/0"
                        + "/dy/0",
                width,
                height,
                width,
                height,
                defaultImageUrl);
        loadImage(imageView, url, joinParams(url, suffix));
    }
}
