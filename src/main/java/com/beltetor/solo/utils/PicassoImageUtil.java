package com.beltetor.solo.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.beltetor.solo.R;
import com.beltetor.solo.utils.picasstransformation.CircleTransform;
import com.beltetor.solo.utils.picasstransformation.PostEditAreaMultimediaTypeTransform;

public class PicassoImageUtil {

    /**
     * Suffixes that callers append to a network URL exactly as written. Among the methods here,
     * only displayUserIcon adds one on its own, IMAGE_SIZE_ICON_PARAM.
     */
    public static final String FORMAT_JPG = "/format/jpg";
    public static final String IMAGE_SIZE_HALF_SCREEN = "?imageView2/1/w/320";
    public static final String IMAGE_SIZE_THRID_SCREEN = "?imageView2/1/w/160";
    public static final String IMAGE_SIZE_FULL_SCREEN = "?imageView2/1/w/640";
    public static final String IMAGE_SIZE_TOPIC_ICON = "?imageView2/1/w/120";
    public static final String IMAGE_SIZE_ICON_PARAM = "?imageView2/1/w/100";

    /**
     * One shared instance that every circular request below reuses, so no call builds its own
     * transform.
     */
    public static final CircleTransform circleTransform = new CircleTransform();

    /**
     * Delegates to the five-argument overload with an empty size suffix. The URL therefore loads
     * unchanged and centre-cropped, with error used as both the placeholder and the error image.
     */
    public static void displayImage(Context context, ImageView imageView, String url, int error) {
        displayImage(context.getApplicationContext(), imageView, url, "", error);
    }

    /**
     * Resolves to the overload that takes two Strings, which loads the URL as is, with no fit,
     * crop or placeholder.
     */
    public static void displayImage(Context context, ImageView imageView, String url) {
        displayImage(context.getApplicationContext(), imageView, url, "");
    }

    public static void displayImage(Context context, ImageView imageView, int resId) {
        // fit() holds the load until the view has been measured, then resizes the resource to the
        // view's bounds.
        Picasso.with(context.getApplicationContext()).load(resId).fit().into(imageView);
    }

    /**
     * The same resource is shown while loading and on failure. imageSize is joined straight onto
     * url, so an empty string leaves the URL unchanged.
     */
    public static void displayImage(Context context, ImageView imageView, String url, String imageSize, int placeHolderAndErrorResId) {
        Picasso.with(context.getApplicationContext()).load(url + imageSize).fit().centerCrop()
                .placeholder(placeHolderAndErrorResId).error(placeHolderAndErrorResId)
                .into(imageView);
    }

    public static void displayImage(Context context, ImageView imageView, String url, Callback callback) {
        // Loads the raw URL without fit or placeholder and reports success or error to callback.
        Picasso.with(context.getApplicationContext()).load(url).into(imageView, callback);
    }

    public static void displayImageWithTypeMark(Context context, ImageView imageView, String url, int type, boolean isLocal) {
        switch (type) {
            case 0:
                if (isLocal) {
                    Picasso.with(context.getApplicationContext()).load("file://" + url).fit().centerCrop().transform(new PostEditAreaMultimediaTypeTransform(context, 0)).into(imageView);
                } else {
                    Picasso.with(context.getApplicationContext()).load(url).fit().centerCrop().transform(new PostEditAreaMultimediaTypeTransform(context, 0)).into(imageView);
                }
                break;
            case 1:
                if (isLocal) {
                    Picasso.with(context.getApplicationContext()).load("file://" + url).fit().centerCrop().transform(new PostEditAreaMultimediaTypeTransform(context, 1)).into(imageView);
                } else {
                    Picasso.with(context.getApplicationContext()).load(url).fit().centerCrop().transform(new PostEditAreaMultimediaTypeTransform(context, 1)).into(imageView);
                }
                break;
        }
    }

    /**
     * Same as the path-based version, but loads from a drawable resource; types other than 0 and 1
     * load nothing.
     */
    public static void displayImageWithTypeMark(Context context, ImageView imageView, int resId, int type) {
        switch (type) {
            case 0:
                Picasso.with(context.getApplicationContext()).load(resId).fit().centerCrop().transform(new PostEditAreaMultimediaTypeTransform(context, 0)).into(imageView);
                break;
            case 1:
                Picasso.with(context.getApplicationContext()).load(resId).fit().centerCrop().transform(new PostEditAreaMultimediaTypeTransform(context, 1)).into(imageView);
                break;
        }
    }

    public static void displayUserIcon(Context context, ImageView imageView, String url) {
        // Always appends the icon size suffix, crops to the view, then rounds the image with the
        // shared circleTransform; default_icon covers both loading and failure.
        Picasso.with(context.getApplicationContext()).load(url + IMAGE_SIZE_ICON_PARAM).fit().centerCrop().
                placeholder(R.drawable.default_icon).error(R.drawable.default_icon)//
                .transform(circleTransform)//
                .into(imageView);
    }

    /**
     * 对应网络图片加载
     *
     * @param context
     * @param imageView
     * @param url
     * @param type      拼接在网络图片地址后的尺寸参数
     */
    public static void displayImage(Context context, ImageView imageView, String url, String type) {
        Picasso.with(context.getApplicationContext()).load(url + type).into(imageView);
    }

    public static void displayImage(Context context, ImageView imageView, String url, String type, Callback callback) {
        // Same as the overload above, but reports completion to callback.
        Picasso.with(context.getApplicationContext()).load(url + type).into(imageView, callback);
    }

    public static void displayCircleImage(Context context, ImageView imageView, String url, String type) {
        // Has no fit(), so the image keeps the size the URL suffix produces before it is made
        // circular.
        Picasso.with(context.getApplicationContext()).load(url + type).transform(circleTransform).into(imageView);
    }

    /**
     * 对应于本地文件加载
     *
     * @param context
     * @param imageView
     * @param path
     */
    public static void displayLocalFile(Context context, ImageView imageView, String path) {
        // centerInside keeps the whole picture visible inside the view, unlike the centre-cropping
        // methods.
        Picasso.with(context.getApplicationContext()).load("file://" + path).fit().centerInside().into(imageView);
    }

    public static void displayLocalIcon(Context context, ImageView imageView, String path) {
        // Local-file counterpart of displayUserIcon, without a placeholder or error image.
        Picasso.with(context.getApplicationContext()).load("file://" + path)//
                .fit()//
                .centerCrop()//
                .transform(circleTransform)//
                .into(imageView);
    }

    public static void displayLocalFile(Context context, ImageView imageView, int resourceId) {
        Picasso.with(context.getApplicationContext()).load(resourceId).fit().centerInside().into(imageView);
    }

    public static void cancel(Context context, ImageView imageView) {
        // Drops any pending request aimed at this view, so a late result from an earlier request
        // cannot land in it.
        Picasso.with(context.getApplicationContext()).cancelRequest(imageView);
    }

    /**
     * 获取图片的缩略图
     *
     * @param cr
     * @param path
     */
    public static Bitmap getThumbnail(ContentResolver cr, String path) {
        //内容提供器的URI是：MediaStore.Images.Media.EXTERNAL_CONTENT_URI

        Cursor ca = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.MediaColumns._ID}, MediaStore.MediaColumns.DATA + "=?", new String[]{path}, null);
        // The query matches rows whose DATA column equals path exactly, and only the first row is
        // used; id stays 0 when nothing matches.
        int id = 0;
        Bitmap bmp = null;
        if (ca != null && ca.moveToFirst()) {
            id = ca.getInt(ca.getColumnIndex(MediaStore.MediaColumns._ID));
            // The cursor is closed as soon as the id is read; the thumbnail lookups that follow
            // open their own queries.
            ca.close();
            Log.e("", "ThumbnailPath-------" + getThumbnailPathForLocalFile(cr, id));
            //参数kind可以是MediaStore.Images.Thumbnails.MICRO_KIND和MediaStore.Images.Thumbnails.MINI_KIND，前者长宽均小于96px，后者长宽均小于512px
            bmp = MediaStore.Images.Thumbnails.getThumbnail(cr, id, MediaStore.Images.Thumbnails.MINI_KIND, null);
        } else if (ca != null) {
            ca.close();
        }
        // Returns null when the path has no MediaStore row.
        return bmp;
    }

    /**
     * 获取图片缩略图的路径
     *
     * @param cr
     * @param path
     */
    public static String getThumbnailPath(ContentResolver cr, String path) {
        //内容提供器的URI是：MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        Cursor ca = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.MediaColumns._ID}, MediaStore.MediaColumns.DATA + "=?", new String[]{path}, null);
        int id = 0;
        String thumbnailPath = null;
        // Same id lookup as getThumbnail, but returns the path of the stored thumbnail file
        // instead of a decoded bitmap; the result is null if either lookup finds nothing.
        if (ca != null && ca.moveToFirst()) {
            id = ca.getInt(ca.getColumnIndex(MediaStore.MediaColumns._ID));
            ca.close();
            thumbnailPath = getThumbnailPathForLocalFile(cr, id);
        } else if (ca != null) {
            ca.close();
        }
        return thumbnailPath;
    }

    /**
     * Queries the thumbnails table by IMAGE_ID and returns the DATA column of the first matching
     * row, or null when there is none.
     */
    public static String getThumbnailPathForLocalFile(ContentResolver cr, long fileId) {
        Cursor thumbCursor = null;
        String thumbnailPath = null;
        try {

            // fileId is a number, so it is concatenated into the selection rather than bound as an
            // argument; the null projection returns every column.
            thumbCursor = cr.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, null, MediaStore.Images.Thumbnails.IMAGE_ID + " = " + fileId, null, null);

            if (thumbCursor != null && thumbCursor.moveToFirst()) {
                // getColumnIndexOrThrow throws if the DATA column is absent, rather than returning
                // -1.
                int thumbColumnIndex = thumbCursor.getColumnIndexOrThrow(MediaStore.Images.Thumbnails.DATA);

                thumbnailPath = thumbCursor.getString(thumbColumnIndex);
            }
        } finally {
            // The finally block closes the cursor even when the column lookup or read throws.
            if (thumbCursor != null) {
                thumbCursor.close();
            }
        }
        return thumbnailPath;
    }
}
