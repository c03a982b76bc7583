/*
 * Wraps the topic-tag HTTP endpoints: listing, looking up, creating, updating and searching tags,
 * and attaching or detaching them on works. Every method builds a URL with ApiUrlBuilder, and most
 * of them pass the Context to it. It then calls the shared OkHttpUtils client with a verb, an
 * optional body, the caller's callback and a ResponseTypeReferences entry that selects how the
 * reply is decoded. Results reach the caller only through the callback. The methods from
 * getTagPage onward take no tag argument and pass null in its place.
 */
package com.beltetor.solo.manager;

import android.content.Context;

import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.solo.constants.ResponseTypeReferences;
import com.beltetor.solo.dto.SearchDetailsResponse;
import com.beltetor.solo.dto.TagInfo;
import com.beltetor.solo.query.SearchQuery;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ApiUrlBuilder;
import com.beltetor.solo.utils.UrlEncoder;

import java.util.ArrayList;
import java.util.HashMap;

public class TagManager {

    /**
     * volatile keeps the double-checked locking in getInstance from publishing a reference to a
     * partly built object.
     */
    public static volatile TagManager instance;
    private OkHttpUtils      httpClient;

    public TagManager() {
        httpClient = OkHttpUtils.getInstance();
    }

    /**
     * Uses the same check, lock, check-again sequence as RewardManager.getInstance, so concurrent
     * first calls still produce one instance.
     */
    public static TagManager getInstance() {
        if (instance == null) {
            synchronized (TagManager.class) {
                if (instance == null) {
                    instance = new TagManager();
                }
            }
        }
        return instance;
    }

    /**
     * 获取tag列表
     *
     * @param callBack
     * @param tag
     */
    public void getTagList(Context context, BaseQuery query, OkHttpRequestCallBack<ArrayList<TagInfo>> callBack, Object tag) {
        // The query's values are placed in the URL, so this GET sends a null body.
        String url = ApiUrlBuilder.getFocusTagsUrl(context, query);
        httpClient.request("GET", url, null, callBack, tag, ResponseTypeReferences.TagInfoListResult);
    }

    /**
     * 添加tag
     *
     * @param callBack
     */
    public void addTag(Context context, TagInfo tagInfo, OkHttpRequestCallBack<Void> callBack, Object tag) {
        String url = ApiUrlBuilder.getCreateNewTopicUrl(context);
        // The map keys are the field names the server receives. The recommend getters are sent
        // under commendReason and commendCoverPath, so renaming a key changes the request. A
        // HashMap accepts null values, so unset TagInfo fields are still put under their keys.
        HashMap<String, Object> request = new HashMap<String, Object>();
        request.put("tagName", tagInfo.getTagName());
        request.put("userId", tagInfo.getUserId());
        request.put("coverPath", tagInfo.getCoverPath());
        request.put("tagDesc", tagInfo.getTagDesc());
        request.put("commendReason", tagInfo.getRecommendReason());
        request.put("commendCoverPath", tagInfo.getRecommendCoverPath());
        request.put("opusType", tagInfo.getOpusType());
        httpClient.request("POST", url, request, callBack, tag, ResponseTypeReferences.VoidResult);
    }

    /**
     * 根据名称获取tag详情
     *
     * @param tagName
     * @param callBack
     * @param tag
     */
    public void getTagByName(Context context, String tagName, OkHttpRequestCallBack<TagInfo> callBack, Object tag) {
        String url = ApiUrlBuilder.getTagInfoUrl(context, tagName);
        httpClient.request("GET", url, null, callBack, tag, ResponseTypeReferences.TagInfoResult);
    }

    /**
     * 给作品添加标签
     *
     * @param opusId
     * @param tagName
     * @param callBack
     * @param tag
     */
    public void addTagToOpus(Context context, long opusId, String tagName, OkHttpRequestCallBack<Void> callBack, Object tag) {
        String url = ApiUrlBuilder.getFocusTagUrl(context, opusId, tagName);
        HashMap<String, Object> request = new HashMap<String, Object>();
        // Posts an empty map and passes tagName as an extra trailing argument to request.
        // removeTagFromOpus builds the same URL from opusId and tagName but differs in verb and
        // omits that argument.
        httpClient.request("POST", url, request, callBack, tag, ResponseTypeReferences.VoidResult, tagName);
    }

    /**
     * 给作品去除标签
     *
     * @param opusId
     * @param tagName
     * @param callBack
     * @param tag
     */
    public void removeTagFromOpus(Context context, long opusId, String tagName, OkHttpRequestCallBack<Void> callBack, Object tag) {
        String url = ApiUrlBuilder.getFocusTagUrl(context, opusId, tagName);
        // Sends DELETE to the same URL that addTagToOpus posts to, with no body.
        httpClient.request("DELETE", url, null, callBack, tag, ResponseTypeReferences.VoidResult);
    }

    /**
     * 批量添加tags
     *
     * @param tags
     * @param callBack
     * @param tag
     */
    public void addTags(Context context, ArrayList<String> tags, OkHttpRequestCallBack<Void> callBack, Object tag) {
        String url = ApiUrlBuilder.getBatchFocusTagsUrl(context);
        // The tag names go through UrlEncoder.encodeList first, so the body is whatever that
        // encoder returns rather than the raw list.
        httpClient.request("POST", url, UrlEncoder.encodeList(tags), callBack, tag, ResponseTypeReferences.VoidResult);
    }

    /**
     * 获取推荐话题
     *
     * @param callBack
     * @param tag
     */
    public void getRecommendedTags(Context context, BaseQuery query, OkHttpRequestCallBack<ArrayList<TagInfo>> callBack, Object tag) {
        String url = ApiUrlBuilder.getMyCreateTagsUrl(context, query);
        httpClient.request("GET", url, null, callBack, tag, ResponseTypeReferences.TagInfoListResult);
    }

    /**
     * 获取热门话题
     *
     * @param callBack
     * @param tag
     */
    public void getHotTags(Context context, BaseQuery query, OkHttpRequestCallBack<ArrayList<TagInfo>> callBack, Object tag) {
        String url = ApiUrlBuilder.getOtherCreateTagsUrl(context, query);
        httpClient.request("GET", url, null, callBack, tag, ResponseTypeReferences.TagInfoListResult);
    }

    /**
     * 更新tag
     *
     * @param tagInfo
     * @param callBack
     * @param tag
     */
    public void updateTag(Context context, TagInfo tagInfo, OkHttpRequestCallBack<Void> callBack, Object tag) {
        String url = ApiUrlBuilder.getModifyTagInfoUrl(context);
        // Only the cover path, name and description are sent, all as strings. Other TagInfo
        // fields, such as the opus type or user id, are not part of an update.
        HashMap<String, String> request = new HashMap<String, String>();
        request.put("coverPath", tagInfo.getCoverPath());
        request.put("tagName", tagInfo.getTagName());
        request.put("tagDesc", tagInfo.getTagDesc());
        httpClient.request("POST", url, request, callBack, tag, ResponseTypeReferences.VoidResult);
    }

    /**
     * The tag id is carried in the URL, so the POST has no body.
     */
    public void setTagFeatured(Context context, long tagId, OkHttpRequestCallBack<Void> callBack, Object tag) {
        String url = ApiUrlBuilder.getForwardTopicTellServerUrl(context, tagId);
        httpClient.request("POST", url, null, callBack, tag, ResponseTypeReferences.VoidResult);
    }

    /**
     * The tag parameter comes before callBack here, unlike the other methods in this class, so
     * callers must mind the argument order.
     */
    public void getTagListWithOrder(Context context, BaseQuery params, final Object tag, OkHttpRequestCallBack<ArrayList<TagInfo>> callBack) {
        String url = ApiUrlBuilder.getRelatedHashtagsUrl(context, params);
        httpClient.request("GET", url, null, callBack, tag, ResponseTypeReferences.TagInfoListResult);
    }

    /**
     * From here on the methods have no tag parameter and pass null to request in its place.
     */
    public void getTagPage(Context context, BaseQuery query, OkHttpRequestCallBack<ArrayList<TagInfo>> callBack) {
        String url = ApiUrlBuilder.getTopTagsUrl(context, query);
        httpClient.request("GET", url, null, callBack, null, ResponseTypeReferences.TagInfoListResult);
    }

    /**
     * Has the same shape as getTagPage but decodes with TagInfoPageResult, so the callback gets a
     * PaginationResult wrapping the list.
     */
    public void getTagPagination(Context context, BaseQuery query, OkHttpRequestCallBack<PaginationResult<ArrayList<TagInfo>>> callBack) {
        String url = ApiUrlBuilder.getBestTagsUrl(context, query);
        httpClient.request("GET", url, null, callBack, null, ResponseTypeReferences.TagInfoPageResult);
    }

    /**
     * The search query is encoded into the URL, and the callback receives a SearchDetailsResponse
     * typed to TagInfo.
     */
    public void searchTags(Context context, SearchQuery query, OkHttpRequestCallBack<SearchDetailsResponse<TagInfo>> callBack) {
        String url = ApiUrlBuilder.getSearchTagsUrl(context, query);
        httpClient.request("GET", url, null, callBack, null, ResponseTypeReferences.TagInfoDetailsSearchResult);
    }

    /**
     * Needs neither context nor query to build the URL. It decodes with TagInfoArrayResult rather
     * than TagInfoListResult, though the callback is still typed to an ArrayList.
     */
    public void getAllTags(Context context, OkHttpRequestCallBack<ArrayList<TagInfo>> callBack) {
        String url = ApiUrlBuilder.getRelatedHashTagsUrl();
        httpClient.request("GET", url, null, callBack, null, ResponseTypeReferences.TagInfoArrayResult);
    }

    /**
     * The URL comes from ApiUrlBuilder.getIsTeacherLoginUrl, and the reply is decoded with
     * BooleanResult into the Boolean handed to the callback.
     */
    public void checkTagUpdate(Context context, OkHttpRequestCallBack<Boolean> callBack) {
        String url = ApiUrlBuilder.getIsTeacherLoginUrl();
        httpClient.request("GET", url, null, callBack, null, ResponseTypeReferences.BooleanResult);
    }

}
