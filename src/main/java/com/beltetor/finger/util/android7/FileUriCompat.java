package com.beltetor.finger.util.android7;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Uri of a local file that may be handed to another app (camera, cropper). From Android 7.0 on a
 * file:// Uri may not leave the app, so a content:// Uri from the app's FileProvider (authority
 * "<package>.fileprovider") is used there.
 */
public class FileUriCompat {

    public static String getAuthority(Context context) {
        return context.getPackageName() + ".fileprovider";
    }

    public static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, getAuthority(context), file);
        }
        return Uri.fromFile(file);
    }
}
