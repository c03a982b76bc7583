package com.beltetor.solo.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.dto.ForumInfoResponse;
import com.beltetor.solo.dto.LocalPostInfo;
import com.beltetor.solo.dto.OAuthUserResponse;
import com.beltetor.solo.dto.TrainingDownloadCacheChildren;
import com.beltetor.solo.dto.TrainingDownloadCacheInfo;
import com.beltetor.solo.dto.TrainingInfoSyncRequest;
import com.beltetor.solo.dto.UploadData;
import com.beltetor.solo.dto.UserProfile;

import java.util.ArrayList;
import java.util.List;

/**
 * 旧页面使用的偏好存储入口：默认 SharedPreferences 中的简单值，以及登录用户、帖子上传队列、
 * 训练下载缓存、训练同步记录等。已有的存储（PrefUtils、AppPreferences、PostLocalStorage）
 * 直接复用，键保持一致。
 */
public class PreferenceUtils {

    private static final String KEY_SAVED_VERSION = "savedVersion";
    private static final String KEY_LAUNCH_COUNT = "launchCount";
    private static final String KEY_GUIDE_SHOWN = "isGuideShown";
    private static final String KEY_LOCAL_UNREAD_COUNT = "localUnReadCount";
    private static final String KEY_TRAINING_SYNC_REQUEST = "trainingSyncRequest";
    private static final String KEY_TRAINING_SET_IDS = "trainingSetIds";
    private static final String KEY_DOWNLOAD_CACHE_INFO = "downloadCacheInfo";
    private static final String KEY_OAUTH_TOKEN = "oauthToken";
    private static final String KEY_CURRENT_USER_INFO = "CURRENT_USER_INFO";
    private static final String KEY_MOBILE_NUMBER_LOCAL = "mobileNumberLocal";

    private static final TypeReference<ArrayList<TrainingDownloadCacheInfo>> DOWNLOAD_CACHE_LIST_TYPE = new TypeReference<ArrayList<TrainingDownloadCacheInfo>>() {
    };
    private static final TypeReference<ArrayList<Long>> LONG_LIST_TYPE = new TypeReference<ArrayList<Long>>() {
    };

    /**
     * 默认 SharedPreferences 的 editor，调用方可直接批量修改（如 clear().commit()）。
     */
    public static SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(AppActivityTracker.getApplication()).edit();

    private static SharedPreferences prefs(Context context) {
        Context app = context != null ? context.getApplicationContext() : AppActivityTracker.getApplication();
        return PreferenceManager.getDefaultSharedPreferences(app);
    }

    private static SharedPreferences prefs() {
        return prefs(null);
    }

    // ---------------- 简单值 ----------------

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void saveString(Context context, String key, String value) {
        putString(context, key, value);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }

    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }

    public static void removeKey(String key) {
        remove(key);
    }

    // ---------------- 应用 ----------------

    /**
     * 应用启动时调用：记下这一次启动。
     */
    public static void initSettings() {
        SharedPreferences preferences = prefs();
        preferences.edit().putInt(KEY_LAUNCH_COUNT, preferences.getInt(KEY_LAUNCH_COUNT, 0) + 1).apply();
    }

    /**
     * 启动次数，首次启动为 1。
     */
    public static int getLaunchCount() {
        return prefs().getInt(KEY_LAUNCH_COUNT, 0);
    }

    public static int getSavedVersion() {
        return prefs().getInt(KEY_SAVED_VERSION, 0);
    }

    public static void saveVersion(int version) {
        prefs().edit().putInt(KEY_SAVED_VERSION, version).apply();
    }

    public static boolean isGuideShown() {
        return prefs().getBoolean(KEY_GUIDE_SHOWN, false);
    }

    public static void setGuideShown() {
        prefs().edit().putBoolean(KEY_GUIDE_SHOWN, true).apply();
    }

    public static long getLocalUnReadCount() {
        return prefs().getLong(KEY_LOCAL_UNREAD_COUNT, 0L);
    }

    // ---------------- 用户 ----------------

    public static UserProfile getUserInfo(Context context) {
        return PrefUtils.getCurrentUserInfo(context);
    }

    public static OAuthUserResponse getAuthUser(Context context) {
        return PrefUtils.getOAuthToken(context);
    }

    public static void saveAuthUser(Context context, OAuthUserResponse authUser) {
        PrefUtils.saveOAuthToken(context, authUser);
    }

    /**
     * 退出登录：清除登录凭证和当前用户资料。
     */
    public static void clearUserData() {
        prefs().edit().remove(KEY_OAUTH_TOKEN).remove(KEY_CURRENT_USER_INFO).commit();
        AppPreferences.clearOauthToken();
    }

    /**
     * 重新登录前清除上一次的登录凭证和记下的手机号。
     */
    public static void clearLoginCache() {
        prefs().edit().remove(KEY_OAUTH_TOKEN).remove(KEY_MOBILE_NUMBER_LOCAL).commit();
    }

    // ---------------- 版块 ----------------

    public static ArrayList<ForumInfoResponse> getCachedForums(Context context) {
        return PrefUtils.getForumInfo(context);
    }

    public static ForumInfoResponse getForumInfo(Context context, long forumId, boolean isFather) {
        return PrefUtils.getForumInfoById(context, forumId, isFather);
    }

    // ---------------- 帖子上传 ----------------

    public static LocalPostInfo getNextLocalPost() {
        return PrefUtils.getLocalPostInfoUploadTask();
    }

    public static List<LocalPostInfo> getLocalPosts() {
        return PrefUtils.getPostInfoDataList();
    }

    public static void saveLocalPosts(ArrayList<LocalPostInfo> localPostInfos) {
        PrefUtils.setPostInfoList(localPostInfos);
    }

    /**
     * 保存帖子的本地状态
     */
    public static void saveLocalPost(LocalPostInfo localPostInfo) {
        PrefUtils.resetLocalPostInfoUploadStatus(localPostInfo);
    }

    public static void removeLocalPost(Context context, LocalPostInfo localPostInfo) {
        PrefUtils.removeLocalPostInfoList(context, localPostInfo);
    }

    public static void removePostUploadData(Context context, LocalPostInfo localPostInfo) {
        PostLocalStorage.removeUploadDataForPost(context, localPostInfo);
    }

    public static ArrayList<UploadData> getUploadDataList(long localUniquePostId) {
        return PrefUtils.getBizRelationUploadDataList(localUniquePostId);
    }

    public static void saveUploadDataList(Long localUniquePostId, ArrayList<UploadData> uploadDataList) {
        PrefUtils.setUploadDataList(localUniquePostId, uploadDataList);
    }

    public static UploadData getNextUploadData(Long localUniquePostId) {
        return PrefUtils.getUploadDataTask(localUniquePostId);
    }

    /**
     * 上传数据取自缓存的列表，改动后把整份列表写回。
     */
    public static void saveUploadData(Context context, Long localUniquePostId, UploadData uploadData) {
        PrefUtils.addUploadData(context, localUniquePostId, uploadData);
    }

    // ---------------- 训练 ----------------

    public static TrainingInfoSyncRequest getSyncRequest(Context context) {
        String json = prefs(context).getString(KEY_TRAINING_SYNC_REQUEST, null);
        if (StringUtils2.isEmpty(json)) {
            return null;
        }
        try {
            return JSON.parseObject(json, TrainingInfoSyncRequest.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static void saveSyncRequest(Context context, TrainingInfoSyncRequest syncRequest) {
        prefs(context).edit().putString(KEY_TRAINING_SYNC_REQUEST, JSON.toJSONString(syncRequest)).apply();
    }

    public static void clearSyncRequest(Context context) {
        prefs(context).edit().remove(KEY_TRAINING_SYNC_REQUEST).apply();
    }

    public static ArrayList<TrainingInfoSyncRequest> getTrainingInfoSyncs(Context context) {
        return AppPreferences.getTrainingProgress(context);
    }

    public static void clearTrainingInfoSyncs(Context context) {
        AppPreferences.clearTrainingProgress(context);
    }

    /**
     * 记下参加过的训练课程 id（不重复）。
     */
    public static void saveSetId(Context context, Long setId) {
        if (setId == null) {
            return;
        }
        ArrayList<Long> setIds = null;
        String json = prefs(context).getString(KEY_TRAINING_SET_IDS, null);
        if (StringUtils2.isNotEmpty(json)) {
            try {
                setIds = JSON.parseObject(json, LONG_LIST_TYPE);
            } catch (Exception e) {
                setIds = null;
            }
        }
        if (setIds == null) {
            setIds = new ArrayList<>();
        }
        if (!setIds.contains(setId)) {
            setIds.add(setId);
            prefs(context).edit().putString(KEY_TRAINING_SET_IDS, JSON.toJSONString(setIds)).apply();
        }
    }

    /**
     * 已下载的训练课程，每套一条，带已下载的课时。
     */
    public static ArrayList<TrainingDownloadCacheInfo> getDownloadCacheInfos() {
        ArrayList<TrainingDownloadCacheInfo> cacheInfos = null;
        String json = AppPreferences.getDownloadCacheInfo();
        if (StringUtils2.isNotEmpty(json)) {
            try {
                cacheInfos = JSON.parseObject(json, DOWNLOAD_CACHE_LIST_TYPE);
            } catch (Exception e) {
                cacheInfos = null;
            }
        }
        return cacheInfos != null ? cacheInfos : new ArrayList<TrainingDownloadCacheInfo>();
    }

    public static void saveDownloadCacheInfos(ArrayList<TrainingDownloadCacheInfo> cacheInfos) {
        AppPreferences.putUserString(KEY_DOWNLOAD_CACHE_INFO, JSON.toJSONString(cacheInfos));
    }

    public static ArrayList<TrainingDownloadCacheInfo> getDownloadedSets() {
        return getDownloadCacheInfos();
    }

    /**
     * 记下一个下载完的课时：加到同一套课程下（同一课时替换旧记录），没有这套课程时新加一条。
     */
    public static void saveDownloadCache(TrainingDownloadCacheInfo cacheInfo, TrainingDownloadCacheChildren cacheChildren) {
        ArrayList<TrainingDownloadCacheInfo> cacheInfos = getDownloadCacheInfos();
        TrainingDownloadCacheInfo target = null;
        for (TrainingDownloadCacheInfo info : cacheInfos) {
            if (info.getSetId() != null && info.getSetId().equals(cacheInfo.getSetId())) {
                target = info;
                break;
            }
        }
        if (target == null) {
            target = cacheInfo;
            cacheInfos.add(target);
        }
        ArrayList<TrainingDownloadCacheChildren> children = target.getChildren();
        if (children == null) {
            children = new ArrayList<>();
            target.setChildren(children);
        }
        for (int i = children.size() - 1; i >= 0; i--) {
            Long chapterId = children.get(i).getChapterId();
            if (chapterId != null && chapterId.equals(cacheChildren.getChapterId())) {
                children.remove(i);
            }
        }
        children.add(cacheChildren);
        saveDownloadCacheInfos(cacheInfos);
    }
}
