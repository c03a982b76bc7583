/*
 * Persists app state in the default SharedPreferences, either as primitive values or as fastjson
 * strings: a queue of works to upload, upload data grouped by relation id, local posts and post
 * drafts, work drafts, recent tags, search history, recent @ users, topic read times, the current
 * user profile, forum info and a paging index. Three static collections mirror the upload queue,
 * the relation map and the local post list. Their loaders re-read the stored JSON, and their
 * writers change the mirror and then save the whole collection back under its key. Several methods
 * read preferences through TuoApplication.instance instead of a passed Context, so that instance
 * must be set before they run. The task pickers re-read storage on every call and return the first
 * item that qualifies.
 */
package com.beltetor.solo.utils;

import com.beltetor.library.util.StringUtils2;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.beltetor.solo.constants.ErrorInfo;
import com.beltetor.solo.constants.TuoConstants;
import com.beltetor.solo.constants.TypeReferenceList;
import com.beltetor.solo.dto.ForumInfoResponse;
import com.beltetor.solo.dto.LocalPostInfo;
import com.beltetor.solo.dto.OAuthUserResponse;
import com.beltetor.purchase.homework.bo.OpusInfo;
import com.beltetor.solo.dto.OpusInfoUpload;
import com.beltetor.solo.dto.TagInfo;
import com.beltetor.solo.dto.TopicLastReadTime;
import com.beltetor.solo.dto.UploadData;
import com.beltetor.solo.dto.UserOnOff;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.dto.UserProfile;
import com.beltetor.solo.view.base.TuoApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Has only static members, so nothing needs to be instantiated. Each method looks up the default
 * preferences itself, and writes go through either commit, which is synchronous, or apply, which
 * is asynchronous.
 */
public class PrefUtils {

    /**
     * Used as the log tag when updating the keyword history fails.
     */
    public static String TAG = PrefUtils.class.getName();
    /**
     * In-memory mirror of the "uploadList" key and the lock for every upload-queue method.
     * getUploadList clears and refills it in place, so this field always refers to the same lock
     * object.
     */
    public static ArrayList<OpusInfoUpload> uploadList = new ArrayList<OpusInfoUpload>();
    /**
     * Map from a relation id to its upload data, stored under "bizRelationUploadDataList".
     * getBizRelationUploadDataList replaces this reference with a freshly parsed map on each call,
     * so a lock taken on this field before a reload and one taken after it are on different
     * objects.
     */
    public static HashMap<Long, ArrayList<UploadData>> bizRelationUploadDataList = new HashMap<Long, ArrayList<UploadData>>();
    /**
     * Mirror of the "postInfoList" key. getPostInfoDataList, setPostInfoList and
     * resetLocalPostInfoUploadStatus each reassign it.
     */
    public static ArrayList<LocalPostInfo> localPostInfos = new ArrayList<LocalPostInfo>();

    /**
     * Anonymous TypeReference subclasses keep the full generic type, so fastjson builds typed
     * elements instead of plain JSONObjects when it parses these lists and maps.
     */
    public static TypeReference<ArrayList<OpusInfoUpload>> opusInfoUploadListTypeRef = new TypeReference<ArrayList<OpusInfoUpload>>() {
    };
    /**
     * JSON object keys are strings, and this type reference lets fastjson turn them back into Long
     * keys for the map.
     */
    public static TypeReference<HashMap<Long, ArrayList<UploadData>>> bizMapUploadDataListTypeRef = new TypeReference<HashMap<Long, ArrayList<UploadData>>>() {
    };
    public static TypeReference<ArrayList<LocalPostInfo>> postsInfoTypeRef = new TypeReference<ArrayList<LocalPostInfo>>() {
    };
    /**
     * Type for the recent-tag list saved under "recentTag".
     */
    public static TypeReference<ArrayList<String>> stringListTypeRef = new TypeReference<ArrayList<String>>() {
    };

    /**
     * Type for the recent @ user list saved under "recentAt".
     */
    public static TypeReference<ArrayList<UserOutlineResponse>> userOutlineListTypeRef = new TypeReference<ArrayList<UserOutlineResponse>>() {
    };

    /**
     * Type for the OAuth response saved under "oauthToken".
     */
    public static TypeReference<OAuthUserResponse> oAuthTypeRef = new TypeReference<OAuthUserResponse>() {
    };

    /**
     * Finds the queued entry whose nested OpusInfo has the same opus id. It copies the redo count,
     * the status and the outer opus id onto that entry. Because it changes the stored object in
     * place, the entry keeps its position and its other fields, such as progress. The method works
     * only on the mirror, so it sees what the last getUploadList or addUploadList left there. When
     * nothing matches, nothing is written.
     */
    public static void updateUploadInfo(Context context, OpusInfoUpload uploadData) {
        synchronized (uploadList) {
            try {
                if (uploadList.size() > 0) {
                    Iterator<OpusInfoUpload> itera = uploadList.iterator();
                    while (itera.hasNext()) {
                        OpusInfoUpload temp = itera.next();
                        // Entries are matched by the nested OpusInfo id, not by the outer opus id
                        // that is copied below. A null id on a queued entry throws here; the catch
                        // prints the exception and nothing is saved.
                        if (temp.getOpusInfo().getOpusId().equals(uploadData.getOpusInfo().getOpusId())) {
                            temp.setRedoCount(uploadData.getRedoCount());
                            temp.setUploadStatus(uploadData.getUploadStatus());
                            temp.setOpusId(uploadData.getOpusId());
                            SharedPreferences prefs = PreferenceManager
                                    .getDefaultSharedPreferences(context.getApplicationContext());
                            SharedPreferences.Editor editor = prefs.edit();
                            // The whole queue is serialized again on every change, and commit
                            // blocks until the write finishes.
                            editor.putString("uploadList", JSON.toJSONString(uploadList));
                            editor.commit();
                            // Only the first matching entry is updated.
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Replaces the matching entry with the passed object and moves it to the end of the queue.
     * getUploadTask scans from the front, so the moved entry is picked after the others. Example:
     * queue [A, B, C] updated with B' becomes [A, C, B'].
     */
    public static void updateUploadInfoAndMoveToLast(Context context, OpusInfoUpload uploadData) {
        synchronized (uploadList) {
            try {
                if (uploadList.size() > 0) {
                    Iterator<OpusInfoUpload> itera = uploadList.iterator();
                    while (itera.hasNext()) {
                        OpusInfoUpload temp = itera.next();
                        if (temp.getOpusInfo().getOpusId().equals(uploadData.getOpusInfo().getOpusId())) {
                            // Adding to the list during iteration works only because the loop
                            // breaks right after. Calling next again would throw
                            // ConcurrentModificationException.
                            itera.remove();
                            uploadList.add(uploadData);
                            SharedPreferences prefs = PreferenceManager
                                    .getDefaultSharedPreferences(context.getApplicationContext());
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putString("uploadList", JSON.toJSONString(uploadList));
                            editor.commit();
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies only the upload status onto the first entry with the same nested opus id, then
     * commits the queue. Redo count, progress and position stay as they were.
     */
    public static void updateUploadStatus(Context context, OpusInfoUpload uploadData) {
        synchronized (uploadList) {
            try {
                if (uploadList.size() > 0) {
                    Iterator<OpusInfoUpload> itera = uploadList.iterator();
                    while (itera.hasNext()) {
                        OpusInfoUpload temp = itera.next();
                        if (temp.getOpusInfo().getOpusId().equals(uploadData.getOpusInfo().getOpusId())) {
                            temp.setUploadStatus(uploadData.getUploadStatus());
                            SharedPreferences prefs = PreferenceManager
                                    .getDefaultSharedPreferences(context.getApplicationContext());
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putString("uploadList", JSON.toJSONString(uploadList));
                            editor.commit();
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * @return 返回当前队列还有多少个项
     */
    public static int removeUploadList(Context context, OpusInfoUpload uploadData) {
        // Removes the first entry with the same nested opus id and returns how many entries
        // remain. Example: removing one entry from a queue of 3 returns 2. It also returns 0 when
        // nothing matched, when the queue was empty, or on an exception, so a 0 does not tell an
        // emptied queue from a miss.
        synchronized (uploadList) {
            try {
                if (uploadList.size() > 0) {
                    Iterator<OpusInfoUpload> itera = uploadList.iterator();
                    while (itera.hasNext()) {
                        OpusInfoUpload temp = itera.next();
                        if (temp.getOpusInfo().getOpusId().equals(uploadData.getOpusInfo().getOpusId())) {
                            itera.remove();
                            SharedPreferences prefs = PreferenceManager
                                    .getDefaultSharedPreferences(context.getApplicationContext());
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putString("uploadList", JSON.toJSONString(uploadList));
                            editor.commit();
                            return uploadList.size();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        }
    }

    /**
     * 上传作品，如果项目没有上传文件或者已经上传文件，则返回项目
     */
    public static OpusInfoUpload getUploadTask() {
        // Reads a fresh copy of the queue from storage and returns the first entry, in queue
        // order, whose redo count is 0 or less. Returns null when no entry qualifies.
        // resetUploadList sets every count to 0, which makes every entry eligible.
        ArrayList<OpusInfoUpload> list = getUploadList();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getRedoCount() <= 0) {
                return list.get(i);
            }
        }
        return null;
    }

    /**
     * 上传某个作品，一个作品不可能同时发两个上传作品，但是不一定只有一个，所以需要客户端控制
     */
    public static UploadData getUploadDataTask(Long bizRelationId) {
        // The Long argument is unboxed into the long parameter, so passing null throws
        // NullPointerException here, outside any catch. After that, the first item with a redo
        // count of 0 or less is returned.
        ArrayList<UploadData> list = getBizRelationUploadDataList(bizRelationId);
        if (ListUtils.isNotEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getRedoCount() <= 0) {
                    return list.get(i);
                }
            }
        }
        return null;
    }

    /**
     * Reloads the whole map from storage on every call and replaces the field with it. The list
     * returned is the one held in the map, not a copy, so changes the caller makes to it are
     * written out by the next method that saves the map before another reload. Returns null for an
     * unknown id or when reading fails.
     */
    public static ArrayList<UploadData> getBizRelationUploadDataList(long bizRelationId) {
        synchronized (bizRelationUploadDataList) {
            try {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(TuoApplication.instance);
                String uploadListStr = prefs.getString("bizRelationUploadDataList", "");
                HashMap<Long, ArrayList<UploadData>> stored = JSON.parseObject(uploadListStr, bizMapUploadDataListTypeRef);
                // When the parse gives null, an empty map is used, so later puts have a map to
                // write into.
                bizRelationUploadDataList = stored != null ? stored : new HashMap<Long, ArrayList<UploadData>>();
                return bizRelationUploadDataList.get(bizRelationId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * put replaces any list already stored for this id. The save uses apply, so it returns before
     * the write reaches disk.
     */
    public static void addUploadDataList(Context context, Long relationBizId, ArrayList<UploadData> addedUploadDataList) {
        try {
            synchronized (bizRelationUploadDataList) {
                bizRelationUploadDataList.put(relationBizId, addedUploadDataList);
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("bizRelationUploadDataList", JSON.toJSONString(bizRelationUploadDataList));
                editor.apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Serializes the current in-memory map under its key and commits it synchronously.
     */
    public static void addUploadData(Context context, Long bizRelationId, UploadData uploadData) {
        try {
            synchronized (bizRelationUploadDataList) {
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context
                        .getApplicationContext());
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("bizRelationUploadDataList", JSON.toJSONString(bizRelationUploadDataList));
                editor.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取上传队列
     */
    public static ArrayList<OpusInfoUpload> getUploadList() {
        // Reloads the queue and returns a copy, so callers can iterate it without holding the
        // lock.
        synchronized (uploadList) {
            try {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(TuoApplication.instance);
                String uploadListStr = prefs.getString("uploadList", "");
                ArrayList<OpusInfoUpload> stored = JSON.parseObject(uploadListStr, opusInfoUploadListTypeRef);
                // Clearing comes after the parse, so a parse that throws leaves the mirror as it
                // was. In that case the returned copy holds the earlier contents.
                uploadList.clear();
                if (stored != null) {
                    uploadList.addAll(stored);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return new ArrayList<OpusInfoUpload>(uploadList);
        }
    }

    /**
     * Appends without checking for duplicates, so the same work can be queued twice. The update
     * and remove methods then reach only the first of those entries.
     */
    public static void addUploadList(Context context, OpusInfoUpload opusInfo) {
        try {
            synchronized (uploadList) {
                uploadList.add(opusInfo);
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context
                        .getApplicationContext());
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("uploadList", JSON.toJSONString(uploadList));
                editor.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the whole OAuth response as JSON under "oauthToken" and commits synchronously.
     */
    public static void saveOAuthToken(Context context, OAuthUserResponse oAuthInfo) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("oauthToken", JSON.toJSONString(oAuthInfo));
        editor.commit();
    }

    /**
     * Returns null only when the key is missing. A stored value is parsed as it is.
     */
    public static OAuthUserResponse getOAuthToken(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        if (prefs.contains("oauthToken")) {
            String oauthTokenStr = prefs.getString("oauthToken", "");
            return JSON.parseObject(oauthTokenStr, oAuthTypeRef);
        } else {
            return null;
        }
    }

    /**
     * 保存简单值数据到sharepreference
     */

    public static void saveToPrefs(Context context, String key, String value) {
        // The saveToPrefs overloads each open one editor and commit it, so they block the calling
        // thread until the value is written.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static void saveToPrefs(Context context, String key, boolean value) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static void saveToPrefs(Context context, String key, long value) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public static void saveToPrefs(Context context, String key, int value) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * The getFromPrefs overloads catch a ClassCastException, which occurs when the key holds a
     * value of another type, and then return the default.
     */
    public static String getFromPrefs(Context context, String key, String defValue) {
        SharedPreferences sharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(context.getApplicationContext());
        try {
            return sharedPrefs.getString(key, defValue);
        } catch (Exception e) {
            Log.e("getFromPrefs", e.getMessage(), e);
        }
        return defValue;
    }

    /**
     * On a type mismatch this overload returns false whatever defValue was.
     */
    public static boolean getFromPrefs(Context context, String key, boolean defValue) {
        SharedPreferences sharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(context.getApplicationContext());
        try {
            return sharedPrefs.getBoolean(key, defValue);
        } catch (Exception e) {
            Log.e("getFromPrefs", e.getMessage(), e);
        }
        return false;
    }

    public static int getFromPrefs(Context context, String key, int defValue) {
        SharedPreferences sharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(context.getApplicationContext());
        try {
            return sharedPrefs.getInt(key, defValue);
        } catch (Exception e) {
            Log.e("getFromPrefs", e.getMessage(), e);
        }
        return defValue;
    }

    public static long getFromPrefs(Context context, String key, long defValue) {
        SharedPreferences sharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(context.getApplicationContext());
        try {
            return sharedPrefs.getLong(key, defValue);
        } catch (Exception e) {
            Log.e("getFromPrefs", e.getMessage(), e);
        }
        return defValue;
    }

    public static void saveToPrefs(Context context, String key, Set<String> value) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        SharedPreferences.Editor editor = prefs.edit();
        editor.putStringSet(key, value);
        editor.commit();
    }

    /**
     * Returns the set held by SharedPreferences itself. addKeywordHistory copies it into a new
     * list before changing it.
     */
    public static Set<String> getFromPrefs(Context context, String key, Set<String> defValue) {
        SharedPreferences sharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(context.getApplicationContext());
        try {
            return sharedPrefs.getStringSet(key, defValue);
        } catch (Exception e) {
            Log.e("getFromPrefs", e.getMessage(), e);
        }
        return defValue;
    }

    /**
     * Deletes the key with a synchronous commit. A later getFromPrefs call on it returns its
     * default.
     */
    public static void removeFromPrefs(Context context, String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        editor.commit();
    }

    /**
     * Adds older recent tags after the new ones and skips duplicates. The loop checks the size
     * before each addition, so merging can grow the list to at most 7. Example: with 5 new tags
     * and recent [a, b, c], a brings it to 6, b to 7, and c is not added. The caller's list is
     * changed in place, and any exception is silently ignored.
     */
    public static void addRecentTag(ArrayList<String> tag) {
        try {
            // When ListUtils.isEmpty reports the list as empty, nothing is stored.
            if (!ListUtils.isEmpty(tag)) {
                ArrayList<String> recentTag = getRecentTags();
                for (int i = 0; i < recentTag.size() && tag.size() <= 6; i++) {
                    if (!tag.contains(recentTag.get(i))) {
                        tag.add(recentTag.get(i));
                    }
                }
                saveToPrefs(TuoApplication.instance, "recentTag", JSON.toJSONString(tag));
            }
        } catch (Exception e) {

        }
    }

    /**
     * Returns an empty list when the key is blank or the parse throws.
     */
    public static ArrayList<String> getRecentTags() {
        ArrayList<String> tags = new ArrayList<String>();
        try {
            String json = PrefUtils.getFromPrefs(TuoApplication.instance, "recentTag", "");
            if (!StringUtils2.isBlank(json)) {
                tags = JSON.parseObject(json, stringListTypeRef);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return tags;
    }

    /**
     * Keeps search history most recent first, with a limit of 10. A new keyword is inserted at the
     * front, and when the list holds exactly 10 the item at index 9 is dropped first. A keyword
     * already present is moved to the front. The order comes from iterating the stored set, so
     * "front" and index 9 follow that order.
     */
    public static void addKeywordHistory(Context context, String keyword) {
        try {

            Set<String> history = getFromPrefs(context, "historyKeyword", new HashSet<String>());
            ArrayList<String> list = new ArrayList<String>(history);
            if (!list.contains(keyword)) {
                // The check is for exactly 10, so a history that already holds more than 10 items
                // is not trimmed.
                if (list.size() == 10) {
                    list.remove(9);
                }
            } else {
                list.remove(keyword);
            }

            list.add(0, keyword);
            saveToPrefs(context, "historyKeyword", new LinkedHashSet<String>(list));
        } catch (Exception e) {
            Log.e(TAG, ErrorInfo.OPERATE_SEARCH_HISTORY_EXCEPTION.getErrorMessage(), e);
        }
    }

    /**
     * Removes the first draft with the same opus id. The list is saved again even when nothing
     * matched.
     */
    public static void removeFromDraft(OpusInfo info) {
        ArrayList<OpusInfo> draft = getDraft();
        Iterator<OpusInfo> itera = draft.iterator();
        while (itera.hasNext()) {
            OpusInfo temp = itera.next();
            if (temp.getOpusId().equals(info.getOpusId())) {
                itera.remove();
                break;
            }
        }
        saveToPrefs(TuoApplication.instance, "draft", JSON.toJSONString(draft));
    }

    /**
     * Appends without a duplicate check and commits the whole draft list.
     */
    public static void addDraft(OpusInfo opusInfo) {
        ArrayList<OpusInfo> draft = getDraft();
        draft.add(opusInfo);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(TuoApplication.instance);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("draft", JSON.toJSONString(draft));
        editor.commit();
    }

    /**
     * Puts the user at the front. There is no duplicate check and no size limit.
     */
    public static void addRecentAtUser(UserOutlineResponse at) {
        ArrayList<UserOutlineResponse> recentAts = getRecentAtUser();
        recentAts.add(0, at);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(TuoApplication.instance);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("recentAt", JSON.toJSONString(recentAts));
        editor.commit();
    }

    /**
     * Returns an empty list when the key is missing. Otherwise it returns whatever the parse
     * gives.
     */
    public static ArrayList<OpusInfo> getDraft() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(TuoApplication.instance);
        ArrayList<OpusInfo> list = new ArrayList<OpusInfo>();
        if (prefs.contains("draft")) {
            String json = prefs.getString("draft", "");
            list = JSON.parseObject(json, new TypeReference<ArrayList<OpusInfo>>() {
            });
        }

        return list;
    }

    public static ArrayList<UserOutlineResponse> getRecentAtUser() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(TuoApplication.instance);
        ArrayList<UserOutlineResponse> list = new ArrayList<UserOutlineResponse>();
        if (prefs.contains("recentAt")) {
            String json = prefs.getString("recentAt", "");
            list = JSON.parseObject(json, userOutlineListTypeRef);
        }
        return list;
    }

    /**
     * Clears the select flag on every user before saving, so the stored list carries no selection.
     * When ListUtils.isNotEmpty reports the list as empty, the stored value is left unchanged.
     */
    public static void updateRecentAtUser(ArrayList<UserOutlineResponse> users) {
        if (ListUtils.isNotEmpty(users)) {
            for (int i = 0; i < users.size(); i++) {
                UserOutlineResponse temp = users.get(i);
                temp.setSelect(false);
            }
            saveToPrefs(TuoApplication.instance, "recentAt", JSON.toJSONString(users));
        }
    }

    /**
     * Sets status, progress and redo count to 0 on every queued entry, which makes all of them
     * eligible for getUploadTask. It writes a reloaded copy without taking the queue lock. The
     * uploadList mirror keeps its previous values until the next getUploadList.
     */
    public static void resetUploadList() {
        ArrayList<OpusInfoUpload> list = getUploadList();
        for (int i = 0; i < list.size(); i++) {
            OpusInfoUpload temp = list.get(i);
            temp.setUploadStatus(0);
            temp.setProgress(0);
            temp.setRedoCount(0);
        }
        saveToPrefs(TuoApplication.instance, "uploadList", JSON.toJSONString(list));
    }

    /**
     * Any exception here reports the guide as seen.
     */
    public static boolean isGuideSeen() {
        try {
            return PrefUtils.getFromPrefs(TuoApplication.instance, TuoConstants.SHARE_PREFERENCE_KEY.IS_GUIDE_SEEN, false);
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Failures while saving are ignored.
     */
    public static void setGuideSeen() {
        try {
            PrefUtils.saveToPrefs(TuoApplication.instance, TuoConstants.SHARE_PREFERENCE_KEY.IS_GUIDE_SEEN, true);
        } catch (Exception e) {
        }
    }

    /**
     * Builds a map from tag name to last-read time for the given tags. A tag with no stored time
     * gets the current time, and that time is saved through updateTopicLastReadTime, so a tag seen
     * for the first time counts as read now. Example: with stored {a:100}, tags [a, b] and time
     * 500, the result is a=100 and b=500, and b is saved. The result follows HashMap key order,
     * not the order of tagInfos, and duplicate tag names collapse into one entry.
     */
    public static ArrayList<TopicLastReadTime> getTopicLastReadTime(ArrayList<TagInfo> tagInfos) {
        String resultStr = null;
        try {
            resultStr = PrefUtils.getFromPrefs(TuoApplication.instance, "topicLastReadTime", "");
        } catch (Exception e) {
        }
        HashMap<String, Long> map = new HashMap<String, Long>();
        // This timestamp is read once for the result. Each updateTopicLastReadTime call reads the
        // clock again, so the stored values can be a few milliseconds later.
        long currentTime = System.currentTimeMillis();
        if (StringUtils2.isNotEmpty(resultStr)) {
            HashMap<String, Long> allLastReadTime = JSON.parseObject(resultStr,
                    TypeReferenceList.topicLastReadTimeTypeRef);
            for (int i = 0; i < tagInfos.size(); i++) {
                Long temp = allLastReadTime.get(tagInfos.get(i).getTagName());
                if (temp == null) {
                    map.put(tagInfos.get(i).getTagName(), currentTime);
                    // Each missing tag causes its own read, parse and write of the whole map.
                    updateTopicLastReadTime(tagInfos.get(i).getTagName());
                } else {
                    map.put(tagInfos.get(i).getTagName(), temp);
                }
            }
        } else {
            for (int i = 0; i < tagInfos.size(); i++) {
                map.put(tagInfos.get(i).getTagName(), currentTime);
                updateTopicLastReadTime(tagInfos.get(i).getTagName());
            }
        }
        ArrayList<TopicLastReadTime> result = new ArrayList<TopicLastReadTime>();
        Iterator<String> iterator = map.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            result.add(new TopicLastReadTime(key, map.get(key)));
        }
        return result;
    }

    public static void updateTopicLastReadTime(String tagName) {
        String lastReadTimeStr = PrefUtils.getFromPrefs(TuoApplication.instance, "topicLastReadTime", "");
        HashMap<String, Long> map;
        if (StringUtils2.isNotEmpty(lastReadTimeStr)) {
            map = JSON.parseObject(lastReadTimeStr, TypeReferenceList.topicLastReadTimeTypeRef);
            map.put(tagName, System.currentTimeMillis());
        } else {
            map = new HashMap<String, Long>();
            map.put(tagName, System.currentTimeMillis());
        }
        String newLstReadTimeStr = JSON.toJSONString(map);
        PrefUtils.saveToPrefs(TuoApplication.instance, "topicLastReadTime", newLstReadTimeStr);
    }

    /**
     * Writes the profile and its update time in one commit, so both change together. Any Throwable
     * is logged and swallowed.
     */
    public static void updateCurrentUserInfo(Context context, UserProfile userProfile) {
        try {
            SharedPreferences prefs = PreferenceManager
                    .getDefaultSharedPreferences(context.getApplicationContext());
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("CURRENT_USER_INFO", JSON.toJSONString(userProfile));
            editor.putLong("lastUpdateCurrentUserInfoTime", System.currentTimeMillis());
            editor.commit();
        } catch (Throwable e) {
            Log.d("saveUserProfileError", e.getMessage(), e);
        }
    }

    /**
     * Returns null when nothing is stored or parsing fails.
     */
    public static UserProfile getCurrentUserInfo(Context context) {
        UserProfile userProfile = null;
        try {
            String userInfoStr = PrefUtils.getFromPrefs(context, "CURRENT_USER_INFO", "");
            userProfile = StringUtils2.isNotEmpty(userInfoStr) ? JSONObject.parseObject(userInfoStr, UserProfile.class)
                    : null;
        } catch (Throwable e) {

        }
        return userProfile;
    }

    public static UserOnOff getCurrentUserUserOnOff(Context context) {
        UserProfile userProfile = getCurrentUserInfo(context);
        // When no profile is stored, the switch value is 0.
        return userProfile == null ? new UserOnOff(0l) : new UserOnOff(userProfile.getUser().getOnOff());
    }

    /**
     * Reads the stored profile, changes only the switch value and writes the profile back. Does
     * nothing when no profile is stored, and ignores failures.
     */
    public static void updateUserOnOff(Context context, long onOff) {
        try {
            UserProfile userProfile = getCurrentUserInfo(context);
            if (userProfile != null) {
                userProfile.getUser().setOnOff(onOff);
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("CURRENT_USER_INFO", JSON.toJSONString(userProfile));
                editor.commit();
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Returns the saved first-page index only within 30 seconds of saving it. Otherwise it returns
     * 1. Example: index 4 saved at time 0 gives 4 at 20 s and 1 at 31 s. With no saved time, the
     * default of 0 always gives 1.
     */
    public static int getLastCommendFirstPageIndex(Context context) {
        long lastGetTime = PrefUtils.getFromPrefs(context, "lastGetCommendFirstIndexTime", 0l);
        if (System.currentTimeMillis() - lastGetTime > 1000 * 30) {
            return 1;// 如果情况下大于30秒，每次都刷新从第一页开始
        } else {
            return PrefUtils.getFromPrefs(context, "lastCommendFirstIndex", 1);
        }
    }

    /**
     * Saves the index and the time together, which the 30-second check depends on.
     */
    public static void updateLastGetCommendFirstIndex(Context context, int lastCommendFirstIndex) {
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("lastCommendFirstIndex", lastCommendFirstIndex);
            editor.putLong("lastGetCommendFirstIndexTime", System.currentTimeMillis());
            editor.commit();
        } catch (Exception e) {

        }
    }

    public static void saveForumInfo(Context context, ArrayList<ForumInfoResponse> data) {
        PrefUtils.saveToPrefs(context, "forumInfo", JSONObject.toJSONString(data));
    }

    /**
     * Returns null rather than an empty list when nothing is stored.
     */
    public static ArrayList<ForumInfoResponse> getForumInfo(Context context) {
        String forumInfo = PrefUtils.getFromPrefs(context, "forumInfo", "");
        return StringUtils2.isNotEmpty(forumInfo) ? JSONObject.parseObject(forumInfo,
                new TypeReference<ArrayList<ForumInfoResponse>>() {
                }) : null;
    }

    /**
     * When isFather is true, only top-level forums are searched. When it is false, only the
     * children of each top-level forum are searched, and the child found is given its parent's
     * name and id. getForumInfo parses again on each call, so those setters change only the
     * returned object and not the stored data.
     */
    public static ForumInfoResponse getForumInfoById(Context context, long forumId, boolean isFather) {
        ArrayList<ForumInfoResponse> forumInfoResponses = PrefUtils.getForumInfo(context);
        if (ListUtils.isNotEmpty(forumInfoResponses)) {
            for (int i = 0; i < forumInfoResponses.size(); i++) {
                if (isFather) {
                    if (forumInfoResponses.get(i).getForumId().equals(forumId)) {
                        return forumInfoResponses.get(i);
                    }
                } else {
                    List<ForumInfoResponse> subForums = forumInfoResponses.get(i).getChildrens();
                    if (ListUtils.isNotEmpty(subForums)) {
                        for (int j = 0; j < subForums.size(); j++) {
                            if (subForums.get(j).getForumId().equals(forumId)) {
                                ForumInfoResponse result = subForums.get(j);
                                result.setFatherForumName(forumInfoResponses.get(i).getForumName());
                                result.setFatherId(forumInfoResponses.get(i).getForumId());
                                return result;
                            }
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * Reloads the posts, replaces the mirror, and returns the mirror itself, so callers change the
     * shared list directly. Returns null when reading fails.
     */
    public static ArrayList<LocalPostInfo> getPostInfoDataList() {
        synchronized (localPostInfos) {
            try {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(TuoApplication.instance);
                String postInfoListStr = prefs.getString("postInfoList", "");
                ArrayList<LocalPostInfo> stored = JSON.parseObject(postInfoListStr, postsInfoTypeRef);
                localPostInfos = stored != null ? stored : new ArrayList<LocalPostInfo>();
                return localPostInfos;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Appends to the current mirror and saves it with apply, which is asynchronous.
     */
    public static void addPostInfoDataList(Context context, LocalPostInfo postInfo) {
        try {
            synchronized (localPostInfos) {
                localPostInfos.add(postInfo);
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("postInfoList", JSON.toJSONString(localPostInfos));
                editor.apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes no lock. put replaces any list for this id, and the whole map is committed.
     */
    public static void setUploadDataList(Long bizRelationId, ArrayList<UploadData> setUploadDataList) {
        bizRelationUploadDataList.put(bizRelationId, setUploadDataList);
        PrefUtils.saveToPrefs(TuoApplication.instance, "bizRelationUploadDataList",
                JSON.toJSONString(bizRelationUploadDataList));
    }

    /**
     * Makes the caller's list the mirror, so later changes to that list also change the mirror.
     */
    public static void setPostInfoList(ArrayList<LocalPostInfo> setPostInfoList) {
        localPostInfos = setPostInfoList;
        PrefUtils.saveToPrefs(TuoApplication.instance, "postInfoList", JSON.toJSONString(localPostInfos));
    }

    /**
     * @return 返回当前队列还有多少个项
     */
    public static int removeUploadDataList(Context context, Long bizId, UploadData uploadData) {
        // Works on the mirror without reloading it. Items are matched by file hash, and the method
        // returns how many remain for this id, or 0. If no list exists for the id, the
        // NullPointerException is caught and 0 is returned.
        synchronized (bizRelationUploadDataList) {
            try {
                ArrayList<UploadData> uploadDataList = bizRelationUploadDataList.get(bizId);
                if (uploadDataList.size() > 0) {
                    Iterator<UploadData> itera = uploadDataList.iterator();
                    while (itera.hasNext()) {
                        UploadData temp = itera.next();
                        // The hash of the passed item is the receiver, so it must not be null.
                        if (uploadData.getFileHash().equals(temp.getFileHash())) {
                            itera.remove();
                            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context
                                    .getApplicationContext());
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putString("bizRelationUploadDataList", JSON.toJSONString(bizRelationUploadDataList));
                            editor.apply();
                            return uploadDataList.size();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        }
    }

    /**
     * Removes the first post with the same local unique id from the mirror, commits, and returns
     * how many remain. Returns 0 when nothing matched or the list was empty.
     */
    public static int removeLocalPostInfoList(Context context, LocalPostInfo postInfo) {
        synchronized (localPostInfos) {
            try {
                if (localPostInfos.size() > 0) {
                    Iterator<LocalPostInfo> itera = localPostInfos.iterator();
                    while (itera.hasNext()) {
                        LocalPostInfo temp = itera.next();
                        if (postInfo.getLocalUniquePostId().equals(temp.getLocalUniquePostId())) {
                            itera.remove();
                            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context
                                    .getApplicationContext());
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putString("postInfoList", JSON.toJSONString(localPostInfos));
                            editor.commit();
                            return localPostInfos.size();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        }
    }

    /**
     * Returns an empty list when the key is missing.
     */
    public static ArrayList<LocalPostInfo> getPostDraftList() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(TuoApplication.instance);
        ArrayList<LocalPostInfo> list = new ArrayList<LocalPostInfo>();
        if (prefs.contains("postDraftList")) {
            String json = prefs.getString("postDraftList", "");
            list = JSON.parseObject(json, new TypeReference<ArrayList<LocalPostInfo>>() {
            });
        }

        return list;
    }

    /**
     * Appends without a duplicate check and commits the whole draft list.
     */
    public static void addPostDraft(LocalPostInfo postInfo) {
        ArrayList<LocalPostInfo> draft = getPostDraftList();
        draft.add(postInfo);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(TuoApplication.instance);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("postDraftList", JSON.toJSONString(draft));
        editor.commit();
    }

    /**
     * Removes every draft with the same local unique id, since there is no break, and commits
     * after each removal. Returns true when at least one was removed. The lock is on the list just
     * loaded here.
     */
    public static boolean removePostDraft(Context context, LocalPostInfo postInfo) {
        boolean hasExistedAndRemove = false;
        ArrayList<LocalPostInfo> draft = getPostDraftList();
        synchronized (draft) {
            try {
                if (draft.size() > 0) {
                    Iterator<LocalPostInfo> itera = draft.iterator();
                    while (itera.hasNext()) {
                        LocalPostInfo temp = itera.next();
                        if (postInfo.getLocalUniquePostId().equals(temp.getLocalUniquePostId())) {
                            itera.remove();
                            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context
                                    .getApplicationContext());
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putString("postDraftList", JSON.toJSONString(draft));
                            editor.commit();
                            hasExistedAndRemove = true;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return hasExistedAndRemove;
    }

    /**
     * Removes the map entry keyed by the post's local unique id and commits. It returns 0 in every
     * case.
     */
    public static int removeLocalPostInfoUploadDataList(Context context, LocalPostInfo postInfo) {
        synchronized (bizRelationUploadDataList) {
            try {
                bizRelationUploadDataList.remove(postInfo.getLocalUniquePostId());
                saveToPrefs(context, "bizRelationUploadDataList", JSON.toJSONString(bizRelationUploadDataList));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        }
    }

    /**
     * Returns the first post of the freshly loaded list, or null when ListUtils reports the list
     * as empty.
     */
    public static LocalPostInfo getLocalPostInfoUploadTask() {
        ArrayList<LocalPostInfo> list = getPostInfoDataList();
        if (ListUtils.isNotEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                return list.get(i);
            }
        }
        return null;
    }

    /**
     * getPostInfoDataList returns the mirror itself, so setting the status on the match changes
     * the mirror directly. The list is saved again even when no id matched, and nothing is saved
     * when the list is empty.
     */
    public static void resetLocalPostInfoUploadStatus(LocalPostInfo postInfo) {
        ArrayList<LocalPostInfo> list = getPostInfoDataList();
        if (ListUtils.isNotEmpty(list)) {
            for (LocalPostInfo temp : list) {
                if (postInfo.getLocalUniquePostId().equals(temp.getLocalUniquePostId())) {
                    temp.setPostLocalStatus(postInfo.getPostLocalStatus());
                    break;
                }
            }
            localPostInfos = list;
            PrefUtils.saveToPrefs(TuoApplication.instance, "postInfoList", JSON.toJSONString(localPostInfos));
        }

    }

}
