/*
 * Runs on the decode thread and turns each preview frame into a zxing decode attempt. The frame is
 * rotated 90 degrees, cropped to the finder's scan window and decoded with a MultiFormatReader set
 * up from the given hints. The outcome goes to the fragment's CaptureHandler as either a result
 * with a JPEG thumbnail or a retry request. A redraw request follows. The crop rectangle comes
 * from FinderView's frame-to-view ratios and the camera preview size.
 */
package com.beltetor.solo.scanner;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.ByteArrayOutputStream;
import java.util.Map;

public class DecodeHandler extends Handler {

    private CaptureFragment fragment;
    private MultiFormatReader reader;
    /**
     * Cleared by the quit message, after which every message is ignored.
     */
    private boolean running = true;

    private float widthRate;
    private float heightRate;
    private float cropWidth;
    private float cropHeight;
    private int cropTop;
    private int cropLeft;

    private boolean cropInitialized = false;

    public DecodeHandler(CaptureFragment fragment, Map<DecodeHintType, Object> hints) {
        this.fragment = fragment;
        reader = new MultiFormatReader();
        reader.setHints(hints);

        widthRate = fragment.getFinderView().getWidthRate();
        heightRate = fragment.getFinderView().getHeightRate();
        updateCropRect();
    }

    @Override
    public void handleMessage(Message message) {
        if (!running) {
            //当前已经停止，再来的消息直接return ；
            return;
        }
        switch (message.what) {
            case 1:
                decode((byte[]) message.obj, message.arg1, message.arg2);
                break;
            case 2:
                running = false;
                // Quits the looper of the thread running this handler, which ends the decode loop.
                Looper.myLooper().quit();
                break;
        }
    }

    private void decode(byte[] data, int width, int height) {
        // The crop is computed here if the preview size was still null when the handler was
        // constructed.
        if (!cropInitialized) {
            updateCropRect();
        }
        //预览数据旋转90度后宽高互换
        byte[] rotatedData = YuvUtils.rotate(data, width, height, 90, false);
        int tmp = width;
        width = height;
        height = tmp;

        // zxing's PlanarYUVLuminanceSource rejects a crop that extends past the data, so the crop
        // must fit within the rotated width and height.
        PlanarYUVLuminanceSource source =
                new PlanarYUVLuminanceSource(rotatedData, width, height, cropLeft, cropTop, (int) cropWidth, (int) cropHeight, false);
        Result iR;

        try {
            BinaryBitmap bitMap = new BinaryBitmap(new HybridBinarizer(source));
            iR = reader.decodeWithState(bitMap);
        } catch (ReaderException re) {
            iR = null;
        } finally {
            // The reader is reset in finally so nothing from one attempt carries into the next.
            reader.reset();
        }

        // When the fragment's handler is null, the outcome of this attempt is not sent.
        Handler handler = fragment.getHandler();
        if (iR != null) {
            if (handler != null) {
                Message message = Message.obtain(handler, 3, iR);
                Bundle bundle = new Bundle();
                putBarcodeData(source, bundle);
                message.setData(bundle);
                message.sendToTarget();
                Log.e("Decode Result", "find code :" + iR.getText() + " code format:" + iR.getBarcodeFormat().name());
            }
        } else {
            if (handler != null) {
                Message message = Message.obtain(handler, 4);
                message.sendToTarget();
            }
        }

        // Sent after every attempt, hit or miss, so the finder is redrawn each time.
        if (handler != null) {
            Message message = Message.obtain(handler, 6, iR);
            if (message != null) {
                message.sendToTarget();
            }
        }
    }

    private static void putBarcodeData(PlanarYUVLuminanceSource source, Bundle bundle) {

        int[] pixels = source.renderThumbnail();
        int width = source.getThumbnailWidth();
        Bitmap bitmap = Bitmap.createBitmap(pixels, 0,
                width, width, source.getThumbnailHeight(),
                Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        bundle.putByteArray("barcode_bitmap", baos.toByteArray());
        // The factor is the thumbnail width divided by the cropped source width, relating
        // thumbnail pixels to crop pixels.
        bundle.putFloat("barcode_scaled_factor", (float) width / (float) source.getWidth());


    }

    /**
     * 扫描框在屏幕上的相对位置，带入预览图中计算得到以预览图为基础的扫描框相对位置，作为裁切的位移和宽高。
     */
    private void updateCropRect() {
        if (fragment.getPreviewSize() == null) return;
        //预览图的宽高
        float previewWidth = fragment.getPreviewSize().width;
        float previewHeight = fragment.getPreviewSize().height;

        //旋转90度
        cropWidth = widthRate * previewHeight;
        cropHeight = heightRate * previewWidth;
        cropLeft = (int) ((previewHeight - cropWidth) / 2);
        cropTop = (int) ((previewWidth - cropHeight) / 2);
        cropInitialized = true;
    }

}
