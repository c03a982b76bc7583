/*
 * Sends search requests (combined, users, posts, music, item details and pages, hints,
 * suggestions, comment users and course keywords) on the shared OkHttpUtils client. Each method
 * turns its query into a URL with ApiUrlBuilder and passes a type reference, so the reply reaches
 * the caller's callback already typed. Where a URL builder needs a context, it gets the stored
 * application context rather than the context argument.
 */
package com.beltetor.solo.manager;

import android.content.Context;

import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.solo.constants.ResponseTypeReferences;
import com.beltetor.solo.dto.ItemWaterfallResponse;
import com.beltetor.solo.dto.MusicTrackResponse;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.dto.SearchDetailsResponse;
import com.beltetor.solo.dto.SearchResponse;
import com.beltetor.solo.dto.SearchResult;
import com.beltetor.solo.dto.SearchUserListResponse;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.query.SearchQuery;
import com.beltetor.solo.query.UserSearchQuery;
import com.beltetor.solo.utils.ApiUrlBuilder;
import com.beltetor.solo.utils.OkHttpRequestCallBack;

import java.util.ArrayList;

/**
 * 搜索管理类，用于请求搜索接口
 */
public class SearchManager {
	
	/**
	 * Public and static, and filled lazily by getInstance with the application from
	 * AppActivityTracker.
	 */
	public static SearchManager instance;
	
	private Context context;
	
	private OkHttpUtils httpClient;
	
	public SearchManager(Context context) {
    	this.context = context;
    	this.httpClient = OkHttpUtils.getInstance();
    }

    public static SearchManager getInstance(){
    	if(instance == null){
    		instance = new SearchManager(AppActivityTracker.getApplication());
    	}
    	return instance;
    }

	/**
	 * 搜索所有信息
	 *
	 * @param context 容器
	 * @param query 搜索参数
	 * @param call 回调
     */
	public void searchAll(Context context, SearchQuery query, OkHttpRequestCallBack<SearchResponse> call, Object tag) {
		String url = ApiUrlBuilder.getSearchUrl(this.context, query);

		httpClient.request("GET",url,null,call,tag,ResponseTypeReferences.SearchResponseResult);
	}

	/**
	 * Each typed search passes its own SearchResult type reference; here UserOutlineSearchResult
	 * makes the reply parse into SearchResult<UserOutlineResponse>.
	 */
	public void searchUsers(Context context, UserSearchQuery query, OkHttpRequestCallBack<SearchResult<UserOutlineResponse>> call, Object tag) {
		String url = ApiUrlBuilder.getSearchUsersUrl(this.context, query);

		httpClient.request("GET",url,null,call,tag,ResponseTypeReferences.UserOutlineSearchResult);
	}

	public void searchPosts(Context context, SearchQuery query, OkHttpRequestCallBack<SearchResult<PostWaterfallResponse>> call, Object tag) {
		String url = ApiUrlBuilder.getSearchPostsUrl(this.context, query);

		httpClient.request("GET",url,null,call,tag,ResponseTypeReferences.PostWaterfallSearchResult);
	}
	
	public void searchMusic(Context context, SearchQuery query, OkHttpRequestCallBack<SearchResult<MusicTrackResponse>> call, Object tag) {
		String url = ApiUrlBuilder.getSearchMusicTrackUrl(this.context, query);

		httpClient.request("GET",url,null,call,tag,ResponseTypeReferences.MusicTrackSearchResult);

	}
	
	/**
	 * 获取搜索框提示字符串
	 *
	 * @param context 容器
	 * @param call 回调
     */
	public void loadSearchHints(Context context, OkHttpRequestCallBack<ArrayList<String>> call) {
		// A fixed URL with no query; the hints come back as a list of strings.
		String url = ApiUrlBuilder.getItemKeywordsUrl();
		
		httpClient.request("GET",url,null,call,null,ResponseTypeReferences.StringListResult);
	}

	/**
	 * 搜索详情
	 *
	 * @param context 容器
	 * @param query 搜索参数
	 * @param objectCallBack 回调
     */
	public void searchDetails(Context context, SearchQuery query, OkHttpRequestCallBack<SearchDetailsResponse<ItemWaterfallResponse>> objectCallBack, Object tag) {
		String url = ApiUrlBuilder.getItemSearchUrl(query);

		// This call uses the request overload that takes the tag as the last argument, with null
		// in the usual tag position.
		httpClient.request("GET",url,null,objectCallBack,null,ResponseTypeReferences.ItemWaterfallSearchDetailsResult, tag);
	}

	public void searchItems(Context context, SearchQuery query, OkHttpRequestCallBack<PaginationResult<ArrayList<ItemWaterfallResponse>>> objectCallBack) {
		// Gives the same paged item type as searchItemsByPage; only the URL builder differs,
		// getRecommendItemsUrl here and getCategoryWaterfallUrl there.
		String url = ApiUrlBuilder.getRecommendItemsUrl(query);

		httpClient.request("GET",url,null,objectCallBack,null,ResponseTypeReferences.ItemWaterfallPageResult);
	}

	public void searchItemsByPage(Context context, SearchQuery query, OkHttpRequestCallBack<PaginationResult<ArrayList<ItemWaterfallResponse>>> objectCallBack) {
		String url = ApiUrlBuilder.getCategoryWaterfallUrl(query);

		httpClient.request("GET",url,null,objectCallBack,null,ResponseTypeReferences.ItemWaterfallPageResult);
	}

	/**
	 * 获取搜索建议词
	 *
	 * @param context 容器
	 * @param query 搜索参数
	 * @param call 回调
     */
	public void searchSuggestions(Context context, BaseQuery query, OkHttpRequestCallBack<ArrayList<String>> call, Object tag) {
		// Uses the same keyword URL builder as NewCommonServerManager.getTopKeyWordInfo, but with
		// the stored application context.
		String url = ApiUrlBuilder.getTopKeywordUrl(this.context, query);

		httpClient.request("GET",url,null,call,tag,ResponseTypeReferences.StringListResult);
	}

	public void searchUserList(Context context, SearchQuery query, OkHttpRequestCallBack<SearchUserListResponse> objectCallBack, Object tag){
		// The URL is built from the query alone, with no context, and the reply parses into
		// SearchUserListResponse.
		String url = ApiUrlBuilder.getCommentSearchUserUrl(query);

		httpClient.request("GET",url,null,objectCallBack,tag,ResponseTypeReferences.SearchUserListResult);
	}
	
	/**
	 * 直播课搜索建议词
	 */
	public void loadByUserId(Context context, Long courseTeacherId,OkHttpRequestCallBack<ArrayList<String>> callBack){

        String url = ApiUrlBuilder.getSearchCourseKeywordsUrl(courseTeacherId);

		// The context argument goes in the tag position, and only the teacher id shapes the URL.
		httpClient.request("GET",url,null,callBack,context,ResponseTypeReferences.StringListResult);
	}
}
