/*
 * Shows free-knowledge posts and a quick-know block in one vertical RecyclerView, driven by the
 * injected FreeKnowledgeLoader, which is told to loadData and answers through addFreeKnowledge,
 * addQuickKnow, setEnd and finishLoadingMore. mAdapter is built in onViewCreated, and most of
 * those callbacks use it without a null check, so they expect the view to exist. The flags
 * isLoadingMore, isEnd and isFirstLoad are shared by the scroll listener, pull-to-refresh and the
 * callbacks to gate paging and to choose the first row's layout. Paging starts when the loading or
 * error footer scrolls into view. QuickKnowClassEvent updates arrive through onEvent while the
 * fragment is registered with EventBusUtils.
 */
package com.beltetor.solo.plugin.community.free_knowledge.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.base.BaseMvpFragment;
import com.beltetor.solo.plugin.community.R;
import com.beltetor.solo.plugin.community.free_knowledge.FreeKnowledgeContract;
import com.beltetor.solo.plugin.community.free_knowledge.FreeKnowledgeLoader;
import com.beltetor.solo.plugin.community.free_knowledge.component.DaggerCommunityFreeKnowledgeComponent;
import com.beltetor.solo.plugin.community.free_knowledge.data.dto.FreeKnowledgeResponse;
import com.beltetor.solo.plugin.community.free_knowledge.view.vh.CommunityFreeKnowledgeImageRightVH;
import com.beltetor.solo.plugin.community.free_knowledge.view.vh.CommunityFreeKnowledgeImageTopVH;
import com.beltetor.solo.plugin.community.free_knowledge.view.vh.CommunityFreeKnowledgeTextVH;
import com.beltetor.solo.plugin.community.free_knowledge.view.vh.CommunityFreeKnowledgeTitleVH;
import com.beltetor.solo.plugin.community.free_knowledge.view.vh.FreeKnowledgeLocationItem;
import com.beltetor.solo.plugin.community.free_knowledge.view.vh.FreeKnowledgePostItem;
import com.beltetor.solo.quick_know.dto.QuickKnowClassEvent;
import com.beltetor.solo.quick_know.dto.QuickKnowClassResponse;
import com.beltetor.solo.quick_know.dto.QuickKnowResourceResponse;
import com.beltetor.solo.quick_know.enterance.vh.QuickKnowEntranceWaterfall;
import com.beltetor.solo.quick_know.enterance.vh.QuickKnowTitleItem;
import com.beltetor.solo.quick_know.enterance.vh.QuickKnowTitleVH;
import com.beltetor.solo.view.base.fragment.waterfall.AllLoadedFooterViewHolder;
import com.beltetor.solo.view.base.fragment.waterfall.EmptyFooterViewHolder;
import com.beltetor.solo.view.base.fragment.waterfall.ErrorFooterViewHolder;
import com.beltetor.solo.view.base.fragment.waterfall.LoadingMoreFooterViewHolder;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragmentAdapter;
import com.beltetor.solo.view.category.viewholder.RecycleViewWaterfallVH;

import java.util.List;

import javax.inject.Inject;

public class CommunityFreeKnowledgeFragment extends BaseMvpFragment implements FreeKnowledgeContract.FreeKnowledgeView {
	@Inject
	FreeKnowledgeLoader mPresenter;

	@BindView(R.id.rv_list)
	RecyclerView rvList;
	@BindView(R.id.srl_refresh)
	SwipeRefreshLayout srlRefresh;

	private WaterfallListFragmentAdapter mAdapter;
	/**
	 * Guard against starting a second page load; set by the scroll listener and cleared only in
	 * finishLoadingMore.
	 */
	private boolean isLoadingMore = false;
	/**
	 * Set from the loader through setEnd; while true, reaching the footer no longer triggers
	 * loadData.
	 */
	private boolean isEnd = false;
	/**
	 * While true, the first item of the next batch becomes the title row instead of a post;
	 * pull-to-refresh sets it again.
	 */
	private boolean isFirstLoad = true;

	Unbinder unbinder;

	public static CommunityFreeKnowledgeFragment newInstance() {
		// Arguments are an empty Bundle, so the fragment reads no launch parameters.
		Bundle bundle = new Bundle();

		CommunityFreeKnowledgeFragment fragment = new CommunityFreeKnowledgeFragment();
		fragment.setArguments(bundle);

		return fragment;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.community_fragment_waterfall;
	}

	@Override
	public void injectComponent() {
		DaggerCommunityFreeKnowledgeComponent.builder().build().inject(this);
	}

	@Override
	public void presenterSubscribe() {
		mPresenter.attachView(this);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				if (mAdapter != null) {
					// Items are cleared before resetPage so the reloaded first page is not
					// appended after stale rows.
					mAdapter.clearItems();
					mAdapter.notifyDataSetChanged();
				}
				mPresenter.resetPage();
				// Re-armed so the first item of the reloaded page is shown as the title row again.
				isFirstLoad = true;
				initData();
			}
		});
	}

	@Override
	public void initData() {
		mPresenter.loadData();
	}

	@Override
	public void finishLoadingMore() {
		if (srlRefresh != null) {
			srlRefresh.setRefreshing(false);
		}
		isLoadingMore = false;
	}

	@Override
	public void setEnd(boolean end) {
		isEnd = end;

		Class footerViewHolder = LoadingMoreFooterViewHolder.class;
		if (isEnd) {
			footerViewHolder = mAdapter.getItemCount() == 0 ? EmptyFooterViewHolder.class : AllLoadedFooterViewHolder.class;
		}
		mAdapter.setFooter(footerViewHolder);
	}

	@Override
	public void addFreeKnowledge(List<FreeKnowledgeResponse> freeKnowledgeResponses) {
		if (CollectionUtils.isEmpty(freeKnowledgeResponses)) {
			return;
		}

		// The footer is removed first so the new items are appended above it, not after it.
		mAdapter.removeTrailingFooter();

		for (int i = 0; i < freeKnowledgeResponses.size(); i++) {
			// Only index 0 can become the title row, and only while isFirstLoad is set; null
			// responses and unknown styles come back null and are skipped.
			WaterfallItem waterfallItem = getFreeKnowledgeVH(i == 0, freeKnowledgeResponses.get(i));
			if (null != waterfallItem) {
				mAdapter.appendItem(waterfallItem);
			}
		}

		mAdapter.notifyDataSetChanged();
	}

	/**
	 * Maps a response to a row type by its style: 0 is text only, 1 has the image on the right, 2
	 * has the image on top. Any other style, or a null style, yields null. If the first item of a
	 * batch is dropped here, isFirstLoad stays set and the first item of the next batch becomes
	 * the title instead.
	 */
	private WaterfallItem getFreeKnowledgeVH(boolean isFirst, FreeKnowledgeResponse freeKnowledgeResponse) {
		if (null == freeKnowledgeResponse || null == freeKnowledgeResponse.getStyle()) {
			return null;
		}

		if (isFirst && isFirstLoad) {
			isFirstLoad = false;
			return new WaterfallItem(CommunityFreeKnowledgeTitleVH.class, new FreeKnowledgeLocationItem(freeKnowledgeResponse));
		}

		switch (freeKnowledgeResponse.getStyle()) {
			case 0:
				return new WaterfallItem(CommunityFreeKnowledgeTextVH.class, new FreeKnowledgePostItem(freeKnowledgeResponse));
			case 1:
				return new WaterfallItem(CommunityFreeKnowledgeImageRightVH.class, new FreeKnowledgePostItem(freeKnowledgeResponse));
			case 2:
				return new WaterfallItem(CommunityFreeKnowledgeImageTopVH.class, new FreeKnowledgePostItem(freeKnowledgeResponse));
		}

		return null;
	}

	@Override
	public void addQuickKnow(QuickKnowClassResponse quickKnowEntranceResponse) {
		if(quickKnowEntranceResponse == null) return;
		// Any earlier quick-know title and resource row are removed first, so repeated calls leave
		// a single quick-know block.
		if (-1 != mAdapter.indexOfItemClass(QuickKnowTitleVH.class)) {
			int index = mAdapter.indexOfItemClass(QuickKnowTitleVH.class);
			mAdapter.removeItemAt(index);
			mAdapter.notifyItemRemoved(index);
		}

		if (-1 != mAdapter.indexOfItemClass(RecycleViewWaterfallVH.class)) {
			int index = mAdapter.indexOfItemClass(RecycleViewWaterfallVH.class);
			mAdapter.removeItemAt(index);
			mAdapter.notifyItemRemoved(index);
		}

		// Place the quick-know block after the first item when the list already has content
		int index = CollectionUtils.isNotEmpty(mAdapter.getItems()) ? 1 : 0;
		mAdapter.insertItem(index, new WaterfallItem(QuickKnowTitleVH.class,
				new QuickKnowTitleItem(quickKnowEntranceResponse)));

		List<QuickKnowResourceResponse> quickKnowResourceResponses = quickKnowEntranceResponse
				.getQuickKnowResourceList();
		if (CollectionUtils.isNotEmpty(quickKnowResourceResponses)) {
			mAdapter.insertItem(index + 1, new WaterfallItem(RecycleViewWaterfallVH.class,
					new QuickKnowEntranceWaterfall(quickKnowResourceResponses, quickKnowEntranceResponse
							.getShowResourceTitle() != null && quickKnowEntranceResponse.getShowResourceTitle() == 0)));
		}
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// Binding needs the view returned by super, and the Unbinder is kept so onDestroyView can
		// clear rvList and srlRefresh.
		unbinder = ButterKnife.bind(this, view);
		// Paired with unregister in onDestroyView, so onEvent only runs while the view exists.
		EventBusUtils.register(this);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Without an activity there is no Context for the adapter or layout manager, so mAdapter
		// stays null.
		if (getActivity() == null) {
			return;
		}

		mAdapter = new WaterfallListFragmentAdapter(getActivity());

		rvList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
		rvList.setAdapter(mAdapter);
		rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// rvList is null after unbind, and a load already in progress must finish before
				// another starts.
				if (isLoadingMore || null == rvList) {
					return;
				}

				RecyclerView.LayoutManager layoutManager = rvList.getLayoutManager();
				int lastCompletePosition = -1;
				if (layoutManager instanceof LinearLayoutManager) {
					// This branch uses the last visible position, which may be only partly on
					// screen, while the staggered branch below uses completely visible positions.
					lastCompletePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
				} else if (layoutManager instanceof StaggeredGridLayoutManager) {
					// Gives one position per span; the largest is the lowest item shown, and -1
					// remains when no span has a fully visible item.
					int[] lastPositions = ((StaggeredGridLayoutManager)layoutManager).findLastCompletelyVisibleItemPositions(null);
					int max = -1;
					for (int lastPosition : lastPositions) {
						if (lastPosition > max) {
							max = lastPosition;
						}
					}
					lastCompletePosition = max;
				}

				if (lastCompletePosition == -1) {
					return;
				}
				// Loads only when the footer row is visible, either the loading one or the error
				// one, which lets a failed page be retried by scrolling.
				if (!isLoadingMore && (mAdapter.getItemClass(lastCompletePosition) == LoadingMoreFooterViewHolder.class ||
						mAdapter.getItemClass(lastCompletePosition) == ErrorFooterViewHolder.class) && !isEnd) {
					isLoadingMore = true;

					// Swaps an error footer back to the loading one before the request starts.
					setLoadingMoreFooter();

					mPresenter.loadData();
				}
			}

			@Override
			public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
			}
		});
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBusUtils.unregister(this);
		// Nulls rvList and srlRefresh, which is why finishLoadingMore and the scroll listener
		// check them for null.
		unbinder.unbind();
	}

	private void setLoadingMoreFooter() {
		mAdapter.setFooter(LoadingMoreFooterViewHolder.class);
		// Assumes the footer is the last adapter position, so only that row is redrawn.
		mAdapter.notifyItemChanged(mAdapter.getItemCount() - 1);
	}
	/**
	 * Ignores events whose class response is null or has an empty resource list. Does nothing when no
	 * quick-know title is present. Otherwise it replaces the resource row that follows the title,
	 * or inserts one there when none exists yet.
	 */
	public void onEvent(QuickKnowClassEvent quickKnowClassEvent) {
		if(quickKnowClassEvent.getClassResponse()==null) return;
		if(quickKnowClassEvent.getClassResponse()!=null) {
			if (CollectionUtils.isEmpty(quickKnowClassEvent.getClassResponse().getQuickKnowResourceList())) {
				return;
			}
		}

		QuickKnowClassResponse classResponse = quickKnowClassEvent.getClassResponse();
		List<QuickKnowResourceResponse> resourceResponses = classResponse.getQuickKnowResourceList();

		if(mAdapter == null) return;
		int titleViewHolderPosition = mAdapter.indexOfItemClass(QuickKnowTitleVH.class);
		if (-1 == titleViewHolderPosition) {
			return;
		}

        // The resource row directly follows the quick-know title
        int resourceViewHolderPosition = titleViewHolderPosition + 1;
		if (CollectionUtils.isNotEmpty(resourceResponses)) {
            WaterfallItem resourceItem =
                    new WaterfallItem(RecycleViewWaterfallVH.class, new QuickKnowEntranceWaterfall(resourceResponses, (classResponse.getShowResourceTitle() != null && classResponse.getShowResourceTitle() == 0)));
            // The existing row is replaced only when the first resource row sits right after the
            // title; e.g. with the title at 1 and the row at 2 the item at 2 is swapped and
            // changed, and with no row there one is inserted at 2.
            if (mAdapter.indexOfItemClass(RecycleViewWaterfallVH.class) == resourceViewHolderPosition) {
                mAdapter.getItems().set(resourceViewHolderPosition, resourceItem);
                mAdapter.notifyItemChanged(resourceViewHolderPosition);
            } else {
                mAdapter.insertItem(resourceViewHolderPosition, resourceItem);
                mAdapter.notifyItemInserted(resourceViewHolderPosition);
            }
        }
    }
}
