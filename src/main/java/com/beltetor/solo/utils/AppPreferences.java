/*
 * Stores and reads the app's key-value settings in two SharedPreferences files: the application's
 * default preferences, and a private file named "finger_solo_user_relate" for per-user data such
 * as the OAuth token, the profile string and pending training uploads. Both files and one Editor
 * for each are opened once, when the class loads, from AppActivityTracker.getApplication(); many
 * other methods open the default file again through a passed Context, which gives the same file as
 * long as that Context belongs to the same application. Lists and objects are kept as fastjson
 * strings and changed by read-modify-write: load the whole list, change it in memory, serialize it
 * and write it back. Every write calls commit(), so each setter returns only after its change has
 * been written.
 */
package com.beltetor.solo.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.constants.ResponseTypeReferences;
import com.beltetor.solo.dto.ForumInfoResponse;
import com.beltetor.solo.dto.OAuthUserResponse;
import com.beltetor.purchase.homework.bo.OpusInfo;
import com.beltetor.solo.dto.ServiceConfig;
import com.beltetor.solo.dto.TrainingCategoryMiniResponse;
import com.beltetor.solo.dto.TrainingInfoSyncRequest;
import com.beltetor.solo.view.base.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 管理app中所有键值对的保存和读取
 */
public class AppPreferences {
    public static String TAG = "com.beltetor.solo.utils.ag";
    /**
     * Evaluated in the static initializer, so AppActivityTracker.getApplication() must already
     * return the application the first time any member of this class is used. If it does not,
     * class initialization fails and every method becomes unusable.
     */
    private static SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(AppActivityTracker.getApplication());
    /**
     * A single Editor shared by every method that writes through defaultEditor. An Editor collects
     * put/remove calls until the next commit, so a change staged by one call is written by
     * whichever commit on this editor runs next.
     */
    private static SharedPreferences.Editor defaultEditor = defaultPrefs.edit();

    /**
     * Per-user values kept apart from the default file, so removeUser and clearTrainingProgress
     * touch only this file. Keys stored here include oauthToken, UserProfile,
     * uploadTrainingProgress, participateCategoryId and downloadCacheInfo.
     */
    public static SharedPreferences userPrefs = AppActivityTracker.getApplication().getSharedPreferences("finger_solo_user_relate", Context.MODE_PRIVATE);
    public static SharedPreferences.Editor userEditor = userPrefs.edit();

    /**
     * The anonymous subclasses keep their generic argument at runtime. This lets fastjson build
     * typed results, such as an ArrayList of String instead of a generic JSON array.
     */
    public static TypeReference<ArrayList<String>> STRING_LIST_TYPE = new TypeReference<ArrayList<String>>() {
    };
    public static TypeReference<OAuthUserResponse> OAUTH_USER_TYPE = new TypeReference<OAuthUserResponse>() {
    };
    public static TypeReference<ArrayList<TrainingInfoSyncRequest>> TRAINING_SYNC_LIST_TYPE = new TypeReference<ArrayList<TrainingInfoSyncRequest>>() {
    };

    /**
     * An absent key reads as true, so a fresh install reports true here. If reading throws, for
     * example because the key holds a non-boolean value, the method returns false instead.
     */
    public static boolean getHasReadMusicTrack(Context mContext) {
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext.getApplicationContext());
            return prefs.getBoolean("hasReadMusicTrack", true);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void setHasReadMusicTrack(Context mContext, boolean hasReadMusicTrack) {
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext.getApplicationContext());
            SharedPreferences.Editor prefsPrivateEditor = prefs.edit();
            prefsPrivateEditor.putBoolean("hasReadMusicTrack", false);
            prefsPrivateEditor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean getHasReadMusicMore(Context mContext) {
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext.getApplicationContext());
            return prefs.getBoolean("hasReadMusicMore", true);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void setHasReadMusicMore(Context mContext, boolean hasReadMusicMore) {
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext.getApplicationContext());
            SharedPreferences.Editor prefsPrivateEditor = prefs.edit();
            prefsPrivateEditor.putBoolean("hasReadMusicMore", false);
            prefsPrivateEditor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the neighbouring flags, this one defaults to false and the setter stores the value it
     * is given.
     */
    public static boolean getIsClickPlatformServer(Context mContext) {
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext.getApplicationContext());
            return prefs.getBoolean("isClickPlatformServer", false);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void setIsClickPlatformServer(Context mContext, boolean isClickPlatformServer) {
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext.getApplicationContext());
            SharedPreferences.Editor prefsPrivateEditor = prefs.edit();
            prefsPrivateEditor.putBoolean("isClickPlatformServer", isClickPlatformServer);
            prefsPrivateEditor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Defaults to true until setFirstSignUpCourse has written the key. A failure while reading
     * returns false.
     */
    public static boolean getFirstSignUpCourse(Context mContext) {
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext.getApplicationContext());
            return prefs.getBoolean("firstSignUpCourse", true);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void setFirstSignUpCourse(Context mContext, boolean bool) {
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext.getApplicationContext());
            SharedPreferences.Editor prefsPrivateEditor = prefs.edit();
            prefsPrivateEditor.putBoolean("firstSignUpCourse", false);
            prefsPrivateEditor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads true until setFirstDeployCourse has run once. After that the key holds false, so
     * callers see true only before the first deploy is recorded.
     */
    public static boolean getFirstDeployCourse(Context mContext) {
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext.getApplicationContext());
            return prefs.getBoolean("firstDeployCourse", true);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void setFirstDeployCourse(Context mContext) {
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext.getApplicationContext());
            SharedPreferences.Editor prefsPrivateEditor = prefs.edit();
            prefsPrivateEditor.putBoolean("firstDeployCourse", false);
            prefsPrivateEditor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both values are staged on one editor and committed together, so they are saved together or
     * not at all. Any exception is printed and swallowed, and the caller is not told.
     */
    public static void saveOrganizationReservation(Context mContext, String organizationReservationRealName, String organizationReservationRealMobile) {
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext.getApplicationContext());
            SharedPreferences.Editor prefsPrivateEditor = prefs.edit();
            prefsPrivateEditor.putString("organizationReservationRealName", organizationReservationRealName);
            prefsPrivateEditor.putString("organizationReservationRealMobile", organizationReservationRealMobile);
            prefsPrivateEditor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when saveOrganizationReservation has never run, and the same holds for the
     * mobile getter below.
     */
    public static String getOrganizationReservationRealName(Context mContext) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext.getApplicationContext());
        return prefs.getString("organizationReservationRealName", null);
    }

    public static String getOrganizationReservationRealMobile(Context mContext) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext.getApplicationContext());
        return prefs.getString("organizationReservationRealMobile", null);
    }

    /**
     * Stores the token under "oauthToken" in the user file. After clearOauthToken removes that
     * key, getOauthToken and getOauthUser both return null.
     */
    public static void setOauthToken(String token) {
        userEditor.putString("oauthToken", token).commit();
    }

    public static void clearOauthToken() {
        userEditor.remove("oauthToken").commit();
    }

    public static OAuthUserResponse getOauthUser(Context mContext) {
        // The value stored under "oauthToken" is parsed as an OAuthUserResponse JSON object. The
        // null result means only that the key is absent, not that parsing failed.
        if (userPrefs.contains("oauthToken")) {
            return JSON.parseObject(userPrefs.getString("oauthToken", ""), OAUTH_USER_TYPE);
        }
        return null;
    }

    public static String getOauthToken() {
        // The contains check separates a missing token, which returns null, from a stored value.
        // An empty string stored here is returned as "" rather than null.
        if (userPrefs.contains("oauthToken")) {
            return userPrefs.getString("oauthToken", "");
        }
        return null;
    }

    public static String getUserProfile() {
        // Unlike getOauthToken, a missing profile reads as "", never null, so callers can test
        // emptiness without a null check.
        if (userPrefs.contains("UserProfile")) {
            return userPrefs.getString("UserProfile", "");
        }
        return "";
    }

    public static void setUserProfile(String UserProfile) {
        userEditor.putString("UserProfile", UserProfile).commit();
    }

    /**
     * These default-file writers share defaultEditor, so each commit also writes any change
     * another caller has staged but not yet committed.
     */
    public static void putDefaultString(String key, String value) {
        defaultEditor.putString(key, value);
        defaultEditor.commit();
    }

    public static void putDefaultBoolean(String key, boolean value) {
        defaultEditor.putBoolean(key, value);
        defaultEditor.commit();
    }

    public static void putDefaultLong(String key, long value) {
        defaultEditor.putLong(key, value);
        defaultEditor.commit();
    }

    /**
     * Has the same effect as putDefaultString, with the put and commit chained on one line.
     */
    public static void commitDefaultString(String key, String value) {
        defaultEditor.putString(key, value).commit();
    }

    public static long getDefaultLong(String key, long defValue) {
        return defaultPrefs.getLong(key, defValue);
    }

    public static String getDefaultString(String key, String defValue) {
        return defaultPrefs.getString(key, defValue);
    }

    /**
     * The parameter is used as the key to delete, despite its name. removeUser below does the same
     * in the user file.
     */
    public static void removeDefault(String value) {
        defaultEditor.remove(value).commit();
    }

    public static void removeUser(String value) {
        userEditor.remove(value).commit();
    }

    /**
     * Typed wrappers over the user file. Each getter returns defValue when the key is absent, and
     * each setter commits at once.
     */
    public static void putUserLong(String key, long value) {
        userEditor.putLong(key, value).commit();
    }

    public static long getUserLong(String key, long defValue) {
        return userPrefs.getLong(key, defValue);
    }

    public static void putUserString(String key, String value) {
        userEditor.putString(key, value).commit();
    }

    public static String getUserString(String key, String defValue) {
        return userPrefs.getString(key, defValue);
    }

    /**
     * The Boolean argument is unboxed to boolean, so a null value throws NullPointerException.
     */
    public static void putUserBoolean(String key, Boolean value) {
        userEditor.putBoolean(key, value).commit();
    }

    public static void setTeacherLiveShare(String mode) {
        // Writes to the default file, which getTeacherLiveShare reads back through the Context's
        // default preferences. An unset value reads as "wechat_timeline".
        putDefaultString("teacherLiveShare", mode);
    }

    public static void putUserInt(String key, int value) {
        userEditor.putInt(key, value).commit();
    }

    public static boolean getUserBoolean(String key, Boolean defValue) {
        return userPrefs.getBoolean(key, defValue);
    }

    public static String getPrefString(Context c, String prefKey, String defaultVal) {
        // getString throws ClassCastException when the key was stored with another type. The catch
        // logs it and returns defaultVal instead of propagating it.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(c.getApplicationContext());
        try {
            return prefs.getString(prefKey, defaultVal);
        } catch (Exception e) {
            Log.e("getFromPrefs", e.getMessage(), e);
            return defaultVal;
        }
    }

    public static String getTeacherLiveShare(Context c) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(c.getApplicationContext());
        try {
            return prefs.getString("teacherLiveShare", "wechat_timeline");
        } catch (Exception e) {
            Log.e("getFromPrefs", e.getMessage(), e);
            return "wechat_timeline";
        }
    }

    public static boolean getPrefBoolean(Context c, String prefKey, boolean defaultVal) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(c.getApplicationContext());
        try {
            return prefs.getBoolean(prefKey, defaultVal);
        } catch (Exception e) {
            Log.e("getFromPrefs", e.getMessage(), e);
            return false;
        }
    }

    /**
     * Follows getPrefString: a stored value of another type is logged and defaultVal is returned.
     * getPrefLong below does the same.
     */
    public static int getPrefInt(Context c, String prefKey, int defaultVal) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(c.getApplicationContext());
        try {
            return prefs.getInt(prefKey, defaultVal);
        } catch (Exception e) {
            Log.e("getFromPrefs", e.getMessage(), e);
            return defaultVal;
        }
    }

    public static long getPrefLong(Context c, String prefKey, long defaultVal) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(c.getApplicationContext());
        try {
            return prefs.getLong(prefKey, defaultVal);
        } catch (Exception e) {
            Log.e("getFromPrefs", e.getMessage(), e);
            return defaultVal;
        }
    }

    public static void setHistoryKeywords(ArrayList<String> historyKeywords) {
        // The whole list is stored as one JSON array string; for example, ["piano","scale"]
        // becomes the text ["piano","scale"] under "historyKeyword". getHistoryKeywords reverses
        // this conversion.
        putDefaultString("historyKeyword", JSON.toJSONString(historyKeywords));
    }

    public static ArrayList<String> getHistoryKeywords(Context c) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(c);
        String historyKeywordsString;
        // If reading the key throws, for instance because it holds a non-string value, the key is
        // deleted so the next read starts clean, and an empty list is returned.
        try {
            historyKeywordsString = prefs.getString("historyKeyword", "");
        } catch (Exception e) {
            clearHistoryKeywords(c);
            historyKeywordsString = "";
        }
        // An absent key or an empty string yields a new empty list rather than null. Only a
        // non-empty string is passed to fastjson.
        if (StringUtils2.isEmpty(historyKeywordsString)) {
            return new ArrayList<String>();
        } else {
            return JSON.parseObject(historyKeywordsString, STRING_LIST_TYPE);
        }
    }

    public static void clearHistoryKeywords(Context c) {
        removePref(c, "historyKeyword");
    }

    /**
     * Opens its own editor rather than defaultEditor, so it commits only this removal.
     */
    public static void removePref(Context c, String prefKey) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(c.getApplicationContext());
        SharedPreferences.Editor prefsPrivateEditor = prefs.edit();
        prefsPrivateEditor.remove(prefKey);
        prefsPrivateEditor.commit();
    }

    public static void removeDraft(OpusInfo info) {
        // Reads the full list, removes the first entry whose opus id matches, then writes the
        // whole list back.
        ArrayList<OpusInfo> drafts = getDrafts();
        Iterator<OpusInfo> each = drafts.iterator();
        while (each.hasNext()) {
            OpusInfo next = each.next();
            if (next.getOpusId().equals(info.getOpusId())) {
                each.remove();
                // Stops after the first match, so only one copy of a duplicated id is removed; for
                // ids [3,5,3], removing 3 leaves [5,3]. The list is written back even when nothing
                // matched.
                break;
            }
        }
        putDefaultString("draft", JSON.toJSONString(drafts));
    }

    public static void addDraft(OpusInfo info) {
        // Appends without checking for an existing entry with the same opus id. A draft added
        // twice is stored twice and needs two removeDraft calls to disappear.
        ArrayList<OpusInfo> drafts = getDrafts();
        drafts.add(info);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(AppActivityTracker.getApplication());
        SharedPreferences.Editor prefsPrivateEditor = prefs.edit();
        prefsPrivateEditor.putString("draft", JSON.toJSONString(drafts));
        prefsPrivateEditor.commit();
    }

    public static ArrayList<OpusInfo> getDrafts() {
        // An absent "draft" key gives an empty mutable list, so callers can add to the result
        // directly.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(AppActivityTracker.getApplication());
        ArrayList<OpusInfo> result = new ArrayList<>();
        if (prefs.contains("draft")) {
            String resultStr = prefs.getString("draft", "");
            result = JSON.parseObject(resultStr, new TypeReference<ArrayList<OpusInfo>>() {
            });
        }
        return result;
    }

    /**
     * 记录话题阅读时间
     *
     * @param id 话题id
     */
    public static void recordTopicReadTime(String id) {
        // Keeps one JSON map from topic id to the last read time in milliseconds. For example, a
        // stored {"7":1000} after recordTopicReadTime("9") becomes {"7":1000,"9":now}; reading an
        // id that is already present overwrites its time.
        String info = AppPreferences.getPrefString(AppActivityTracker.getApplication(), "topicLastReadTime", "");
        if (StringUtils2.isNotEmpty(info)) {
            HashMap<String, Long> parseObject = JSON.parseObject(info, ResponseTypeReferences.StringLongMap);
            parseObject.put(id, System.currentTimeMillis());
            putDefaultString("topicLastReadTime", JSON.toJSONString(parseObject));
        } else {
            // With nothing stored yet, the map starts with only this topic, and it is written
            // under the same key as in the other branch.
            HashMap<String, Long> parseObject = new HashMap<>();
            parseObject.put(id, System.currentTimeMillis());
            putDefaultString("topicLastReadTime", JSON.toJSONString(parseObject));
        }


    }

    public static void setForumInfo(Context c, ArrayList<ForumInfoResponse> list) {
        // Serializes the list as a JSON array under "forumInfo" in the default file.
        putDefaultString("forumInfo", JSONObject.toJSONString(list));
    }

    public static ArrayList<ForumInfoResponse> getForumInfo(Context c) {
        // The list is built from a fixed JSON literal. It describes one top-level forum whose
        // "childrens" array holds three sub-forums, each with its own forumId, orderType and
        // display fields.
        String info = "[\n" +
                "    {\n" +
                "        \"childrens\":[\n" +
                "            {\n" +
                "                \"childrens\":[\n" +
                "\n" +
                "                ],\n" +
                "                \"displayType\":0,\n" +
                "                \"fatherId\":1,\n" +
                "                \"forumCover\":\"http://cdn.example/forum_cover_sy.png\",\n" +
                "                \"forumDesc\":\"首页精华版块\",\n" +
                "                \"forumId\":8,\n" +
                "                \"forumName\":\"热门\",\n" +
                "                \"gmtCreate\":1441001239000,\n" +
                "                \"gmtModified\":1441001239000,\n" +
                "                \"orderType\":1\n" +
                "            },\n" +
                "            {\n" +
                "                \"childrens\":[\n" +
                "\n" +
                "                ],\n" +
                "                \"displayType\":0,\n" +
                "                \"fatherId\":1,\n" +
                "                \"forumCover\":\"http://cdn.example/forum_cover_sy.png\",\n" +
                "                \"forumDesc\":\"首页最新版块\",\n" +
                "                \"forumId\":9,\n" +
                "                \"forumName\":\"最新\",\n" +
                "                \"gmtCreate\":1441001239000,\n" +
                "                \"gmtModified\":1441001239000,\n" +
                "                \"orderType\":0\n" +
                "            },\n" +
                "            {\n" +
                "                \"childrens\":[\n" +
                "\n" +
                "                ],\n" +
                "                \"displayType\":0,\n" +
                "                \"fatherId\":1,\n" +
                "                \"forumCover\":\"http://cdn.example/forum_cover_sy.png\",\n" +
                "                \"forumDesc\":\"首页关注版块\",\n" +
                "                \"forumId\":10,\n" +
                "                \"forumName\":\"关注\",\n" +
                "                \"gmtCreate\":1441001239000,\n" +
                "                \"gmtModified\":1441001239000,\n" +
                "                \"orderType\":2\n" +
                "            }\n" +
                "        ],\n" +
                "        \"displayType\":0,\n" +
                "        \"fatherId\":0,\n" +
                "        \"forumCover\":\"http://cdn.example/forum_cover_sy.png\",\n" +
                "        \"forumDesc\":\"首页版块\",\n" +
                "        \"forumId\":1,\n" +
                "        \"forumName\":\"首页\",\n" +
                "        \"gmtCreate\":1441001238000,\n" +
                "        \"gmtModified\":1441001238000,\n" +
                "        \"orderType\":0\n" +
                "    }\n" +
                "]";
        if (StringUtils2.isNotEmpty(info)) {
            return JSONObject.parseObject(info, new TypeReference<ArrayList<ForumInfoResponse>>() {
            });
        }
        return null;
    }


    public static void addTrainingProgress(Context context, TrainingInfoSyncRequest syncRequest) {
        // Appends one request to the pending list in the user file and rewrites the whole list.
        // The list grows until clearTrainingProgress removes it.
        ArrayList<TrainingInfoSyncRequest> trainingProgress = getTrainingProgress(context);
        trainingProgress.add(syncRequest);
        putUserString("uploadTrainingProgress", JSON.toJSONString(trainingProgress));
    }

    public static ArrayList<TrainingInfoSyncRequest> getTrainingProgress(Context context) {
        ArrayList<TrainingInfoSyncRequest> requests = new ArrayList<TrainingInfoSyncRequest>();
        try {
            // Returns an empty list when nothing is pending. If the stored text cannot be read or
            // parsed, the catch also returns the empty list created above, so callers never
            // receive null from a thrown parse.
            String uploadTrainingProgress = userPrefs.getString("uploadTrainingProgress", null);
            if (uploadTrainingProgress != null) {
                requests = JSON.parseObject(uploadTrainingProgress, TRAINING_SYNC_LIST_TYPE);
            }
            return requests;
        } catch (Exception e) {
            return requests;
        }
    }

    public static void clearTrainingProgress(Context context) {
        // Deletes the whole pending list at once, so a request added between reading the list and
        // calling this is lost as well.
        removeUser("uploadTrainingProgress");
    }

    public static String getDownloadCacheInfo() {
        // Returns null when the key was never written to the user file.
        return userPrefs.getString("downloadCacheInfo", null);
    }

    public static void setPushPlatform(int pushPlatform) {
        defaultEditor.putInt("pushPlatform", pushPlatform).commit();
    }

    public static boolean getClearAllUnReadFlag() {
        return defaultPrefs.getBoolean("clearAllUnReadFlag", false);
    }

    public static void setClearAllUnReadFlag() {
        // Always writes true. The flag goes back to false only if its key is removed, for example
        // through removeDefault.
        defaultEditor.putBoolean("clearAllUnReadFlag", true).commit();
    }

    public static long getParticipateCategoryId() {
        // A value of 0 means no category has been stored.
        return userPrefs.getLong("participateCategoryId", 0L);
    }

    public static void setParticipateCategoryId(Long categoryId) {
        // categoryId is unboxed to long, so it must not be null.
        userEditor.putLong("participateCategoryId", categoryId).commit();
    }

    public static long getLastUploadLogTime() {
        // Returns 0 until the first upload time is stored. setLastUploadLogTime unboxes its Long
        // argument, so it must not be null.
        return defaultPrefs.getLong("lastUploadLogTime", 0L);
    }

    public static void setLastUploadLogTime(Long lastUploadLogTime) {
        defaultEditor.putLong("lastUploadLogTime", lastUploadLogTime).commit();
    }

    public static boolean getHasShownRecommendFollowingUsers() {
        return defaultPrefs.getBoolean("hasShownRecommendFollowingUsers", false);
    }

    public static void setHasShownRecommendFollowingUsers(boolean hasShown) {
        defaultEditor.putBoolean("hasShownRecommendFollowingUsers", hasShown).commit();
    }

    public static boolean getHasShownAudioPlayerTips() {
        return defaultPrefs.getBoolean("hasShownAudioPlayerTips", false);
    }

    public static void setHasShownAudioPlayerTips(boolean hasShown) {
        defaultEditor.putBoolean("hasShownAudioPlayerTips", hasShown).commit();
    }

    public static void setServiceConfig(ServiceConfig mServiceConfig) {
        // The config is stored as a JSON object string, and getServiceConfig parses it back.
        putDefaultString("serviceConfig", JSON.toJSONString(mServiceConfig));
    }

    public static ServiceConfig getServiceConfig(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String serviceConfigString = prefs.getString("serviceConfig", "");
        ServiceConfig serviceConfig = null;
        // An empty or absent value returns null. A value that fails to parse is deleted from the
        // default file and also yields null, so the next call no longer tries to parse it.
        if (StringUtils2.isNotEmpty(serviceConfigString)) {
            try {
                serviceConfig = JSON.parseObject(serviceConfigString, ServiceConfig.class);
            } catch (Exception e) {
                clearServiceConfig();
            }
        }
        return serviceConfig;
    }

    public static void clearServiceConfig() {
        defaultEditor.remove("serviceConfig").commit();
    }

    public static void setLivingCourseId(Context c, Long bigCourseId) {
        // The Long is unboxed, so null throws; use clearLivingCourseId to unset the value instead.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(c);
        SharedPreferences.Editor prefsPrivateEditor = prefs.edit();
        prefsPrivateEditor.putLong("livingInfo_courseId", bigCourseId);
        prefsPrivateEditor.commit();
    }

    public static void setLivingEntertainCourseId(Context c, Long bigCourseId) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(c);
        SharedPreferences.Editor prefsPrivateEditor = prefs.edit();
        prefsPrivateEditor.putLong("livingInfo_entertain_courseId", bigCourseId);
        prefsPrivateEditor.commit();
    }

    public static void clearLivingEntertainCourseId() {
        removePref(AppActivityTracker.getApplication(), "livingInfo_entertain_courseId");
    }

    public static void clearLivingCourseId() {
        removePref(AppActivityTracker.getApplication(), "livingInfo_courseId");
    }

    public static Long getLivingCourseId(Context c) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(c);
        // -1 is the marker for "not set", so an absent key, or a stored -1, reads back as null.
        // Any other stored id, such as 42, is returned unchanged.
        Long bigCourseId = prefs.getLong("livingInfo_courseId", -1L);
        if (bigCourseId == -1) {
            bigCourseId = null;
        }
        return bigCourseId;
    }

    public static Long getLivingEntertainCourseId(Context c) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(c);
        // Uses the same -1 marker as getLivingCourseId, but for the key
        // "livingInfo_entertain_courseId".
        Long bigCourseId = prefs.getLong("livingInfo_entertain_courseId", -1L);
        if (bigCourseId == -1) {
            bigCourseId = null;
        }
        return bigCourseId;
    }

    public static void setTrainingClockOn(boolean isOpen) {
        // Off by default: getTrainingClockOn returns false until this has stored true.
        defaultEditor.putBoolean("trainingClockOn", isOpen);
        defaultEditor.commit();
    }

    public static boolean getTrainingClockOn() {
        return defaultPrefs.getBoolean("trainingClockOn", false);
    }

    public static void setTrainingClockTime(int hour, int minute) {
        // Stored as "hour:minute" without zero padding; for example, 7 and 5 become "7:5", not
        // "07:05". Readers must split on ':' and parse each part as a number.
        defaultEditor.putString("trainingClockTime", hour + ":" + minute);
        defaultEditor.commit();
    }

    public static String getTrainingClockTime() {
        // Returns "" when no clock time has been set.
        return defaultPrefs.getString("trainingClockTime", "");
    }

    public static void saveChatRoomSig(Context c, String sig, Long miliseconds) {
        // The signature and its time are committed in one write, so they stay paired.
        // clearChatRoomSig removes them with two separate commits.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(c);
        SharedPreferences.Editor prefsPrivateEditor = prefs.edit();
        prefsPrivateEditor.putString("chat_room_sig", sig);
        prefsPrivateEditor.putLong("chat_room_sig_time", miliseconds);
        prefsPrivateEditor.commit();
    }

    public static void clearChatRoomSig() {
        removePref(AppActivityTracker.getApplication(), "chat_room_sig");
        removePref(AppActivityTracker.getApplication(), "chat_room_sig_time");
    }

    public static String getWeiboUid() {
        // Returns null when no uid has been stored.
        return defaultPrefs.getString("weiboUid", null);
    }

    public static ArrayList<String> getStringList(String key) {
        // Reads from the user file, not the default file. An absent or empty value gives a new
        // empty list.
        String stringListString = getUserString(key, "");
        if (StringUtils2.isEmpty(stringListString)) {
            return new ArrayList<String>();
        } else {
            return JSON.parseObject(stringListString, AppPreferences.STRING_LIST_TYPE);
        }
    }

    /**
     * 设置首页关注里的分类列表
     */
    public static void setPreferenceCategories(List<TrainingCategoryMiniResponse> preferenceCategories) {
        // The list is saved first, so it is stored even when no profile is in the session. If a
        // profile exists, the same list is copied into it and setProfile is called with that
        // profile.
        commitDefaultString("preferenceCategoryObjects", JSON.toJSONString(preferenceCategories));
        if (UserSession.getInstance().getProfile() != null) {
            UserSession.getInstance().getProfile().setSelectedCategoryList(preferenceCategories);
            UserSession.getInstance().setProfile(UserSession.getInstance().getProfile(), true);
        }
    }

    /**
     * 获取首页关注里的分类列表
     */
    public static List<TrainingCategoryMiniResponse> getPreferenceCategories() {
        // When the key is absent, "[]" is used as the default text, and an empty list is the
        // result.
        List<TrainingCategoryMiniResponse> array = new ArrayList<>();
        String stringList = getDefaultString("preferenceCategoryObjects", "[]");
        if ("[]" != stringList) {
            array = JSON.parseObject(stringList, new TypeReference<List<TrainingCategoryMiniResponse>>() {
            });
        }
        return array;
    }

    /**
     * 返回空列表
     */
    public static List<Long> getEmptyLongList() {
        // Returns a new mutable list on every call, so callers can fill it without affecting one
        // another.
        return new ArrayList<>();
    }
    /**
     * 获取首页关注里的分类id列表字符串
     */
    public static List<String> getPreferenceCategoryIdStrings() {
        // Converts each stored category id to text with String.valueOf, keeping the stored order;
        // an id of 12 becomes "12". An empty stored list gives an empty result.
        List<TrainingCategoryMiniResponse> preferenceCategoryObjects = AppPreferences.getPreferenceCategories();
        List<String> preferenceCategoryIds = new ArrayList<>();
        for (int i = 0; i < preferenceCategoryObjects.size(); i++) {
            preferenceCategoryIds.add(String.valueOf(preferenceCategoryObjects.get(i).getId()));
        }
        return preferenceCategoryIds;
    }

    public static void setAnalyzedInstalledApp(Context c, boolean is) {
        // Uses its own editor on the Context's default file and commits at once.
        // isAnalyzedInstalledApp reads false until this has stored true.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(c);
        SharedPreferences.Editor prefsPrivateEditor = prefs.edit();
        prefsPrivateEditor.putBoolean("isAnalyzedInstalledApp", is);
        prefsPrivateEditor.commit();

    }

    public static boolean isAnalyzedInstalledApp(Context c) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(c);
        return prefs.getBoolean("isAnalyzedInstalledApp", false);
    }

    public static long getMarketLastUpdateTime() {
        // Returns 0 until setMarketLastUpdateTime has stored a time.
        return defaultPrefs.getLong("marketLastUpdateTime", 0l);
    }

    public static void setMarketLastUpdateTime(long lastUpdateTime) {
        defaultEditor.putLong("marketLastUpdateTime", lastUpdateTime);
        defaultEditor.commit();
    }

    public static void placeholder() {

    }

    public static void setFirstAddTagDialog(boolean hasShowed) {
        // Writes through the shared defaultEditor, like the other simple flags below, so each
        // commit also writes any change staged on that editor.
        AppPreferences.defaultEditor.putBoolean("firstAddTagDialog", hasShowed);
        AppPreferences.defaultEditor.commit();
    }

    public static boolean getFirstAddTagDialog() {
        return AppPreferences.defaultPrefs.getBoolean("firstAddTagDialog", false);
    }

    public static void setKeyFilterType(int type) {
        AppPreferences.defaultEditor.putInt("key_filter_type", type);
        AppPreferences.defaultEditor.commit();
    }

    public static int getKeyFilterType() {
        // Returns 0 when no filter type has been stored.
        return AppPreferences.defaultPrefs.getInt("key_filter_type", 0);
    }

    /**
     * These synchronized methods lock on the AppPreferences class, which orders them only among
     * themselves. The unsynchronized methods that also write through defaultEditor do not take
     * this lock.
     */
    public static synchronized boolean getDefaultBoolean(String key, boolean defValue) {
        return defaultPrefs.getBoolean(key, defValue);
    }

    public static synchronized void setDefaultBoolean(String key, boolean value) {
        defaultEditor.putBoolean(key, value).commit();
    }

    public static synchronized String getDefaultStringSync(String key, String defValue) {
        // Reads the same value as getDefaultString, but while holding the class lock.
        return defaultPrefs.getString(key, defValue);
    }

    public static synchronized void setDefaultString(String key, String value) {
        defaultEditor.putString(key, value).commit();
    }

    public static synchronized int getDefaultInt(String key, int defValue) {
        return defaultPrefs.getInt(key, defValue);
    }

    public static synchronized void setDefaultInt(String key, int value) {
        defaultEditor.putInt(key, value).commit();
    }

    public static synchronized void setDefaultLong(String key, long value) {
        defaultEditor.putLong(key, value).commit();
    }

    public static void setMessageTabNum(int num) {
        AppPreferences.defaultEditor.putInt("MessageTabNum", num);
        AppPreferences.defaultEditor.commit();
    }

    public static int getMessageTabNum(int defaultValue) {
        // The default comes from the caller, so different callers can see different values for an
        // unset key.
        return AppPreferences.defaultPrefs.getInt("MessageTabNum", defaultValue);
    }

    public static void setHasShowedVipGuide(boolean hasShowedVipGuide) {
        AppPreferences.defaultEditor.putBoolean("hasShowedVipGuide", hasShowedVipGuide);
        AppPreferences.defaultEditor.commit();
    }

    public static boolean getHasShowedVipGuide() {
        return AppPreferences.defaultPrefs.getBoolean("hasShowedVipGuide", false);
    }

    public static void setHasShowedVipLevelTestVideoGuide() {
        // Always stores true, with no argument. getHasShowedVipLevelTestVideoGuide reads false
        // until this has run, and the methods below for the search recommendation and the chapter
        // guide work the same way.
        AppPreferences.defaultEditor.putBoolean("hasShowedVipLevelTestVideoGuide", true);
        AppPreferences.defaultEditor.commit();
    }

    public static boolean getHasShowedVipLevelTestVideoGuide() {
        return AppPreferences.defaultPrefs.getBoolean("hasShowedVipLevelTestVideoGuide", false);
    }

    public static void setCloseSearchProRecommend() {
        AppPreferences.defaultEditor.putBoolean("closeSearchProRecommend", true);
        AppPreferences.defaultEditor.commit();
    }

    public static boolean getCloseSearchProRecommend() {
        return AppPreferences.defaultPrefs.getBoolean("closeSearchProRecommend", false);
    }

    public static void setHasShowedVipChapterGuideX() {
        AppPreferences.defaultEditor.putBoolean("hasShowedVipChapterGuideX", true);
        AppPreferences.defaultEditor.commit();
    }

    public static boolean getHasShowedVipChapterGuideX() {
        return AppPreferences.defaultPrefs.getBoolean("hasShowedVipChapterGuideX", false);
    }

    public static void setGuitarTrainingCollapse(boolean isCollapse) {
        // Stores the given value, so the collapse state can be switched either way. It defaults to
        // false.
        AppPreferences.defaultEditor.putBoolean("guitarTrainingCollapse", isCollapse);
        AppPreferences.defaultEditor.commit();
    }

    public static boolean getGuitarTrainingCollapse() {
        return AppPreferences.defaultPrefs.getBoolean("guitarTrainingCollapse", false);
    }

    public static void placeholderSetInt(int haha) {
    }

    public static int placeholderGetInt() {
        return 0;
    }

    // 默认偏好的简单值（同 getDefaultInt / getDefaultLong / putDefaultLong / removeDefault）

    public static int getInt(String key, int defValue) {
        // Delegates to the synchronized getDefaultInt. getLong and putLong below delegate to
        // unsynchronized methods, so only this alias takes the class lock.
        return getDefaultInt(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        return getDefaultLong(key, defValue);
    }

    public static void putLong(String key, long value) {
        putDefaultLong(key, value);
    }

    public static void remove(String key) {
        // Removes the key from the default file only. A key with the same name in the user file is
        // left in place.
        removeDefault(key);
    }

    // 待上传的训练记录（同 addTrainingProgress / getTrainingProgress / clearTrainingProgress）

    public static void saveSyncRequest(Context context, TrainingInfoSyncRequest syncRequest) {
        // These three methods call the training-progress methods, so they read and write the same
        // "uploadTrainingProgress" list in the user file.
        addTrainingProgress(context, syncRequest);
    }

    public static ArrayList<TrainingInfoSyncRequest> getPendingSyncRequests(Context context) {
        return getTrainingProgress(context);
    }

    public static void clearPendingSyncRequests(Context context) {
        clearTrainingProgress(context);
    }
}
