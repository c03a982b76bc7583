/*
 * Backs a RecyclerView with one ArrayList of WaterfallItems, each pairing a data object with the
 * viewholder class that draws it. That class also yields the view type through
 * TuoViewHolderFactory. Rows are expected in the order headerCount header rows, then data rows,
 * then a trailing footer. setFooter keeps a single footer at the end by removing the previous one
 * before adding the new one. Most mutators only edit the list and leave notifying to the caller;
 * updateData, replaceItems, removeCommentItem and refreshItem notify on their own. The empty
 * footer view gets a minimum height that fills the RecyclerView minus the empty-header rows, and a
 * custom view can replace its default layout.
 */
package com.beltetor.solo.view.base.fragment.waterfall;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.library.dto.WaterfallBaseResp;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.solo.dto.EmptyFooterDO;
import com.beltetor.solo.dto.ItemCommentResponse;
import com.beltetor.solo.dto.RecyclerViewEmptyHeader;
import com.beltetor.solo.host.R;
import com.beltetor.solo.viewholder.HorizontalLoadingMoreViewHolder;
import com.beltetor.solo.viewholder.ItemCommentViewHolder;
import com.beltetor.solo.viewholder.SectionViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolderFactory;
import com.beltetor.solo.viewholder.common.SplitLineViewHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * WaterfallListFragmentAdapter
 * Holds the {@link WaterfallItem}s, each of which carries a list item's data and its viewholder class.
 * The trailing footer is replaced through {@link #setFooter(Class)}.
 */
public class WaterfallListFragmentAdapter extends RecyclerView.Adapter {

	/**
	 * Receives the attach and detach callbacks that the adapter forwards from RecyclerView.
	 */
	public interface ViewAttachListener {
		void onViewAttached(RecyclerView.ViewHolder viewHolder);
		void onViewDetached(RecyclerView.ViewHolder viewHolder);
	}

	private Context context;
	private ArrayList<WaterfallItem> items;//Entry's object assembling from selected data objects
	public RecyclerView recyclerView;
	/**
	 * Number of leading rows treated as headers. Callers must change it together with the list,
	 * because truncation, header removal and height sums all index from it.
	 */
	public int headerCount;
	/**
	 * Remembered even when setFooter adds no row, so that refreshFooter can apply the same footer
	 * again.
	 */
	private Class footerClass; //SetFooter时，赋值
	/**
	 * Every footer row from setFooter uses this single object as its data, so later content
	 * changes show up at the next bind.
	 */
	private EmptyFooterDO emptyFooter = new EmptyFooterDO();//空View的底页数据
	private int allLoadedFooterStyle;//显示所有结束页面样式
	/**
	 * When false, setFooter skips adding the all-loaded footer row; other footer types are still
	 * added.
	 */
	private boolean showAllLoadedFooter = true;//是否显示所有页面结束footer
	public View customEmptyView;//自定义EmptyView
	private ViewAttachListener attachListener;

	{
		// Runs before the constructor body, so the list exists for every instance.
		items = new ArrayList<>();
	}

	public WaterfallListFragmentAdapter(Context context) {
		this.context = context;
	}

	public void setAttachListener(ViewAttachListener attachListener){
		this.attachListener = attachListener;
	}

	/***************************************************** 提供给ADAPTER的操作方法 *************************************************/

	public EmptyFooterDO getEmptyFooterDO(){
		return emptyFooter;
	}

	/**
	 * 设置显示所有页面结束footer样式
	 */
	public void setAllLoadedFooterStyle(int allLoadedFooterStyle) {
		this.allLoadedFooterStyle = allLoadedFooterStyle;
	}

	public void setHeaderCount(int headerCount) {
		this.headerCount = headerCount;
	}

	public int getHeaderCount() {
		return headerCount;
	}

	/**
	 * 设置是否显示所有结束页面
	 */
	public void setShowAllLoadedFooter(boolean showAllLoadedFooter) {
		this.showAllLoadedFooter = showAllLoadedFooter;
	}

	public void setRecyclerView(RecyclerView recyclerView) {
		this.recyclerView = recyclerView;
	}

	/**
	 * This overload and insertItem(int, WaterfallItem) both insert at the given index; only the
	 * argument order differs.
	 */
	public void insertItem(WaterfallItem wfi, int index) {
		items.add(index, wfi);
	}

	public void addItem(WaterfallItem wfi) {
		// Inserts at position 0, ahead of any headers, not at the end.
		insertItem(wfi, 0);
	}

	public void addHeaderItems(ArrayList<WaterfallItem> wfis) {
		// Goes in reverse and inserts each item at headerCount, so the batch keeps its order right
		// after the headers. For example, headers [H] plus [A, B] give H, A, B. headerCount itself
		// does not change.
		for (int i = wfis.size() - 1; i >= 0 ; i--) {
			this.insertItem(wfis.get(i), headerCount);
		}
	}

	public void removeItemAt(int index) {
		items.remove(index);
	}

	/**
	 * 删掉从第now_index个开始的所有items
	 * @param now_index 从哪个位置开始
	 */
	public void removeItemsFrom(int now_index){
		// Removes every item whose running index is at least now_index; with 5 items and now_index
		// 2, the first 2 are kept.
		int index = 0;
		Iterator<WaterfallItem> iterator = items.iterator();
		while (iterator.hasNext()){
			iterator.next();
			if(index >= now_index){
				iterator.remove();
			}
			index++;
		}
	}

	/**
	 * 移除userId与之相等的items
	 */
	public void removeItemsById(Long userId){
		for (Iterator<WaterfallItem> iterator = items.iterator(); iterator.hasNext(); ) {
			WaterfallItem item = iterator.next();
			// Items with a null userId are always kept.
			if(item.userId != null && item.userId.equals(userId)){
				iterator.remove();
			}
		}
	}

	public void clearItems() {
		items.clear();
	}

	public WaterfallItem getItem(int position) {
		// Positions past the end return null; a negative position still reaches ArrayList and
		// throws.
		if (position < this.getItemCount()) {
			return items.get(position);
		}
		return null;
	}

	/**
	 * 获取正装载的所有items
	 */
	public ArrayList<WaterfallItem> getItems() {
		// This is the adapter's live list, so edits through it change the rows directly.
		return items;
	}

	/**
	 * Replaces the data of the item whose data equals the given one (same post or item).
	 */
	public void updateData(Object data) {
		for (int i = 0; i < items.size(); i++) {
			// Matching relies on the data's equals. Every matching row receives the new instance
			// and is notified.
			if (items.get(i).data != null && items.get(i).data.equals(data)) {
				items.get(i).data = data;
				notifyItemChanged(i);
			}
		}
	}

	public void addAllItems(ArrayList<WaterfallItem> wfis) {
		this.items.addAll(wfis);
	}

	public void appendItem(WaterfallItem item) {
		items.add(item);
	}

	public void insertItem(int index, WaterfallItem item) {
		items.add(index, item);
	}

	public void replaceItems(List<WaterfallItem> list) {
		if (CollectionUtils.isNotEmpty(items)) {
			items.clear();
		}
		items.addAll(list);
		notifyDataSetChanged();
	}

	public void truncateItems(int itemCount) {
		int size = getItemCount();
		// Removes at index itemCount, size minus itemCount times; with size 5 and itemCount 2,
		// index 2 is removed three times and 2 rows remain. Nothing happens when itemCount is at
		// least size.
		for (int i = itemCount; i < size; i++) {
			items.remove(itemCount);
		}
	}

	public void truncateItemsToHeader() {
		truncateItems(headerCount);
	}

	/**
	 * 只在首部是指定的头部时生效
	 */
	public boolean removeLeadingHeader(Class<? extends BaseWaterfallViewHolder> viewHolderClass) {
		// Only row 0 is checked, and only while at least one header is counted; a match also
		// lowers headerCount.
		if (getItemCount() > 0 && headerCount > 0 && getItem(0).viewHolderClass == viewHolderClass) {
			items.remove(0);
			headerCount--;
			return true;
		}
		return false;
	}

	public boolean removeTrailingFooter() {
		// Only the last row is removed, and only when its class is one of the footer classes.
		if (getItemCount() > 0 && isFooterClass(getItemClass(getItemCount() - 1))) {
			items.remove(getItemCount() - 1);
			return true;
		}
		return false;
	}

	public void refreshFooter() {
		// Uses the footer class from the most recent setFooter call.
		setFooter(footerClass);
	}

	/**
	 * @param footerClass 传进来什么，就会显示什么
	 *                    如果是{@link AllLoadedFooterViewHolder}，则根据showAllLoadedFooter判断显不显示模块
	 */
	public void setFooter(Class footerClass) {
		this.footerClass = footerClass;
		removeTrailingFooter();
		// The all-loaded footer row is added only while showAllLoadedFooter is true; all other
		// footer classes are added unconditionally.
		if (footerClass != AllLoadedFooterViewHolder.class || showAllLoadedFooter) {
			items.add(new WaterfallItem(footerClass, emptyFooter));
		}
	}

	/*****************************************************ADAPTER 呼叫的方法 *************************************************/

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The empty footer is built here, not in the factory, so its minimum height can fill the
		// space below the headers.
		if (viewType == TuoViewHolderFactory.getInstance().getViewType(EmptyFooterViewHolder.class)) {
			int recyclerViewMeasuredHeight = 0;
			if (recyclerView != null) {
				// The height is RecyclerView height minus empty-header heights, for example 1000 -
				// 200 = 800. Before setRecyclerView it stays 0.
				recyclerViewMeasuredHeight = recyclerView.getMeasuredHeight() - getHeaderItemHeight();
			}

			if (customEmptyView == null) {
				View emptyFooterView = LayoutInflater.from(context)
						.inflate(R.layout.vh_empty_page, null);
				emptyFooterView.setMinimumHeight(recyclerViewMeasuredHeight);
				return new EmptyFooterViewHolder(emptyFooterView);

			} else {
				if (customEmptyView.getLayoutParams() == null || customEmptyView.getLayoutParams().height == -1) {
					customEmptyView.setMinimumHeight(recyclerViewMeasuredHeight);
				} else {
					customEmptyView.setMinimumHeight(recyclerViewMeasuredHeight);
				}
				return new EmptyFooterViewHolder(customEmptyView);
			}
		}
		return TuoViewHolderFactory.getInstance().getViewHolder(context, viewType, parent);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		Class<? extends BaseWaterfallViewHolder> clazz = getItemClass(position);
		Object data = items.get(position).data;
		BaseWaterfallViewHolder vh = ((BaseWaterfallViewHolder) holder);
		// Extras are passed to every holder before any binding, footers included.
		vh.setParams(getItem(position).extras);
		// The all-loaded footer binds with the style value and skips the generic bind.
		if (clazz == AllLoadedFooterViewHolder.class) {
			((AllLoadedFooterViewHolder) holder).bindData(position, allLoadedFooterStyle, context);
			return;
		}
		if (clazz == EmptyFooterViewHolder.class) {
			// A custom empty view is never rebound. The default empty footer is bound with
			// emptyFooter and then also through the generic bindData below.
			if (customEmptyView != null) {
				return;
			}
			((EmptyFooterViewHolder) holder).bindData(position, emptyFooter, context);
		}
		vh.bindData(position, data, context);
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public int getItemViewType(int position) {
		// A null item falls back to RecyclerView's default view type.
		if (items.get(position) != null) {
			return TuoViewHolderFactory.getInstance().getViewType(items.get(position).viewHolderClass);
		}
		return super.getItemViewType(position);
	}

	/*****************************************************   共用的方法   *************************************************/

	public Class<? extends BaseWaterfallViewHolder> getItemClass(int position) {

		// Null is returned for an empty list or a position past the end.
		if (CollectionUtils.isEmpty(items) || position >= items.size()) {
			return null;
		}
		return items.get(position).viewHolderClass;
	}

	public Class<?> getItemDataClass(int position) {
		if (CollectionUtils.isEmpty(items) || position >= items.size() || items.get(position).getData() == null) {
			return null;
		}
		return items.get(position).getData().getClass();
	}

	/**
	 * 设置EmptyView的内容及高度
	 */
	public void setEmptyFooter(int emptyFooterIconResId, String emptyText1, String emptyText2, int height) {
		setEmptyFooterContent(emptyFooterIconResId, emptyText1, emptyText2);
		// Only this method sets the height; setEmptyFooterContent leaves it unchanged.
		this.emptyFooter.height = height;
	}

	public void setEmptyFooterContent(int emptyFooterIconResId, String emptyText1, String emptyText2) {
		this.emptyFooter.emptyFooterIconResId = emptyFooterIconResId;
		this.emptyFooter.emptyText1 = emptyText1;
		this.emptyFooter.emptyText2 = emptyText2;
	}

	public void removeCommentItem(long commentId) {
		int size = getItemCount();
		for (int i = 0; i < size; i++) {
			WaterfallItem wfi = items.get(i);
			// Only comment rows are cast, and the long id is boxed for equals. The method returns
			// after the first match, so the removal never disturbs the loop index.
			if (wfi.viewHolderClass == ItemCommentViewHolder.class) {
				ItemCommentResponse data = (ItemCommentResponse) items.get(i).data;
				if (data.getId().equals(commentId)) {
					items.remove(i);
					notifyItemRemoved(i);
					return;
				}
			}
		}
	}

	public void setEmptyFooterView(View emptyFooterView) {
		this.customEmptyView = emptyFooterView;
	}

	/**
	 * 获取除去header与末尾footer之后的item数量
	 */
	public int getHeaderHeight() {
		// Example: 10 rows, headerCount 2 and a trailing loading-more footer give 10 - 1 - 2 = 7.
		// Without a footer the result is 8.
		if (getItemCount() > 0) {
			return getItemClass(getItemCount() - 1) == AllLoadedFooterViewHolder.class
					|| getItemClass(getItemCount() - 1) == EmptyFooterViewHolder.class
					|| getItemClass(getItemCount() - 1) == ErrorPageViewHolder.class
					|| getItemClass(getItemCount() - 1) == ErrorFooterViewHolder.class
					|| getItemClass(getItemCount() - 1) == LoadingMoreFooterViewHolder.class ? getItemCount() - 1 - headerCount : getItemCount() - headerCount;
		} else {
			return 0;
		}
	}

	public ArrayList getDataItems() {
		ArrayList wfis = new ArrayList();
		int itemSize = getItemCount();
		for (int i = 0; i < itemSize; i++) {
			Class<? extends BaseWaterfallViewHolder> itemViewHolderClass = getItemClass(i);

			// Footer, section and split-line rows are skipped, but header rows' data is included.
			if (!isFooterClass(itemViewHolderClass) && itemViewHolderClass != SectionViewHolder.class
					&& itemViewHolderClass != SplitLineViewHolder.class) {
				wfis.add(getItem(i).data);
			}
		}
		return wfis;
	}

	/**
	 * 判断是否是Footer类
	 */
	public boolean isFooterClass(Class clazz) {
		return clazz == AllLoadedFooterViewHolder.class
				|| clazz == EmptyFooterViewHolder.class
				|| clazz == ErrorPageViewHolder.class
				|| clazz == ErrorFooterViewHolder.class
				|| clazz == LoadingMoreFooterViewHolder.class
				|| clazz == HorizontalLoadingMoreViewHolder.class;
	}

	public int getHeaderItemHeight() {
		int allHeaderHeight = 0;
		for (int i = 0; i < headerCount; i++) {
			// Only rows at indexes below headerCount are summed.
			allHeaderHeight += getHeaderItemHeight(getItemClass(i), getItem(i));
		}
		return allHeaderHeight;
	}

	private int getHeaderItemHeight(Class<? extends BaseWaterfallViewHolder> viewHolderClass, WaterfallItem item) {
		// Only empty-header rows have a height; every other header counts as 0.
		if (viewHolderClass == EmptyHeaderViewHolder.class) {
			return EmptyHeaderViewHolder.getHeight((RecyclerViewEmptyHeader) item.data);
		}
		return 0;
	}

	/**
	 * 查找class的item的index
	 */
	public int indexOfItemClass(Class clz) {
		final int size = getItemCount();
		for (int i = 0; i < size; i++) {
			// Returns the first row with exactly this viewholder class, or -1.
			if (clz == getItem(i).viewHolderClass) {
				return i;
			}
		}
		return -1;
	}

	public int indexOfItem(CollectionUtils.Matcher2<WaterfallItem> matcher) {
		final int size = getItemCount();
		for (int i = 0; i < size; i++) {
			if (matcher.isMatch(items.get(i))) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * 从非footer、非分隔类item的数据中筛选出匹配的数据
	 */
	public ArrayList filterItems(CollectionUtils.Matcher2 matcher) {
		ArrayList wfis = new ArrayList();
		// The matcher only sees data from getDataItems, so footer, section and split-line rows
		// never match.
		ArrayList wfiDataObjects = getDataItems();
		if (CollectionUtils.isNotEmpty(wfiDataObjects)) {
			for (int i = 0; i < wfiDataObjects.size(); i++) {

				if (matcher.isMatch(wfiDataObjects.get(i))) {
					wfis.add(wfiDataObjects.get(i));
				}
			}
		}
		return wfis;
	}

	/**
	 * 根据Class来获得相匹配的item
	 */
	public WaterfallBaseResp findItemData(Class clz) {
		final int size = getItemCount();
		for (int i = 0; i < size; i++) {
			if (clz == getItem(i).viewHolderClass) {
				// Returns the first matching row's data, which must be a WaterfallBaseResp or the
				// cast throws.
				return (WaterfallBaseResp) getItem(i).data;
			}
		}
		return null;
	}

	/**
	 * 刷新指定的item
	 */
	public void refreshItem(WaterfallItem object) {
		if (CollectionUtils.isNotEmpty(items)) {
			for (int i = 0; i < items.size(); i++) {
				// Compares by identity and notifies only the first occurrence.
				if (items.get(i) == object) {
					notifyItemChanged(i);
					break;
				}
			}
		}
	}

	@Override
	public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
		super.onViewAttachedToWindow(holder);
		// The listener runs after the superclass handling, and only when one is set.
		if(attachListener != null){
			attachListener.onViewAttached(holder);
		}
	}

	@Override
	public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
		super.onViewDetachedFromWindow(holder);
		if(attachListener != null){
			attachListener.onViewDetached(holder);
		}
	}

	/**
	 * Removes the rows of the music track (score) with the given music id.
	 */
	public void removeByMusicId(Long musicId) {
		if (musicId == null) {
			return;
		}
		// Goes backwards so a removal does not shift rows that are still unchecked. No
		// notification is sent.
		for (int i = items.size() - 1; i >= 0; i--) {
			Object data = items.get(i) != null ? items.get(i).data : null;
			com.beltetor.solo.dto.MusicTrackResponse track = null;
			// Tracks can be wrapped in MusicTrackItem or stored directly as MusicTrackResponse;
			// any other data is skipped.
			if (data instanceof com.beltetor.solo.view.deploy.viewholder.MusicTrackItem) {
				track = ((com.beltetor.solo.view.deploy.viewholder.MusicTrackItem) data).getMusicTrack();
			} else if (data instanceof com.beltetor.solo.dto.MusicTrackResponse) {
				track = (com.beltetor.solo.dto.MusicTrackResponse) data;
			}
			if (track != null && track.getMusicInfoResponse() != null
					&& musicId.equals(track.getMusicInfoResponse().getMusicId())) {
				items.remove(i);
			}
		}
	}
}
