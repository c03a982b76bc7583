/*
 * Loads images into Fresco SimpleDraweeViews from remote URLs, drawable resources or local files.
 * Most overloads build a URI string by appending an optional query suffix, such as the IMAGE_SIZE
 * constants or a width/height string, and pass it to setImageURI. The resize and listener variants
 * build a controller with Fresco's builder instead. The wrap-content variant attaches a listener
 * that recomputes the view's width from each decoded image through updateViewWidthSize.
 */
package com.beltetor.solo.widgetlibrary.util;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.support.annotation.Nullable;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * Fresco工具类
 *
 */
@Deprecated
public class FrescoUtil {
	/**
	 * These suffixes are meant to be passed as queryString and are appended verbatim, so "a.jpg"
	 * with IMAGE_SIZE_ICON_PARAM becomes "a.jpg?imageView2/1/w/100".
	 */
	public static final String IMAGE_SIZE_ICON_PARAM = "?imageView2/1/w/100";	//正方形图标
    public static final String IMAGE_SIZE_HALF_SCREEN = "?imageView2/1/w/320";	//半屏
    public static final String IMAGE_SIZE_HALF_SCREEN_NO_CROP = "?imageView2/2/w/320";	//半屏，不裁剪
    public static final String IMAGE_SIZE_FULL_SCREEN= "?imageView2/1/w/640";	//全屏
    public static final String IMAGE_SIZE_THIRD_SCREEN = "?imageView2/1/w/160";	//1/3页面
    public static final String IMAGE_SIZE_THIRD_SCREEN_NO_CROP = "?imageView2/2/w/160";	//1/3页面，不裁剪
    public static final String FORMAT_JPG = "/format/jpg";
    
    public static void displayImage(SimpleDraweeView simpleDraweeView, String imageUrl, String queryString) {
        // An empty URL sets Uri.EMPTY, so the view drops its previous image; a null or empty
        // queryString leaves the URL unchanged.
        if (StringUtils.isNotEmpty(imageUrl)) {
            simpleDraweeView.setImageURI(Uri.parse(StringUtils.isEmpty(queryString) ? imageUrl : imageUrl + queryString));
        } else {
            simpleDraweeView.setImageURI(Uri.EMPTY);
        }
    }

    public static void displayImage(SimpleDraweeView simpleDraweeView, int drawableRes) {
    	// Fresco's res scheme takes the resource id after three slashes, and the null query adds
    	// no suffix.
    	displayImage(simpleDraweeView, "res:///" + drawableRes, null);
    }

    public static void displayImage(SimpleDraweeView simpleDraweeView, String imageUrl) {
    	displayImage(simpleDraweeView, imageUrl, "");
    }

    public static void displayLocalImage(SimpleDraweeView simpleDraweeView, String filePath) {
        displayImage(simpleDraweeView, "file://" + filePath, null);
    }
    
    /**
     * 限定大小显示本地图片
     * @param simpleDraweeView
     * @param filePath
     * @param requestW
     * @param requestH
     */
    public static void displayLocalImage(SimpleDraweeView simpleDraweeView, String filePath, int requestW, int requestH) {
    	// ResizeOptions has the pipeline decode the file at about requestW by requestH pixels
    	// instead of full size, and passing the old controller lets Fresco reuse it.
    	ImageRequest request = ImageRequestBuilder
    			.newBuilderWithSource(Uri.parse("file://" + filePath))
    			.setResizeOptions(new ResizeOptions(requestW, requestH))
    			.build();
    	simpleDraweeView.setController(Fresco.newDraweeControllerBuilder()
    			.setOldController(simpleDraweeView.getController())
    			.setImageRequest(request)
    			.build());
    }
    
    public static void displayImage(SimpleDraweeView simpleDraweeView, String imageUrl, String queryString, ScalingUtils.ScaleType scaleType) {
    	// The URL is parsed as given, with no fallback to Uri.EMPTY as in the three-argument
    	// overload; the scale type stays on the hierarchy for later loads into this view.
    	simpleDraweeView.getHierarchy().setActualImageScaleType(scaleType);
    	simpleDraweeView.setImageURI(Uri.parse(StringUtils.isEmpty(queryString) ? imageUrl : imageUrl + queryString));
    }
    
    public static void displayImage(SimpleDraweeView simpleDraweeView,int failedImage,String imageUrl, String queryString, ScalingUtils.ScaleType scaleType) {
    	simpleDraweeView.getHierarchy().setActualImageScaleType(scaleType);
    	simpleDraweeView.getHierarchy().setPlaceholderImage(failedImage);
    	simpleDraweeView.setImageURI(Uri.parse(StringUtils.isEmpty(queryString) ? imageUrl : imageUrl + queryString));
    }
    
    public static void displayImage(final SimpleDraweeView simpleDraweeView, String url,int w,int h) {
    	displayImage(simpleDraweeView, url, w, h, -1);
    }
    
    public static void displayImage(final SimpleDraweeView simpleDraweeView, String url,int w,int h,int quality) {
    	// For w=200, h=100 and quality=80 this gives "?imageView2/1/w/200/h/100/q/80"; a quality
    	// of 0 or less, such as the -1 from the four-argument overload, gives
    	// "?imageView2/1/w/200/h/100".
    	String imageParams = quality > 0 ? String.format("?imageView2/1/w/%d/h/%d/q/%d", w, h, quality) : String.format("?imageView2/1/w/%d/h/%d", w, h) ;
    	displayImage(simpleDraweeView, url, imageParams);
    }

    /**
     * 使Fresco小图位置内容流失显示
     * @param context
     * @param simpleDraweeView
     * @param url
     * @param maxHeight
     * @param transitionUrl
     */
    public static void displayImageWidthWarpContent(final Context context, final SimpleDraweeView simpleDraweeView,String url,final int maxHeight,String transitionUrl){
        // maxHeight is in dp. The view is resized on both the intermediate and the final image, so
        // its width follows the first version decoded. transitionUrl is appended to url as a
        // suffix.
        displayImage(simpleDraweeView, new BaseControllerListener<ImageInfo>(){

            @Override
            public void onIntermediateImageSet(String s, ImageInfo imageInfo) {
                super.onIntermediateImageSet(s, imageInfo);
                updateViewWidthSize(context, simpleDraweeView, imageInfo, maxHeight);
            }

            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                super.onFinalImageSet(id, imageInfo, animatable);
                updateViewWidthSize(context, simpleDraweeView, imageInfo, maxHeight);
            }

        }, url, transitionUrl);
    }

    /**
     * 更新对应的view的宽度
     * @param context
     * @param simpleDraweeView
     * @param imageInfo
     * @param maxHeght
     */
    public static void updateViewWidthSize(Context context,SimpleDraweeView simpleDraweeView,@Nullable ImageInfo imageInfo,int maxHeght){
        // imageInfo is nullable, and a null leaves the layout untouched.
        if (imageInfo == null) {
            return;
        }
        int maxViewHeight = DisplayUtilDoNotUseEverAgin.dp2px(context, maxHeght);
        // If dp2px yields 200 and the image is 300 wide and 150 high, the width becomes 200 * 300 /
        // 150 = 400. Only the width is changed; the height is left as it is.
        simpleDraweeView.getLayoutParams().width = (int)((double)maxViewHeight * (1.0D * (double)imageInfo.getWidth() / (double)imageInfo.getHeight()));
        // Assigning the LayoutParams field alone does not lay the view out again; requestLayout
        // makes the new width take effect.
        simpleDraweeView.requestLayout();
    }

    public static void displayImage(final SimpleDraweeView simpleDraweeView, com.facebook.drawee.controller.ControllerListener controllerListener, String imageUrl, String transitionUrl) {
    	// An empty URL returns before any controller is set, so the view keeps its current image;
    	// animated images start on their own through setAutoPlayAnimations.
    	if (StringUtils.isEmpty(imageUrl)) {
    		return;
    	}
		simpleDraweeView.setController(Fresco.newDraweeControllerBuilder()
				.setUri(Uri.parse(StringUtils.isEmpty(transitionUrl) ? imageUrl : imageUrl + transitionUrl)) //设置uri
				.setControllerListener(controllerListener) //设置监听
				.setAutoPlayAnimations(true) //设置自动播放gif
				.build());
    }
}
