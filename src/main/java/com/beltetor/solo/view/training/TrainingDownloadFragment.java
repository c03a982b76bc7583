/*
 * Shows the downloaded training chapters as a list and lets the user delete one from a long-press
 * context menu. Each data object handed to the assembler becomes one row drawn by
 * TrainingDownloadViewHolder. That holder's long-click opens this fragment's context menu with the
 * chapter id. Choosing the entry fetches that chapter's download report, deletes the task, logs an
 * analytics event with the instrument category, and reloads the list.
 */
package com.beltetor.solo.view.training;

import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.golshadi.majid.core.DownloadManagerPro;
import com.golshadi.majid.report.ReportStructure;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.solo.dto.TrainingDownloadDO;
import com.beltetor.solo.event.EventCatalog;
import com.beltetor.solo.selfwidget.recyclerview.RecyclerContextMenuInfo;
import com.beltetor.solo.view.base.fragment.waterfall.SimpleDataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;

import java.util.ArrayList;

public class TrainingDownloadFragment extends WaterfallListFragment {
    @Override
    public SimpleDataAssemblyWorker setDataAssemblyWorker() {
        return new SimpleDataAssemblyWorker() {
            @Override
            public void assembly(Object datas, ArrayList<WaterfallItem> items, boolean isFirstPage, boolean isEnd) {
                // One row is made per call, and the data object is passed on unchanged; the view
                // holder casts it to ReportStructure when binding.
                WaterfallItem item = new WaterfallItem(TrainingDownloadViewHolder.class, datas);
                items.add(item);
            }
        };
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // Only this one entry is ever added, so onContextItemSelected does not check which item
        // was chosen.
        menu.add("删除");
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The menu info data is the chapter id that the view holder passed to
        // showContextMenuForChild on long-click.
        Long chapterId = (Long) (((RecyclerContextMenuInfo) item.getMenuInfo()).data);
        try {
            // The report is read before the task is deleted, because its feature JSON supplies the
            // category name for the analytics event.
            ReportStructure downloadReport = DownloadManagerPro.getInstance().getTaskReport(1, chapterId.longValue());
            DownloadManagerPro.getInstance().delete(1, chapterId.longValue(), true);
            TrainingDownloadDO tddo = JSONObject.parseObject(downloadReport.feature, TrainingDownloadDO.class);
            AnalyticsManager.onEvent(getActivity(), EventCatalog.deleteDownloadedContent, "乐器名称", tddo.getCategoryName());
        } catch (Exception e) {
        }
        // The reload runs whether or not the try block completed, so the list is rebuilt after
        // every selection.
        initData();

        return true;
    }
}
