/*
 * Full-screen preview that shows one image and, in send mode, lets the user confirm sending it and
 * choose whether to send the original. The static launchers pack the path and send flag into
 * extras; onCreate reads them back, hides the action bar and shows or hides the send controls.
 * Pressing send returns RESULT_OK with the checkbox state, while back only finishes.
 */
package com.beltetor.imlibrary.preview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.imlibrary.R;

import java.io.File;
import java.util.Locale;

/**
 * 图片预览activity
 */
public class ImImagePreviewActivity extends AppCompatActivity implements View.OnClickListener {

    private SimpleDraweeView previewImage;
    private TextView sendButton;
    private TextView imageSizeText;
    private CheckBox originCheckBox;
    private RelativeLayout originLayout;
    private ImageView backButton;
    private ImageView moreButton;

    /**
     * Request code used by startPreviewForResult; the calling fragment should match it in
     * onActivityResult before reading IS_ORIGIN_KEY from the returned intent.
     */
    public static final int REQUEST_CODE = 100;
    public static final String IS_ORIGIN_KEY = "KEY_IS_ORIGIN";
    private static final String IMAGE_PATH_KEY = "IMAGE_PATH";
    private static final String USERNAME_KEY = "USERNAME";
    private static final String IS_SEND_KEY = "IS_SEND";

    /**
     * Read once in onCreate; it decides whether the path is treated as a local file path or as a
     * complete URI string.
     */
    private boolean isSend;

    /**
     * Starts the preview without requesting a result; the extras carry the path and send flag that
     * onCreate reads back.
     */
    public static void startPreview(Context context, String imagePath, boolean isSend) {
        Bundle extras = new Bundle();
        extras.putString(IMAGE_PATH_KEY, imagePath);
        extras.putBoolean(IS_SEND_KEY, isSend);

        Intent intent = new Intent(context, ImImagePreviewActivity.class);
        intent.putExtras(extras);
        context.startActivity(intent);
    }

    /**
     * Launches through the fragment so the result reaches that fragment's onActivityResult with
     * REQUEST_CODE.
     */
    public static void startPreviewForResult(Context context, Fragment fragment, String imagePath, String username, boolean isSend) {
        Bundle extras = new Bundle();
        extras.putString(IMAGE_PATH_KEY, imagePath);
        extras.putString(USERNAME_KEY, username);
        extras.putBoolean(IS_SEND_KEY, isSend);

        Intent intent = new Intent(context, ImImagePreviewActivity.class);
        intent.putExtras(extras);
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        setContentView(R.layout.tuoim_activity_image_preview);

        initViews();

        // Without an intent or a path, the views keep their layout state and no image is loaded.
        if (getIntent() == null) {
            return;
        }

        isSend = getIntent().getBooleanExtra(IS_SEND_KEY, false);

        String path = getIntent().getStringExtra(IMAGE_PATH_KEY);
        if (path == null) {
            return;
        }

        if (isSend) {
            sendButton.setVisibility(View.VISIBLE);
            originLayout.setVisibility(View.VISIBLE);
            String size = "原图发送";
            // File.length() returns 0 for a missing or empty file, so the label then has no size;
            // a 1536-byte file instead shows "1K" in brackets.
            if (0L != new File(path).length()) {
                size = String.format(Locale.getDefault(), "原图发送（%s）",
                        formatSize(new File(path).length()));
            }
            imageSizeText.setText(size);
            previewImage.setImageURI(Uri.parse("file://" + path));
        } else {
            sendButton.setVisibility(View.GONE);
            originLayout.setVisibility(View.GONE);
            previewImage.setImageURI(Uri.parse(path));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void initViews() {
        previewImage = (SimpleDraweeView) findViewById(R.id.sdv_image);
        sendButton = (TextView) findViewById(R.id.tv_send);
        sendButton.setOnClickListener(this);
        imageSizeText = (TextView) findViewById(R.id.tv_image_size);
        originCheckBox = (CheckBox) findViewById(R.id.cb_origin_check);
        originLayout = (RelativeLayout) findViewById(R.id.rl_image_origin);
        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
        moreButton = (ImageView) findViewById(R.id.iv_more);
        moreButton.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (sendButton == v) {
            // The checkbox state tells the caller whether to send the original; back finishes
            // without setResult, so the caller sees RESULT_CANCELED.
            Intent resultIntent = new Intent();
            resultIntent.putExtra(IS_ORIGIN_KEY, originCheckBox.isChecked());
            this.setResult(RESULT_OK, resultIntent);
            finish();
        } else if (backButton == v) {
            finish();
        }
    }

    /**
     * Integer division truncates: 1023 gives "1023B", 1536 gives "1K", and 3000000/1024=2929, then
     * 2929/1024=2, gives "2M".
     */
    private String formatSize(long fileSize) {//将文件大小转换成想要看到的格式
        StringBuilder sb = new StringBuilder();
        if (fileSize < 1024) {
            sb.append(fileSize);
            sb.append("B");
        } else if (fileSize < 1024 * 1024) {
            sb.append(fileSize / 1024);
            sb.append("K");
        } else {
            sb.append(fileSize / 1024 / 1024);
            sb.append("M");
        }
        return sb.toString();
    }
}
