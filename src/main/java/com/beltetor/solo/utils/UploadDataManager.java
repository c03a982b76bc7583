package com.beltetor.solo.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 上传队列（作品上传、帖子及其待传文件）：存储在默认 SharedPreferences 中，并在
 * PrefUtils / PostLocalStorage 中有内存缓存。
 */
public class UploadDataManager {

    private static UploadDataManager instance;

    private final Context context;

    private UploadDataManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized UploadDataManager getInstance(Context context) {
        if (instance == null) {
            instance = new UploadDataManager(context);
        }
        return instance;
    }

    /**
     * 清空上传队列：存储的队列和内存中的缓存一起清掉。
     */
    public void clear() {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.remove("uploadList");
        editor.remove("bizRelationUploadDataList");
        editor.remove("postInfoList");
        editor.commit();
        if (PrefUtils.uploadList != null) {
            synchronized (PrefUtils.uploadList) {
                PrefUtils.uploadList.clear();
            }
        }
        if (PrefUtils.bizRelationUploadDataList != null) {
            synchronized (PrefUtils.bizRelationUploadDataList) {
                PrefUtils.bizRelationUploadDataList.clear();
            }
        }
        if (PrefUtils.localPostInfos != null) {
            synchronized (PrefUtils.localPostInfos) {
                PrefUtils.localPostInfos.clear();
            }
        }
        if (PostLocalStorage.postInfoList != null) {
            synchronized (PostLocalStorage.postInfoList) {
                PostLocalStorage.postInfoList.clear();
            }
        }
        if (PostLocalStorage.bizRelationUploadDataMap != null) {
            synchronized (PostLocalStorage.bizRelationUploadDataMap) {
                PostLocalStorage.bizRelationUploadDataMap.clear();
            }
        }
    }
}
