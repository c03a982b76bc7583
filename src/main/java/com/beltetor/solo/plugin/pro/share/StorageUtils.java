package com.beltetor.solo.plugin.pro.share;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Folders for saved images.
 */
public class StorageUtils {

    /**
     * The shared folder of the given type (e.g. Environment.DIRECTORY_PICTURES), so that the
     * gallery shows what is saved there; the app's own folder when external storage is not
     * mounted. The folder is created if missing.
     */
    public static String getPublicDirectory(Context context, String type) {
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = Environment.getExternalStoragePublicDirectory(type);
        }
        if (dir == null) {
            return getStorageDir(context, type);
        }
        return ensure(dir);
    }

    /**
     * The app's own folder of the given type on external storage, or in internal storage when
     * there is none. The folder is created if missing.
     */
    public static String getStorageDir(Context context, String type) {
        File dir = context.getExternalFilesDir(type);
        if (dir == null) {
            dir = new File(context.getFilesDir(), type);
        }
        return ensure(dir);
    }

    private static String ensure(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
