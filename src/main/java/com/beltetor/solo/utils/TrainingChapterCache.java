/*
 * Loads one downloaded training chapter from a zip archive and answers questions about its
 * lessons. asyncPrepare opens the archive on a worker thread, parseChapterInfo reads the chapter
 * JSON into chapterInfo and numbers its lessons, then unpackChapter extracts the entries and
 * rewrites resource locations to absolute paths under the unzip folder. The outcome is posted to a
 * ChapterLoadCallback on the main looper. Once chapterInfo is set, the lookup methods find lessons
 * by id, step through them in list order and sum lesson and piece durations. Download state comes
 * from DownloadManagerPro task reports keyed by downloadId, and findDownloadPath also fills
 * downloadDO, whose category parseChapterInfo copies onto the chapter.
 */
package com.beltetor.solo.utils;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.golshadi.majid.core.DownloadManagerPro;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.FileUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.dto.ActionResource;
import com.beltetor.solo.dto.KeyPointResource;
import com.beltetor.solo.dto.PreviewResource;
import com.beltetor.solo.dto.SpeakAsideResource;
import com.beltetor.solo.dto.TipResource;
import com.beltetor.solo.dto.TrainingChapterInfo;
import com.beltetor.solo.dto.TrainingDownloadDO;
import com.beltetor.solo.dto.TrainingLessonInfo;
import com.beltetor.solo.dto.TrainingMusicNoteResponse;
import com.beltetor.solo.dto.TrainingPieceInfo;
import com.beltetor.solo.dto.TrainingResource;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * chapter包括多个lesson
 */
public class TrainingChapterCache {
    /**
     * Folder under the download directory that getZipPath searches for per-set chapter zips.
     */
    public static final String CACHE_DIR = "chengWaCache";
    /**
     * Folder under the download directory that chapters are extracted into; each chapter's files
     * sit in a chapter_<downloadId> subfolder of it.
     */
    public static final String UNCOMPRESS_DIR = "chengWaCacheUnCompress";
    private static final String CHAPTER_PREFIX = "chapter_";
    private static final String SET_PREFIX = "set_";
    private static final String PARSE_ERROR_MESSAGE = "parse zip file exception";
    private Context context;
    private TrainingChapterInfo chapterInfo;
    /**
     * Serves as both the download task id and the chapter id, so the archive must hold its files
     * under chapter_<downloadId>/ for parsing and path resolution to match.
     */
    private long downloadId;
    private String unzipDir;
    private File downloadDir;
    /**
     * True only after a parse and extraction that both succeeded; set back to false when either
     * fails.
     */
    private boolean prepared = false;
    /**
     * Filled only as a side effect of findDownloadPath, so parseChapterInfo can copy its category
     * only if a lookup ran before parsing.
     */
    private TrainingDownloadDO downloadDO;

    /**
     * Resolves the download folder through the download library's helper and derives the unzip
     * root from it, for example <downloadDir>/chengWaCacheUnCompress.
     */
    public TrainingChapterCache(Context context, long downloadId) {
        this.downloadId = downloadId;
        this.context = context;
        downloadDir = com.golshadi.majid.Utils.helper.FileUtils.getDownloadDir(context, Environment.DIRECTORY_DOWNLOADS);
        unzipDir = downloadDir.getAbsolutePath() + File.separator + UNCOMPRESS_DIR;//解压路径
    }

    /**
     * Wraps an already parsed chapter; context, downloadDir and unzipDir stay null and downloadId
     * stays 0, so only methods that read chapterInfo alone apply to this instance.
     */
    public TrainingChapterCache(TrainingChapterInfo chapterInfo) {
        this.chapterInfo = chapterInfo;
    }

    public boolean isPrepared() {
        return prepared;
    }

    /**
     * Returns false when the task has no saved file or the file is missing. Otherwise it compares
     * the locally computed checksum with the remote one. The sdkVersion argument is not read.
     */
    public boolean verifyChecksum(int sdkVersion, String checksumRemote) {
        String path = findDownloadPath(downloadId);

        if (!FileUtils.isFileExist(path)) {
            return false;
        }
        try {
            String checksumFile = FileUtils.getChecksum(new File(path));
            // Because this comparison runs inside the try, a null checksumRemote raises an
            // exception that the catch turns into false.
            return checksumRemote.equals(checksumFile);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Same as asyncPrepare(null, callback): the zip path comes from the download task.
     */
    public void asyncPrepare(final ChapterLoadCallback callback) {
        asyncPrepare(null, callback);
    }

    /**
     * Like asyncPrepare(callback), for a chapter zip at a known path; a null path looks the zip up
     * in the download manager as asyncPrepare(callback) does.
     */
    public void asyncPrepare(final String zipPath, final ChapterLoadCallback callback) {
        // Parsing and extraction touch the disk, so they run on a new thread and only the callback
        // goes back to the main looper.
        final Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // When zipPath is given, findDownloadPath is skipped here, so downloadDO keeps
                    // whatever an earlier lookup left in it.
                    ZipFile zipFile = new ZipFile(zipPath != null ? zipPath : findDownloadPath(downloadId));
                    try {
                        // Parsing must come first because unpackChapter reads chapterInfo and
                        // throws when it is null.
                        parseChapterInfo(zipFile, downloadId);
                        unpackChapter(zipFile);
                    } finally {
                        // The archive is closed whether or not parsing and extraction succeeded; a
                        // failure on close is ignored so it cannot hide the real result.
                        try {
                            zipFile.close();
                        } catch (IOException ignored) {
                        }
                    }
                    // The flag is set before posting, so isPrepared already reads true when the
                    // callback runs.
                    prepared = true;
                    // The callback always runs on the main thread, which makes it safe to touch
                    // views from it.
                    new Handler(context.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onChapterPrepared(true, chapterInfo);
                        }
                    });
                } catch (Exception e) {
                    // Any failure, including a missing JSON entry or a failed extraction, ends
                    // here and reports false with a null chapter.
                    prepared = false;
                    new Handler(context.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onChapterPrepared(false, null);
                        }
                    });
                }
            }
        });

        try {
            // If the thread cannot start, the failure callback runs at once on the caller's thread
            // rather than being posted.
            thread.start();
        } catch (Exception e) {
            prepared = false;
            callback.onChapterPrepared(false, null);
        }
    }

    /**
     * Extracts the archive and then turns each relative resource location in chapterInfo into an
     * absolute path under the chapter folder. Each resource is rewritten in place once;
     * parseChapterInfo builds new objects on every prepare.
     */
    private void unpackChapter(ZipFile zipFile) {
        if (chapterInfo == null) {
            Log.e(TrainingChapterCache.class.getName(), "function:unCompressFile trainingChapterInfo is null");
            throw new RuntimeException(PARSE_ERROR_MESSAGE);
        }

        File file = new File(unzipDir);
        // Files are written before the locations are rewritten, so each rewritten path points to
        // an extracted file.
        extractAll(zipFile, file);

        List<TrainingLessonInfo> trainingLessonInfoList = chapterInfo.getTrainingLessonInfoList();
        if(CollectionUtils.isNotEmpty(trainingLessonInfoList)){
            for(int i = 0;i<trainingLessonInfoList.size();i++){
                TrainingLessonInfo lessonInfo = trainingLessonInfoList.get(i);
                List<TrainingMusicNoteResponse> musicNoteResponseList = lessonInfo.getMusicNoteResourceList();
                // Lessons without music notes are skipped; the preview and speak-aside resources
                // are passed even when null, because resolveLocation ignores null.
                if(musicNoteResponseList!=null){
                    for(TrainingMusicNoteResponse trainingMusicNoteResource:musicNoteResponseList){
                        resolveLocation(trainingMusicNoteResource);
                    }
                }
                resolveLocation(lessonInfo.getPreviewResource());
                resolveLocation(lessonInfo.getSpeakAsideResource());

                ArrayList<TrainingPieceInfo> trainingPieceInfoList = lessonInfo.getTrainingPieceInfoList();
                if (CollectionUtils.isNotEmpty(trainingPieceInfoList)) {
                    for (int j = 0; j < trainingPieceInfoList.size(); j++) {
                        TrainingPieceInfo trainingPieceInfo = trainingPieceInfoList.get(j);
                        resolveLocation(trainingPieceInfo.getSpeakAsideResource());
                        ActionResource actionResource = trainingPieceInfo.getActionResource();
                        if(actionResource!=null){
                            resolveLocation(actionResource);
                        }
                    }
                }

                ArrayList<ArrayList<KeyPointResource>> keyPointResourceArrayList = lessonInfo.getKeyPointResourceCollectionList();
                // Key point groups that are empty or null are skipped.
                for(int k = 0;k<keyPointResourceArrayList.size();k++){
                    ArrayList<KeyPointResource> children = keyPointResourceArrayList.get(k);
                    if(CollectionUtils.isNotEmpty(children)){
                        for(int n=0;n<children.size();n++){
                            KeyPointResource keyPointResource = children.get(n);
                            Integer type = keyPointResource.getType();
                            if(type!=null){
                                // Only key points of type 1, 2 or 3 get their location rewritten;
                                // other types and null types keep their location unchanged.
                                if(type.equals(3)||type.equals(1)||type.equals(2)){
                                    resolveLocation(keyPointResource);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Prefixes the location with the chapter folder. For example, with downloadId 7 and location
     * "a.mp4", it becomes <unzipDir>/chapter_7/a.mp4. A null resource is ignored.
     */
    private void resolveLocation(TrainingResource trainingResource) {
        if(trainingResource!=null){
            trainingResource.setLocation(unzipDir+File.separator + CHAPTER_PREFIX + downloadId + File.separator + trainingResource.getLocation());
        }
    }

    /**
     * The same folder that resolveLocation prefixes, and the one clearCache deletes.
     */
    private String getChapterDir(){
        return unzipDir+File.separator + CHAPTER_PREFIX + downloadId;
    }

    /**
     * Creates the target folder if needed, then extracts each entry to dir/<entry name>.
     */
    private void extractAll(ZipFile zipFile, File dir) {
        if (!dir.exists()) dir.mkdirs();
        for (Enumeration e = zipFile.entries(); e.hasMoreElements(); ) {
            ZipEntry zipEntry = (ZipEntry) e.nextElement();
            // Any entry whose name contains "../" is skipped and never written.
            if(zipEntry.getName().contains("../")){//防止目录穿越漏洞
                continue;
            }
            File targetFile = new File(dir.getAbsolutePath() + File.separator + zipEntry.getName());
            extractEntry(zipFile,zipEntry,targetFile);
        }
    }

    /**
     * 如果本地文件不存在才解压，解压失败抛异常
     *
     */
    private void extractEntry(ZipFile zipFile,ZipEntry zipEntry, File targetFile) {
        // Any existing path, whether file or folder, is kept as it is and not compared with the
        // entry, so a second prepare reuses files already extracted.
        if(targetFile.exists()){
            return;
        }

        if(zipEntry.isDirectory()) {
            targetFile.mkdirs();
            return;
        }

        //保证父目录存在
        targetFile.getParentFile().mkdirs();

        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;

        try {
            fileOutputStream = new FileOutputStream(targetFile);
            inputStream = zipFile.getInputStream(zipEntry);
            int len = 0;
            byte[] buffer = new byte[8192];
            // Copies in 8192-byte chunks until read returns -1 at the end of the entry.
            while ((len = inputStream.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, len);
            }
        } catch (IOException e) {
            Log.e(TrainingChapterCache.class.getName(), "function:unCompressFileIfNotExist targetFile:" + targetFile.getAbsoluteFile());
            // The read or write failure is rethrown unchecked so it reaches asyncPrepare's catch
            // and fails the whole prepare.
            throw new RuntimeException(PARSE_ERROR_MESSAGE);
        }finally {
            try{
                if(inputStream!=null){
                    inputStream.close();
                }
                if(fileOutputStream!=null){
                    fileOutputStream.close();
                }
            }catch (IOException e){

            }
        }
    }

    /**
     * Has no body, so calling it has no effect.
     */
    public void release() {

    }

    /**
     * 解析压缩包中的章节信息，并设置分类信息
     *
     * @param zipFile
     */
    private void parseChapterInfo(ZipFile zipFile, long chapterId) throws IOException {
        InputStream inputStream = null;
        BufferedReader reader = null;
        try {
            inputStream = zipFile.getInputStream(zipFile.getEntry(CHAPTER_PREFIX + chapterId + File.separator + "training_chapter_info.json"));
            reader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            StringBuilder builder = new StringBuilder();

            // Lines are joined without separators, which is harmless for JSON because line breaks
            // there are only whitespace.
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }

            chapterInfo = JSON.parseObject(builder.toString(), TrainingChapterInfo.class);
            // A JSON body that parses to null leaves chapterInfo null, which unpackChapter then
            // rejects.
            if(chapterInfo!=null){
                if (downloadDO != null) {
                    chapterInfo.setCategoryId(downloadDO.getCategoryId());
                    chapterInfo.setCategoryName(downloadDO.getCategoryName());
                }
                assignLessonSequence();
            }
        } finally {
            // Both are closed even when reading throws, and the IOException is then passed up to
            // the caller.
            if (inputStream != null) inputStream.close();
            if (reader != null) reader.close();
        }
    }

    /**
     * 按列表顺序为lesson设置序号
     */
    public void assignLessonSequence(){
        // Numbers lessons from 1 in list order; for example, lessons [A, B, C] get 1, 2 and 3. The
        // first and last lesson checks depend on these numbers. It requires a non-null
        // chapterInfo.
        List<TrainingLessonInfo> trainingLessonInfoList = chapterInfo.getTrainingLessonInfoList();
        if(CollectionUtils.isNotEmpty(trainingLessonInfoList)){
            for(int i=0;i<trainingLessonInfoList.size();i++){
                trainingLessonInfoList.get(i).setSequence(i+1);
            }
        }
    }

    public TrainingChapterInfo getChapterInfo() {
        return chapterInfo;
    }

    /**
     * Returns null when no lesson has this id.
     */
    public List<TrainingMusicNoteResponse> getMusicNotes(long lessonId) {
        TrainingLessonInfo lessonInfo = findLesson(lessonId);

        return lessonInfo != null ? lessonInfo.getMusicNoteResourceList() : null;
    }

    /**
     * Returns the lesson's speak-aside and preview resources, then one resource per piece. It
     * returns null when the lesson is not found.
     */
    public ArrayList<TrainingResource> getLessonResources(long lessonId) {
        TrainingLessonInfo lessonInfo = findLesson(lessonId);

        if (lessonInfo != null) {
            String zipPath = getDownloadPath();

            ArrayList<TrainingResource> resources = new ArrayList<>();
            List<? extends TrainingResource> lessons = collectResources(lessonId, zipPath);
            resources.addAll(lessons);

            //TrainingPieceInfo列表中，获取SpeakAsideResource或者ActionResource转为TrainingResource
            ArrayList<TrainingPieceInfo> trainingPieceInfos = lessonInfo.getTrainingPieceInfoList();
            if (CollectionUtils.isNotEmpty(trainingPieceInfos)) {
                for (int i = 0; i < trainingPieceInfos.size(); i++) {
                    TrainingPieceInfo pieceInfo = trainingPieceInfos.get(i);
                    TrainingResource resource = null;
                    // When a piece has both, the action resource is checked second and replaces
                    // the speak-aside one; a piece with neither adds nothing.
                    if (pieceInfo.getSpeakAsideResource() != null) {
                        resource = pieceInfo.getSpeakAsideResource();
                    }
                    if (pieceInfo.getActionResource() != null) {
                        resource = pieceInfo.getActionResource();
                    }
                    if (resource != null) {
                        resources.add(resource);
                    }
                }
            }

            return resources;
        } else {
            return null;
        }
    }

    /**
     * Puts the speak-aside resource before the preview, leaving out nulls. It expects the lesson
     * to exist, as getLessonResources checks before calling it.
     */
    private ArrayList<? extends TrainingResource> collectResources(long lessonId, String lessonDir) {
        TrainingLessonInfo info = findLesson(lessonId);
        ArrayList<TrainingResource> result = new ArrayList<>();

        if (info.getSpeakAsideResource() != null) {
            result.add(info.getSpeakAsideResource());
        }

        if (info.getPreviewResource() != null) {
            result.add(info.getPreviewResource());
        }

        return result;
    }

    /**
     * Returns null when no lesson has this id.
     */
    public TipResource getTipResource(long lessonId) {
        TrainingLessonInfo info = findLesson(lessonId);
        return info != null ? info.getTipResource() : null;
    }

    public ArrayList<ArrayList<KeyPointResource>> getKeyPointCollections(long lessonId) {
        TrainingLessonInfo info = findLesson(lessonId);
        // Unlike the other lookups, a missing lesson yields an empty list rather than null.
        return info != null ? info.getKeyPointResourceCollectionList() : new ArrayList<ArrayList<KeyPointResource>>();
    }

    public String getDownloadPath() {
        return findDownloadPath(downloadId);
    }

    /**
     * Builds a path such as <downloadDir>/chengWaCache/set_3/chapter_7.zip for set 3 and chapter
     * 7, and returns it only if a file exists there.
     */
    public String getZipPath(long trainingSetId, long trainingChapterId) {
        String path = this.downloadDir.getAbsolutePath() + File.separator + CACHE_DIR + File.separator + SET_PREFIX
                + trainingSetId +
                File.separator + CHAPTER_PREFIX +
                trainingChapterId + ".zip";
        if (FileUtils.exists(path)) {
            return path;
        } else {
            return null;
        }
    }

    /**
     * When a task exists with a non-empty feature, it is parsed into downloadDO as a side
     * effect. The result is null when there is no task or its saveAddress is empty.
     */
    private String findDownloadPath(long id) {
        // The same task lookup is used by isDownloadComplete, getDownloadNote and getUniqueId,
        // each keyed by downloadId.
        com.golshadi.majid.report.ReportStructure downloadTask = DownloadManagerPro.getInstance().getTaskReport(1, id);
        if (downloadTask != null && downloadTask.feature != null) {
            downloadDO = JSON.parseObject(downloadTask.feature, TrainingDownloadDO.class);
        }
        if (downloadTask != null && StringUtils2.isNotEmpty(downloadTask.saveAddress)) {
            return downloadTask.saveAddress;
        } else {
            return null;
        }
    }

    /**
     * Returns the first lesson whose id matches, or null when no chapter is loaded or the list is
     * empty.
     */
    public TrainingLessonInfo findLesson(long lessonId) {
        if (chapterInfo != null) {
            List<TrainingLessonInfo> lessonInfos = chapterInfo.getTrainingLessonInfoList();
            if (CollectionUtils.isNotEmpty(lessonInfos)) {
                for (int i = 0; i < lessonInfos.size(); i++) {
                    TrainingLessonInfo info = lessonInfos.get(i);
                    if (info.getId().equals(lessonId)) {
                        return info;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Returns null when the id is unknown or belongs to the last lesson.
     */
    public TrainingLessonInfo nextLesson(long lessonId) {

        if (chapterInfo != null) {
            List<TrainingLessonInfo> lessonInfos = chapterInfo.getTrainingLessonInfoList();
            for (int i = 0; i < lessonInfos.size(); i++) {
                if (lessonInfos.get(i).getId().equals(lessonId)) {
                    if (i + 1 < lessonInfos.size()) {
                        return lessonInfos.get(i + 1);
                    }
                }
            }
        }

        return null;
    }

    /**
     * Returns null when the id is unknown or belongs to the first lesson.
     */
    public TrainingLessonInfo previousLesson(long lessonId) {
        if (chapterInfo != null) {
            List<TrainingLessonInfo> lessonInfos = chapterInfo.getTrainingLessonInfoList();
            for (int i = 0; i < lessonInfos.size(); i++) {
                if (lessonInfos.get(i).getId().equals(lessonId)) {
                    if (i - 1 >= 0) {
                        return lessonInfos.get(i - 1);
                    }
                }
            }
        }

        return null;
    }

    /**
     * Returns the head of the list, or null when no chapter is loaded or the list is empty.
     */
    public TrainingLessonInfo firstLesson() {
        if (chapterInfo != null) {
            List<TrainingLessonInfo> lessonInfos = chapterInfo.getTrainingLessonInfoList();
            if (CollectionUtils.isNotEmpty(lessonInfos)) {
                return lessonInfos.get(0);
            }
        }

        return null;
    }

    /**
     * 是否是第一节lesson
     *
     * @param lessonId
     * @return
     */
    public boolean isFirstLesson(long lessonId) {
        // False when no chapter is loaded or the id is unknown. Otherwise it compares the
        // sequences set by assignLessonSequence.
        if (chapterInfo == null || findLesson(lessonId) == null) {
            return false;
        }
        TrainingLessonInfo firstLesson = firstLesson();
        return firstLesson != null && firstLesson.getSequence() == findLesson(lessonId).getSequence();
    }

    /**
     * 是否是最后一节lesson
     *
     * @param lessonId
     * @return
     */
    public boolean isLastLesson(long lessonId) {
        // False when no chapter is loaded, the id is unknown or the list is empty. Otherwise it
        // compares sequence numbers with the tail of the list.
        if (chapterInfo == null || findLesson(lessonId) == null) {
            return false;
        }

        List<TrainingLessonInfo> lessonInfos = chapterInfo.getTrainingLessonInfoList();
        if (CollectionUtils.isNotEmpty(lessonInfos)) {
            TrainingLessonInfo lastLesson = lessonInfos.get(lessonInfos.size() - 1);
            return findLesson(lessonId).getSequence() == lastLesson.getSequence();
        } else {
            return false;
        }
    }

    /**
     * 比较两节课在本线中的顺序
     *
     * @param lessonId
     * @param lessonId2
     * @return lessonId在lessonId2之后返回1，之前返回-1，相同则返回0
     */
    public int compareLessonOrder(long lessonId, long lessonId2) {
        // An unknown id keeps index -1, so it sorts before any known lesson. For example, with
        // lessons [A, B] it returns compare(A, B) = -1, compare(B, A) = 1, and 0 when both ids are
        // unknown. If an id appears twice, its last position wins.
        if (chapterInfo == null) {
            throw new RuntimeException("请先调用asyncPrepareForChapter方法");
        }

        List<TrainingLessonInfo> lessonInfos = chapterInfo.getTrainingLessonInfoList();

        int indexId = -1;
        int indexId2 = -1;
        for (int i = 0; i < lessonInfos.size(); i++) {
            TrainingLessonInfo info = lessonInfos.get(i);
            if (info.getId().equals(lessonId)) {
                indexId = i;
            }
            if (info.getId().equals(lessonId2)) {
                indexId2 = i;
            }
        }

        if (indexId > indexId2) {
            return 1;
        } else if (indexId < indexId2) {
            return -1;
        } else {
            return 0;
        }
    }

    /**
     * Returns 0 when no chapter is loaded.
     */
    public long getTotalTime() {
        if (chapterInfo == null) {
            return 0;
        } else {
            return chapterInfo.getTotalTime();
        }
    }

    public ArrayList<Long> getLessonDurations() {
        return collectLessonDurations(chapterInfo);
    }

    /**
     * 获取所有lesson的总时长
     */
    public static ArrayList<Long> collectLessonDurations(TrainingChapterInfo chapterInfo) {
        // Returns one total time per lesson in list order, or an empty list for a null chapter.
        ArrayList<Long> durations = new ArrayList<>();
        if (chapterInfo != null) {
            List<TrainingLessonInfo> lessonInfos = chapterInfo.getTrainingLessonInfoList();
            for (int i = 0; i < lessonInfos.size(); i++) {
                durations.add(lessonInfos.get(i).getTotalTime());
            }
        }
        return durations;
    }

    /**
     * 获取整条线从开始到当前片段经过的时长
     *
     * @return
     */
    public long getElapsedTime(long lessonId, long currentPieceId) {
        // Adds the totals of the other lessons, then for the target lesson adds its preview and
        // speak-aside "time" values and each piece total before currentPieceId. Example: lessons
        // A(100) and B, where B has preview "5", speak-aside "10" and pieces p1(30), p2(40);
        // getElapsedTime(B, p2) returns 100+5+10+30 = 145.
        List<TrainingLessonInfo> lessonInfos = chapterInfo.getTrainingLessonInfoList();
        long elapsedTime = 0;
        for (int i = 0; i < lessonInfos.size(); i++) {
            TrainingLessonInfo lessonInfo = lessonInfos.get(i);
            // The loop does not stop at the target lesson. If currentPieceId is not found, lessons
            // after the target are added as well.
            if (!lessonInfo.getId().equals(lessonId)) {
                elapsedTime += lessonInfo.getTotalTime();
            } else {
                PreviewResource previewResource = lessonInfo.getPreviewResource();
                SpeakAsideResource speakAsideResource = lessonInfo.getSpeakAsideResource();
                elapsedTime += Long.parseLong((String) previewResource.getExtendInfo().get("time")) + Long.parseLong((String) speakAsideResource
                        .getExtendInfo().get("time"));

                //从离线包里获取的TrainingPieceInfo列表
                ArrayList<TrainingPieceInfo> trainingPieceInfoList = lessonInfo.getTrainingPieceInfoList();
                if (CollectionUtils.isNotEmpty(trainingPieceInfoList)) {
                    for (int j = 0; j < trainingPieceInfoList.size(); j++) {
                        TrainingPieceInfo trainingPieceInfo = trainingPieceInfoList.get(j);
                        if (trainingPieceInfo.getId().equals(currentPieceId)) {
                            return elapsedTime;
                        }
                        elapsedTime += trainingPieceInfo.getTotalTime();
                    }
                }
            }
        }
        return elapsedTime;
    }

    /**
     * 播放lesson之前已播放的时间
     *
     * @param lessonId
     * @return
     */
    public long getTimeBeforeLesson(long lessonId) {
        // Sums lesson totals up to, but not including, the matching lesson. With totals [100, 200,
        // 50], the third lesson gives 300, and an unknown id gives the full 350.
        List<TrainingLessonInfo> lessonInfos = chapterInfo.getTrainingLessonInfoList();
        long elapsedTime = 0;
        for (int i = 0; i < lessonInfos.size(); i++) {
            TrainingLessonInfo lessonInfo = lessonInfos.get(i);
            if (lessonInfo.getId().equals(lessonId)) {
                break;
            }
            elapsedTime += lessonInfo.getTotalTime();
        }
        return elapsedTime;
    }

    /**
     * 清除线对应的缓存
     */
    public void clearCache() {
        // Deletes the downloaded zip and only this chapter's extracted folder, not the whole unzip
        // root. Any error is swallowed, so a partial delete goes unreported.
        try {
            String zipPath = getDownloadPath();
            String unzipDir = getChapterDir();
            FileUtils.deleteFile(zipPath);
            FileUtils.deleteDir(unzipDir);
        } catch (Exception e) {
        }
    }

    /**
     * 下载已完成且文件存在
     *
     * @return
     */
    public boolean isDownloadComplete() {
        // True only when a task exists, its state equals 5, its save address is non-empty and the
        // file is still on disk.
        com.golshadi.majid.report.ReportStructure downloadTask = DownloadManagerPro.getInstance().getTaskReport(1, downloadId);
        if(downloadTask != null && downloadTask.state == 5 && StringUtils2.isNotEmpty(downloadTask.saveAddress)) {
            return FileUtils.isFileExist(downloadTask.saveAddress);//文件存在
        }
        return false;
    }

    /**
     * Returns the task's note, or null when there is no task.
     */
    public String getDownloadNote() {
        com.golshadi.majid.report.ReportStructure downloadTask = DownloadManagerPro.getInstance().getTaskReport(1, downloadId);
        if (downloadTask != null) {
            return downloadTask.note;
        }
        return null;
    }

    /**
     * 已下载文件的唯一标识（下载任务里记下的），没有下载任务时为 null
     */
    public String getUniqueId() {
        com.golshadi.majid.report.ReportStructure downloadTask = DownloadManagerPro.getInstance().getTaskReport(1, downloadId);
        return downloadTask != null ? downloadTask.fileUniqueId : null;
    }

    /**
     * 同 isDownloadComplete
     */
    public boolean isCached() {
        return isDownloadComplete();
    }

    /**
     * 同 clearCache
     */
    public void clear() {
        clearCache();
    }

    /**
     * Receives the prepare result on the main looper; chapterInfo is null whenever success is
     * false.
     */
    public interface ChapterLoadCallback {
        void onChapterPrepared(boolean success, TrainingChapterInfo chapterInfo);
    }
}
