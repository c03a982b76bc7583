/*
 * Wraps the topic and tag endpoints behind one shared instance. Each method builds a URL through
 * ResStringUtil, picks the verb, and passes it with an optional body, the caller's callback, a
 * cancel tag or null, and a type reference to the shared OkHttpUtils client. Write calls that send
 * a map copy only chosen TagInfo fields into it. Follow and unfollow share one URL and differ only
 * in the verb.
 */
package com.beltetor.solo.manager;

import android.content.Context;

import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.solo.constants.TypeReferenceList;
import com.beltetor.solo.dto.SearchDetailsResponse;
import com.beltetor.solo.dto.TagInfo;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.solo.query.SearchQuery;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.solo.utils.ResStringUtil;
import com.beltetor.solo.utils.UrlEscapeUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class TopicManager {

    /**
     * Volatile so the unlocked first read in getInstance sees a fully built object.
     */
    public static volatile TopicManager instance = null;

    private OkHttpUtils okHttpUtils;

    public TopicManager() {
        okHttpUtils = OkHttpUtils.getInstance();
    }

    public static TopicManager getInstance() {
        // Double-checked locking on this class: the inner check stops two threads that both saw
        // null from each creating an instance.
        if (instance == null) {
            synchronized (TopicManager.class) {
                if (instance == null) {
                    instance = new TopicManager();
                }
            }
        }
        return instance;
    }

    public void getTopTags(Context context, BaseQuery tagQuery, OkHttpRequestCallBack<ArrayList<TagInfo>> okhttpCallBack, Object cancelTag) {
        // GET decoded as a plain list of TagInfo; many of the list calls below share this type
        // reference.
        String tagInfoStr = ResStringUtil.getTopTagsServerStr(context, tagQuery);
        okHttpUtils.request("GET", tagInfoStr, null, okhttpCallBack, cancelTag, TypeReferenceList.tagInfoListTypeRef);
    }

    public void getFocusTags(Context context, BaseQuery tagQuery, OkHttpRequestCallBack<ArrayList<TagInfo>> okhttpCallBack, Object cancelTag) {
        String focusTopic = ResStringUtil.getFocusTagsServerStr(context, tagQuery);
        okHttpUtils.request("GET", focusTopic, null, okhttpCallBack, cancelTag, TypeReferenceList.tagInfoListTypeRef);
    }

    public void createNewTopic(Context context, TagInfo tagInfo, OkHttpRequestCallBack<Void> okhttpCallBack, Object cancelTag) {
        String newTopicUrl = ResStringUtil.getCreateNewTopicServer(context);
        // Only these seven fields are sent. The keys commendReason and commendCoverPath take the
        // values of getRecommendReason and getRecommendCoverPath.
        HashMap<String, Object> tagInfoHashMap = new HashMap<>();
        tagInfoHashMap.put("tagName", tagInfo.getTagName());
        tagInfoHashMap.put("userId", tagInfo.getUserId());
        tagInfoHashMap.put("coverPath", tagInfo.getCoverPath());
        tagInfoHashMap.put("tagDesc", tagInfo.getTagDesc());
        tagInfoHashMap.put("commendReason", tagInfo.getRecommendReason());
        tagInfoHashMap.put("commendCoverPath", tagInfo.getRecommendCoverPath());
        tagInfoHashMap.put("opusType", tagInfo.getOpusType());
        okHttpUtils.request("POST", newTopicUrl, tagInfoHashMap, okhttpCallBack, cancelTag, TypeReferenceList.voidTypeReference);
    }

    public void getTopicInfo(Context context, String tagName, OkHttpRequestCallBack<TagInfo> okhttpCallBack, Object cancelTag) {
        // The tag is looked up by name, not by id.
        String tagInfoStr = ResStringUtil.getTagInfoStr(context, tagName);
        okHttpUtils.request("GET", tagInfoStr, null, okhttpCallBack, cancelTag, TypeReferenceList.tagInfoTypeReference);
    }

    public void focusTopic(Context context, long userId, String tagName, OkHttpRequestCallBack<Void> okhttpCallBack, Object cancelTag) {
        String topTagsServerStr = ResStringUtil.getDoFocusTagsServerStr(context, userId, tagName);
        // Follow is a POST with an empty map body, and tagName is also passed as the trailing
        // argument to request.
        okHttpUtils.request("POST", topTagsServerStr, new HashMap<String, Object>(), okhttpCallBack, cancelTag, TypeReferenceList.voidTypeReference, tagName);
    }

    public void cancelFocusTopic(Context context, long userId, String tagName, OkHttpRequestCallBack<Void> okhttpCallBack, Object cancelTag) {
        String topTagsServerStr = ResStringUtil.getDoFocusTagsServerStr(context, userId, tagName);
        // Same URL as focusTopic; only the DELETE verb and the missing body make this an unfollow.
        okHttpUtils.request("DELETE", topTagsServerStr, null, okhttpCallBack, cancelTag, TypeReferenceList.voidTypeReference);
    }

    public void batchFocusTopic(Context context, ArrayList<String> tagName, OkHttpRequestCallBack<Void> okhttpCallBack, Object cancelTag) {
        String topTagsServerStr = ResStringUtil.getBatchFocusTopicServerStr(context);
        // The names are passed through escapeUrlSpecialSignInNames before being sent as the POST
        // body.
        okHttpUtils.request("POST", topTagsServerStr, UrlEscapeUtils.escapeUrlSpecialSignInNames(tagName), okhttpCallBack, cancelTag, TypeReferenceList.voidTypeReference);
    }

    public void getMyCreateTags(Context context, BaseQuery tagQuery, OkHttpRequestCallBack<ArrayList<TagInfo>> okhttpCallBack, Object cancelTag) {
        String tagInfoStr = ResStringUtil.getMyCreateTagsServerStr(context, tagQuery);
        okHttpUtils.request("GET", tagInfoStr, null, okhttpCallBack, cancelTag, TypeReferenceList.tagInfoListTypeRef);
    }

    public void getOtherCreateTags(Context context, BaseQuery tagQuery, OkHttpRequestCallBack<ArrayList<TagInfo>> okhttpCallBack, Object cancelTag) {
        String tagInfoStr = ResStringUtil.getOtherCreateTagsServerStr(context, tagQuery);
        okHttpUtils.request("GET", tagInfoStr, null, okhttpCallBack, cancelTag, TypeReferenceList.tagInfoListTypeRef);
    }

    public void modifyTagInfo(Context context, TagInfo tagInfo, OkHttpRequestCallBack<Void> okhttpCallBack, Object cancelTag) {
        // Only cover path, name and description are sent, so other TagInfo changes are not part of
        // this request.
        String modifyTagInfoUrl = ResStringUtil.getModifyTagInfoServerStr(context);
        HashMap<String, Object> tagInfoHashMap = new HashMap<>();
        tagInfoHashMap.put("coverPath", tagInfo.getCoverPath());
        tagInfoHashMap.put("tagName", tagInfo.getTagName());
        tagInfoHashMap.put("tagDesc", tagInfo.getTagDesc());
        okHttpUtils.request("POST", modifyTagInfoUrl, tagInfoHashMap, okhttpCallBack, cancelTag, TypeReferenceList.voidTypeReference);
    }

    public void forwardTopicTellServer(Context context, long tagId, OkHttpRequestCallBack<Void> okhttpCallBack, Object cancelTag) {
        String url = ResStringUtil.getForwardTopicTellServerStr(context, tagId);
        // POST with no body, keyed only by tagId in the URL.
        okHttpUtils.request("POST", url, null, okhttpCallBack, cancelTag, TypeReferenceList.voidTypeReference);
    }

    //related tag (not top tag)
    public void getRelatedHashtags(Context context, BaseQuery tagQuery, Object cancelTag, OkHttpRequestCallBack<ArrayList<TagInfo>> callBack) {
        // Unlike most methods here, the cancel tag comes before the callback in the parameter
        // list.
        String url = ResStringUtil.getRecommendTagInfoStr(context, tagQuery);
        okHttpUtils.request("GET", url, null, callBack, cancelTag, TypeReferenceList.tagInfoListTypeRef);
    }

    /**
     * get recommended tags
     *
     * @param postInfoQuery
     * @param callBack
     */
    public void getRecommendTopTags(Context context, BaseQuery postInfoQuery, OkHttpRequestCallBack<ArrayList<TagInfo>> callBack) {
        String url = ResStringUtil.getTopTags(context, postInfoQuery);
        // No cancel tag is passed, so null goes in the tag slot.
        okHttpUtils.request("GET", url, null, callBack, null, TypeReferenceList.tagInfoListTypeRef);
    }

    public void getBestTags(Context context, BaseQuery postInfoQuery, OkHttpRequestCallBack<PaginationResult<ArrayList<TagInfo>>> postTagBestCallBack) {
        String url = ResStringUtil.getBestTags(context, postInfoQuery);
        // Unlike the other tag lists, this reply is decoded as a paginated result.
        okHttpUtils.request("GET", url, null, postTagBestCallBack, null, TypeReferenceList.paginationTagsListRef);
    }

    /**
     * 搜索话题(按关键字)
     *
     * @param tagsQuery
     * @param okhttpCallBack
     */
    public void getTagsByKeyword(Context context, SearchQuery tagsQuery, OkHttpRequestCallBack<SearchDetailsResponse<TagInfo>> okhttpCallBack) {
        String topTagsServerStr = ResStringUtil.getTagsByKeywordServer(context, tagsQuery);
        // The reply is decoded as a SearchDetailsResponse holding TagInfo items.
        okHttpUtils.request("GET", topTagsServerStr, null, okhttpCallBack, null, TypeReferenceList.searchTagsRef);
    }
}
