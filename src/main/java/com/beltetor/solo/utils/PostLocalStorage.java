/*
 * Stores the app's pending posts, their per-post upload file records, drafts and the upload queue
 * as fastjson strings in the default SharedPreferences, under the keys postInfoList,
 * bizRelationUploadDataList, postDraftList and uploadList. Pending posts and upload records are
 * also cached in two static collections. Each is filled from preferences once, guarded by a flag,
 * and locked on the collection itself. It is then changed in memory and written back whole. Drafts
 * and the upload queue have no cache and are reread from preferences on every call.
 * deleteImageCache joins the pieces, deleting a post's compressed images before dropping its
 * upload records.
 */
package com.beltetor.solo.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.FileUtils;
import com.beltetor.library.util.ImageUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.dto.LocalPostInfo;
import com.beltetor.solo.dto.OpusInfoUpload;
import com.beltetor.solo.dto.UploadData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class PostLocalStorage {

    /**
     * In-memory list for "postInfoList". loadPostInfoList refills it with a freshly parsed list,
     * which updatePostLocalStatus assigns back.
     */
    public static ArrayList<LocalPostInfo> postInfoList = new ArrayList<>();

    /**
     * Set once loadPostInfoList has parsed preferences. savePostInfo checks it so that the first
     * append does not overwrite the stored list with only the new post.
     */
    private static boolean postInfoListLoaded = false;

    /**
     * Same role as postInfoListLoaded, but for bizRelationUploadDataMap, checked by
     * saveBizRelationUploadData before its first put.
     */
    private static boolean bizRelationUploadDataLoaded = false;


    /**
     * key: 业务id（帖子的本地唯一id）
     * value: 上传数据列表
     */
    public static HashMap<Long,ArrayList<UploadData>> bizRelationUploadDataMap = new HashMap();

    /**
     * Sets every queued upload's status, progress and redo count back to 0 and writes the queue
     * back. The write is the last step, so any exception on the way is printed and leaves the
     * stored queue as it was.
     */
    public static void resetUploadStatus(){
        try {
            ArrayList<OpusInfoUpload> opusInfoUploads = loadUploadList();
            for (int i=0;i<opusInfoUploads.size();i++){
                OpusInfoUpload opusInfoUpload = opusInfoUploads.get(i);
                opusInfoUpload.setUploadStatus(0);
                opusInfoUpload.setProgress(0);
                opusInfoUpload.setRedoCount(0);
            }
            AppPreferences.putDefaultString("uploadList", JSON.toJSONString(opusInfoUploads));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the uploadList key into a new list on every call; nothing is cached. If parsing
     * throws, the empty list made before the try is returned; otherwise fastjson's result is
     * returned as is.
     */
    public static ArrayList<OpusInfoUpload> loadUploadList() {
        ArrayList<OpusInfoUpload> tempUploadList = new ArrayList<>();
        synchronized (tempUploadList) {
            ArrayList<OpusInfoUpload> toReturnList = new ArrayList<>();
            try {
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(AppActivityTracker.getApplication());
                TypeReference<ArrayList<OpusInfoUpload>> typeReference = new TypeReference<ArrayList<OpusInfoUpload>>() {};
                toReturnList = JSON.parseObject(preferences.getString("uploadList", ""), typeReference);
                return toReturnList;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return toReturnList;
        }
    }

    /**
     * 加载资源关联的上传数据列表
     */
    public static ArrayList<UploadData> loadBizRelationUploadData(long localUniquePostId) {
        // Reloads the whole in-memory map from preferences on every call, discarding unsaved
        // in-memory changes, then looks up one post's records. It returns the list held by the map
        // itself, so changing it changes the cache. It returns null when the id has no entry or
        // when reading or parsing fails. Parsing happens before the clear, so a failure leaves the
        // map and the loaded flag as they were.
        synchronized (bizRelationUploadDataMap) {
            ArrayList<UploadData> localPostsContent = new ArrayList<>();
            try {
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(AppActivityTracker.getApplication());
                TypeReference<HashMap<Long,ArrayList<UploadData>>> typeReference = new TypeReference<HashMap<Long,ArrayList<UploadData>>>() {
                };
                HashMap<Long,ArrayList<UploadData>> storedMap = JSON.parseObject(preferences.getString("bizRelationUploadDataList", ""), typeReference);
                bizRelationUploadDataMap.clear();
                if (storedMap != null) {
                    bizRelationUploadDataMap.putAll(storedMap);
                }
                bizRelationUploadDataLoaded = true;
                localPostsContent = bizRelationUploadDataMap.get(localUniquePostId);
                return localPostsContent;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * 缓存处理以及并发控制
     */
    public static ArrayList<LocalPostInfo> loadPostInfoList() {
        // Replaces the cached list's contents but keeps the same list object, so the monitor the
        // other methods lock on does not change. The returned value is that shared cache list, not
        // a copy, so callers that modify it change the cache. On an exception it returns null and
        // the cache keeps its previous contents.
        synchronized (postInfoList) {
            ArrayList<LocalPostInfo> toReturnList = new ArrayList<>();
            try {
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(AppActivityTracker.getApplication());
                TypeReference<ArrayList<LocalPostInfo>> typeReference = new TypeReference<ArrayList<LocalPostInfo>>() {
                };
                ArrayList<LocalPostInfo> storedList = JSON.parseObject(preferences.getString("postInfoList", "[]"), typeReference);
                postInfoList.clear();
                if (storedList != null) {
                    postInfoList.addAll(storedList);
                }
                postInfoListLoaded = true;
                toReturnList = postInfoList;
                return toReturnList;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Appends to the in-memory list, loading it first if it was never loaded, without checking
     * for an existing id.
     * The write uses apply, so it is asynchronous.
     */
    public static void savePostInfo(Context mContext, LocalPostInfo localPostInfo) {
        try {
            synchronized (postInfoList) {
                // loadPostInfoList locks this same list, which works because Java monitors are
                // re-entrant for the thread already holding them.
                if (!postInfoListLoaded) {
                    loadPostInfoList();
                }
                postInfoList.add(localPostInfo);
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
                SharedPreferences.Editor editor = preferences.edit();
                // The whole list is serialized again, so every saved post is rewritten on each
                // append.
                editor.putString("postInfoList", JSON.toJSONString(postInfoList));
                editor.apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties the list stored for the id in place, one element at a time, writing the whole map to
     * preferences after each removal. The id stays in the map, now mapped to an empty list. It
     * works on the in-memory map without loading it first, and the result is 0 in every case.
     */
    public static int removeBizRelationUploadData(Context mContext, Long localUniquePostId) {
        synchronized (bizRelationUploadDataMap) {
            try {
                ArrayList<UploadData> relationUploadDataList = bizRelationUploadDataMap.get(localUniquePostId);
                if (relationUploadDataList.size() > 0) {
                    Iterator<UploadData> uploadDataIterator = relationUploadDataList.iterator();
                    while (uploadDataIterator.hasNext()) {
                        UploadData uploadDataElement = uploadDataIterator.next();
                        uploadDataIterator.remove();
                        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext.getApplicationContext());
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString("bizRelationUploadDataList", JSON.toJSONString(bizRelationUploadDataMap));
                        editor.apply();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * Removes the first cached post whose local unique id matches, commits the list synchronously
     * and returns how many posts remain. It returns 0 both when nothing matched and when the last
     * post was removed, so the result cannot tell those apart. The cache is not loaded here, so
     * stored posts are found only if the cache was loaded earlier.
     */
    public static int removePostInfo(Context mContext, LocalPostInfo currentLocalPostInfo) {
        synchronized (postInfoList) {
            try {
                if (postInfoList.size() > 0) {
                    Iterator<LocalPostInfo> uploadInfoIterator = postInfoList.iterator();
                    while (uploadInfoIterator.hasNext()) {
                        LocalPostInfo localPostInfo = uploadInfoIterator.next();
                        if (currentLocalPostInfo.getLocalUniquePostId().equals(localPostInfo.getLocalUniquePostId())) {
                            uploadInfoIterator.remove();

                            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext.getApplicationContext());
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putString("postInfoList", JSON.toJSONString(postInfoList));
                            editor.commit();
                            return postInfoList.size();
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;

    }

    /**
     * Reads drafts directly from preferences; an absent key yields an empty list. A non-empty
     * value is parsed as a generic JSON array, re-serialized and committed back before being
     * parsed into typed posts. If any step throws, the stored drafts are deleted with commit and
     * the returned list is the empty one, since draftList is only assigned by the last parse.
     */
    public static ArrayList<LocalPostInfo> loadPostDraftList() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(AppActivityTracker.getApplication());
        ArrayList<LocalPostInfo> draftList = new ArrayList<>();
        try {
            if(preferences.contains("postDraftList")){
                TypeReference<ArrayList<LocalPostInfo>> typeReference = new TypeReference<ArrayList<LocalPostInfo>>() {
                };
                String postDraftListJson = preferences.getString("postDraftList", "");
                if(StringUtils2.isNotEmpty(postDraftListJson)){
                    JSONArray jsonArray = JSON.parseArray(postDraftListJson);
                    postDraftListJson = JSON.toJSONString(jsonArray);
                    preferences.edit().putString("postDraftList", postDraftListJson).commit();
                }
                draftList = JSON.parseObject(postDraftListJson, typeReference);
            }
        } catch (Exception e) {
            preferences.edit().remove("postDraftList").commit();
        }
        return draftList;
    }


    /**
     * Read, append, write: there is no duplicate check, and commit blocks until the draft list is
     * written to disk.
     */
    public static void savePostDraft(LocalPostInfo localPostInfo){
        ArrayList<LocalPostInfo> draftList = loadPostDraftList();
        draftList.add(localPostInfo);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(AppActivityTracker.getApplication());
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("postDraftList", JSON.toJSONString(draftList));
        editor.commit();
    }

    /**
     * Unlike removePostInfo, the loop continues after a match, so every draft with the given id is
     * removed, each removal followed by a synchronous commit of the remaining list. Returns true
     * if at least one draft was removed; exceptions are printed and keep the result reached so
     * far.
     */
    public static boolean removePostDraft(Context mContext, LocalPostInfo localPostInfo){
        ArrayList<LocalPostInfo> draftList = loadPostDraftList();
        boolean removed = false;
        synchronized (draftList) {
            try {
                if (draftList.size() > 0) {
                    Iterator<LocalPostInfo> localPostInfoIterator = draftList.iterator();
                    while (localPostInfoIterator.hasNext()) {
                        LocalPostInfo localPostInfoInDraft = localPostInfoIterator.next();
                        if (localPostInfo.getLocalUniquePostId().equals(localPostInfoInDraft.getLocalUniquePostId())) {
                            localPostInfoIterator.remove();

                            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext.getApplicationContext());
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putString("postDraftList", JSON.toJSONString(draftList));
                            editor.commit();
                            removed = true;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return removed;
    }

    /**
     * Empties the post's records through removeBizRelationUploadData, which persists the emptied
     * list, then drops the key from the in-memory map. That key removal is not written here: the
     * stored map keeps the id with an empty list until the map is next saved whole, as
     * saveBizRelationUploadData does. Returns 0 in every case.
     */
    public static int removeUploadDataForPost(Context mContext, LocalPostInfo currentLocalPostInfo) {
        synchronized (bizRelationUploadDataMap) {
            try {
                if(bizRelationUploadDataMap.containsKey(currentLocalPostInfo.getLocalUniquePostId())){
                    removeBizRelationUploadData(mContext, currentLocalPostInfo.getLocalUniquePostId());
                }
                bizRelationUploadDataMap.remove(currentLocalPostInfo.getLocalUniquePostId());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * Reloads the cached pending posts from preferences and returns the first one, or null when
     * there are none or loading failed.
     */
    public static LocalPostInfo getFirstSavedPostInfo(){
        ArrayList<LocalPostInfo> localPostInfos = PostLocalStorage.loadPostInfoList();
        if(CollectionUtils.isNotEmpty(localPostInfos) && localPostInfos.size() > 0){
                return localPostInfos.get(0);
        }
        return null;
    }

    /**
     * Same lookup and result as getFirstSavedPostInfo.
     */
    public static LocalPostInfo getFirstPostInfo(){
        ArrayList<LocalPostInfo> localPostInfos = PostLocalStorage.loadPostInfoList();
        if(CollectionUtils.isNotEmpty(localPostInfos) && localPostInfos.size() > 0){
            return localPostInfos.get(0);
        }
        return null;
    }

    /**
     * Copies only the post-local status of the argument onto the first cached post with the same
     * id, then writes the whole list back; the argument's other fields are ignored. Nothing is
     * written when the list is empty or failed to load.
     */
    public static void updatePostLocalStatus(LocalPostInfo currentLocalPostInfo){
        ArrayList<LocalPostInfo> postInfoList = loadPostInfoList();
        if(CollectionUtils.isNotEmpty(postInfoList)){
            for (LocalPostInfo localPostInfo : postInfoList) {
                if(currentLocalPostInfo.getLocalUniquePostId().equals(localPostInfo.getLocalUniquePostId())){
                    localPostInfo.setPostLocalStatus(currentLocalPostInfo.getPostLocalStatus());
                    break;
                }
            }
            // loadPostInfoList hands back the cache list itself, so this keeps the field pointing
            // at the object the other methods lock on.
            PostLocalStorage.postInfoList = postInfoList;
            AppPreferences.putDefaultString("postInfoList", JSON.toJSONString(PostLocalStorage.postInfoList));
        }
    }

    /**
     * Replaces the record list for the id and writes the full map asynchronously with apply. The
     * stored map is loaded first, only before the first save, so other posts' records survive the
     * write. The map holds the caller's list object, so later changes to it by the caller also
     * reach the cache.
     */
    public static void saveBizRelationUploadData(Context mContext,Long bizId,ArrayList<UploadData> opusInfoUploadList){
        try {
            synchronized (bizRelationUploadDataMap) {
                if (!bizRelationUploadDataLoaded) {
                    loadBizRelationUploadData(bizId);
                }
                bizRelationUploadDataMap.put(bizId, opusInfoUploadList);
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("bizRelationUploadDataList", JSON.toJSONString(bizRelationUploadDataMap));
                editor.apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 待上传（本地）的帖子
     */
    public static ArrayList<LocalPostInfo> getUploadPosts() {
        // Returns the shared cache list after reloading it, or null if loading failed.
        return loadPostInfoList();
    }

    /**
     * 从待上传列表中移除该帖子（其待传文件由 deleteImageCache 处理）
     */
    public static int removeUploadPost(Context mContext, LocalPostInfo localPostInfo) {
        // Returns what removePostInfo returns: the remaining count, or 0.
        return removePostInfo(mContext, localPostInfo);
    }

    /**
     * 删除为上传该帖子压缩出的图片（在图片缓存目录中的那些），并移除它的待传文件记录。
     */
    public static void deleteImageCache(Context mContext, LocalPostInfo localPostInfo) {
        // Records are reloaded and read before removeUploadDataForPost runs, because that call
        // empties this same list; in the reverse order there would be no paths left to delete.
        ArrayList<UploadData> uploadDataList = loadBizRelationUploadData(localPostInfo.getLocalUniquePostId());
        if (CollectionUtils.isNotEmpty(uploadDataList)) {
            String imageCacheDir = ImageUtils.getImageCacheDir();
            for (UploadData uploadData : uploadDataList) {
                String localPath = uploadData.getLocalPath();
                // Only files under the image cache directory are deleted, such as the compressed
                // covers buildUploadDataList writes there; media elsewhere is left alone. For
                // example, with the cache at /c, /c/1700.jpg is deleted but /d/photo.jpg is kept.
                if (localPath != null && localPath.startsWith(imageCacheDir)) {
                    FileUtils.deleteFile(localPath);
                }
            }
        }
        removeUploadDataForPost(mContext, localPostInfo);
    }
}
