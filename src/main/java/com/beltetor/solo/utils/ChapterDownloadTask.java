package com.beltetor.solo.utils;

import android.content.Context;
import android.os.Environment;

import com.beltetor.library.util.FileUtils;
import com.beltetor.solo.dto.KeyPointResource;
import com.beltetor.solo.dto.TipResource;
import com.beltetor.solo.dto.TrainingChapterInfo;
import com.beltetor.solo.dto.TrainingLessonInfo;
import com.beltetor.solo.dto.TrainingMusicNoteResponse;
import com.beltetor.solo.dto.TrainingResource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 单个课时（chapter）离线包：下载到 getCachePath() 的 zip，解析与解压交给 TrainingChapterCache，
 * 并按课时（lesson）提供播放所需的数据。
 * <p>
 * 路径与 TrainingChapterCache 一致：&lt;downloads&gt;/chengWaCache/set_&lt;setId&gt;/chapter_&lt;chapterId&gt;.zip，
 * 解压到 &lt;downloads&gt;/chengWaCacheUnCompress/chapter_&lt;chapterId&gt;。
 */
public class ChapterDownloadTask {
    private static final String CHAPTER_PREFIX = "chapter_";
    private static final String SET_PREFIX = "set_";

    private final long chapterId;
    private final long setId;
    private final File downloadDir;
    private final TrainingChapterCache chapterCache;

    public ChapterDownloadTask(Context context, long chapterId, long setId) {
        this.chapterId = chapterId;
        this.setId = setId;
        this.downloadDir = com.golshadi.majid.Utils.helper.FileUtils.getDownloadDir(context, Environment.DIRECTORY_DOWNLOADS);
        this.chapterCache = new TrainingChapterCache(context, chapterId);
    }

    // ---------------- 下载文件 ----------------

    /**
     * 该课时离线包（zip）的保存路径
     */
    public String getCachePath() {
        return downloadDir.getAbsolutePath() + File.separator + TrainingChapterCache.CACHE_DIR + File.separator + SET_PREFIX + setId
                + File.separator + CHAPTER_PREFIX + chapterId + ".zip";
    }

    private String getUnzipPath() {
        return downloadDir.getAbsolutePath() + File.separator + TrainingChapterCache.UNCOMPRESS_DIR + File.separator + CHAPTER_PREFIX + chapterId;
    }

    public boolean isDownloaded() {
        return new File(getCachePath()).exists();
    }

    /**
     * 删除该课时的离线包和解压出的文件
     */
    public void clearCache() {
        FileUtils.deleteFile(getCachePath());
        FileUtils.deleteFile(getUnzipPath());
    }

    public void deleteDownloadedFiles() {
        clearCache();
    }

    /**
     * 在后台删除：课程与课时 id 都为 0 时删除所有课程的离线包和解压文件，否则只删除该课时的。
     */
    public void start() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (chapterId == 0L && setId == 0L) {
                    FileUtils.deleteFile(downloadDir.getAbsolutePath() + File.separator + TrainingChapterCache.CACHE_DIR);
                    FileUtils.deleteFile(downloadDir.getAbsolutePath() + File.separator + TrainingChapterCache.UNCOMPRESS_DIR);
                } else {
                    clearCache();
                }
            }
        }).start();
    }

    // ---------------- 解析 ----------------

    /**
     * 解析并解压离线包，结果在主线程回调
     */
    public void loadChapter(final ChapterLoadListener listener) {
        chapterCache.asyncPrepare(getCachePath(), new TrainingChapterCache.ChapterLoadCallback() {
            @Override
            public void onChapterPrepared(boolean success, TrainingChapterInfo chapterInfo) {
                listener.onChapterLoaded(success, chapterInfo);
            }
        });
    }

    public TrainingChapterInfo getChapterInfo() {
        return chapterCache.getChapterInfo();
    }

    public TrainingLessonInfo getLessonInfo(long lessonId) {
        return chapterCache.findLesson(lessonId);
    }

    public TrainingLessonInfo getFirstLesson() {
        return chapterCache.firstLesson();
    }

    public TrainingLessonInfo getPrevLesson(long lessonId) {
        return chapterCache.previousLesson(lessonId);
    }

    public TrainingLessonInfo getNextLesson(long lessonId) {
        return chapterCache.nextLesson(lessonId);
    }

    public boolean isFirstLesson(long lessonId) {
        return chapterCache.isFirstLesson(lessonId);
    }

    public boolean isLastLesson(long lessonId) {
        return chapterCache.isLastLesson(lessonId);
    }

    public ArrayList<TrainingResource> getPlayList(long lessonId) {
        return chapterCache.getLessonResources(lessonId);
    }

    public TipResource getTipResource(long lessonId) {
        return chapterCache.getTipResource(lessonId);
    }

    public ArrayList<ArrayList<KeyPointResource>> getKeyPoints(long lessonId) {
        return chapterCache.getKeyPointCollections(lessonId);
    }

    public List<TrainingMusicNoteResponse> getMusicNote(long lessonId) {
        return chapterCache.getMusicNotes(lessonId);
    }

    // ---------------- 进度 ----------------

    /**
     * 整个课时的总时长
     */
    public long getTotalCount() {
        return chapterCache.getTotalTime();
    }

    /**
     * 各个 lesson 的时长，即进度条上的分段
     */
    public ArrayList<Long> getSubPoints() {
        return chapterCache.getLessonDurations();
    }

    public static ArrayList<Long> getSubPoints(TrainingChapterInfo chapterInfo) {
        return TrainingChapterCache.collectLessonDurations(chapterInfo);
    }

    /**
     * 该 lesson 之前所有 lesson 的时长之和，即从该 lesson 开始时的进度
     */
    public long getProgress(long lessonId) {
        long progress = 0;
        TrainingChapterInfo chapterInfo = chapterCache.getChapterInfo();
        if (chapterInfo == null || chapterInfo.getTrainingLessonInfoList() == null) {
            return progress;
        }
        for (TrainingLessonInfo lessonInfo : chapterInfo.getTrainingLessonInfoList()) {
            if (lessonInfo.getId() != null && lessonInfo.getId() == lessonId) {
                break;
            }
            if (lessonInfo.getTotalTime() != null) {
                progress += lessonInfo.getTotalTime();
            }
        }
        return progress;
    }

    public interface ChapterLoadListener {
        void onChapterLoaded(boolean isSuccess, TrainingChapterInfo trainingChapterInfo);
    }
}
