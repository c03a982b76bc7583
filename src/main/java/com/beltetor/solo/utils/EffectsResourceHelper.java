/*
 * Downloads a zip of effect resources into the app's external Downloads directory and replaces the
 * "effects" folder there with the zip's extracted contents. downloadEffects hands the transfer to
 * OkDownloadHelper, whose success listener deletes any old folder with deleteRecursively, extracts
 * with unzipTo, and reports through EffectDownloadCallback. isEffectsDownloaded checks only that
 * the folder exists, not what it holds.
 */
package com.beltetor.solo.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.beltetor.solo.utils.okplugin.OkDownloadHelper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Effects特效资源下载类
 */
public class EffectsResourceHelper {

    // 判断effects资源是否下载过了
    public static boolean isEffectsDownloaded(Context context) {
        // Built the same way as the folder the unzip step writes, so this checks that exact
        // location.
        String parentDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + File.separator;
        String fileDir = parentDir + "effects/";
        File file = new File(fileDir);
        if (file.exists()) {
            return true;
        }
        return false;
    }

    // 下载特效资源
    public static void downloadEffects(Context context, String url, final EffectDownloadCallback callback) {
        // A null URL returns without calling the callback, so the caller hears neither success nor
        // failure.
        if (url == null) {
            return;
        }

        OkDownloadHelper okDownloadHelper = new OkDownloadHelper();
        okDownloadHelper.downloadToDir(context, url, context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + File.separator, "effects.zip", new OkDownloadHelper.FileDownloadListener() {
            @Override
            public void loadSuccess(String parentPath, String name) {
                Log.e("download success", "下载Effects特效成功");
                // 先删除历史文件
                File effectsFile = new File(parentPath + File.separator + "effects");
                if (effectsFile.exists()) {
                    deleteRecursively(effectsFile);
                }
                // 再解压下载的文件
                try {
                    unzipTo(new File(parentPath + File.separator + name), new File(parentPath + File.separator + "effects"));
                } catch (IOException e) {
                    e.printStackTrace();
                    // The partial folder is removed so isEffectsDownloaded reports false after a
                    // failed extraction.
                    deleteRecursively(effectsFile);
                    if (callback != null) {
                        callback.onFailure();
                    }
                    return;
                }

                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void loadFailure(String parentPath, String name) {
                Log.e("download failure", "下载Effects特效失败");
                if (callback != null) {
                    callback.onFailure();
                }
            }
        }, context);
    }

    // 删除文件夹
    private static boolean deleteRecursively(File fileOrDirectory) {
        // Children go first because File.delete fails on a non-empty directory; the first failure
        // stops the walk and returns false, leaving the rest in place.
        if (fileOrDirectory.isDirectory()) {
            String[] children = fileOrDirectory.list();

            // list() gives null on an I/O error; the code then just tries to delete the directory
            // itself.
            if (children != null) {
                for (int i = 0; i < children.length; i++) {
                    if (!deleteRecursively(new File(fileOrDirectory, children[i]))) {
                        return false;
                    }
                }
            }
        }
        return fileOrDirectory.delete();
    }

    // 解zip文件
    private static void unzipTo(File zip, File targetDirectory) throws IOException {
        ZipInputStream zin = new ZipInputStream(new BufferedInputStream(new FileInputStream(zip)));
        try {
            ZipEntry ze = null;
            byte[] buffer = new byte[8192];
            // Canonical paths resolve ".." and symlinks; with target /d/effects, an entry "../x"
            // becomes /d/x, fails both checks and aborts the whole extraction.
            String canonicalTarget = targetDirectory.getCanonicalPath();
            while ((ze = zin.getNextEntry()) != null) {
                File file = new File(targetDirectory, ze.getName());
                // 防止条目路径跳出目标目录
                String canonicalFile = file.getCanonicalPath();
                // Appending the separator stops a sibling such as /d/effects2 from passing the
                // prefix test.
                if (!canonicalFile.equals(canonicalTarget) && !canonicalFile.startsWith(canonicalTarget + File.separator)) {
                    throw new IOException("Entry is outside of the target directory: " + ze.getName());
                }
                // File entries get their parent created here, since an archive may carry no
                // directory entries.
                File dir = ze.isDirectory() ? file : file.getParentFile();
                if (!dir.isDirectory() && !dir.mkdirs()) {
                    throw new FileNotFoundException("Failed to ensure directory: " + dir.getAbsolutePath());
                }
                if (ze.isDirectory()) continue;
                FileOutputStream fout = new FileOutputStream(file);
                try {
                    while (true) {
                        // -1 marks the end of the current entry only; getNextEntry moves to the
                        // next one.
                        int nRead = zin.read(buffer);
                        if (nRead == -1) break;
                        fout.write(buffer, 0, nRead);
                    }
                } finally {
                    fout.close();
                }
            }
        } finally {
            zin.close();
        }
    }

    // 定义回调采用接口
    public interface EffectDownloadCallback {
        /**
         * Called only after extraction finishes without error.
         */
        public void onSuccess();

        /**
         * Called when either the download or the extraction fails.
         */
        public void onFailure();
    }
}
