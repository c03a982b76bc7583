/*
 * Lets the user pick several users to @-mention in a post. When the trimmed keyword is empty, the
 * first page shows recently @-ed users and followed users; otherwise it shows a user search. Each
 * first-page callback stores the number of items it received in userSearchQuery.cursor, which the
 * load-more requests then send, and each ends the refresh through loadFinish. The inner fragment
 * turns each response into rows: section titles, a split line, and user rows. A user row is marked
 * selected when its id is already in the activity's selectedList.
 */
package com.beltetor.solo.view.base;

import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.library.common.Description;
import com.beltetor.library.net.BaseOkHttpCallback.AfterCallbackListener;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.dto.DefaultAtUserListResponse;
import com.beltetor.solo.dto.SearchDetailsResponse;
import com.beltetor.solo.dto.SearchUserListResponse;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.SearchManager;
import com.beltetor.solo.manager.UserApi;
import com.beltetor.solo.query.SearchQuery;
import com.beltetor.solo.query.UserSearchQuery;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.fragment.waterfall.SimpleDataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.viewholder.SectionViewHolder;
import com.beltetor.solo.viewholder.UserSelectViewHolder;
import com.beltetor.solo.viewholder.common.SplitLineViewHolder;

import java.util.ArrayList;

@Description(name = "【交流】帖子-@用户")
public class CommentSelectAtUserActivity extends AbstractUserSelectActivity {
	/**
	 * Handles only the first page of the default list. Later pages go to getSimpleCallBack from
	 * the data provider.
	 */
	private OkHttpRequestCallBack<DefaultAtUserListResponse> defaultFirstCallback;
	private OkHttpRequestCallBack<SearchUserListResponse> searchFirstCallback;
	private SearchManager searchManager;
	private UserApi userInfoManager;

	/**
	 * Shared by first loads and load-more requests. The data provider resets cursor to 0, and both
	 * first-page callbacks overwrite it.
	 */
	private UserSearchQuery userSearchQuery;

	@Override
	public SearchQuery getSearchQuery() {
		return userSearchQuery;
	}

	@Override
	public void onSearch(String keyword){
		super.onSearch(keyword);
	}

	@Override
	public void beforeInitView() {
		super.beforeInitView();

		searchManager = SearchManager.getInstance();
		userInfoManager = UserApi.getInstance();

		userSearchQuery = new UserSearchQuery();
		userSearchQuery.cursor = 0;
		userSearchQuery.filterRecommend = 1;

		// One listener is added to both first-page callbacks, so either kind of first load ends
		// the refresh state the same way.
		AfterCallbackListener afterCallbackListener = new AfterCallbackListener() {
			@Override
			public void execute(TuoResult tuoResult) {
				loadFinish();
			}
		};

		defaultFirstCallback = new OkHttpRequestCallBack<DefaultAtUserListResponse>(this) {
			@Override
			public void onBizSuccess(DefaultAtUserListResponse result) {
				handleDefaultAtUsers(result);
			}

			public void handleDefaultAtUsers(DefaultAtUserListResponse defaultAtUserListResponse) {
				// There are no more pages when the total is 0, the list is empty, or it holds
				// fewer than 20 users. For example, 15 followed users gives no more data, while
				// exactly 20 allows a load-more. The limit here is a fixed 20 rather than
				// userSearchQuery.pageSize.
				boolean isNoMoreData = defaultAtUserListResponse.getFollowingUserTotalCount() == 0 || CollectionUtils.isEmpty(defaultAtUserListResponse.getFollowingUserList()) || defaultAtUserListResponse.getFollowingUserList().size() < 20;
				// The next fetchFollowing continues after the users already shown. For example, 20
				// users received sets cursor to 20. Recent @ users are not counted.
				userSearchQuery.cursor = CollectionUtils.isEmpty(defaultAtUserListResponse.getFollowingUserList()) ? 0 : defaultAtUserListResponse.getFollowingUserList().size();
				// The second argument marks the data as a first page, as CommentSelectPostActivity
				// does with pageIndex == 1.
				fragment.receiveData(defaultAtUserListResponse, true, isNoMoreData);
				// After a new first page, the list returns to the top, so the view does not stay
				// scrolled to an old position.
				fragment.getRecyclerView().scrollToPosition(0);
			}
		};

		defaultFirstCallback.addAfterCallbackListener(afterCallbackListener);

		searchFirstCallback = new OkHttpRequestCallBack<SearchUserListResponse>(this) {
			@Override
			public void onBizSuccess(SearchUserListResponse result) {
				handleSearchUsers(result);
			}

			public void handleSearchUsers(SearchUserListResponse searchUserListResponse) {
				// Only allUsers decides paging, compared against userSearchQuery.pageSize.
				// Recommended users never count toward it, and a null allUsers means no more data.
				boolean isNoMoreData = searchUserListResponse.getAllUsers() == null || CollectionUtils.isEmpty(searchUserListResponse.getAllUsers().getDetails()) || searchUserListResponse.getAllUsers().getDetails().size() < userSearchQuery.pageSize;
				// The cursor counts only allUsers details, so the next searchUsers call continues
				// from the last search hit.
				userSearchQuery.cursor = (searchUserListResponse.getAllUsers() == null || CollectionUtils.isEmpty(searchUserListResponse.getAllUsers().getDetails())) ? 0 : searchUserListResponse.getAllUsers().getDetails().size();
				fragment.receiveData(searchUserListResponse, true, isNoMoreData);
				fragment.getRecyclerView().scrollToPosition(0);
			}
		};

		searchFirstCallback.addAfterCallbackListener(afterCallbackListener);
	}

	@Override
	public WaterfallListFragment createFragment() {
		return new CommentSelectAtUserInnerFragment();
	}

	public static class CommentSelectAtUserInnerFragment extends WaterfallListFragment {
		@Override
		public SimpleDataAssemblyWorker setDataAssemblyWorker() {
			return new SimpleDataAssemblyWorker() {
				@Override
				public void assembly(Object originalData, ArrayList<WaterfallItem> items, boolean byCache, boolean isFirstLoad) {
					if (originalData instanceof UserOutlineResponse) {
						UserOutlineResponse userOutlineResponse = (UserOutlineResponse) originalData;
						// Looks up the row's user id in the host activity's selectedList using
						// getUserIdFunction. The cast requires the fragment to be hosted by an
						// AbstractUserSelectActivity.
						UserOutlineResponse finded = CollectionUtils.findByKey(((AbstractUserSelectActivity) getActivity()).selectedList, getUserIdFunction, userOutlineResponse.getUserId());
						if (finded != null) {
							// This only ever sets the flag to true. A user missing from
							// selectedList keeps whatever flag the response already carried.
							userOutlineResponse.setSelect(true);
						}
						items.add(new WaterfallItem(UserSelectViewHolder.class, originalData));
					} else if ((originalData instanceof DefaultAtUserListResponse)) {
						// Both lists below are passed user by user back into assembly, so each
						// entry goes through the UserOutlineResponse branch and gets its selection
						// check.
						DefaultAtUserListResponse defaultAtUserListResponse = (DefaultAtUserListResponse) originalData;// 接口返回的最近@我的& 我的关注
						// 最近@的
						ArrayList<UserOutlineResponse> latestAtUserList = defaultAtUserListResponse.getLatestAtUserList();
						if (CollectionUtils.isNotEmpty(latestAtUserList)) {
							// A section title is added only when the recent list is non-empty, so
							// an empty list leaves no orphan header.
							items.add(new WaterfallItem(SectionViewHolder.class, "最近@的人"));
							for (int i = 0; i < latestAtUserList.size(); i++) {
								assembly(latestAtUserList.get(i), items, byCache, isFirstLoad);
							}
						}
						// 关注的
						ArrayList<UserOutlineResponse> followingUserList = defaultAtUserListResponse.getFollowingUserList();
						if (CollectionUtils.isNotEmpty(followingUserList)) {
							// The header shows the server total, not the number of rows loaded.
							// For example, 20 rows out of 57 followed users reads "我的关注 (57)".
							items.add(new WaterfallItem(SectionViewHolder.class, String.format("我的关注 (%d)", defaultAtUserListResponse.getFollowingUserTotalCount())));
							for (int i = 0; i < followingUserList.size(); i++) {
								assembly(followingUserList.get(i), items, byCache, isFirstLoad);
							}
						}

					} else if ((originalData instanceof SearchUserListResponse)) {
						SearchUserListResponse searchUserListResponse = (SearchUserListResponse) originalData;// 搜索框搜索结果
						// 推荐用户
						SearchDetailsResponse<UserOutlineResponse> recommendUsers = searchUserListResponse.getRecommendUsers();
						if (recommendUsers != null && CollectionUtils.isNotEmpty(recommendUsers.getDetails())) {
							ArrayList<UserOutlineResponse> recommendData = recommendUsers.getDetails();
							items.add(new WaterfallItem(SectionViewHolder.class, "推荐用户"));
							for (int i = 0; i < recommendData.size(); i++) {
								assembly(recommendData.get(i), items, byCache, isFirstLoad);
							}
						}
						// 全部搜索的
						SearchDetailsResponse<UserOutlineResponse> allUsers = searchUserListResponse.getAllUsers();
						if (allUsers != null && CollectionUtils.isNotEmpty(allUsers.getDetails())) {
							// The full search results get a 5dp split line instead of a titled
							// section. The line is added only when there are results.
							SplitLineViewHolder.Config splitConfig = new SplitLineViewHolder.Config();
							splitConfig.borderWidth = DisplayUtils.getDimensionPx(R.dimen.dp_5);
							items.add(new WaterfallItem(SplitLineViewHolder.class, splitConfig));
							ArrayList<UserOutlineResponse> searchData = allUsers.getDetails();
							for (int i = 0; i < searchData.size(); i++) {
								assembly(searchData.get(i), items, byCache, isFirstLoad);
							}
						}
					}
				}
			};
		}

		/**
		 * This extractor supplies the key that findByKey compares against the row's getUserId().
		 */
		private CollectionUtils.KeyExtractor<UserOutlineResponse, Long> getUserIdFunction = new CollectionUtils.KeyExtractor<UserOutlineResponse, Long>() {
			@Override public Long extractKey(UserOutlineResponse userOutlineResponse) {
				return userOutlineResponse.getUserId();
			}
		};
	}

	@Override public DataLoadListener getDataProvider() {
		return new DataLoadListener() {
			@Override
			public void initDataProvider(boolean isFirstLoad) {
				// Every refresh starts from cursor 0. The first-page callback then sets it to the
				// size of the page received.
				userSearchQuery.cursor = 0;
				// The keyword is trimmed before the check, so a whitespace-only keyword shows the
				// default list instead of searching.
				if (StringUtils2.isNotEmpty(StringUtils2.trim(userSearchQuery.keywords))) {
					searchManager.searchUserList(CommentSelectAtUserActivity.this, userSearchQuery, searchFirstCallback, null);
				} else {
					userInfoManager.fetchDefaultAtUsers(CommentSelectAtUserActivity.this, defaultFirstCallback, null);
				}
			}

			@Override
			public void loadMoreDataProvider() {
				if (StringUtils2.isNotEmpty(StringUtils2.trim(userSearchQuery.keywords))) {
					// Load-more uses the parent's callbacks and sends the cursor the first-page
					// callback stored.
					searchManager.searchUsers(CommentSelectAtUserActivity.this, userSearchQuery, getSearchCallback(), null);
				} else {
					userInfoManager.fetchFollowing(CommentSelectAtUserActivity.this, userSearchQuery, getSimpleCallBack(), null);
				}
			}
		};
	}

	@Override public boolean getIsShowSearchBar() {
		return true;
	}

	@Override public boolean getIsSingleSelect() {
		// More than one user can be chosen before confirming.
		return false;
	}

	@Override public String getSearchHint() {
		return "搜索想要@的用户";
	}

}
