package com.beltetor.solo.view.training.trainingplan;

import com.beltetor.library.dto.WaterfallBaseResp;
import com.beltetor.solo.dto.TrainingDetailResponse;
import com.beltetor.solo.view.base.fragment.DataProvider;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 训练计划页的一个Tab：持有该Tab的数据，把每条数据组装成列表行，并负责刷新与加载更多
 */
public abstract class TrainingTabDataProvider {

    protected TrainingActivity activity;
    protected final ArrayList<WaterfallBaseResp> dataList = new ArrayList<>();

    public void init(TrainingActivity activity) {
        this.activity = activity;
    }

    /**
     * Takes this tab's part of the set detail.
     */
    public abstract void setData(TrainingActivity activity, TrainingDetailResponse detailResponse);

    public ArrayList<? extends WaterfallBaseResp> getDataList() {
        return dataList;
    }

    /**
     * Each item is kept as one waterfall entry that carries the item in its data list; the
     * assembler gets the item back through itemOf.
     */
    protected void replaceData(List<?> data) {
        dataList.clear();
        if (data != null) {
            for (Object item : data) {
                WaterfallBaseResp entry = new WaterfallBaseResp();
                ArrayList<Object> holder = new ArrayList<>();
                holder.add(item);
                entry.setDataList(holder);
                dataList.add(entry);
            }
        }
    }

    protected static Object itemOf(Object data) {
        if (data instanceof WaterfallBaseResp && ((WaterfallBaseResp) data).getDataList() != null
                && !((WaterfallBaseResp) data).getDataList().isEmpty()) {
            return ((WaterfallBaseResp) data).getDataList().get(0);
        }
        return data;
    }

    public abstract DataAssemblyWorker getDataAssemblyWorker();

    /**
     * Reload asks the set detail again; every tab's data comes with it, so there is no further
     * page to load.
     */
    public DataProvider getDataProvider() {
        return new DataProvider() {
            @Override
            public void initDataProvider() {
                activity.currentTab = 0;
                activity.doRequest();
            }

            @Override
            public void loadMoreDataProvider() {
                activity.onReceiveData(new ArrayList<WaterfallBaseResp>(), false, true);
            }
        };
    }

    public interface DataAssemblyWorker {
        /**
         * @param isLast  data is the last item of the tab
         * @param isFirst data is the first item of a freshly cleared list
         */
        void assemble(Object data, ArrayList<WaterfallItem> items, boolean isLast, boolean isFirst);
    }
}
