/*
 * Lets the user pick one post to attach from the comment list. Without a keyword it pages through
 * the current user's collected posts, using pageIndex in searchQuery. With a keyword it searches
 * posts through the parent's search callback. A pick arrives as a PostWaterfallEvent on the event
 * bus. The handler returns the post as the "selectPost" extra with RESULT_OK and finishes the
 * screen. The bus registration lasts from onCreate to onDestroy.
 */
package com.beltetor.solo.view.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.library.common.Description;
import com.beltetor.library.net.BaseOkHttpCallback.AfterCallbackListener;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.dto.SectionBaseResp;
import com.beltetor.solo.event.PostWaterfallEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.PostManager;
import com.beltetor.solo.manager.SearchManager;
import com.beltetor.solo.query.SearchQuery;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.fragment.waterfall.SimpleDataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.viewholder.CommentSelectPostVH;
import com.beltetor.solo.viewholder.SectionViewHolder;

import java.util.ArrayList;

/**
 * 评论列表页面选择帖子
 */
@Description(name = "【交流】帖子评论-添加帖子")
public class CommentSelectPostActivity extends SearchWithRefreshAndActionbarActivity {
	private PostManager postManager;
	private SearchManager searchManager;
	/**
	 * userId is taken from the session token in beforeInitView, so collected posts are those of
	 * the logged-in user.
	 */
	private SearchQuery searchQuery;

	private OkHttpRequestCallBack<PaginationResult<ArrayList<PostWaterfallResponse>>> collectCallback;

	@Override
	public SearchQuery getSearchQuery() {
		return searchQuery;
	}

	@Override
	public WaterfallListFragment createFragment() {
		return new CommentSelectPostInnerFragment();
	}

	@Override
	public DataLoadListener getDataProvider() {
		return new DataLoadListener() {
			@Override
			public void initDataProvider(boolean isFirstLoad) {
				// A refresh restarts at page 1 with cursor 0. The collect callback then advances
				// pageIndex after each page.
				searchQuery.pageIndex = 1;
				searchQuery.cursor = 0;

				// The keyword is not trimmed here, so a whitespace-only keyword runs a search.
				if (StringUtils2.isNotEmpty(searchQuery.keywords)) {
					searchManager.searchPosts(CommentSelectPostActivity.this, searchQuery, getSearchCallback(), null);
				} else {
					postManager.getCollectPostsOfMine(CommentSelectPostActivity.this, searchQuery, collectCallback);
				}
			}

			// Same calls as the first load. The difference comes from pageIndex, which the
			// callback has already advanced past the pages shown.
			@Override
			public void loadMoreDataProvider() {
				if (StringUtils2.isNotEmpty(searchQuery.keywords)) {
					searchManager.searchPosts(CommentSelectPostActivity.this, searchQuery, getSearchCallback(), null);
				} else {
					postManager.getCollectPostsOfMine(CommentSelectPostActivity.this, searchQuery, collectCallback);
				}
			}
		};
	}

	@Override
	public void onSearch(String keyword) {
		super.onSearch(keyword);
	}

	@Override
	public void beforeInitView() {
		super.beforeInitView();

		setLeftText(getString(R.string.cancel), null).setCenterText("添加帖子");
		getLeftImage().setVisibility(View.GONE);

		searchQuery = new SearchQuery();
		searchQuery.userId = UserSession.getInstance().getTokenUserId();

		postManager = PostManager.getInstance();
		searchManager = SearchManager.getInstance();

		collectCallback = new OkHttpRequestCallBack<PaginationResult<ArrayList<PostWaterfallResponse>>>(this) {
			@Override
			public void onBizSuccess(PaginationResult<ArrayList<PostWaterfallResponse>> paginationResult) {
				handleCollectedPosts(paginationResult);
			}

			public void handleCollectedPosts(PaginationResult<ArrayList<PostWaterfallResponse>> paginationResult) {
				// Paging ends when the server's pagination reports no further pages.
				boolean isNoMoreData = !paginationResult.getPagination().hasMorePages();
				// 列表里还会插入分组标题，所以不限定元素类型
				ArrayList postWaterfallResponses = paginationResult.getPageData();
				// The title row is inserted only on page 1, so later pages append posts without
				// repeating it. For example, 42 collected posts gives "我收藏的帖子 (42)".
				if (baseQuery.pageIndex == 1 && postWaterfallResponses != null) {
					SectionBaseResp sectionBaseResp = new SectionBaseResp();
					sectionBaseResp.setTitle(String.format("我收藏的帖子 (%d)", paginationResult.getPagination().getTotalCount()));
					postWaterfallResponses.add(0, sectionBaseResp);
				}

				// The first-page flag is evaluated before pageIndex is incremented. A page-1
				// response replaces the list, and later pages are passed as non-first.
				fragment.receiveData(postWaterfallResponses, baseQuery.pageIndex == 1, isNoMoreData);
				baseQuery.pageIndex++;

				// Hands the raw page result to the parent's afterOnBizSuccess once the rows are
				// delivered.
				CommentSelectPostActivity.this.afterOnBizSuccess(paginationResult);
			}
		};
		// Ends the refresh or load-more state through loadFinish after the collect request.
		collectCallback.addAfterCallbackListener(new AfterCallbackListener() {
			@Override
			public void execute(TuoResult tuoResult) {
				loadFinish();
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registration has to happen before a row can post its selection, and onDestroy undoes it.
		EventBusUtils.register(this);
	}

	/**
	 * Event-bus handler. Any PostWaterfallEvent received while registered ends the screen with
	 * that post as the result.
	 */
	public void onEvent(PostWaterfallEvent postWaterfallEvent) {
		PostWaterfallResponse postWaterfallResponse = postWaterfallEvent.postWaterfall;
		Intent intent = new Intent();
		intent.putExtra("selectPost", postWaterfallResponse);
		this.setResult(Activity.RESULT_OK, intent);
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBusUtils.unregister(this);
	}

	public static class CommentSelectPostInnerFragment extends WaterfallListFragment {
		@Override
		public SimpleDataAssemblyWorker setDataAssemblyWorker() {
			return new SimpleDataAssemblyWorker() {
				@Override
				public void assembly(Object originalData, ArrayList<WaterfallItem> items, boolean byCache, boolean isFirstLoad) {
					// A SectionBaseResp becomes a title row. Every other object is treated as a
					// post row for CommentSelectPostVH.
					if (originalData instanceof SectionBaseResp) {
						items.add(new WaterfallItem(SectionViewHolder.class, ((SectionBaseResp) originalData).getTitle()));
					} else {
						items.add(new WaterfallItem(CommentSelectPostVH.class, originalData));
					}
				}
			};
		}
	}

	@Override public String getSearchHint() {
		return "搜索想要添加的帖子";
	}
}
