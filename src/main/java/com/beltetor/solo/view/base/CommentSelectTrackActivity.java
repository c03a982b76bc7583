/*
 * Lets the user pick one of their music tracks to attach from the comment list. Without a keyword
 * it pages through the user's own tracks, and with a keyword it runs a music search. The collected
 * tracks page puts a title row first and then delegates each track row to ScoreProviderService,
 * which Router.inject assigns. A track is left out when that service is null or does not return a
 * WaterfallItem. A MusicTrackEvent on the event bus returns the track as the "selectTrack" extra
 * and finishes the screen.
 */
package com.beltetor.solo.view.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.library.common.Description;
import com.beltetor.library.net.BaseOkHttpCallback.AfterCallbackListener;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.protocol.score.ScoreProviderService;
import com.beltetor.solo.dto.MusicTrackResponse;
import com.beltetor.solo.dto.SectionBaseResp;
import com.beltetor.solo.event.MusicTrackEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.MusicTrackManager;
import com.beltetor.solo.manager.SearchManager;
import com.beltetor.solo.query.SearchQuery;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.selfwidget.SearchEditText;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.fragment.waterfall.SimpleDataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.deploy.viewholder.MusicTrackItem;
import com.beltetor.solo.viewholder.SectionViewHolder;

import java.util.ArrayList;

/**
 * 评论列表页面选择曲谱
 */
@Description(name ="【交流】帖子-添加曲谱")
public class CommentSelectTrackActivity extends SearchWithRefreshAndActionbarActivity {
	MusicTrackManager musicTrackManager;
	SearchManager searchManager;
	SearchQuery searchQuery;
	OkHttpRequestCallBack<PaginationResult<ArrayList<MusicTrackResponse>>> trackCallback;

	/**
	 * The field is static, so the static inner fragment can reach it without an activity
	 * reference.
	 */
	@Autowired
	static ScoreProviderService scoreProviderService;

	@Override public SearchQuery getSearchQuery() {
		return searchQuery;
	}

	@Override public WaterfallListFragment createFragment() {
		return new CommentSelectTrackInnerFragment();
	}

	@Override public DataLoadListener getDataProvider() {
		return new DataLoadListener() {
			@Override public void initDataProvider(boolean isFirstLoad) {
				// A refresh restarts at page 1 with cursor 0. trackCallback then advances
				// pageIndex after each page.
				searchQuery.pageIndex = 1;
				searchQuery.cursor = 0;

				// The keyword is not trimmed, so a whitespace-only keyword runs a music search.
				if (StringUtils2.isNotEmpty(searchQuery.keywords)) {
					searchManager.searchMusic(CommentSelectTrackActivity.this, searchQuery, getSearchCallback(), null);
				} else {
					musicTrackManager.fetchMyTracks(CommentSelectTrackActivity.this, searchQuery, trackCallback, null);
				}
			}

			@Override public void loadMoreDataProvider() {
				if (StringUtils2.isNotEmpty(searchQuery.keywords)) {
					searchManager.searchMusic(CommentSelectTrackActivity.this, searchQuery, getSearchCallback(), null);
				} else {
					musicTrackManager.fetchMyTracks(CommentSelectTrackActivity.this, searchQuery, trackCallback, null);
				}
			}
		};
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
		super.onCreate(savedInstanceState, persistentState);
		// Assigns scoreProviderService through the Router, which throws if no provider is
		// registered.
		Router.inject(this);
	}

	public static class CommentSelectTrackInnerFragment extends WaterfallListFragment {
		@Override public SimpleDataAssemblyWorker setDataAssemblyWorker() {
			return new SimpleDataAssemblyWorker() {
				@Override public void assembly(Object originalData, ArrayList<WaterfallItem> items, boolean byCache, boolean isFirstLoad) {
					if (originalData instanceof SectionBaseResp) {
						items.add(new WaterfallItem(SectionViewHolder.class, ((SectionBaseResp) originalData).getTitle()));
					} else {
						// Every item that is not a section title is cast to MusicTrackResponse.
						// Any other type would throw a ClassCastException here.
						MusicTrackResponse musicTrackResponse = (MusicTrackResponse) originalData;
						// Details are turned off on each track before it is wrapped in a
						// MusicTrackItem for the provider.
						musicTrackResponse.setShowDetails(false);
						// Without the service, the track adds no row at all.
						if(scoreProviderService != null){
							Object scoreWaterfallViewDataObject = scoreProviderService.getScoreWaterfallViewDataObject(new MusicTrackItem(musicTrackResponse));
							// The instanceof test also rejects null, so only a WaterfallItem from
							// the provider is added.
							if(scoreWaterfallViewDataObject != null && scoreWaterfallViewDataObject instanceof WaterfallItem){
								items.add((WaterfallItem) scoreWaterfallViewDataObject);
							}

						}
					}
				}
			};
		}
	}

	@Override public void beforeInitView() {
		super.beforeInitView();
		setLeftText(getString(R.string.cancel), null).setCenterText("添加曲谱");
		getLeftImage().setVisibility(View.GONE);

		searchQuery = new SearchQuery();
		searchQuery.userId = UserSession.getInstance().getTokenUserId();

		searchManager = SearchManager.getInstance();
		musicTrackManager = MusicTrackManager.getInstance();

		trackCallback = new OkHttpRequestCallBack<PaginationResult<ArrayList<MusicTrackResponse>>>() {
			@Override public void onBizSuccess(PaginationResult<ArrayList<MusicTrackResponse>> result) {
				handleTrackPage(result);
			}

			public void handleTrackPage(PaginationResult<ArrayList<MusicTrackResponse>> paginationResult) {
				// Paging ends when the pagination reports no further pages.
				boolean isNoMoreData = !paginationResult.getPagination().hasMorePages();
				// 列表里还会插入分组标题，所以不限定元素类型
				ArrayList musicTrackResponses = paginationResult.getPageData();
				// The title row is inserted only on page 1. For example, 8 tracks in total gives
				// "我的曲谱 (8)" above the first page.
				if (baseQuery.pageIndex == 1 && musicTrackResponses != null) {
					SectionBaseResp sectionBaseResp = new SectionBaseResp();
					sectionBaseResp.setTitle(String.format("我的曲谱 (%d)", paginationResult.getPagination().getTotalCount()));
					musicTrackResponses.add(0, sectionBaseResp);
				}

				// The first-page flag is evaluated before the increment, so the next load-more
				// requests the following page.
				fragment.receiveData(musicTrackResponses, baseQuery.pageIndex == 1, isNoMoreData);
				baseQuery.pageIndex++;
			}
		};
		// Ends the refresh or load-more state through loadFinish after each track request.
		trackCallback.addAfterCallbackListener(new AfterCallbackListener() {
			@Override public void execute(TuoResult tuoResult) {
				loadFinish();
			}
		});
	}

	@Override public String getSearchHint() {
		return "搜索想要添加的曲谱";
	}

	@Override public void onSearch(String keyword) {
		super.onSearch(keyword);

	}

	@Override public SearchEditText getSearchEditTextView() {
		return super.getSearchEditTextView();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The event-bus registration lasts until onDestroy, so MusicTrackEvent is only handled
		// while the screen exists.
		EventBusUtils.register(this);
	}

	/**
	 * Any MusicTrackEvent received while registered returns that track to the caller with
	 * RESULT_OK and closes the screen.
	 */
	public void onEvent(MusicTrackEvent musicTrackEvent) {
		MusicTrackResponse musicTrackResponse = musicTrackEvent.track;
		Intent intent = new Intent();
		intent.putExtra("selectTrack", musicTrackResponse);
		this.setResult(Activity.RESULT_OK, intent);
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBusUtils.unregister(this);
	}
}
