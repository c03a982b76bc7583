package com.beltetor.solo.scanner;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.beltetor.protocol.qrscan.QrScanProviderService;
import com.beltetor.solo.AppTest;
import com.beltetor.solo.plugin.live.course.CourseItemDetailActivity;
import com.beltetor.solo.plugin.qrscan.QrActivity;
import com.beltetor.solo.router.Router;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.Shadows;

import java.lang.reflect.Field;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Scanning a QR code with the camera and acting on it; making a QR image. */
public class QrScanTest extends AppTest {

    /** The scanner screen the app starts, started as the system would (by its action). */
    private static QrActivity openScanner() {
        Shadows.shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        Router.buildPostcard("/scan/main").navigation();
        Activity scan = follow(nextStarted());
        Intent open = nextStarted();
        ResolveInfo target = app().getPackageManager().resolveActivity(open, 0);
        assertNotNull("nothing opens " + open.getAction(), target);
        open.setClassName(app(), target.activityInfo.name);
        return (QrActivity) follow(open);
    }

    /** The camera's preview surface comes up; returns the camera the scanner opened. */
    private static Camera surfaceReady(QrActivity scanner) throws Exception {
        CaptureFragment capture = (CaptureFragment) scanner.getFragmentManager().findFragmentById(com.beltetor.solo.R.id.scan_container);
        SurfaceView surface = (SurfaceView) capture.getView().findViewById(R.id.surface_view);
        SurfaceHolder holder = surface.getHolder();
        for (SurfaceHolder.Callback callback : Shadows.shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        Field field = CaptureFragment.class.getDeclaredField("camera");
        field.setAccessible(true);
        return (Camera) field.get(capture);
    }

    /** A camera frame (NV21) of the given size showing a QR code of text in its middle, or nothing. */
    private static byte[] frame(int width, int height, String text) throws Exception {
        byte[] nv21 = new byte[width * height * 3 / 2];
        Arrays.fill(nv21, (byte) 0xff);
        Arrays.fill(nv21, width * height, nv21.length, (byte) 0x80);
        if (text != null) {
            int side = Math.min(width, height) / 3;
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
            int left = (width - side) / 2;
            int top = (height - side) / 2;
            for (int y = 0; y < side; y++) {
                for (int x = 0; x < side; x++) {
                    if (code.get(x, y)) {
                        nv21[(top + y) * width + left + x] = 0;
                    }
                }
            }
        }
        return nv21;
    }

    @Test
    public void aScannedRouteOpensItsScreen() throws Exception {
        QrActivity scanner = openScanner();
        Camera camera = surfaceReady(scanner);
        Camera.Size size = camera.getParameters().getPreviewSize();

        // a frame with nothing in it: the scanner asks for the next one
        Shadows.shadowOf(camera).invokePreviewCallback(frame(size.width, size.height, null));
        pump();
        assertFalse(scanner.isFinishing());

        Shadows.shadowOf(camera).invokePreviewCallback(frame(size.width, size.height, "/live/teach_shop_detail?courseId=7"));
        waitUntil("the scanner closes with the code", scanner::isFinishing);
        assertEquals(QrActivity.CODE_SCAN_RESULT, Shadows.shadowOf(scanner).getResultCode());
        Intent result = Shadows.shadowOf(scanner).getResultIntent();
        assertEquals("/live/teach_shop_detail?courseId=7", result.getStringExtra(QrActivity.EXTRA_RESULT));
    }

    /** The scan screen of "my" page gets the text the scanner read. */
    private static Activity scanned(String text) {
        Shadows.shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        Router.buildPostcard("/scan/main").navigation();
        Activity scan = follow(nextStarted());
        Intent scanner = nextStarted();
        Shadows.shadowOf(scan).receiveResult(scanner, QrActivity.CODE_SCAN_RESULT, new Intent().putExtra(QrActivity.EXTRA_RESULT, text));
        return scan;
    }

    @Test
    public void theScanScreenActsOnTheCode() {
        scanned("/live/teach_shop_detail?courseId=7");
        Intent next = nextStarted();
        assertEquals(CourseItemDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7", String.valueOf(next.getExtras().get("courseId")));
    }

    @Test
    public void aTvCodeSignsTheUserInOnTheTv() {
        long me = login("小明");
        Activity scan = scanned("https://tv.lumen.example/login?oauthId=tv-5");
        waitUntil("the TV is signed in", () -> Long.valueOf(me).equals(server().rest.signedInOn("tv-5")));
        waitUntil("the scan screen closes", scan::isFinishing);
    }

    @Test
    public void aCodeWithAWordForItsDeviceTypeSignsNothingIn() {
        login("小明");
        Activity scan = scanned("https://tv.lumen.example/login?oauthId=tv-5&deviceType=tv");
        pump();
        assertTrue(scan.isFinishing());
        assertNull(server().rest.signedInOn("tv-5"));
    }

    @Test
    public void theQrServiceDrawsACodeThatReadsBack() throws Exception {
        QrScanProviderService service = (QrScanProviderService) Router.buildPostcard("/qrscan/output").navigation();
        Bitmap image = (Bitmap) service.startQrScan("https://share.local/post/42", 125, 125);
        assertEquals(125, image.getWidth());
        int[] pixels = new int[125 * 125];
        image.getPixels(pixels, 0, 125, 0, 0, 125, 125);
        String read = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(125, 125, pixels)))).getText();
        assertEquals("https://share.local/post/42", read);
        // nothing to encode: no image
        assertEquals(null, service.startQrScan("", 125, 125));
    }
}
