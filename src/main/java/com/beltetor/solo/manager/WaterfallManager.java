/*
 * Fetches the app's waterfall, feed, top-page and recommendation data from the backend. Each
 * public method builds a URL with ApiUrlBuilder and passes it to one shared OkHttpUtils client,
 * along with either a fastjson type token or one of two custom parsers. Those parsers turn entries
 * that mix several types into typed objects, choosing the class by the "dataType" string of each
 * entry. The class has a single lazily created instance and no per-request state, so one instance
 * can serve every caller.
 */
package com.beltetor.solo.manager;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.dto.WaterfallBaseResp;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.ResultParser;
import com.beltetor.solo.constants.ResponseTypeReferences;
import com.beltetor.solo.dto.BannerDO;
import com.beltetor.solo.dto.ChangeItemRecommendedQuery;
import com.beltetor.solo.dto.ChangePostRecommendedQuery;
import com.beltetor.solo.dto.DiscoveryResponse;
import com.beltetor.solo.dto.FeedWaterfallResponse;
import com.beltetor.solo.dto.FocusWaterfallResponse;
import com.beltetor.solo.dto.IncPointMissionItem;
import com.beltetor.solo.dto.ItemCategoryResponse;
import com.beltetor.solo.dto.ItemChannelResponse;
import com.beltetor.solo.dto.ItemWaterfallResponse;
import com.beltetor.solo.dto.MenuDO;
import com.beltetor.solo.dto.NewWaterfallBaseLayout;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.dto.RecommendDeleteRequest;
import com.beltetor.solo.dto.RecommendUserOutlineResponse;
import com.beltetor.solo.dto.TagInfo;
import com.beltetor.solo.dto.TagInfoExtender;
import com.beltetor.solo.dto.TopPageResponse;
import com.beltetor.solo.dto.TradeOrderDetailResponse;
import com.beltetor.solo.dto.TrainingTimeRankQueryRequest;
import com.beltetor.solo.dto.TrainingTimeRankResponse;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.dto.WaterfallResponse;
import com.beltetor.solo.live.models.http.EntertainmentCourseResponse;
import com.beltetor.solo.minivideo.dto.MiniVideoDto;
import com.beltetor.solo.query.ChannelQuery;
import com.beltetor.solo.query.ItemInfoQuery;
import com.beltetor.solo.query.PostInfoQuery;
import com.beltetor.solo.utils.ApiUrlBuilder;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.main.dto.FeaturedPostsResponse;
import com.beltetor.solo.view.main.dto.LayoutResponse;

import java.util.ArrayList;
import java.util.List;

public class WaterfallManager {

    /**
     * Declared volatile so that, under the double-checked locking in getInstance, a thread that
     * reads a non-null reference also sees the constructor's writes to the object.
     */
    private static volatile WaterfallManager instance = null;

    /**
     * Taken from the OkHttpUtils singleton when the instance is created, so every method here
     * shares one client. Each request passes the method, URL, an optional body, the callback, a
     * tag and either a type reference or a ResultParser.
     */
    private OkHttpUtils httpClient = OkHttpUtils.getInstance();

    /**
     * The first null check skips the lock once the instance exists, so after the first call this
     * returns without synchronizing.
     */
    public static WaterfallManager getInstance() {
        if (instance == null) {
            synchronized (WaterfallManager.class) {//防止2个线程同时通过instance==null的判断
                if (instance == null)//上个线程结束后,当前的线程如果知道instance不空,就不创建新的实例
                {
                    instance = new WaterfallManager();
                }
            }
        }
        return instance;
    }

    /**
     * The query's channel type selects the endpoint, and both branches are decoded with
     * ItemWaterfallListResult.
     */
    public void getItemWaterfall(Context context, ItemInfoQuery query, long itemId, OkHttpRequestCallBack<ArrayList<ItemWaterfallResponse>> callBack, Object tag) {
        String url;
        // The null test comes first so a missing channel type is never unboxed for the comparison.
        // For example, null or 3 goes to the daily URL, and 2 goes to the sale URL with the
        // query's client time and the constant 1.
        if (query.getChannelType() != null && query.getChannelType() == 2) {
            url = ApiUrlBuilder.getItemSaleWaterfallUrl(context, itemId, query.getClientTime(), 1, query);
        } else {
            url = ApiUrlBuilder.getInItemDailyWaterfallUrl(context, itemId, query);
        }
        httpClient.request("GET", url, null, callBack, tag, ResponseTypeReferences.ItemWaterfallListResult);
    }

    /**
     * The anonymous subclass keeps the full generic type at runtime, which fastjson needs to build
     * nested PaginationResult and LayoutResponse objects instead of plain maps.
     */
    public static final TypeReference<TuoResult<PaginationResult<ArrayList<LayoutResponse>>>> layoutListType = new TypeReference<TuoResult<PaginationResult<ArrayList<LayoutResponse>>>>() {
    };

    // Converts each page entry into a typed response according to its "dataType"
    public ResultParser waterfallParser = new ResultParser() {
        @Override
        public TuoResult parse(String result) {

            // Decodes the whole body with RawListPageResult, which leaves page entries untyped.
            // The cast further down expects each entry to be a fastjson JSONObject so its
            // "dataType" can be read before picking a class.
            TuoResult<PaginationResult<ArrayList>> jsonObject = JSON.parseObject(
                    result, ResponseTypeReferences.RawListPageResult);

            TuoResult<PaginationResult<ArrayList<WaterfallBaseResp>>> resultObject = new TuoResult<>();

            resultObject.setMsg(jsonObject.getMsg());
            resultObject.setStatus(jsonObject.getStatus());
            // The empty PaginationResult is attached before the failure check, so a failed
            // response still reaches the caller with status, message and a non-null res.
            resultObject.setRes(new PaginationResult<ArrayList<WaterfallBaseResp>>());
            if (jsonObject.isFailure()) {
                return resultObject;
            }
            // Pagination is copied unchanged. pageData is set only when the raw list has entries;
            // otherwise it keeps whatever a new PaginationResult holds.
            resultObject.getRes().setPagination(jsonObject.getRes().getPagination());

            if (CollectionUtils.isNotEmpty(jsonObject.getRes().getPageData())) {
                ArrayList<JSONObject> list = (ArrayList<JSONObject>) jsonObject.getRes().getPageData();
                int listSize = list.size();
                ArrayList<WaterfallBaseResp> baseRespArrayList = new ArrayList<WaterfallBaseResp>();
                for (int i = 0; i < listSize; i++) {
                    JSONObject itemData = list.get(i);
                    // dataType is compared as a string. "0", "1" and "4" convert the entry's
                    // "data" object directly. "5" does the same and also copies isNew, id and
                    // sequence from the outer entry. "3", "6", "7", "8" and "9" are group entries
                    // built by parseWaterfallBase. Any other value is skipped, so the typed list
                    // can be shorter than the raw page.
                    if (itemData.get("dataType").equals("0")) {
                        JSONObject dataObj = (JSONObject) (itemData.get("data"));
                        WaterfallResponse dataEntity = JSON.toJavaObject(dataObj, WaterfallResponse.class);
                        baseRespArrayList.add(dataEntity);
                    } else if (itemData.get("dataType").equals("1")) {
                        JSONObject dataObj = (JSONObject) (itemData.get("data"));
                        TagInfo dataEntity = JSON.toJavaObject(dataObj, TagInfo.class);
                        baseRespArrayList.add(dataEntity);
                    } else if (itemData.get("dataType").equals("4")) {
                        JSONObject dataObj = (JSONObject) (itemData.get("data"));
                        PostWaterfallResponse dataEntity = JSON.toJavaObject(dataObj, PostWaterfallResponse.class);
                        baseRespArrayList.add(dataEntity);
                    } else if (itemData.get("dataType").equals("5")) {
                        JSONObject dataObj = (JSONObject) (itemData.get("data"));
                        ItemChannelResponse dataEntity = JSON.toJavaObject(dataObj, ItemChannelResponse.class);
                        // These three values are read from the outer entry, not from "data". For
                        // example, {"dataType":"5","id":12,"isNew":1,"sequence":3,"data":{...}}
                        // gives an ItemChannelResponse whose id is 12.
                        dataEntity.setIsNew(itemData.getInteger("isNew"));
                        dataEntity.setId(itemData.getLong("id"));
                        dataEntity.setSequence(itemData.getInteger("sequence"));
                        baseRespArrayList.add(dataEntity);
                    } else if (itemData.get("dataType").equals("8")) {
                        WaterfallBaseResp waterfallBase = parseWaterfallBase("8", itemData, ItemWaterfallResponse.class);
                        baseRespArrayList.add(waterfallBase);
                    } else if (itemData.get("dataType").equals("9")) {
                        WaterfallBaseResp waterfallBase = parseWaterfallBase("9", itemData, ItemCategoryResponse.class);
                        baseRespArrayList.add(waterfallBase);
                    } else if (itemData.get("dataType").equals("7")) {
                        WaterfallBaseResp waterfallBase = parseWaterfallBase("7", itemData, TagInfoExtender.class);
                        baseRespArrayList.add(waterfallBase);
                    } else if (itemData.get("dataType").equals("6")) {
                        WaterfallBaseResp waterfallBase = parseWaterfallBase("6", itemData, UserOutlineResponse.class);
                        baseRespArrayList.add(waterfallBase);
                    } else if (itemData.get("dataType").equals("3")) {
                        WaterfallBaseResp waterfallBase = parseWaterfallBase("3", itemData, MenuDO.class);
                        baseRespArrayList.add(waterfallBase);
                    }
                }
                resultObject.getRes().setPageData(baseRespArrayList);
            }
            return resultObject;
        }
    };

    /**
     * Builds a group wrapper: title, desc and iconPath come from the entry itself, and each
     * element of its "dataList" array is converted to the given class. The type string is stored
     * so callers can tell groups apart. For example, dataType "8" with two list elements yields a
     * WaterfallBaseResp tagged "8" that holds two ItemWaterfallResponse objects.
     */
    private WaterfallBaseResp parseWaterfallBase(String type, JSONObject jsonObject, Class classEntity) {
        WaterfallBaseResp baseResp = new WaterfallBaseResp();
        baseResp.setDataType(type);
        baseResp.setTitle(jsonObject.getString("title"));
        baseResp.setDesc(jsonObject.getString("desc"));
        baseResp.setIconPath(jsonObject.getString("iconPath"));
        ArrayList<Object> list = new ArrayList<>();
        JSONArray jsonArray = jsonObject.getJSONArray("dataList");
        // When "dataList" is absent the group still gets an empty list rather than null.
        if (jsonArray != null) {
            int arraySize = jsonArray.size();
            for (int i = 0; i < arraySize; i++) {
                Object baseObject = JSON.toJavaObject(jsonArray.getJSONObject(i), classEntity);
                list.add(baseObject);
            }
        }
        baseResp.setDataList(list);
        return baseResp;
    }

    /**
     * Decoded with PostWaterfallPageResult, not with waterfallParser, so no per-entry dataType
     * dispatch happens here.
     */
    public void getPostWaterfall(Context context, PostInfoQuery query, OkHttpRequestCallBack<PaginationResult<ArrayList<? extends WaterfallBaseResp>>> callBack, Object tag) {
        String url = ApiUrlBuilder.getPostWaterfallUrl(context, query);
        httpClient.request("GET", url, null, callBack, tag, ResponseTypeReferences.PostWaterfallPageResult);
    }

    /**
     * Uses the user-event URL, which also takes the context. The result has the same paginated
     * shape as getFocusWaterfallByQuery.
     */
    public void getFocusWaterfall(Context context, PostInfoQuery query, OkHttpRequestCallBack<PaginationResult<ArrayList<FocusWaterfallResponse>>> callBack, Object tag) {
        String url = ApiUrlBuilder.getUserEventWaterfallUrl(context, query);
        httpClient.request("GET", url, null, callBack, tag, ResponseTypeReferences.FocusWaterfallPageResult);
    }

    /**
     * Takes any BaseQuery and builds the release-event URL without a context. It shares the
     * FocusWaterfallPageResult decoding with getFocusWaterfall.
     */
    public void getFocusWaterfallByQuery(Context context, BaseQuery query, OkHttpRequestCallBack<PaginationResult<ArrayList<FocusWaterfallResponse>>> callBack, Object tag) {
        String url = ApiUrlBuilder.getReleaseEventWaterfallUrl(query);
        httpClient.request("GET", url, null, callBack, tag, ResponseTypeReferences.FocusWaterfallPageResult);
    }

    /**
     * Decodes the whole body with TopPageResult, then copies fields into a fresh TopPageResponse,
     * so only the fields set below reach the caller. Layout entries arrive with their data still
     * untyped and are converted to a class chosen by dataType.
     */
    public ResultParser topPageParser = new ResultParser() {
        @Override
        public TuoResult<TopPageResponse> parse(String result) {
            TuoResult<TopPageResponse> topPageResponse = JSON.parseObject(result, ResponseTypeReferences.TopPageResult);
            // A failed response is returned as decoded, with none of the rebuilding below.
            if (topPageResponse.isFailure()) {
                return topPageResponse;
            }
            TopPageResponse topPage = new TopPageResponse();
            topPage.setRecommendUserOutlineResponseList(topPageResponse.getRes().getRecommendUserOutlineResponseList());
            topPage.setTopPostsResponse(topPageResponse.getRes().getTopPostsResponse());
            topPage.setCourseBannerResponseList(topPageResponse.getRes().getCourseBannerResponseList());

            topPage.setHotForums(topPageResponse.getRes().getHotForums());
            topPage.setHotLinks(topPageResponse.getRes().getHotLinks());
            topPage.setHotMusics(topPageResponse.getRes().getHotMusics());
            topPage.setSmallBanners(topPageResponse.getRes().getSmallBanners());
            topPage.setEntertainmentTopResponse(topPageResponse.getRes().getEntertainmentTopResponse());
            ArrayList<NewWaterfallBaseLayout> layoutResponseList = new ArrayList<>();
            if (CollectionUtils.isNotEmpty(topPageResponse.getRes().getBaseLayoutResponseList())) {
                for (int i = 0; i < topPageResponse.getRes().getBaseLayoutResponseList().size(); i++) {
                    // Each element of the decoded layout list must be a NewWaterfallBaseLayout,
                    // and its data must be a JSONObject, for the casts in the cases below to hold.
                    NewWaterfallBaseLayout layoutResponse = (NewWaterfallBaseLayout) topPageResponse.getRes().getBaseLayoutResponseList().get(i);
                    // "2" becomes BannerDO, "4" becomes PostWaterfallResponse, "201" becomes
                    // EntertainmentCourseResponse and "26" becomes MiniVideoDto. Entries with any
                    // other dataType are left out of the rebuilt list.
                    switch (layoutResponse.getDataType()) {
                        case "2":
                            // Turning the JSONObject back into a string and parsing that string
                            // into the target class replaces the untyped map with a typed object
                            // in the same layout entry.
                            layoutResponse.setData(JSON.parseObject(((JSONObject) layoutResponse.getData()).toJSONString(), BannerDO.class));
                            layoutResponseList.add(layoutResponse);
                            break;
                        case "4":
                            layoutResponse.setData(JSON.parseObject(((JSONObject) layoutResponse.getData()).toJSONString(), PostWaterfallResponse.class));
                            layoutResponseList.add(layoutResponse);
                            break;
                        case "201":
                            layoutResponse.setData(JSON.parseObject(((JSONObject) layoutResponse.getData()).toJSONString(), EntertainmentCourseResponse.class));
                            layoutResponseList.add(layoutResponse);
                            break;
                        case "26":
                            layoutResponse.setData(JSON.parseObject(((JSONObject) layoutResponse.getData()).toJSONString(), MiniVideoDto.class));
                            layoutResponseList.add(layoutResponse);
                            break;
                    }
                }
            }
            // Always set, so an absent or empty layout list from the server reaches the caller as
            // an empty list.
            topPage.setBaseLayoutResponseList(layoutResponseList);
            // Replaces res in place, keeping the status and message of the original response.
            topPageResponse.setRes(topPage);
            return topPageResponse;
        }
    };


    /**
     * The URL is built from the query alone, and the context is not used to build it.
     */
    public void getTopPage(Context context, PostInfoQuery query, OkHttpRequestCallBack<TopPageResponse> callBack, Object tag) {
        String url = ApiUrlBuilder.getTopPageUrl(query);
        httpClient.request("GET", url, null, callBack, tag, topPageParser);
    }

    /**
     * Requests a URL supplied by the caller and decodes it exactly as getTopPage does.
     * loadTopPageRaw below behaves the same way.
     */
    public void loadTopPage(String url, PostInfoQuery query, OkHttpRequestCallBack<TopPageResponse> callBack, Object tag) {
        httpClient.request("GET", url, null, callBack, tag, topPageParser);
    }

    public void loadTopPageRaw(String url, PostInfoQuery query, OkHttpRequestCallBack<TopPageResponse> callBack, Object tag) {
        httpClient.request("GET", url, null, callBack, tag, topPageParser);
    }

    /**
     * A different endpoint decoded with topPageParser, so its body must have the TopPageResult
     * shape.
     */
    public void getTopPageSection(Context context, PostInfoQuery query, OkHttpRequestCallBack<TopPageResponse> callBack, Object tag) {
        String url = ApiUrlBuilder.getVestHistoryPageUrl(query);
        httpClient.request("GET", url, null, callBack, tag, topPageParser);
    }

    /**
     * Also decoded with topPageParser, so this endpoint must return the same shape as the top
     * page.
     */
    public void getTopPageExtra(Context context, PostInfoQuery query, OkHttpRequestCallBack<TopPageResponse> callBack, Object tag) {
        String url = ApiUrlBuilder.getTopPostsUrl(query);
        httpClient.request("GET", url, null, callBack, tag, topPageParser);
    }

    /**
     * Uses waterfallParser, so the caller gets a mixed list of typed entries. It sends a null tag.
     */
    public void getWaterfallList(Context context, OkHttpRequestCallBack<PaginationResult<ArrayList<WaterfallBaseResp>>> callBack, BaseQuery query) {
        String url = ApiUrlBuilder.getDiscoveryPageUrl(context, query);
        httpClient.request("GET", url, null, callBack, null, waterfallParser);
    }

    /**
     * Plain type-token decoding into a single DiscoveryResponse, with no pagination and no tag.
     */
    public void getDiscovery(Context context, OkHttpRequestCallBack<DiscoveryResponse> callBack) {
        String url = ApiUrlBuilder.getNewDiscoveryPageUrl(context);
        httpClient.request("GET", url, null, callBack, null, ResponseTypeReferences.DiscoveryResult);
    }

    /**
     * The query goes into the featured-page URL, and the body decodes into one
     * FeaturedPostsResponse.
     */
    public void getFeaturedPosts(Context context, BaseQuery query, OkHttpRequestCallBack<FeaturedPostsResponse> callBack) {
        String url = ApiUrlBuilder.getNewFeaturedPageUrl(context, query);
        httpClient.request("GET", url, null, callBack, null, ResponseTypeReferences.FeaturedPostsResult);
    }

    /**
     * Differs from getUserOutlineListPaged only in the URL builder. Both decode with
     * RecommendUserOutlinePageResult.
     */
    public void getUserOutlineList(Context context, OkHttpRequestCallBack<PaginationResult<List<UserOutlineResponse>>> callBack, BaseQuery query) {
        String url = ApiUrlBuilder.getRecommendUsersUrl(context, query);
        httpClient.request("GET", url, null, callBack, null, ResponseTypeReferences.RecommendUserOutlinePageResult);
    }

    public void getUserOutlineListPaged(Context context, OkHttpRequestCallBack<PaginationResult<List<UserOutlineResponse>>> callBack, BaseQuery query) {
        String url = ApiUrlBuilder.getRecommendUsersPageUrl(context, query);
        httpClient.request("GET", url, null, callBack, null, ResponseTypeReferences.RecommendUserOutlinePageResult);
    }

    /**
     * The URL depends only on the query, and the context is not used to build it.
     */
    public void getIncPointMissions(Context context, OkHttpRequestCallBack<PaginationResult<ArrayList<IncPointMissionItem>>> callBack, BaseQuery query) {
        String url = ApiUrlBuilder.getPointMissionListUrl(query);
        httpClient.request("GET", url, null, callBack, null, ResponseTypeReferences.IncPointMissionItemPageResult);
    }

    /**
     * orderState is added to the URL next to the paging query. Results decode as paginated
     * TradeOrderDetailResponse lists.
     */
    public void getTradeOrderDetails(Context context, OkHttpRequestCallBack<PaginationResult<ArrayList<TradeOrderDetailResponse>>> callBack, BaseQuery query, int orderState) {
        String url = ApiUrlBuilder.getOrderStateUrl(query, orderState);
        httpClient.request("GET", url, null, callBack, null, ResponseTypeReferences.TradeOrderDetailPageResult);
    }

    /**
     * Mall content goes through waterfallParser, so the same dataType dispatch and skipping of
     * unknown types apply.
     */
    public void getWaterfallPage(Context context, BaseQuery query, OkHttpRequestCallBack<PaginationResult<ArrayList<? extends WaterfallBaseResp>>> callBack, Object tag) {
        String url = ApiUrlBuilder.getMallContentUrl(query);
        httpClient.request("GET", url, null, callBack, tag, waterfallParser);
    }

    /**
     * POST with the request object as body, decoded with TrainingTimeRankResult.
     */
    public void postTrainingTimeRank(Context context, TrainingTimeRankQueryRequest request, OkHttpRequestCallBack<TrainingTimeRankResponse> callBack, Object tag) {
        String url = ApiUrlBuilder.getRankUrl();
        httpClient.request("POST", url, request, callBack, tag, ResponseTypeReferences.TrainingTimeRankResult);
    }

    /**
     * The result goes through waterfallParser, where only "5" entries become ItemChannelResponse.
     * The context is passed as the request tag.
     */
    public void getChannelItems(Context context, OkHttpRequestCallBack<PaginationResult<ArrayList<ItemChannelResponse>>> callBack, ChannelQuery query) {
        String url = ApiUrlBuilder.getCategoryChannelsUrl(query);
        httpClient.request("GET", url, null, callBack, context, waterfallParser);
    }

    /**
     * The query builds the URL and is also passed to request in the body position, even though the
     * method is GET.
     */
    public void changePostRecommended(Context context, ChangePostRecommendedQuery query, OkHttpRequestCallBack<List<PostWaterfallResponse>> callBack) {
        String url = ApiUrlBuilder.getChangePostRecommendedPostsUrl(query);
        httpClient.request("GET", url, query, callBack, null, ResponseTypeReferences.PostWaterfallPlainListResult);
    }

    /**
     * The same pattern as changePostRecommended, decoded as a plain, unpaginated list of
     * ItemWaterfallResponse.
     */
    public void changeItemRecommended(Context context, ChangeItemRecommendedQuery query, OkHttpRequestCallBack<List<ItemWaterfallResponse>> callBack) {
        String url = ApiUrlBuilder.getChangeItemRecommendedUrl(query);
        httpClient.request("GET", url, query, callBack, null, ResponseTypeReferences.ItemWaterfallPlainListResult);
    }

    /**
     * Both counts go only into the URL, and the response is a plain list with no pagination.
     */
    public void getRecommendUserOutlines(Context context, Integer totalCount, Integer every, OkHttpRequestCallBack<List<RecommendUserOutlineResponse>> callBack) {
        String url = ApiUrlBuilder.getRecommendUserAfterEmptyUrl(totalCount, every);
        httpClient.request("GET", url, null, callBack, null, ResponseTypeReferences.RecommendUserOutlinePlainListResult);
    }

    /**
     * POST with the delete request as body. The server's reply decodes to a single Integer.
     */
    public void deleteRecommend(Context context, OkHttpRequestCallBack<Integer> callBack, RecommendDeleteRequest request) {
        String url = ApiUrlBuilder.getPostRecommendUserDeleteUrl();
        httpClient.request("POST", url, request, callBack, null, ResponseTypeReferences.IntegerResult);
    }

    /**
     * The type token is created per call as an anonymous subclass so fastjson keeps the nested
     * generic type of FeedWaterfallResponse.
     */
    public void getFeedWaterfall(Context context, PostInfoQuery query, OkHttpRequestCallBack<PaginationResult<ArrayList<FeedWaterfallResponse>>> callBack, Object tag) {
        String url = ApiUrlBuilder.getNewPostWaterfallUrl(context, query);
        httpClient.request("GET", url, null, callBack, tag, new TypeReference<TuoResult<PaginationResult<ArrayList<FeedWaterfallResponse>>>>() {
        });
    }
}
