// Stand-in for AndFix (com.alipay.euler:andfix) PatchManager: keeps the patch files the app hands it
// under the app's files dir, but applies no method patch (there is no native hot-fix engine here).
package com.alipay.euler.andfix.patch;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PatchManager {
    private final File patchDir;
    private String appVersion;

    public PatchManager(Context context) {
        patchDir = new File(context.getFilesDir(), "apatch");
    }

    /** Patches stored for another app version are dropped. */
    public void init(String appVersion) {
        if (this.appVersion != null && !this.appVersion.equals(appVersion)) {
            removeAllPatch();
        }
        this.appVersion = appVersion;
        if (!patchDir.exists()) {
            patchDir.mkdirs();
        }
    }

    /** Nothing to load: the stand-in keeps patch files only. */
    public void loadPatch() {
    }

    public void addPatch(String path) throws IOException {
        File src = new File(path);
        if (!src.exists()) {
            throw new IOException("patch not found: " + path);
        }
        if (!patchDir.exists()) {
            patchDir.mkdirs();
        }
        InputStream in = new FileInputStream(src);
        OutputStream out = new FileOutputStream(new File(patchDir, src.getName()));
        try {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    public void removeAllPatch() {
        File[] files = patchDir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }
}
