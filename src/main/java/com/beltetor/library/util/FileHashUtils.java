package com.beltetor.library.util;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * 上传前计算文件指纹（MD5，32 位小写十六进制），服务器据此识别重复文件。
 */
public class FileHashUtils {

    /**
     * 文件不存在或读失败时返回 null。
     */
    public static String getFileHash(String path) {
        if (!FileUtils.fileExistsChecked(path)) {
            return null;
        }
        try {
            return FileUtils.getFileMd5(new File(path));
        } catch (FileNotFoundException e) {
            return null;
        }
    }
}
