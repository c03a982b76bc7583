/*
 * Lists downloaded training courses, taken from the DownloadManagerPro tasks that
 * getTasksFromState(1, 4) returns, and lets the user delete them in an edit mode. A
 * BooleanValueEvent switches edit mode on or off. In edit mode each task carries editing and
 * selected flags that the list renders, and a bottom bar offers select-all and delete, with
 * deletion going through a confirmation dialog. The dataList field is shared by the data provider,
 * the click handlers and the edit methods, each of which replaces or mutates it before pushing it
 * back to the list.
 */
package com.beltetor.solo.view.userdetail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.golshadi.majid.core.DownloadManagerPro;
import com.golshadi.majid.report.ReportStructure;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.library.common.Description;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.dto.TrainingDownloadDO;
import com.beltetor.solo.event.BooleanValueEvent;
import com.beltetor.solo.event.EventCatalog;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.DialogHelper2;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.view.base.CustomAlertDialog;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.post.SingleFragmentWithRefreshFrg;
import com.beltetor.solo.view.training.TrainingDownloadFragment;
import com.beltetor.solo.widgetlibrary.util.ListUtils;

import java.util.List;

@Description(name = "【训练】下载的PGC课程")
public class UserCenterTrainingDownloadFragment extends SingleFragmentWithRefreshFrg {
    private View ll_trainingDownloadBottom;
    private View tv_trainingDownloadDelete;
    private TextView tv_trainingDownloadAllSelected;
    /**
     * Obtained in initCallBack; every task query and deletion goes through it.
     */
    private DownloadManagerPro dm;
    /**
     * Current task list; each reload or edit switch replaces it with a fresh query, and the
     * selection flags live on its elements.
     */
    private List<ReportStructure> dataList;
    private boolean isCreate;

    public static UserCenterTrainingDownloadFragment create() {
        return new UserCenterTrainingDownloadFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        EventBusUtils.register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The first load only starts when a data provider exists.
        if (dataProvider != null) {
            fragment.initData();
        }
        isCreate=true;
    }

    @Override
    public void onDestroyView() {
        // Unregistered with the view, pairing with the registration in onCreateView.
        EventBusUtils.unregister(this);
        super.onDestroyView();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_user_center_training_download;
    }


    @Override
    protected WaterfallListFragment createFragment() {
        return new TrainingDownloadFragment();
    }

    @Override
    protected DataLoadListener getDataProvider() {
        return new DataLoadListener() {
            @Override
            public void initDataProvider(boolean requestDataIfViewCreated) {
                // Reads tasks directly from the download manager, so the list is filled and the
                // refresh finished within this one call.
                dataList = dm.getTasksFromState(1, 4);
                fragment.receiveData(dataList, true, true);
                loadFinish();

            }

            @Override
            public void loadMoreDataProvider() {
            }
        };
    }

    @Override
    protected void initView(View v) {
        ll_trainingDownloadBottom = v.findViewById(R.id.ll_trainingDownloadBottom);
        tv_trainingDownloadDelete = v.findViewById(R.id.tv_trainingDownloadDelete);
        tv_trainingDownloadAllSelected = (TextView) v.findViewById(R.id.tv_trainingDownloadAllSelected);

        initClick();

    }

    private void initClick() {
        tv_trainingDownloadAllSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The select-all button's selected state records whether everything is selected:
                // when it is set, a click clears every flag, and otherwise it sets them all.
                if (tv_trainingDownloadAllSelected.isSelected()) {
                    // With an empty list nothing changes, including the label.
                    if (CollectionUtils.isNotEmpty(dataList)) {
                        for (ReportStructure taskReport : dataList) {
                            taskReport.selected = false;
                        }
                        fragment.receiveData(dataList, true, true);
                        changeTrainingDownloadAllSelectedText();
                    }
                } else {
                    if (CollectionUtils.isNotEmpty(dataList)) {
                        for (ReportStructure taskReport : dataList) {
                            taskReport.selected = true;
                        }
                        fragment.receiveData(dataList, true, true);
                        changeTrainingDownloadAllSelectedText();
                    }
                }
            }
        });
        tv_trainingDownloadDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens with an empty list; otherwise at least one selected task is
                // needed before the dialog appears.
                if (CollectionUtils.isNotEmpty(dataList)) {
                    boolean isSelectedSome = false;

                    for (ReportStructure taskReport : dataList) {
                        if (taskReport.selected) {
                            isSelectedSome = true;
                            break;
                        }
                    }
                    if (!isSelectedSome) {
                        ToastHelper.showErrorToast("请至少选择一个课程");
                        return;
                    }

                    DialogHelper2.showAlertDialogDefaultTitle(getActivity(), "确定删除?数据不可恢复", new CustomAlertDialog.CustomDialogClickListener() {
                        @Override
                        public void onConfirmClicked(CustomAlertDialog dialog) {
                            dialog.dismiss();
                            // Downloads are paused before any task is deleted.
                            dm.pauseAll();
                            for (ReportStructure task : dataList) {
                                if (task.selected) {
                                    try {
                                        // Deletes the task with true as the third argument, then
                                        // parses the task's feature JSON into a TrainingDownloadDO
                                        // for two analytics events: one with the category name,
                                        // one with chapter, category and file size.
                                        dm.delete(task.bizType, task.bizId, true);
                                        TrainingDownloadDO trainingDownloadDO = JSONObject.parseObject(task.feature, TrainingDownloadDO.class);
                                        AnalyticsManager.dispatchEvent(getActivity(), EventCatalog.deleteDownloadedContent, "乐器名称", trainingDownloadDO.getCategoryName());
                                        TrainingDownloadDO taskDO = JSON.parseObject(task.feature, TrainingDownloadDO.class);
                                        AnalyticsManager.dispatchEvent(getActivity(), EventCatalog.pgcClearCache, "CHAPTER_NAME", taskDO.getChapterName(), "INSTRUMENT_CATEGORY", taskDO.getCategoryName(), "CHAPTER_VIDEO_SIZE",String.valueOf(task.fileSize));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                                // Runs inside the loop, once per list entry; the loop keeps
                                // walking the list it started with even if dataList is reassigned
                                // meanwhile.
                                fragment.initData();
                            }
                            // Leaves edit mode, re-querying the manager first.
                            cancelEdit();
                        }

                        @Override
                        public void onCancelClicked(CustomAlertDialog dialog) {
                            dialog.dismiss();
                        }
                    }).show();
                }
            }
        });
    }

    public void changeTrainingDownloadAllSelectedText() {
        // Reads the state before flipping it: from unselected the label becomes 取消全选 and the state
        // turns selected, and from selected it reverts to 全选.
        if (!tv_trainingDownloadAllSelected.isSelected()) {
            tv_trainingDownloadAllSelected.setText("取消全选");
        } else {
            tv_trainingDownloadAllSelected.setText("全选");
        }
        tv_trainingDownloadAllSelected.setSelected(!tv_trainingDownloadAllSelected.isSelected());
    }

    private void cancelEdit() {
        // The bottom bar is hidden even when the query returns no tasks.
        dataList = dm.getTasksFromState(1, 4);
        if (CollectionUtils.isNotEmpty(dataList)) {
            for (ReportStructure taskReport : dataList) {
                taskReport.editing = false;
            }
            fragment.receiveData(dataList, true, true);
        }
        ll_trainingDownloadBottom.setVisibility(View.GONE);
    }

    private void edit() {
        dataList = dm.getTasksFromState(1, 4);
        // Entering edit mode clears every selection, and the bottom bar appears only when there
        // are tasks to edit.
        if (ListUtils.isNotEmpty(dataList)) {
            for (ReportStructure taskReport : dataList) {
                taskReport.editing = true;
                taskReport.selected = false;
            }
            fragment.receiveData(dataList, true, true);
            ll_trainingDownloadBottom.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initCallBack() {
        // The data provider, the click handlers and the edit methods all dereference dm, so it has
        // to be assigned before any of them runs.
        dm = DownloadManagerPro.getInstance();
    }


    @Override
    protected void initQuery() {
    }

    public void onEventMainThread(BooleanValueEvent event) {
        // A true value enters edit mode, and false leaves it.
        if (event.getValue()) {
            edit();
        } else {
            cancelEdit();
        }
    }
}
