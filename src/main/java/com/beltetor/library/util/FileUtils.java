package com.beltetor.library.util;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 文件工具类。路径参数为 null 或空时按"文件不存在"处理。
 */
public class FileUtils {

    /**
     * 临时文件目录名（位于应用的外部缓存目录下）。
     */
    public static final String TEMP_DIR = "temp";

    // ---------------------------- 存在性 ----------------------------

    public static boolean exists(String path) {
        return StringUtils2.isNotEmpty(path) && new File(path).exists();
    }

    public static boolean fileExists(String path) {
        return exists(path);
    }

    public static boolean isFileExist(String path) {
        return exists(path);
    }

    /**
     * 存在并且是普通文件（不是目录）。
     */
    public static boolean fileExistsChecked(String path) {
        return StringUtils2.isNotEmpty(path) && new File(path).isFile();
    }

    // ---------------------------- 名称 ----------------------------

    /**
     * 路径最后一段，含扩展名，例如 /a/b/c.mp4 得到 c.mp4。
     */
    public static String getFileName(String path) {
        if (path == null) {
            return "";
        }
        int index = path.lastIndexOf(File.separatorChar);
        return index >= 0 ? path.substring(index + 1) : path;
    }

    /**
     * 最后一个 . 之后的部分，不含 .；没有扩展名时返回空串。
     */
    public static String getFileExtension(String path) {
        String name = getFileName(path);
        int index = name.lastIndexOf('.');
        return index >= 0 ? name.substring(index + 1) : "";
    }

    // ---------------------------- 大小 ----------------------------

    public static long getFileSize(String path) {
        if (StringUtils2.isEmpty(path)) {
            return 0;
        }
        File file = new File(path);
        return file.isFile() ? file.length() : 0;
    }

    public static double bytesToMb(long bytes) {
        return bytes / 1024d / 1024d;
    }

    public static double getFileSizeMb(String path) {
        return bytesToMb(getFileSize(path));
    }

    /**
     * 目录下所有文件大小之和（递归），传入文件时返回该文件大小。
     */
    public static long getDirectorySize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getDirectorySize(child);
            }
        }
        return size;
    }

    // ---------------------------- 删除 ----------------------------

    /**
     * 删除文件；传入目录时连同其内容一起删除。
     */
    public static boolean deleteFile(String path) {
        if (StringUtils2.isEmpty(path)) {
            return false;
        }
        return deleteRecursively(new File(path));
    }

    public static boolean deleteDir(String path) {
        return deleteFile(path);
    }

    public static boolean deleteFolder(String path) {
        return deleteFile(path);
    }

    private static boolean deleteRecursively(File file) {
        if (!file.exists()) {
            return false;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteRecursively(child);
                }
            }
        }
        return file.delete();
    }

    // ---------------------------- 复制 ----------------------------

    public static void copyFile(File source, File target) throws IOException {
        InputStream in = new FileInputStream(source);
        try {
            copy(in, target);
        } finally {
            in.close();
        }
    }

    /**
     * 把 assets 里的文件复制到 targetPath，成功返回 true。
     */
    public static boolean copyAsset(Context context, String assetName, String targetPath) {
        InputStream in = null;
        try {
            in = context.getAssets().open(assetName);
            copy(in, new File(targetPath));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private static void copy(InputStream in, File target) throws IOException {
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        OutputStream out = new FileOutputStream(target);
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
        } finally {
            out.close();
        }
    }

    // ---------------------------- 校验 ----------------------------

    /**
     * 文件内容的 MD5，32 位小写十六进制。
     */
    public static String getFileMd5(File file) throws FileNotFoundException {
        return digest(file, "MD5", 32);
    }

    /**
     * 校验文件用的摘要（MD5，32 位小写十六进制），与服务器下发的 checksum 比较。
     */
    public static String getChecksum(File file) throws FileNotFoundException {
        return getFileMd5(file);
    }

    static String digest(File file, String algorithm, int hexLength) throws FileNotFoundException {
        InputStream in = new FileInputStream(file);
        try {
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            String hex = new BigInteger(1, digest.digest()).toString(16);
            StringBuilder builder = new StringBuilder();
            for (int i = hex.length(); i < hexLength; i++) {
                builder.append('0');
            }
            return builder.append(hex).toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }

    // ---------------------------- Uri ----------------------------

    /**
     * 把相册、文件选择器返回的 Uri 转成本地文件路径；取不到时返回 null。
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            String authority = uri.getAuthority();
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.externalstorage.documents".equals(authority)) {
                String[] split = docId.split(":");
                if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
                return null;
            }
            if ("com.android.providers.downloads.documents".equals(authority)) {
                try {
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                    return queryDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            }
            if ("com.android.providers.media.documents".equals(authority)) {
                String[] split = docId.split(":");
                Uri contentUri;
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else {
                    return null;
                }
                return queryDataColumn(context, contentUri, "_id=?", new String[]{split.length > 1 ? split[1] : ""});
            }
            return null;
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            return queryDataColumn(context, uri, null, null);
        }
        return null;
    }

    private static String queryDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    // ---------------------------- 临时文件 ----------------------------

    private static File getCacheRoot() {
        Context context = com.beltetor.library.AppActivityTracker.getApplication();
        File root = context.getExternalCacheDir();
        return root != null ? root : context.getCacheDir();
    }

    /**
     * 缓存目录下 dirName 目录里的一个新文件路径（当前毫秒数加 suffix），目录不存在时创建。
     */
    public static String buildPath(String dirName, String suffix) {
        File dir = new File(getCacheRoot(), dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, System.currentTimeMillis() + (suffix == null ? "" : suffix)).getAbsolutePath();
    }

    /**
     * 上传前为 path 生成的临时副本的路径（临时目录里的同名文件）。
     */
    public static String getTempPath(String path) {
        return new File(new File(getCacheRoot(), TEMP_DIR), getFileName(path)).getAbsolutePath();
    }

    // ---------------------------- 其它名称 ----------------------------

    public static long getFileSizeUnitByte(String path) {
        return getFileSize(path);
    }

    public static float getFileSizeUnitM(String path) {
        return (float) getFileSizeMb(path);
    }

    public static long getFolderSize(File dir) {
        return getDirectorySize(dir);
    }

    public static long folderSize(File dir) {
        return getDirectorySize(dir);
    }

    public static String getFileNameSuffix(String path) {
        return getFileExtension(path);
    }

    /**
     * 不含扩展名的文件名，例如 /a/b/c.mp4 得到 c。
     */
    public static String getFileNameFromFilePath(String path) {
        String name = getFileName(path);
        int index = name.lastIndexOf('.');
        return index > 0 ? name.substring(0, index) : name;
    }

    /**
     * 读出整个文本文件（UTF-8）；文件不存在或读失败时返回空串。
     */
    public static String readFileToString(String path) {
        if (!fileExistsChecked(path)) {
            return "";
        }
        try {
            return StringUtils2.readStream(new FileInputStream(path));
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
