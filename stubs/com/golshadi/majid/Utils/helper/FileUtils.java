// Stand-in for Download Manager Pro (com.golshadi.majid): where downloads are kept.
package com.golshadi.majid.Utils.helper;

import android.content.Context;

import java.io.File;

public class FileUtils {

    /**
     * The app's own folder of the given type (e.g. Environment.DIRECTORY_DOWNLOADS), in internal
     * storage when there is no external storage; created if missing.
     */
    public static File getDownloadDir(Context context, String type) {
        File dir = context.getExternalFilesDir(type);
        if (dir == null) {
            dir = new File(context.getFilesDir(), type);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
