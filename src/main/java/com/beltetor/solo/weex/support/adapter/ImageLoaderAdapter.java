package com.beltetor.solo.weex.support.adapter;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.facebook.b.c;
import com.facebook.b.d;
import com.facebook.common.c.i;
import com.facebook.common.internal.h;
import com.facebook.common.references.a;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.b;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.taobao.weex.WXSDKManager;
import com.taobao.weex.adapter.IWXImgLoaderAdapter;
import com.taobao.weex.common.WXImageStrategy;
import com.taobao.weex.dom.WXImageQuality;
import com.beltetor.library.image.FrescoImageUtil;

/**
 * Loads Weex image URLs through Fresco. SimpleDraweeView targets go through FrescoImageUtil and
 * any other ImageView goes through the image pipeline.
 */
public class ImageLoaderAdapter implements IWXImgLoaderAdapter {

    @Override
    public void setImage(final String url, final ImageView imageView, WXImageQuality quality, WXImageStrategy strategy) {
        WXSDKManager.d().a(new Runnable() {

            @Override
            public void run() {
                // A view without layout params is left untouched.
                if (imageView == null || imageView.getLayoutParams() == null) {
                    return;
                }
                // A null or empty URL clears whatever bitmap the view was showing.
                if (TextUtils.isEmpty(url)) {
                    imageView.setImageBitmap(null);
                    return;
                }
                String temp = url;
                if (url.startsWith("//")) {
                    temp = "http:" + url;
                }

                // Views sized by wrap_content (-2), match_parent (-1) or zero in either dimension
                // are skipped and get no image.
                if (imageView.getLayoutParams().width <= 0 || imageView.getLayoutParams().height <= 0) {
                    return;
                }

                if(imageView instanceof SimpleDraweeView){
                    SimpleDraweeView frescoImageView = (SimpleDraweeView) imageView;
                    FrescoImageUtil.load(frescoImageView,url);
                }else {
                    // 普通 ImageView：通过 Fresco 图片管线解码后直接设置位图
                    Uri uri = Uri.parse(temp);
                    b imageRequest = b.b().h();
                    ImageRequest requesgt = ImageRequestBuilder.a(uri)
                            .a(imageRequest)
                            .a(true)
                            .c(true)
                            .a(ImageRequest.RequestLevel.FULL_FETCH)
                            .b(false)
                            .p();

                    d<a<com.facebook.imagepipeline.e.c>> dataSource =
                            com.facebook.drawee.backends.pipeline.c.d().c(requesgt,
                                    new Object());
                    dataSource.a(new c<a<com.facebook.imagepipeline.e.c>>() {
                        @Override
                        public void e(d<a<com.facebook.imagepipeline.e.c>> dataSource) {
                            a<com.facebook.imagepipeline.e.c> imageReference = dataSource.d();
                            if (imageReference != null) {
                                try {
                                    h.b(com.facebook.common.references.a.a(imageReference));
                                    com.facebook.imagepipeline.e.c imageResult = imageReference.a();
                                    // Only a result of this type supplies a bitmap here. Any other
                                    // result leaves the view unchanged.
                                    if (imageResult instanceof com.facebook.imagepipeline.e.d) {
                                        com.facebook.imagepipeline.e.d blurImageResult =
                                                (com.facebook.imagepipeline.e.d) imageResult;
                                        Bitmap mBitmap = blurImageResult.f();

                                        imageView.setImageBitmap(mBitmap);
                                    }
                                } finally {
                                    // Closing in finally releases the reference even if reading
                                    // the result or setting the bitmap throws.
                                    imageReference.close();
                                }
                            }
                        }


                        @Override
                        public void f(d dataSource) {

                        }
                    }, i.c());
                }
            }

        }, 0);

    }

}
