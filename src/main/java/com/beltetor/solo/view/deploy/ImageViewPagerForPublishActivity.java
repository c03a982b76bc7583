/*
 * Extends the image pager for use while publishing. Its confirm button returns the current
 * picture's path to the caller as "picturePath" with RESULT_OK and closes. GIF files are refused
 * with a toast instead. It reads "tagName" from the intent into a public field.
 */
package com.beltetor.solo.view.deploy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.beltetor.solo.selfwidget.ImageViewPagerActivity;
import com.beltetor.solo.utils.ToastHelper;

public class ImageViewPagerForPublishActivity extends ImageViewPagerActivity {

	public String tagName;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tagName = getIntent().getStringExtra("tagName");
		setRightText("确定", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String picPath = getCurrentPicPath();
				// The check is on the file name suffix and ignores case, so "a.GIF" is refused and
				// "a.png" passes.
				if (picPath.toLowerCase().endsWith("gif")) {
					ToastHelper.showToast(ImageViewPagerForPublishActivity.this, "请选择JPEG或PNG文件");
					return;
				}
				
				Intent intent=new Intent();
				intent.putExtra("picturePath",picPath);
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}
}
