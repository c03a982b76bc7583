/*
 * Lets the user pan and pinch-zoom a picture behind a fixed crop frame, then cuts out the part
 * under the frame, scales it to a target size, writes it as a PNG and returns its path as the
 * activity result. onCreate reads the picture path and target size from the intent, sizes the
 * frame to the screen width at the target aspect ratio, and starts LoadBitmapTask. That task
 * decodes, rotates and scales the picture so it covers the frame. ImageTouchListener edits the
 * ImageView's matrix while keeping the image over the frame, and SaveImageTask reads that matrix
 * back to map the frame into bitmap pixels. Frame geometry and bitmap size live in activity fields
 * shared by these parts, filled in onCreate and after loading.
 */
package com.beltetor.solo.view.userdetail;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.media.ExifInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.beltetor.solo.host.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A editphoto Activity, including view image and clip for icon;
 *
 */
public class EditIcon extends Activity implements View.OnClickListener {

    private Button submitButton;
    private Button cancelButton;
    private ImageView imageView = null;
    private Bitmap sourceBitmap = null;
    /**
     * Size of the bitmap as loaded, after EXIF rotation and initial scaling, not the size of the
     * file. It is set in LoadBitmapTask.onPostExecute and used for drag bounds and crop trimming.
     */
    private int imageWidth;
    private int imageHeight;
    private int screenWidth;
    /**
     * Frame height, equal to screenWidth divided by scaleRatio; the frame's width is set to the
     * screen width in onCreate.
     */
    private int squareHeight;
    /**
     * Frame offsets inside its parent; squareTop is read after loading, while squareLeft stays 0.
     */
    private int squareTop = 0;
    private int squareLeft = 0;
    private int targetWidth;
    private int targetHeight;
    private float scaleRatio;
    private String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_edit_icon);
        submitButton = (Button) findViewById(R.id.photo_edit_submit_btn);
        cancelButton = (Button) findViewById(R.id.photo_edit_choose_cancel);
        submitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        imagePath = getIntent().getStringExtra("picturePath");
        // Both target dimensions default to 480 when the extras are absent, which gives scaleRatio
        // 1 and a square frame as wide as the screen.
        targetWidth = getIntent().getIntExtra("scaleWidth", 480);
        targetHeight = getIntent().getIntExtra("scaleHeight", 480);
        scaleRatio = (float) targetWidth / (float) targetHeight;
        imageView = (ImageView) findViewById(R.id.photo_edit_Image);
        ImageTouchListener imageTouchListener = new ImageTouchListener();
        imageView.setOnTouchListener(imageTouchListener);
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        screenWidth = display.getWidth();
        // Example: a 1080-pixel-wide screen with a 600x400 target gives scaleRatio 1.5 and a frame
        // height of 720.
        squareHeight = (int) ((float) screenWidth / scaleRatio);
        LinearLayout.LayoutParams squareLayoutParams = new LinearLayout.LayoutParams(screenWidth, squareHeight);
        findViewById(R.id.photo_edit_square).setLayoutParams(squareLayoutParams);
        // Loading starts only after the frame size is known, because the task scales the picture
        // to these frame dimensions.
        new LoadBitmapTask(screenWidth, squareHeight).execute(imagePath);
    }

    @Override
    protected void onDestroy() {

        // sourceBitmap is set only when a load succeeds, so it can still be null here.
        if (sourceBitmap != null) {
            sourceBitmap.recycle();
            sourceBitmap = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (view == cancelButton) {
            // Cancel returns RESULT_CANCELED with no data intent.
            setResult(RESULT_CANCELED);
            finish();
        } else if (view == submitButton) {
            startSave();
        }
    }

    private void startSave() {
        new SaveImageTask().execute();
    }

    /**
     * Returns the imageClip folder inside the app's external pictures directory and creates it on
     * first use; it is called from the save task's background thread.
     */
    public String getClipDirectory() {
        File clipDir;
        clipDir = this.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File clipDirectory = new File(clipDir, "/imageClip");
        if (!clipDirectory.exists()) {
            clipDirectory.mkdir();
        }
        return clipDirectory.getAbsolutePath();
    }

    //Save the crop pic in the background;
    private class SaveImageTask extends AsyncTask<Void, String, String> {

        /**
         * Created and shown in onPreExecute on the UI thread, and dismissed in onPostExecute after
         * the write has finished or failed.
         */
        private ProgressDialog progressDialog = null;

        @Override
        protected String doInBackground(Void... params) {
            Matrix currentMatrix = imageView.getImageMatrix();
            float[] values = new float[9];
            currentMatrix.getValues(values);
            /*
             * values[0] ~ values[8] is a array saved the current image matrix;
             * values[0] and values[4] are the horizontal and vertical scale values;
             * The origin of coordinates is imageView
             */
            float currentScaleRatio = values[0];
            float leftGap = values[2];
            float verticalScaleRatio = values[4];
            float topGap = values[5];

            // Maps the frame into bitmap pixels by undoing the matrix's translation and scale.
            // Example: scale 2, leftGap -100 and squareLeft 0 give x = 50; squareTop 300 and
            // topGap 200 give y = 50; a 1080-pixel screen gives w = 540.
            int x = (int) ((squareLeft - leftGap) / currentScaleRatio);
            int y = (int) ((squareTop - topGap) / verticalScaleRatio);
            int w = (int) ((float) screenWidth / currentScaleRatio);
            int h = (int) ((float) squareHeight / verticalScaleRatio);

            // Width and height are trimmed so the rectangle ends inside the bitmap, since
            // Bitmap.createBitmap throws when the region runs past its edges.
            if ((x + w) > imageWidth) {
                w = imageWidth - x;
            }

            if ((y + h) > imageHeight) {
                h = imageHeight - y;
            }

            Bitmap bitmap = Bitmap.createBitmap(sourceBitmap, x, y, w, h);
            // The crop is stretched to the target size. Because the frame has the target's aspect
            // ratio, an untrimmed crop keeps its proportions.
            Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);
            String clipPicPath = null;
            try {
                // Each save gets a new file named from the current time in milliseconds.
                File droneImage = new File(getClipDirectory(), System.currentTimeMillis() + ".png");
                clipPicPath = droneImage.getAbsolutePath();
                droneImage.createNewFile();
                FileOutputStream fileOutputStream = new FileOutputStream(droneImage);
                // PNG is lossless, so the quality argument of 100 has no effect on the output.
                newBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.close();
            } catch (IOException e) {
                // A null path makes onPostExecute report RESULT_CANCELED.
                clipPicPath = null;
            }
            // Both intermediate bitmaps are recycled after the write; sourceBitmap is kept for
            // further saves until onDestroy.
            bitmap.recycle();
            newBitmap.recycle();
            return clipPicPath;
        }

        @Override
        protected void onPostExecute(String clipPicPath) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            Intent intent = new Intent();
            // The path extra is added even when it is null, so the caller gets an intent with
            // either result code.
            intent.putExtra("clipPicPath", clipPicPath);
            setResult(clipPicPath != null ? RESULT_OK : RESULT_CANCELED, intent);
            finish();
        }

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(EditIcon.this);
            progressDialog.setMessage("正在保存...");
            progressDialog.show();
        }
    }

    private class LoadBitmapTask extends AsyncTask<String, String, Bitmap> {
        /**
         * The frame's size, passed in from onCreate; the picture is scaled so that one of its
         * sides matches one of these dimensions exactly.
         */
        private float viewWidth;
        private float viewHeight;
        private ProgressDialog progressDialog = null;

        public LoadBitmapTask(int viewWidth, int viewHeight) {
            this.viewWidth = viewWidth;
            this.viewHeight = viewHeight;
        }

        @Override
        protected Bitmap doInBackground(String... imagePaths) {

            String imagePath = imagePaths[0];
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // A bounds-only decode fills outWidth and outHeight without allocating pixels, so the
            // sample size can be chosen before the real decode.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, options);
            int widthDesiredScaled = 480; //计算适应ImageView大小的图片缩放比例 . 
            int heightDesiredScaled = 800;
            int bitmapScale = 1;
            // Takes the smaller of the two integer ratios so the decoded picture stays at least
            // 480 wide or 800 high. Example: 4000x3000 gives 8 and 3, so 3 is used; 400x900 gives
            // 0 and 1, so 0 is used, which decodeWithSampleSize raises to 1.
            if (options.outWidth > widthDesiredScaled || options.outHeight > heightDesiredScaled) {
                final int widthScale = options.outWidth / widthDesiredScaled;
                final int heightScale = options.outHeight / heightDesiredScaled;
                bitmapScale = widthScale < heightScale ? widthScale : heightScale;
            }
            // A null result from an unreadable file or a failed decode ends the task with null.
            Bitmap bitmap = decodeWithSampleSize(imagePath, bitmapScale);
            if (bitmap == null) {
                return null;
            }
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            int rotation = readExifRotation(imagePath);
            final Matrix baseMatrix = new Matrix();
            // For a 90- or 270-degree rotation width and height are swapped so the scale below uses
            // the displayed orientation.
            baseMatrix.postRotate(rotation);
            if (rotation == 90 || rotation == 270) {
                bitmapWidth = bitmap.getHeight();
                bitmapHeight = bitmap.getWidth();
            }

            /*
             * 对于唯一较矮的边设定显示为LoadBitmap需要达到的宽度，对于另一条边等比例进行缩放，得到初始显示的matrix;
             */
            float loadScaleWidth;
            // The shorter displayed side is scaled to the matching frame side. Example: a
            // 1080x1080 frame and a 1000x750 picture give 1080 / 750 = 1.44, so the picture shows
            // as 1440x1080.
            if (bitmapWidth < bitmapHeight) {
                loadScaleWidth = (float) viewWidth / (float) bitmapWidth;
            } else {
                loadScaleWidth = (float) viewHeight / (float) bitmapHeight;
            }
            float loadScaleHeight = loadScaleWidth;
            baseMatrix.postScale(loadScaleWidth, loadScaleHeight);
            Bitmap result = null;
            try {
                // Rotation and scale are applied in one pass. The source is recycled only when a
                // new bitmap was made, since createBitmap can return the source itself. An
                // OutOfMemoryError leaves the result null.
                result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), baseMatrix, true);
                if (result != bitmap) {
                    bitmap.recycle();
                }
            } catch (OutOfMemoryError ex) {
            }

            return result;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // On failure the dialog is closed and the image view stays empty; sourceBitmap and the
            // size fields are left unset.
            if (bitmap == null) {
                progressDialog.dismiss();
                return;
            }
            sourceBitmap = bitmap;
            imageWidth = bitmap.getWidth();
            imageHeight = bitmap.getHeight();
            imageView.setImageBitmap(bitmap);
            View squareView = findViewById(R.id.photo_edit_square);
            // The frame's top within its parent becomes the upper limit for the image's vertical
            // offset in the touch listener and the frame origin in SaveImageTask.
            squareTop = squareView.getTop();
            // Landscape or square pictures, whose height equals the frame height after loading,
            // are moved down to line up with the frame; portrait pictures stay at the view's
            // origin.
            if (imageWidth >= imageHeight) {
                Matrix postMatrix = imageView.getImageMatrix();
                postMatrix.postTranslate(0, squareTop);
                imageView.setImageMatrix(postMatrix);
            }
            progressDialog.dismiss();
        }

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(EditIcon.this);
            progressDialog.setMessage("Loading");
            progressDialog.show();
        }

        //get photo's exif;
        private int readExifRotation(String imagePath) {
            // Orientation tags other than plain 90, 180 and 270 rotations, mirrored ones included,
            // give 0, and so do files whose EXIF cannot be read.
            int orientationAngle = 0;
            try {
                ExifInterface exifInterface = new ExifInterface(imagePath);
                int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        orientationAngle = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        orientationAngle = 270;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        orientationAngle = 90;
                        break;
                    default:
                        orientationAngle = 0;
                        break;
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
            return orientationAngle;
        }

        /**
         * Decodes at the given sample size, raised to at least 1, and retries with the next larger
         * size after each OutOfMemoryError; any other exception ends with null. The decoder rounds
         * sample sizes down to a power of two, so 3 decodes like 2.
         */
        private Bitmap decodeWithSampleSize(String imagePath, int sampleSize) {

            if (sampleSize < 1) {
                sampleSize = 1;
            }
            Bitmap result = null;
            boolean decodeFinish = false;
            while (!decodeFinish) {
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = sampleSize;
                    result = BitmapFactory.decodeFile(imagePath, options);
                    decodeFinish = true;
                } catch (OutOfMemoryError ex) {
                    sampleSize++;
                    decodeFinish = false;
                } catch (Exception ex) {
                    result = null;
                    decodeFinish = true;
                }
            }
            return result;
        }
    }

    /**
     * Distance between the first two pointers; pointers at (0,0) and (30,40) give 50. It is only
     * called while two pointers are down.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Writes the point halfway between the first two pointers into the given PointF, which serves
     * as the zoom pivot.
     */
    private void midPoint(PointF pointF, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        pointF.set(x / 2, y / 2);
    }

    //touch move, calu current image position .handler touch event of up and down;
    private class ImageTouchListener implements View.OnTouchListener {

        /**
         * The matrix built during each event and applied to the view at the end of onTouch.
         */
        private Matrix baseMatrix = new Matrix();
        /**
         * Snapshot taken when a gesture starts. Every move rebuilds baseMatrix from it, so offsets
         * are measured from the gesture's start rather than added up.
         */
        private Matrix savedMatrix = new Matrix();
        private PointF startPoint = new PointF();
        private PointF midPoint = new PointF();
        private float[] matrixValues = new float[9];
        /**
         * Lowest allowed x and y translations. The x limit keeps the image's right edge at or past
         * the screen's right edge, and the y limit keeps its bottom at or below the frame's
         * bottom.
         */
        private float[] boundValues = new float[2];
        private static final int MODE_NONE = 0;
        private static final int MODE_DRAG = 1;
        private static final int MODE_ZOOM = 2;
        private int touchMode = MODE_NONE;
        private float startDistance;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int touchAction = event.getAction();
            float moveToX = 0;
            float moveToY = 0;
            boolean needCrrectPosition = false;
            switch (touchAction & MotionEvent.ACTION_MASK) {

                case MotionEvent.ACTION_DOWN:
                    // The drag bounds are computed once here from the current scale, which a drag
                    // does not change. Example: screen 1080, imageWidth 1440 and scale 1 give a
                    // minimum x of -360; an image narrower than the screen gives a positive value,
                    // which is clamped to 0 so its left edge is pinned.
                    baseMatrix.set(imageView.getImageMatrix());
                    savedMatrix.set(baseMatrix);
                    baseMatrix.getValues(matrixValues);
                    float scale = matrixValues[0];
                    boundValues[0] = screenWidth - imageWidth * scale;
                    if (boundValues[0] > 0) {
                        boundValues[0] = 0;
                    }
                    boundValues[1] = squareHeight + squareTop - imageHeight * scale;
                    startPoint.set(event.getX(), event.getY());
                    touchMode = MODE_DRAG;
                    break;
                case MotionEvent.ACTION_UP:
                    touchMode = MODE_NONE;
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    float touchScaleRatio = 0;
                    Matrix currentMatrix = imageView.getImageMatrix();
                    float[] currentValues = new float[9];
                    currentMatrix.getValues(currentValues);
                    touchScaleRatio = currentValues[0];
                    // When the second finger lifts, a scale below 1 is reset to the loaded size at
                    // x 0 and y squareTop. Otherwise the translation is clamped with bounds
                    // recomputed for the zoomed scale, and the matrix is rewritten only if a limit
                    // was crossed.
                    if (touchScaleRatio < 1) {
                        baseMatrix.setScale(1, 1);
                        baseMatrix.postTranslate(0, squareTop);
                    } else {
                        float moveToX2 = currentValues[2];
                        float moveToY2 = currentValues[5];
                        boolean needCrrectPosition2 = false;
                        boundValues[0] = screenWidth - imageWidth * touchScaleRatio;
                        if (boundValues[0] > 0) {
                            boundValues[0] = 0;
                        }
                        boundValues[1] = squareHeight + squareTop - imageHeight * touchScaleRatio;

                        if (moveToX2 > 0) {
                            moveToX2 = 0;
                            needCrrectPosition2 = true;
                        } else if (moveToX2 < boundValues[0]) {
                            moveToX2 = boundValues[0];
                            needCrrectPosition2 = true;
                        }
                        if (moveToY2 > squareTop) {
                            moveToY2 = squareTop;
                            needCrrectPosition2 = true;
                        } else if (moveToY2 < boundValues[1]) {
                            moveToY2 = boundValues[1];
                            needCrrectPosition2 = true;
                        }

                        if (needCrrectPosition2) {
                            baseMatrix.setScale(currentValues[0], currentValues[0]);
                            baseMatrix.postTranslate(moveToX2, moveToY2);
                        }
                    }
                    // The gesture ends here, so moving the remaining finger does nothing until the
                    // next ACTION_DOWN.
                    touchMode = MODE_NONE;
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    startDistance = spacing(event);
                    // A second finger within 10 pixels is ignored, which keeps startDistance away
                    // from zero before it is used as a divisor.
                    if (startDistance > 10f) {
                        savedMatrix.set(baseMatrix);
                        midPoint(midPoint, event);
                        touchMode = MODE_ZOOM;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (touchMode == MODE_DRAG) {
                        // Dragging clamps x to between boundValues[0] and 0, and y to between
                        // boundValues[1] and squareTop; when clamped, the matrix is rebuilt from
                        // the scale and the clamped offsets.
                        baseMatrix.set(savedMatrix);
                        baseMatrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);
                        baseMatrix.getValues(matrixValues);
                        moveToX = matrixValues[2];
                        moveToY = matrixValues[5];
                        needCrrectPosition = false;

                        if (moveToX > 0) {
                            moveToX = 0;
                            needCrrectPosition = true;
                        } else if (moveToX < boundValues[0]) {
                            moveToX = boundValues[0];
                            needCrrectPosition = true;
                        }
                        if (moveToY > squareTop) {
                            moveToY = squareTop;
                            needCrrectPosition = true;
                        } else if (moveToY < boundValues[1]) {
                            moveToY = boundValues[1];
                            needCrrectPosition = true;
                        }
                        if (needCrrectPosition) {
                            baseMatrix.setScale(matrixValues[0], matrixValues[0]);
                            baseMatrix.postTranslate(moveToX, moveToY);
                        }
                    } else if (touchMode == MODE_ZOOM) {
                        float nowDistance = spacing(event);
                        if (nowDistance > 10f) {
                            baseMatrix.set(savedMatrix);
                            // Example: fingers moving from 200 to 300 pixels apart give a ratio of
                            // 1.5, applied to the saved matrix around the midpoint. Zoom is not
                            // bounded here; the correction happens on ACTION_POINTER_UP.
                            float zoomRatio = nowDistance / startDistance;
                            baseMatrix.postScale(zoomRatio, zoomRatio, midPoint.x, midPoint.y);
                        }
                    }
                    break;
                default:
                    break;
            }

            // The matrix is applied after every event, and returning true keeps the rest of the
            // gesture's events coming to this listener.
            imageView.setImageMatrix(baseMatrix);
            return true;
        }
    }
}
