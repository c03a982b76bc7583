/*
 * Shows one picture full screen, chosen by intent extras, and can lay a preview image and a
 * spinner over it while the main picture loads. The back arrow and a tap on the picture only close
 * the screen, while the right button first clears the cover path of the app-wide draft. A local
 * picture loads either from a drawable resource id or from a file path. A remote path loads with a
 * callback that hides the preview and spinner once it succeeds.
 */
package com.beltetor.solo.view.deploy;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;
import com.squareup.picasso.Callback;
import com.beltetor.solo.R;
import com.beltetor.solo.utils.PicassoImageUtil;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.view.base.TuoActivity;
import com.beltetor.solo.view.base.TuoApplication;

public class PreviewImage extends TuoActivity{
	private String picPath;
	private String previewPicPath;
	private Integer drawableResId;
	private ImageView imageView;
	private ImageView left;
	private ImageView right;
	private ImageView previewImageView;
	private ProgressBarCircularIndeterminate progressBar;

	private boolean isLocal;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.self_big_popup_special);
		left = (ImageView) findViewById(R.id.back_id);
		right = (ImageView) findViewById(R.id.right_image_id);
		left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clears the cover of the draft held on the application, so screens that read that
				// draft after this one closes see no cover path.
				TuoApplication.instance.opusInfo.setCoverPath(null);
				finish();
			}
		});

		imageView = (ImageView) findViewById(R.id.big_img);
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		previewImageView = (ImageView) findViewById(R.id.preview_img);
		progressBar = (ProgressBarCircularIndeterminate) findViewById(R.id.progress);

		previewPicPath = getIntent().getStringExtra("previewPicturePath");
		picPath = getIntent().getStringExtra("picturePath");
		// A missing "resId" extra yields -1, which the load below treats as "no resource, use the
		// file path".
		drawableResId = getIntent().getIntExtra("resId", -1);
		isLocal = getIntent().getBooleanExtra("isLocal", false);
		// The preview image and spinner are only shown when a preview path is supplied; otherwise
		// both stay gone for the whole screen.
		if (StringUtils2.isNotEmpty(previewPicPath)) {
			previewImageView.setVisibility(View.VISIBLE);
			previewImageView.setImageResource(R.drawable.default_cover);
			progressBar.setVisibility(View.VISIBLE);
			PicassoImageUtil.displayLocalFile(this, previewImageView, previewPicPath);
		} else {
			previewImageView.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
		}

		// Passed only to the remote load below, so only a successful remote load hides the preview
		// overlay.
		Callback callback = new Callback() {
			@Override
			public void onSuccess() {
				previewImageView.setVisibility(View.GONE);
				progressBar.setVisibility(View.GONE);
			}

			@Override
			public void onError() {

			}
		};
		// Drops any bitmap already in the view before the new load starts.
		imageView.setImageBitmap(null);
		// Order of choice: a local resource id wins over a local path, and the path is used
		// remotely only when "isLocal" is false.
		if (isLocal) {
			if (drawableResId != -1) {
				PicassoImageUtil.displayLocalFile(this, imageView, drawableResId.intValue());
			} else {
				PicassoImageUtil.displayLocalFile(this, imageView, picPath);
			}
		} else {
			PicassoImageUtil.displayImage(this, imageView, picPath, callback);
		}
	}
}
