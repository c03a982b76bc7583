/*
 * Base fragment for a RecyclerView list whose rows live in a WaterfallListFragmentAdapter.
 * Subclasses supply a DataAssemblyWorker, and receiveData runs it over each loaded page to build
 * WaterfallItems. It then passes them, with the request result and the end flag, to
 * innerReceiveData. The header methods keep the fragment's headerCount and the adapter's
 * headerCount in step, because the adapter uses that count to separate header rows from data rows.
 * The footer methods replace the trailing loading, all-loaded, empty or error row and notify the
 * RecyclerView.
 */
package com.beltetor.solo.view.base.fragment.waterfall;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.solo.dto.EmptyFooterDO;
import com.beltetor.solo.host.R;
import com.beltetor.solo.viewholder.CustomViewVH;

import java.util.ArrayList;
import java.util.List;

/**
 * WaterfallListFragment
 * <ul>
 * <strong>通过extends它来...</strong>
 * <li><b>制定item的业务UI与数据的对应关系来自定义业务UI</b></li>
 * <li><b>处理数据的组装并提交</b></li>
 * <li><b>往Fragment里加headerView</b></li>
 * <li><b>处理“网络异常”、“ 没有更多数据了”、“点击重试”、“加载中...”等item</b></li>
 * <li><b>处理数据为空时的“空页面”</b></li>
 * <li><b>显示自定义页面</b></li>
 * </ul>
 */
public abstract class WaterfallListFragment extends RecyclerViewFragment {

	/**
	 * Holds the isEnd value from the latest receiveData call, including the call made by
	 * loadFinish.
	 */
	private boolean isEnd;//是否结束
	private DataAssemblyWorker assemblyWorker;
	private EmptyFooterDO emptyFooterDO;



	public boolean getIsEnd() {
		return isEnd;
	}

	/**
	 * Created lazily on first use. If setDataAssemblyWorker returns null, it is asked again on
	 * every later call.
	 */
	public DataAssemblyWorker getAssemblyWorker() {
		if (assemblyWorker == null) {
			assemblyWorker = setDataAssemblyWorker();
		}
		return assemblyWorker;
	}

	/**
	 * 通知数据已全部加载完毕
	 */
	public void loadFinish() {
		// Reports a successful final page with no query and no data, which stores isEnd as true.
		receiveData(null, null, true, true);
	}

	public abstract DataAssemblyWorker setDataAssemblyWorker();

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);
		// Applies an empty-footer setup that customEmptyFooter saved before the adapter and views
		// existed.
		if(emptyFooterDO != null) {
			adapter.setEmptyFooter(emptyFooterDO.emptyFooterIconResId, emptyFooterDO.emptyText1, emptyFooterDO.emptyText2, emptyFooterDO.height);
		}
		// The adapter needs the RecyclerView to measure the empty footer's minimum height.
		adapter.setRecyclerView(recyclerView);
		recyclerView.setAdapter(adapter);
		return v;
	}

	/********************************* 在底下可做的 ************************************/
	/**
	 * 默认加在TOP
	 */
	public void addHeader(WaterfallItem wfi) {
		addHeader(0, wfi);
	}

	public void addHeader(int index, WaterfallItem wfi) {
		addHeader(index, wfi, true);
	}

	/**
	 * Both counts are raised before the row is inserted, so the adapter treats the new row as a
	 * header. With checkFooter set, any trailing footer row is dropped.
	 */
	public void addHeader(int index, WaterfallItem wfi, boolean checkFooter) {
		this.headerCount++;
		adapter.setHeaderCount(headerCount);
		adapter.insertItem(index, wfi);
		if (checkFooter) {
			adapter.removeTrailingFooter();
		}
		adapter.notifyItemRangeInserted(index, 1);
	}

	/**
	 * addItem inserts at position 0, and the check runs after that insert. With headerCount 0 and
	 * removePostion 1, the new row just becomes a header (count 1). With headerCount 2 and
	 * removePostion 1, the row now at index 1 is removed and the count stays 2.
	 */
	public void addTopHolder(WaterfallItem wfi, int removePostion) {
		adapter.addItem(wfi);
		adapter.removeTrailingFooter();
		if (headerCount < removePostion) {
			headerCount++;
		} else {
			adapter.removeItemAt(removePostion);
		}
		adapter.notifyDataSetChanged();
		adapter.setHeaderCount(headerCount);
	}

	/**
	 * The index must point at a header row, because the count drops whatever row is removed.
	 */
	public void removeHeader(int index) {
		this.headerCount--;
		adapter.setHeaderCount(headerCount);
		adapter.removeItemAt(index);
		adapter.notifyItemRemoved(index);
	}

	/**
	 * Removes the first row only when it is a header of the given viewholder class.
	 */
	public void removeHeader(Class<? extends BaseWaterfallViewHolder> viewHolderClass) {
		// The adapter has already lowered its own count, so the fragment copies it back to stay in
		// step.
		if (adapter.removeLeadingHeader(viewHolderClass)) {
			this.headerCount = adapter.getHeaderCount();
			adapter.notifyItemRemoved(0);
		}
	}

	public void resetHeaderCount(int headerCount) {
		this.headerCount = headerCount;
	}

	public void receiveData(Object addData, boolean isReqSucess, boolean isEnd) {
		// Wraps the single object in a list and always notifies the change.
		receiveData(null, CollectionUtils.newListOfNonNull(addData), isReqSucess, isEnd, true);
	}

	public void receiveData(List addDatas, boolean isReqSucess, boolean isEnd) {
		receiveData(null, addDatas, isReqSucess, isEnd, true);
	}

	public void receiveData(BaseQuery baseQuery, List addDatas, boolean isReqSucess, boolean isEnd) {
		receiveData(baseQuery, addDatas, isReqSucess, isEnd, true);
	}

	public void receiveData(BaseQuery baseQuery, List addDatas, boolean isReqSucess, boolean isEnd, boolean isNotifyChanged) {
		// isEnd is stored before the null-worker check, so getIsEnd is updated even when nothing
		// gets assembled.
		this.isEnd = isEnd;
		if (getAssemblyWorker() == null) {
			Log.d(WaterfallListFragment.class.getName(), "receiveData assemblyDataWorker is NULL");
			return;
		}
		ArrayList<WaterfallItem> wfiItems = new ArrayList<>();
		// isReqSucess is passed as the refresh flag, so after any successful request the first
		// element gets isFirstData set.
		assemblyWorker.innerAssembly(baseQuery, addDatas, wfiItems, isReqSucess);
		innerReceiveData(wfiItems, isReqSucess, isEnd, isNotifyChanged);
	}

	/**
	 * 当自己往items里塞入东西，或删除东西的时候，会用到此方法，刷新界面
	 */
	public void notifyDataSetChanged(boolean isEnd) {
		// The row count is read before the new footer replaces the old one. At the end with only
		// header rows, the empty footer is chosen. At the end with other rows, the all-loaded
		// footer is chosen. Otherwise the loading-more footer is used.
		Class clazz = isEnd ? (adapter.getItemCount() == headerCount ? EmptyFooterViewHolder.class
		  : AllLoadedFooterViewHolder.class) : LoadingMoreFooterViewHolder.class;
		adapter.setFooter(clazz);
		adapter.notifyDataSetChanged();
	}

	public void showCustomPage(View customView, ViewGroup.LayoutParams params) {
		// Everything after the headers is removed, footer included, so the custom view becomes the
		// only non-header row. Its layout params travel in the item's extras.
		adapter.truncateItemsToHeader();
		WaterfallItem item = new WaterfallItem(CustomViewVH.class, customView);
		item.extras.put("layoutParam", params);
		adapter.appendItem(item);
		adapter.notifyDataSetChanged();
	}

	@Override
	public boolean canShowRefreshHeader() {
		// The refresh header may show only when the list has no children, or when position 0 is
		// visible and its top is not above the top padding.
		return recyclerView.getChildCount() == 0 || (recyclerView.getChildCount() > 0 && this.getLayoutManager().findFirstVisibleItemPosition() == 0 && recyclerView
		  .getChildAt(0).getTop() >= recyclerView.getPaddingTop());
	}

	/**
	 * The older provider with no refresh flag: both loads are handed to it.
	 */
	public void setDataProvider(final com.beltetor.solo.view.base.fragment.DataProvider provider) {
	    // Adapts the older provider to DataLoadListener; the pullToRefresh flag is dropped.
	    setDataProvider(new DataLoadListener() {
	        @Override
	        public void initDataProvider(boolean pullToRefresh) {
	            provider.initDataProvider();
	        }

	        @Override
	        public void loadMoreDataProvider() {
	            provider.loadMoreDataProvider();
	        }
	    });
	}

	@Override
	public void setDataProvider(DataLoadListener dataProvider) {
		this.dataProvider = dataProvider;
	}

	/**
	 * 将Footer设置成footerViewHolderClass，并且刷新
	 */
	/**
	 * Old footer numbers: 8 loading more, 9 all loaded, 10 error, 11 empty.
	 */
	public void changeFooter(int footerType) {
		// An unknown type number falls back to the loading-more footer.
		Class footerClass = WaterfallAdapter.classOfType(footerType);
		changeFooter(footerClass != null ? footerClass : WaterfallAdapter.classOfType(WaterfallAdapter.FOOTER_LOADING_MORE));
	}

	@Override
	public void changeFooter(Class footerViewHolderClass) {
		// Adapter notifications during layout make RecyclerView throw, so the footer change is
		// dropped here, not deferred.
		if(recyclerView.isComputingLayout()) {
			return;
		}
		int count = adapter.getItemCount();
		adapter.setFooter(footerViewHolderClass);
		// Going from 0 rows to 1 means the footer was inserted. In every other case the last row
		// is reported as changed.
		if (adapter.getItemCount() == 1 && count == 0) {
			adapter.notifyItemInserted(0);
		} else {
			adapter.notifyItemChanged(adapter.getItemCount() - 1);
		}
	}

	@Override
	public void customEmptyFooter(int emptyFooterIconResId, String emptyText1, String emptyText2) {
		// Saved so that onCreateView can apply it when the adapter does not exist yet.
		emptyFooterDO = new EmptyFooterDO(emptyFooterIconResId, emptyText1, emptyText2, R.color.transparent);
		if(adapter != null) {
			adapter.setEmptyFooterContent(emptyFooterIconResId, emptyText1, emptyText2);
		}
	}

	public EmptyFooterDO getEmptyFooterDO() {
		// Once the adapter exists, its live empty-footer object is returned instead of the saved
		// copy.
		if(adapter != null){
			return adapter.getEmptyFooterDO();
		}
		return emptyFooterDO;
	}

	@Override
	public void customEmptyFooter(View view) {
		// Requires the adapter to exist already; unlike the resource-based overload, nothing is
		// saved for later.
		adapter.setEmptyFooterView(view);
	}

	public void scrollToPosition(int position) {
		recyclerView.scrollToPosition(position);
	}

	@Override
	public WaterfallListFragmentAdapter getAdapter() {
		return adapter;
	}
}
