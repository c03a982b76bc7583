/*
 * Reads the download cache entries saved as JSON text in preferences and parses them with fastjson
 * into a list. When nothing is stored (null), an empty list is returned instead.
 */
package com.beltetor.solo.utils;

import com.alibaba.fastjson.JSON;
import com.beltetor.solo.dto.TrainingDownloadCacheInfo;

import java.util.ArrayList;

public class TrainingDownloadCache {
    public static ArrayList<TrainingDownloadCacheInfo> loadDownloadCache() {
        ArrayList<TrainingDownloadCacheInfo> items;
        String downloadString = AppPreferences.getDownloadCacheInfo();
        if (downloadString != null) {
            items = (ArrayList<TrainingDownloadCacheInfo>) JSON.parseArray(downloadString, TrainingDownloadCacheInfo.class);
        }
        else {
            items = new ArrayList<TrainingDownloadCacheInfo>();
        }
        return items;
    }
}
