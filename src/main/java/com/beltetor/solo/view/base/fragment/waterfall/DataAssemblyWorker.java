/*
 * Turns a list of raw data into waterfall rows: innerAssembly hands each element to the subclass's
 * assembly, together with its position in the whole list and flags that mark the last element and,
 * on a refresh, the first one.
 */
package com.beltetor.solo.view.base.fragment.waterfall;

import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class DataAssemblyWorker {

	/**
	 * 逐条组装data，结果放入wfis
	 */
	public void innerAssembly(BaseQuery baseQuery, List data, ArrayList<WaterfallItem> wfis, boolean isRefreshData) {
		if (CollectionUtils.isNotEmpty(data)) {
			int itemPosition;
			for (int i = 0; i < data.size(); i++) {
				// The position is the larger of the cursor and the page offset, plus i; for
				// example cursor 0, pageIndex 3 and pageSize 20 give 40 + i, so the third element
				// gets 42.
				itemPosition = baseQuery != null ? Math.max(baseQuery.cursor, (baseQuery.pageIndex - 1) * baseQuery.pageSize) + i : -1;
				assembly(data.get(i), wfis, itemPosition, data.size() == i + 1, isRefreshData && i == 0);
			}
		}
	}

	/**
	 * @param data          list的一条数据
	 * @param wfis
	 * @param itemPosition  该数据在整个列表中的位置，baseQuery为null时为-1
	 * @param isLastData    是否为集合中的最后一个
	 * @param isFirstData   刷新数据时是否为集合中的第一个
	 */
	public abstract void assembly(Object data, ArrayList<WaterfallItem> wfis, int itemPosition, boolean isLastData, boolean isFirstData);
}
