/*
 * Works out where the grading question package is downloaded and unpacked under the app's external
 * Downloads directory. It is a singleton whose paths are computed once from the first context. The
 * syncer uses the directory and zip name for the download, the folder name for unzipping, and the
 * JSON path to read the extracted questions.
 */
package com.beltetor.solo.plugin.pro.level_test.sync;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class GradingPathHelper {

    private static volatile GradingPathHelper instance;
    private Context context;
    private final String zipFileName = "vip_grading_question.zip";
    private final String folderName = "vip_grading_question";
    private final String jsonFileName = "vip_grading_question.json";

    private String downloadDir;
    private String jsonFilePath;

    private GradingPathHelper(Context context) {
        this.context = context;
        // getExternalFilesDir's result is concatenated as a string with a trailing separator, so
        // downloadDir always ends in one.
        downloadDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + File.separator;
        // Because downloadDir already ends with a separator, this path has two in a row before
        // folderName, such as ".../Download//vip_grading_question/vip_grading_question.json".
        jsonFilePath = downloadDir + File.separator + folderName + File.separator + jsonFileName;
    }

    /**
     * Only the first caller's Context determines the paths; later calls get the same instance
     * regardless of the context passed.
     */
    public static GradingPathHelper getInstance(Context context) {
        synchronized (GradingPathHelper.class) {
            if (instance == null) {
                synchronized (GradingPathHelper.class) {
                    if (instance == null) {
                        instance = new GradingPathHelper(context);
                    }
                }
            }
        }
        return instance;
    }

    public String getDownloadDir() {
        return downloadDir;
    }

    public String getJsonFilePath() {
        return jsonFilePath;
    }

    public String getZipFileName() {
        return zipFileName;
    }

    public String getFolderName() {
        return folderName;
    }

}
