/*
 * Loads image URLs into ImageViews for Weex using Fresco. Each call posts its work to the UI
 * thread. There, a view with no layout params or with a non-positive width or height is left as it
 * is, an empty URL clears the bitmap, and a URL starting with "//" is given "http:". A
 * SimpleDraweeView is handed to FrescoImageUtil.load. Any other ImageView gets a decoded image
 * from the Fresco pipeline, and a copy of its bitmap is set on the UI thread.
 */
package com.beltetor.solo.weex.support.adapter;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.internal.Preconditions;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.image.CloseableBitmap;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.taobao.weex.WXSDKManager;
import com.taobao.weex.adapter.IWXImgLoaderAdapter;
import com.taobao.weex.common.WXImageStrategy;
import com.taobao.weex.dom.WXImageQuality;
import com.beltetor.library.image.FrescoImageUtil;

public class ImageLoaderAdapter implements IWXImgLoaderAdapter {

    @Override
    public void setImage(final String url, final ImageView imageView, WXImageQuality quality, WXImageStrategy strategy) {
        WXSDKManager.getInstance().postOnUiThread(new Runnable() {

            @Override
            public void run() {
                // Checked before the URL, so a view without layout params is not even cleared when
                // the URL is empty.
                if (imageView == null || imageView.getLayoutParams() == null) {
                    return;
                }
                if (TextUtils.isEmpty(url)) {
                    imageView.setImageBitmap(null);
                    return;
                }
                String temp = url;
                if (url.startsWith("//")) {
                    temp = "http:" + url;
                }

                // MATCH_PARENT is -1 and WRAP_CONTENT is -2, so a view sized either way, or still
                // at 0, gets no load at all.
                if (imageView.getLayoutParams().width <= 0 || imageView.getLayoutParams().height <= 0) {
                    return;
                }

                if(imageView instanceof SimpleDraweeView){
                    SimpleDraweeView frescoImageView = (SimpleDraweeView) imageView;
                    FrescoImageUtil.load(frescoImageView,temp);
                }else {
                    // 普通 ImageView：通过 Fresco 图片管线解码后直接设置位图
                    Uri uri = Uri.parse(temp);
                    ImageDecodeOptions imageRequest = ImageDecodeOptions.newBuilder().build();
                    // A full fetch is allowed, so the image may come from the network; progressive
                    // rendering is off, so the subscriber gets the finished image rather than
                    // partial scans.
                    ImageRequest requesgt = ImageRequestBuilder.newBuilderWithSource(uri)
                            .setImageDecodeOptions(imageRequest)
                            .setAutoRotateEnabled(true)
                            .setLocalThumbnailPreviewsEnabled(true)
                            .setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH)
                            .setProgressiveRenderingEnabled(false)
                            .build();

                    DataSource<CloseableReference<CloseableImage>> dataSource =
                            Fresco.getImagePipeline().fetchDecodedImage(requesgt,
                                    new Object());
                    // Results are delivered on the UI thread executor, so setImageBitmap below
                    // runs on the main thread.
                    dataSource.subscribe(new BaseDataSubscriber<CloseableReference<CloseableImage>>() {
                        @Override
                        public void onNewResultImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                            CloseableReference<CloseableImage> imageReference = dataSource.getResult();
                            if (imageReference != null) {
                                try {
                                    // Throws IllegalStateException if the reference is already
                                    // closed; the finally block still closes it.
                                    Preconditions.checkState(CloseableReference.isValid(imageReference));
                                    CloseableImage imageResult = imageReference.get();
                                    if (imageResult instanceof CloseableBitmap) {
                                        CloseableBitmap blurImageResult =
                                                (CloseableBitmap) imageResult;
                                        Bitmap mBitmap = blurImageResult.getUnderlyingBitmap();

                                        // The underlying bitmap belongs to the reference closed in
                                        // the finally block, so the view gets its own immutable
                                        // copy that stays valid after that close. Images that are
                                        // not a CloseableBitmap are skipped but still closed.
                                        imageView.setImageBitmap(mBitmap.copy(mBitmap.getConfig(), false));
                                    }
                                } finally {
                                    imageReference.close();
                                }
                            }
                        }


                        @Override
                        public void onFailureImpl(DataSource dataSource) {

                        }
                    }, UiThreadImmediateExecutorService.getInstance());
                }
            }

        }, 0);

    }

}
