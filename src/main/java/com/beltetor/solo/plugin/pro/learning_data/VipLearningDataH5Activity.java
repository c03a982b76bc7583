/*
 * Shows a web page whose address arrives through routing and lets page script ask for a shareable
 * poster of that page. A bridge call carries a JSON payload with a QR code address, shows
 * progress, and posts doScreenshot to the UI thread. doScreenshot captures the web view and loads
 * the QR code into a hidden footer. The footer's image listener then waits 500 ms, captures the
 * footer, joins both bitmaps and opens the preview dialog. The result is kept in mPosterBitmap so
 * later requests reuse it, and isScreenshotBlock keeps image callbacks from building a poster
 * unless a request is pending.
 */
package com.beltetor.solo.plugin.pro.learning_data;

import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.beltetor.solo.constants.AppConstants;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.share.ImageSaveUtils;
import com.beltetor.solo.plugin.pro.share.StorageUtils;
import com.beltetor.solo.plugin.pro.share.ViewScreenshotUtils;
import com.beltetor.solo.plugin.pro.learning_data.view.VipLeaningDataPreviewDialog;
import com.beltetor.solo.plugin.pro.learning_data.view.VipLearningDataScreenShotFooter;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.view.discover.Html5Activity;

@Route(path = "/member/learning_data_h5")
public class VipLearningDataH5Activity extends Html5Activity {
    public static final String KEY_URL = "url";

    @Autowired
    String url;
    private VipLeaningDataPreviewDialog mPreviewDialog;
    private Bitmap mPosterBitmap;
    private VipLearningDataScreenShotFooter vFooter; //截屏时候需要拼接的Footer
    /**
     * Starts true and is cleared only while a capture waits for its QR image; the footer callbacks
     * do nothing while it is true, and showSharePreviewDialog sets it back.
     */
    private boolean isScreenshotBlock = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // Whole-document drawing has to be enabled before any WebView is created, so it runs
            // before super.onCreate; it lets a capture of the web view include content outside the
            // visible area.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                WebView.enableSlowWholeDocumentDraw();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Injection must come first so url holds the intent extra before it is copied into the
        // parent's field of the same name, which this field hides, ahead of super.onCreate.
        Router.inject(this);
        super.url = url;
        super.onCreate(savedInstanceState);
        // These lookups follow super.onCreate, which the code relies on to have set the content
        // view and webView.
        vFooter = findViewById(R.id.v_footer);
        // Registered under the shared constant name, so page script reaches
        // h5ToNative_screenshotShare through that object.
        webView.addJavascriptInterface(new ScreenshotJsBridge(), AppConstants.FINGER_H5_CTRL);
    }

    public class ScreenshotJsBridge extends Html5Activity.JavaScriptBridge {

        public ScreenshotJsBridge() {
            super();
        }

        //H5调用：截屏并分享
        @JavascriptInterface
        public void h5ToNative_screenshotShare(String json) {
            // Page script calls this off the main thread; an empty payload, or one that parses to
            // null, is dropped before any progress is shown.
            if (TextUtils.isEmpty(json)) {
                return;
            }
            final VipLearningDataH5DTO dto = JSON.parseObject(json, VipLearningDataH5DTO.class);
            if (dto == null) {
                return;
            }
            final String qrCode = dto.getQrcode();
            showProgress();
            // View capture and visibility changes must run on the UI thread, so the work is posted
            // to the web view instead of being done here.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    //截屏拼接
                    doScreenshot(qrCode);
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.vip_act_learning_data;
    }

    /**
     * 执行截屏
     */
    private void doScreenshot(String qrCode) {
        // A poster from an earlier request is reused as it is, so a later call shows the same
        // image without loading the QR code again, even when the new payload carries a different
        // address.
        if (mPosterBitmap != null && !mPosterBitmap.isRecycled()) {
            showSharePreviewDialog();
            return;
        }
        // Opens the gate so that the footer's image callbacks for this request go on to build the
        // poster.
        isScreenshotBlock = false;
        // The page is captured now, before the QR image loads, and the callbacks below hold this
        // bitmap until the footer is ready.
        final Bitmap screenshot = ViewScreenshotUtils.captureView(webView);
        BaseControllerListener listener = new BaseControllerListener() {
            @Override
            public void onFinalImageSet(String id, Object imageInfo, Animatable anim) {
                onImageSetPoster(id, (ImageInfo) imageInfo, anim);
            }

            // Success and failure take the same path, so a QR image that fails to load still
            // yields a poster, captured with whatever the footer shows at that point.
            public void onImageSetPoster(String id, ImageInfo imageInfo, Animatable anim) {
                super.onFinalImageSet(id, imageInfo, anim);
                if (isScreenshotBlock) {
                    return;
                }
                // The 500 ms delay on the main looper leaves time for the footer to draw the newly
                // set image before it is captured.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        createPoster(screenshot);
                    }
                }, 500);
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                super.onFailure(id, throwable);
                if (isScreenshotBlock) {
                    return;
                }
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        createPoster(screenshot);
                    }
                }, 500);
            }
        };
        // Returns at once; the poster is built later from the listener, once the image is set or
        // fails.
        vFooter.loadQrCode(qrCode, listener);
    }

    private void createPoster(Bitmap screenshot) {
        // the screen was left while the QR loaded or the poster waited: no dialog on a finished one
        if (isFinishing()) {
            return;
        }
        //绘制footer
        vFooter.setVisibility(View.VISIBLE);
        // The footer is normally invisible, so it is made visible only for this capture and hidden
        // again right after.
        Bitmap footer = ViewScreenshotUtils.captureView(vFooter);
        vFooter.setVisibility(View.INVISIBLE);
        //合并bitmap
        mPosterBitmap = mergeBitmap(screenshot, footer);
        showSharePreviewDialog();
    }

    /**
     * 显示截屏分享弹框
     */
    private void showSharePreviewDialog() {
        // The poster is saved to the pictures directory from StorageUtils on every call, a reused
        // poster included, and the returned path is what the dialog shares.
        String shareImagePath = ImageSaveUtils.saveBitmap(this, mPosterBitmap, StorageUtils.getStorageDir(this, Environment.DIRECTORY_PICTURES));
        //隐藏进度弹框
        hideProgress();
        // Closing the gate here stops late image callbacks from rebuilding the poster.
        isScreenshotBlock = true;
        // One dialog is created lazily and reused, and setPoster refreshes its image and path each
        // time.
        if (mPreviewDialog == null) {
            mPreviewDialog = new VipLeaningDataPreviewDialog(this);
        }
        mPreviewDialog.setPoster(mPosterBitmap, shareImagePath);
        // Skipping show on a dialog that is already open avoids replaying its scale animation.
        if (!mPreviewDialog.isShowing()) {
            mPreviewDialog.show();
        }
    }


    /**
     * Combines the two bitmaps through ImageSaveUtils.combineBitmaps and then recycles both
     * inputs, so only the returned bitmap may be used after this call.
     */
    private Bitmap mergeBitmap(Bitmap screenshot, Bitmap footer) {
        Bitmap result = ImageSaveUtils.combineBitmaps(screenshot, footer, false);
        screenshot.recycle();
        footer.recycle();
        return result;
    }
}
