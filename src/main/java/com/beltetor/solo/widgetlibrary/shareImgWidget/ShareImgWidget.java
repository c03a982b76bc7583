/*
 * Lays out a share card from a ShareImgWidgetVO and renders it off screen into an image saved to
 * the device gallery. Construction inflates the layout, finds the child views and fills them from
 * the VO right away, so the VO must be set beforehand and later edits to it are not shown.
 * createShareFile measures and lays out the view at a fixed pixel size, draws it into a bitmap,
 * inserts that bitmap through MediaStore, and resolves the returned content URI to a file path.
 */
package com.beltetor.solo.widgetlibrary.shareImgWidget;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.beltetor.solo.widgetlibrary.R;
import com.beltetor.solo.widgetlibrary.util.StringUtils;

public class ShareImgWidget extends ScrollView {
    /**
     * The output image size in pixels, independent of screen density; the bitmap is 750 x 1344 x 4
     * = 4,032,000 bytes in ARGB_8888.
     */
    private static int M_WIDTH = 750;
    private static int M_HEIGHT = 1344;

    private ShareImgWidgetVO shareImgWidgetVO;

    private ImageView sdvClassIcon;
    private ImageView sdvUserIcon;
    private TextView twClassName;
    private LinearLayout lyTotalStudy;
    private TextView twTotalStudy;
    private LinearLayout lyTotalTime;
    private TextView twTotalTime;
    private LinearLayout lyCompleteClass;
    private TextView twCompleteClass;
    private TextView twTips;
    private ImageView sdvShareQrCode;
    private TextView twUserName;


    /**
     * The VO must be non-null, because setView reads it at once through setContent.
     */
    public ShareImgWidget(Context context, ShareImgWidgetVO shareImgWidgetVO) {
        super(context);
        this.shareImgWidgetVO = shareImgWidgetVO;
        setView(context);
    }

    public ShareImgWidget(Context context, AttributeSet attrs, ShareImgWidgetVO shareImgWidgetVO) {
        super(context, attrs);
        this.shareImgWidgetVO = shareImgWidgetVO;
        setView(context);
    }

    private void setView(Context context) {
        // In the layout editor nothing is inflated, so all child view fields stay null.
        if (isInEditMode()) {
            return;
        }
        // With this as the root, the layout is attached to the widget and the returned view is the
        // widget itself.
        View view = inflate(context, R.layout.ly_siw_bg, this);
        //初始化UI资源
        sdvClassIcon = (ImageView) view.findViewById(R.id.sdv_class_icon);
        sdvUserIcon = (ImageView) view.findViewById(R.id.sdv_user_icon);
        twClassName = (TextView) view.findViewById(R.id.tw_class_name);
        lyTotalStudy = (LinearLayout) view.findViewById(R.id.ly_total_study);
        twTotalStudy = (TextView) view.findViewById(R.id.tw_total_study);
        lyTotalTime = (LinearLayout) view.findViewById(R.id.ly_total_time);
        twTotalTime = (TextView) view.findViewById(R.id.tw_total_time);
        lyCompleteClass = (LinearLayout) view.findViewById(R.id.ly_complete_class);
        twCompleteClass = (TextView) view.findViewById(R.id.tw_complete_class);
        twTips = (TextView) view.findViewById(R.id.tw_tips);
        sdvShareQrCode = (ImageView) view.findViewById(R.id.sdv_share_qr_code);
        twUserName = (TextView) view.findViewById(R.id.tw_user_name);

        setContent(context);
    }

    private void setContent(Context context) {
        // The font asset is loaded again on every construction; the three numeric labels use it.
        Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "siv_text_font.ttf");
        twTotalStudy.setTypeface(typeFace);
        twTotalTime.setTypeface(typeFace);
        twCompleteClass.setTypeface(typeFace);

        twClassName.setText(shareImgWidgetVO.getClassName());
        twTotalStudy.setText(shareImgWidgetVO.getTotalStudy());
        twTotalTime.setText(shareImgWidgetVO.getTotalTime());
        twCompleteClass.setText(shareImgWidgetVO.getCompleteClass());
        twTips.setText(shareImgWidgetVO.getTips());
        twUserName.setText(shareImgWidgetVO.getUserName());
        // An icon is only set when its path is non-empty; if the file cannot be decoded,
        // decodeFile yields null and the image view is left empty.
        if (!StringUtils.isEmpty(shareImgWidgetVO.getUserIconPath())) {
            Bitmap userIconBmp = BitmapFactory.decodeFile(shareImgWidgetVO.getUserIconPath());
            sdvUserIcon.setImageBitmap(userIconBmp);
        }
        if (!StringUtils.isEmpty(shareImgWidgetVO.getClassIconPath())) {
            Bitmap classIconBmp = BitmapFactory.decodeFile(shareImgWidgetVO.getClassIconPath());
            sdvClassIcon.setImageBitmap(classIconBmp);
        }
        // The QR bitmap is set as given, with no empty check.
        sdvShareQrCode.setImageBitmap(shareImgWidgetVO.getQrCodeBmp());
    }

    private Bitmap createBitmap() {
        // Both specs are EXACTLY with sizes 750 and 1344.
        measure(View.MeasureSpec.makeMeasureSpec(M_WIDTH, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(M_HEIGHT, View.MeasureSpec.EXACTLY));
        // Without measure and layout, a view that is not attached has zero size and would draw
        // nothing into the bitmap.
        layout(0, 0, M_WIDTH, M_HEIGHT);
        Bitmap bitmap = Bitmap.createBitmap(M_WIDTH, M_HEIGHT, Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Returns the saved file path, or "" when the gallery insert gives no URI or the path query
     * gets no cursor.
     */
    public String createShareFile() {
        Bitmap screenShoot = createBitmap();
        String path = MediaStore.Images.Media.insertImage(getContext().getContentResolver(), screenShoot, null, null);
        // The bitmap is recycled once it is stored, so it is never handed to the caller.
        if (!screenShoot.isRecycled()) {
            screenShoot.recycle();
        }
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        return getRealPathFromURI(getContext(), Uri.parse(path));
    }

    /**
     * Queries the DATA column of the content URI and reads it from the first row; the cursor is
     * closed in finally on every path, including exceptions.
     */
    private static String getRealPathFromURI(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            if (cursor == null) {
                return "";
            }
            int actual_image_column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(actual_image_column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
