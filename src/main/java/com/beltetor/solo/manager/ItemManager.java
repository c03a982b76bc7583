/*
 * Builds item-related request URLs with ResStringUtil or ApiUrlBuilder and hands each one to a
 * shared OkHttpUtils instance, which answers through the caller's OkHttpRequestCallBack. Every
 * method returns nothing. The result type is fixed by the TypeReference passed along, taken either
 * from TypeReferenceList or from the two private constants below. Callers reach the class through
 * getInstance, which lazily creates one shared ItemManager.
 */
package com.beltetor.solo.manager;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.dto.ItemCategoryResponse;
import com.beltetor.solo.dto.ItemSpecResponse;
import com.beltetor.solo.utils.ApiUrlBuilder;

import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.solo.constants.TypeReferenceList;
import com.beltetor.solo.dto.CommentRequest;
import com.beltetor.solo.dto.ItemChannelInfo;
import com.beltetor.solo.dto.ItemCommentResponse;
import com.beltetor.solo.dto.ItemWaterfallResponse;
import com.beltetor.solo.query.ItemInfoQuery;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.solo.utils.ResStringUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Item请求管理类
 */
public class ItemManager {

    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully built object
     * to other threads; it is null until the first getInstance call.
     */
    public static volatile ItemManager instance;
    /**
     * Taken once per ItemManager from OkHttpUtils.getInstance and used by every request method
     * below.
     */
    private OkHttpUtils okHttpUtils = OkHttpUtils.getInstance();


    /**
     * Double-checked creation: the unlocked null check skips the lock once an instance exists, and
     * the second check inside the lock stops two threads that both saw null from each creating
     * one.
     */
    public static ItemManager getInstance() {
        if (instance == null) {
            synchronized (NewMessageManager.class) {
                if (instance == null) {
                    instance = new ItemManager();
                }
            }
        }
        return instance;
    }

    public void getInItemDailyChannelInfo(Context context, OkHttpRequestCallBack<ItemChannelInfo> callBack, long date) {
        String url = ResStringUtil.getInItemDailyChannelInfoStr(context, date);
        okHttpUtils.request("GET", url, null, callBack, null, TypeReferenceList.inItemDailyChannelInfoTypeReference);
    }

    public void getItemInfoById(Context context, OkHttpRequestCallBack<ItemWaterfallResponse> callBack, long itemId, boolean bool1, boolean bool2) {
        String url = ResStringUtil.getItemInfoByIdStr(context, itemId, bool1, bool2);
        // An empty map goes in the third argument, where the other GET methods here pass null.
        HashMap<String, String> map = new HashMap<String, String>();
        okHttpUtils.request("GET", url, map, callBack, null, TypeReferenceList.itemWaterfallResponse);
    }

    public void getItemComments(Context context, OkHttpRequestCallBack<ArrayList<ItemCommentResponse>> callBack, ItemInfoQuery tempQuery) {
        // The item id is read from the query and passed together with the whole query, so the
        // query must already carry it; a null tempQuery throws NullPointerException on this line.
        String url = ResStringUtil.getItemCommentsStr(context, tempQuery.getItemId(), tempQuery);
        okHttpUtils.request("GET", url, null, callBack, null, TypeReferenceList.itemCommentsReference);
    }

    public void cancelFavoriteItem(Context context, OkHttpRequestCallBack<Void> callBack, long itemId) {
        String url = ResStringUtil.cancelFacoriteItem(context, itemId);
        // The item id itself is passed as the third argument, where most other requests here pass
        // null or a map; favoriteItem below does the same with POST.
        okHttpUtils.request("DELETE", url, itemId, callBack, null, TypeReferenceList.voidTypeReference);
    }

    public void favoriteItem(Context context, OkHttpRequestCallBack<Void> callBack, long itemId) {
        String url = ResStringUtil.favoriteItem(context, itemId);
        okHttpUtils.request("POST", url, itemId, callBack, null, TypeReferenceList.voidTypeReference);
    }

    public void getFavoriteItemList(Context context, ItemInfoQuery query, OkHttpRequestCallBack<PaginationResult<ArrayList<ItemWaterfallResponse>>> callBack, Object tag) {
        String url = ResStringUtil.getFavoriteItemInfoList(context, query);
        // Uses the seven-argument form of request: null in the fifth position and the caller's tag
        // last, as getOtherFavoriteItemList does too.
        okHttpUtils.request("GET", url, null, callBack, null, TypeReferenceList.paginationResultItemWaterRes, tag);
    }

    public void getOtherFavoriteItemList(Context context, ItemInfoQuery query, OkHttpRequestCallBack<PaginationResult<ArrayList<ItemWaterfallResponse>>> callBack, Object tag) {
        String url = ResStringUtil.getOtherFavoriteItemInfoList(context, query);
        okHttpUtils.request("GET", url, null, callBack, null, TypeReferenceList.paginationResultItemWaterRes, tag);
    }

    public void sendCommentToItem(Context context, CommentRequest commentRequest, OkHttpRequestCallBack<ItemCommentResponse> callBack, ItemInfoQuery query) {
        String url = ResStringUtil.sendCommentToItem(context, query);
        okHttpUtils.request("POST", url, commentRequest, callBack, null, TypeReferenceList.itemCommentTypeReference);
    }

    public void deleteCommentToItem(Context context, long userItemCommentId, OkHttpRequestCallBack<Void> callBack, Object tag) {
        String url = ResStringUtil.deleteCommentToItem(context, userItemCommentId);
        // Here the caller's tag goes in the fifth position and the comment id in the seventh, the
        // reverse of the favorite-list methods.
        okHttpUtils.request("DELETE", url, null, callBack, tag, TypeReferenceList.voidTypeReference, userItemCommentId);
    }

    public void fowardToItem(Context context, long opusId, OkHttpRequestCallBack<Void> callBack) {
        String url = ResStringUtil.fowardInItem(context, opusId);
        // Posts with no parameters; fowardToItemWithFowardRequest uses the same URL but adds a
        // parameter map.
        okHttpUtils.request("POST", url, null, callBack, null, TypeReferenceList.voidTypeReference);
    }

    public void fowardToItemWithFowardRequest(Context context, long opusId, OkHttpRequestCallBack<Void> callBack, String FowardRequestStr) {
        String url = ResStringUtil.fowardInItem(context, opusId);
        HashMap<String, String> map = new HashMap<String, String>();
        // The caller's string is sent under the single key fowardRequest, which is the only
        // difference from fowardToItem.
        map.put("fowardRequest", FowardRequestStr);
        okHttpUtils.request("POST", url, map, callBack, null, TypeReferenceList.voidTypeReference);
    }

    /**
     * Anonymous subclasses keep the full generic type, so fastjson can parse the TuoResult wrapper
     * and the list or object inside it; being static final, each is built once and shared.
     */
    private static final TypeReference<TuoResult<ArrayList<ItemCategoryResponse>>> itemCategoryListType = new TypeReference<TuoResult<ArrayList<ItemCategoryResponse>>>() {
    };
    private static final TypeReference<TuoResult<ItemSpecResponse>> itemSpecType = new TypeReference<TuoResult<ItemSpecResponse>>() {
    };

    /**
     * 特卖频道头部的商品（banner）
     */
    public void loadSaleChannelItems(Context context, OkHttpRequestCallBack<ArrayList<ItemWaterfallResponse>> callBack, long channelId, long savePlacePrice) {
        String url = ApiUrlBuilder.getItemSaleWaterfallHeaderUrl(context, channelId, savePlacePrice);
        okHttpUtils.request("GET", url, null, callBack, null, TypeReferenceList.itemWaterfallListRespTypeRef);
    }

    /**
     * 分享频道后告诉服务端（送积分）
     */
    public void sendPointInc(Context context, Long channelId, OkHttpRequestCallBack<Void> callBack) {
        // Unlike the other ApiUrlBuilder calls here, this URL is built from the channel id alone,
        // without the context.
        String url = ApiUrlBuilder.getItemChannelForwardUrl(channelId);
        okHttpUtils.request("POST", url, null, callBack, null, TypeReferenceList.voidTypeReference);
    }

    /**
     * 商品分类
     */
    public void loadCategories(Context context, OkHttpRequestCallBack<ArrayList<ItemCategoryResponse>> callBack) {
        String url = ApiUrlBuilder.getGoodCategoriesUrl();
        // Parses with the private itemCategoryListType rather than an entry from
        // TypeReferenceList.
        okHttpUtils.request("GET", url, null, callBack, null, itemCategoryListType);
    }

    /**
     * 商品规格（SKU）
     */
    public void getItemSpecs(Context context, Long itemId, long savePlacePrice, OkHttpRequestCallBack<ItemSpecResponse> callBack) {
        String url = ApiUrlBuilder.getItemSpecUrl(context, itemId, savePlacePrice);
        // Passes the context in the fifth position, where most methods here pass null or a tag,
        // and parses with the private itemSpecType.
        okHttpUtils.request("GET", url, null, callBack, context, itemSpecType);
    }
}
