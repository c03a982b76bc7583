/*
 * Builds the search suggestion list from one TransformObjectToWaterfall. Its desc gives how many
 * leading entries of its parse list are local history, and the remaining entries form a second
 * section. The history section gets a header row plus one row per word. The second section gets a
 * header row plus a single row holding the whole remaining list.
 */
package com.beltetor.solo.view.search;

import android.util.SparseArray;

import com.beltetor.solo.dto.TransformObjectToWaterfall;
import com.beltetor.solo.view.base.fragment.waterfall.SimpleDataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.viewholder.SearchListHeaderVH;
import com.beltetor.solo.viewholder.SearchWordsHistoryVH;
import com.beltetor.solo.viewholder.SearchWordsVH;

import java.util.ArrayList;
import java.util.List;

public class SearchRecommendFrg extends WaterfallListFragment {

    private SparseArray array;
    private int localHistorySize;
    private List<String> parseList;

    @Override
    public SimpleDataAssemblyWorker setDataAssemblyWorker() {
        return new SimpleDataAssemblyWorker() {
            @Override
            public void assembly(Object obj, ArrayList<WaterfallItem> itemList, boolean isFirstRefresh, boolean refresh) {
                TransformObjectToWaterfall wf = (TransformObjectToWaterfall) obj;
                // desc must be a decimal integer, or parseInt throws NumberFormatException. It
                // also must not exceed the list size, because the loop below reads that many
                // entries.
                localHistorySize = Integer.parseInt(wf.getDesc());
                ArrayList<String> parseList = wf.getParseList();
                if (localHistorySize > 0) {
                    array = new SparseArray();
                    // Header data is positional: index 0 holds an int or null, index 1 the title,
                    // and index 2 a boolean. This header uses 1 and false, and the second header
                    // uses null and true.
                    array.put(0, 1);
                    array.put(1, "搜索历史");
                    array.put(2, false);
                    itemList.add(new WaterfallItem(SearchListHeaderVH.class, array));

                    for (int i = 0; i < localHistorySize; i++) {
                        itemList.add(new WaterfallItem(SearchWordsHistoryVH.class, parseList.get(i)));
                    }
                }
                // Example: a list of 5 with desc 2 gives a header and 2 history rows. It then
                // copies all 5 entries, removes the first one twice to leave the last 3, and adds
                // a header and one row for those 3. A list no longer than the history count adds
                // no second section.
                if (parseList.size() > localHistorySize) {
                    // Working on a fresh copy means removing the history entries leaves the source
                    // list intact.
                    SearchRecommendFrg.this.parseList = new ArrayList<>();
                    SearchRecommendFrg.this.parseList.addAll(parseList);
                    for (int i = 0; i < localHistorySize; i++) {
                        SearchRecommendFrg.this.parseList.remove(0);
                    }
                    // A new SparseArray is created here instead of clearing the old one, because
                    // the history header row still holds a reference to the earlier array.
                    array = new SparseArray();
                    array.put(0, null);
                    array.put(1, "热门搜索");
                    array.put(2, true);
                    itemList.add(new WaterfallItem(SearchListHeaderVH.class, array));
                    itemList.add(new WaterfallItem(SearchWordsVH.class, SearchRecommendFrg.this.parseList));
                }
            }
        };
    }
}
