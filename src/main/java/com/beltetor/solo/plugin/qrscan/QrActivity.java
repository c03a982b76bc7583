/*
 * Runs a QR scanning screen. createIntent packs three display options into extras, and onCreate
 * reads them back to build a CaptureFragment, registering the activity as its ScanCallback. A
 * successful scan returns the decoded text to the caller and closes the screen. An error only
 * shows a toast and leaves the screen open.
 */
package com.beltetor.solo.plugin.qrscan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.beltetor.library.util.Logger2;
import com.beltetor.solo.plugin.R;
import com.beltetor.solo.scanner.CaptureFragment;
import com.beltetor.solo.scanner.ScanCallback;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.view.base.CommonActionBar;

public class QrActivity extends CommonActionBar implements ScanCallback {

    public static final int CODE_SCAN_REQUEST = 111;
    /**
     * This result code is sent with a successful scan, so callers of startActivityForResult must
     * compare against 112 rather than RESULT_OK.
     */
    public static final int CODE_SCAN_RESULT  = 112;

    public static final String EXTRA_RESULT = "SCAN_RESULT";

    private static final String EXTRA_IS_NEED_CORNER  = "is_need_corner";
    private static final String EXTRA_CORNER_COLOR    = "corner_color";
    private static final String EXTRA_IS_RED_SCAN_LINE = "is_red_scan_line";

    private CaptureFragment captureFragment;
    private ImageView       iv_back;

    public static Intent createIntent(Context context, boolean needCorner, int cornerColor, boolean isRedScanLine) {
        return new Intent(context, QrActivity.class)
                .putExtra(EXTRA_IS_NEED_CORNER, needCorner)
                .putExtra(EXTRA_CORNER_COLOR, cornerColor)
                .putExtra(EXTRA_IS_RED_SCAN_LINE, isRedScanLine);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tv_scan);

        getSupportActionBar().hide();

        // If the extras are missing, the corner and the red scan line both default to true. The
        // corner colour defaults to -1.
        captureFragment = CaptureFragment.newInstance(getIntent().getBooleanExtra(EXTRA_IS_NEED_CORNER, true), getIntent().getIntExtra(EXTRA_CORNER_COLOR, -1), getIntent().getBooleanExtra(EXTRA_IS_RED_SCAN_LINE, true));
        // The fragment reports back through onScanSuccess and onError on this activity.
        captureFragment.setScanListener(this);
        getFragmentManager().beginTransaction().replace(R.id.scan_container, captureFragment).commit();

        iv_back = (ImageView) findViewById(R.id.iv_left);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing here sets no result, so the caller gets Android's default
                // RESULT_CANCELED with no data.
                QrActivity.this.finish();
            }
        });
    }

    @Override
    public void onScanSuccess(String s) {
        Logger2.info("TAG_QR", "QrActivity->onScanSuccess " + s);
        Intent result = new Intent();
        // The caller reads the decoded text back under EXTRA_RESULT.
        result.putExtra(EXTRA_RESULT, s);

        setResult(CODE_SCAN_RESULT, result);
        finish();
    }

    @Override
    public void onError() {
        Logger2.info("TAG_QR", "QrActivity->onError ");
        // Shows a "scan failed" toast saying something strange seems to have been scanned. No
        // result is set and the activity stays open.
        ToastHelper.showIconBigToast(R.drawable.pay_success_toast, "扫描失败", "好像扫到了奇怪的东西");
    }
}
