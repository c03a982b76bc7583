/*
 * Shows one picture full screen, reached through the /app/big_picture route. An optional preview
 * path from the intent is drawn at once under a spinner while the zoomable view loads the full
 * picture. A load callback then hides the preview and spinner and makes any tap close the screen,
 * or on failure hides the spinner and shows a toast.
 */
package com.beltetor.solo.selfwidget;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.image.photoview.OnPhotoTapListener;
import com.beltetor.library.image.photoview.OnViewTapListener;
import com.beltetor.library.image.photoview.PhotoDraweeView;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.view.base.TuoActivity;

@Route(path = "/app/big_picture")
public class BigPictureActivity extends TuoActivity {
  private PhotoDraweeView pv_bigPic;
  private SimpleDraweeView previewImageView;
  private ProgressBarCircularIndeterminate progressBar;

  @Autowired(name = "picturePath")
  protected String picPath;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.self_big_pic_popup);
    pv_bigPic = (PhotoDraweeView) findViewById(R.id.pv_bigPic);
    previewImageView = (SimpleDraweeView) findViewById(R.id.preview_img);
    progressBar = (ProgressBarCircularIndeterminate) findViewById(R.id.progress);

    String previewPath = getIntent().getStringExtra("previewPicturePath");
    // The extra is read straight from the intent, replacing whatever value the field already held.
    picPath = getIntent().getStringExtra("picturePath");
    getIntent().getBooleanExtra("isLocal", false);
    // The spinner is shown only together with a preview, so with no preview path both stay gone.
    if (StringUtils2.isNotEmpty(previewPath)) {
      previewImageView.setVisibility(View.VISIBLE);
      progressBar.setVisibility(View.VISIBLE);
      FrescoImageUtil.load(previewImageView, previewPath);
    } else {
      previewImageView.setVisibility(View.GONE);
      progressBar.setVisibility(View.GONE);
    }

    pv_bigPic.setImageBitmap(null);

    PhotoDraweeView.LoadCallback loadCallback = new PhotoDraweeView.LoadCallback() {

      @Override
      public void onSuccess() {
        previewImageView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);

        // Tap-to-close is wired only after a successful load, so taps made while loading or after
        // a failure do not close the screen; taps on the photo and taps elsewhere on the view both
        // finish.
        pv_bigPic.setOnPhotoTapListener(new OnPhotoTapListener() {
          @Override
          public void onPhotoTap(View view, float x, float y) {
            finish();
          }
        });
        pv_bigPic.setOnViewTapListener(new OnViewTapListener() {
          @Override
          public void onViewTap(View view, float x, float y) {
            finish();
          }
        });
      }

      @Override
      public void onFailure() {
        progressBar.setVisibility(View.GONE);
        ToastHelper.showToast(BigPictureActivity.this, "图片加载失败");
      }
    };

    // Nothing is loaded for an empty path, leaving only the preview, if any.
    if (!TextUtils.isEmpty(picPath)) {

      if (picPath.startsWith("/storage/")) {
        picPath = "file://" + picPath;
      } else {
        picPath = picPath + "?imageView2/0/w/640";
      }
      pv_bigPic.loadImage(Uri.parse(picPath), this, loadCallback);
    }

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }
}
