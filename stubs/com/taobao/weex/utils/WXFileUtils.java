// Stand-in for the Weex SDK (not served). No JS engine runs here: reads a page bundle from a file or the assets.
package com.taobao.weex.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class WXFileUtils {
    /**
     * The file's text; a path that is not a file is read from the assets. Empty when neither reads.
     */
    public static String loadFileOrAsset(String path, Context context) {
        InputStream in = null;
        try {
            java.io.File file = new java.io.File(path);
            in = file.isFile() ? new FileInputStream(file) : context.getAssets().open(path);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                    // nothing to do
                }
            }
        }
    }
}
