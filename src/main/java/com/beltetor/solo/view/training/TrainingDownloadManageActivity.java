/*
 * Shows the downloaded training courses, grouped by set, and lets the user select and delete
 * chapters. onCreate loads the cached set infos from preferences and feeds them to the
 * TrainingDownloadFragment hosted in fr_content. The toggle, select-all and delete handlers then
 * change that same cacheInfos list in place. The 管理 button switches a management mode that shows
 * the bottom bar and per-chapter selection, and the select-all and delete buttons do nothing
 * outside it. Deleting removes the chapters from the list and deletes their preference keys and
 * files, then saves the list and feeds it to the fragment again.
 */
package com.beltetor.solo.view.training;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltetor.solo.R;
import com.beltetor.solo.dto.TrainingDownloadCacheChildren;
import com.beltetor.solo.dto.TrainingDownloadCacheInfo;
import com.beltetor.solo.event.BackPressedEvent;
import com.beltetor.solo.utils.ChapterDownloadTask;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.solo.utils.DialogUtil;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.utils.PreferenceUtils;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.view.base.CustomAlertDialog;

import java.util.ArrayList;
import java.util.LinkedList;

public class TrainingDownloadManageActivity extends CommonActionBar {

    private ArrayList<TrainingDownloadCacheInfo> cacheInfos;
    private TextView tv_rightText;
    private TrainingDownloadFragment downloadFragment;

    /**
     * Handed to every chapter item the first time management mode is entered, so the items and
     * this activity share one list. Select-all reads its size to choose between selecting and
     * clearing.
     */
    private LinkedList<TrainingDownloadCacheChildren> selecteds = new LinkedList<>();  //选中的集合

    private TextView tv_trainingDownloadAllSelected;    //全选
    private TextView tv_trainingDownloadDelete;         //删除
    private LinearLayout ll_trainingDownloadBottom;     //底部的布局

    /**
     * True until rightOperation first runs. It guards the one-time wiring of selecteds and the
     * select-all view into the chapter items.
     */
    private boolean isMangeInit = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.training_downloaded_aty);

        // cacheInfos is the one list that the fragment, the handlers and downloadDelete all work
        // on. It is saved back only after a delete.
        cacheInfos = PreferenceUtils.getDownloadCacheInfos();
        downloadFragment = (TrainingDownloadFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fr_content);
        downloadFragment.setShowAllLoadedFooter(false);//设置滚动到底部的时候不出现 已显示完全的footer
        downloadFragment.receiveData(cacheInfos, false, true);

        initView();
        initListener();
    }

    private void initView() {
        setCenterText("已下载的课程");

        tv_trainingDownloadAllSelected = (TextView) findViewById(R.id.tv_trainingDownloadAllSelected);
        tv_trainingDownloadDelete = (TextView) findViewById(R.id.tv_trainingDownloadDelete);
        ll_trainingDownloadBottom = (LinearLayout) findViewById(R.id.ll_trainingDownloadBottom);
    }

    private void initListener() {
        setLeftImage(R.drawable.new_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBusUtils.post(new BackPressedEvent());
                finish();
            }
        });
        setRightText("管理", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the selected state of the 管理 text, which is the management-mode flag the
                // bottom buttons check. The adapter refresh makes the item views pick up the new
                // visibility flags.
                if (view.isSelected()) {
                    view.setSelected(false);
                } else {
                    view.setSelected(true);
                }
                rightOperation(view.isSelected());
                downloadFragment.getAdapter().notifyDataSetChanged();
            }
        });

        tv_rightText = getRightText();
        tv_rightText.setSelected(false);

        /**
         * 主要是对tv_trainingDownloadDelete和tv_trainingDownloadAllSelected的监听
         */
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Outside management mode both bottom buttons are ignored.
                if (tv_rightText.isSelected()) {
                    if (v == tv_trainingDownloadAllSelected) {
                        //全选和全不选的状态切换
                        if (selecteds.size() == 0) {
                            // With nothing selected, marks every chapter of every set as selected.
                            // For example, two sets with 3 and 2 chapters give 5 selected
                            // chapters.
                            int len = cacheInfos.size();
                            for (int i = 0; i < len; i++) {
                                ArrayList<TrainingDownloadCacheChildren> children = cacheInfos.get(i).getChildren();
                                int length = children.size();
                                for (int j = 0; j < length; j++) {
                                    children.get(j).setIsSelected(true);
                                }
                            }
                        } else {
                            // Otherwise clears the selection of each chapter in selecteds, from
                            // the last index down to 0, with -1 as the exclusive bound.
                            int len = -1;
                            for (int i = selecteds.size() - 1; i > len; i--) {
                                selecteds.get(i).setIsSelected(false);
                            }
                        }
                    } else if (v == tv_trainingDownloadDelete) {
                        //将选中的课程进行删除
                        if (CollectionUtils.isEmpty(selecteds)) {
                            // With nothing selected, returns before the dialog and before the
                            // adapter refresh below.
                            return;
                        }
                        DialogUtil.createConfirmDialog(TrainingDownloadManageActivity.this, "系统提醒", "确认删除", new CustomAlertDialog.CustomDialogClickListener() {
                            @Override
                            public void onConfirmClicked(CustomAlertDialog customAlertDialog) {
                                // Runs only on confirm; cancel leaves every selection as it is.
                                downloadDelete();
                                customAlertDialog.dismiss();
                            }

                            @Override
                            public void onCancelClicked(CustomAlertDialog customAlertDialog) {
                                customAlertDialog.dismiss();
                            }
                        }).show();
                    }
                    // Runs right after the dialog is shown, not after confirmation. A confirmed
                    // delete refreshes again through receiveData.
                    downloadFragment.getAdapter().notifyDataSetChanged();
                }
            }
        };

        /**
         * 全选和删除的监听
         */
        tv_trainingDownloadDelete.setOnClickListener(onClickListener);
        tv_trainingDownloadAllSelected.setOnClickListener(onClickListener);
    }

    /**
     * 已下载的课程 的 删除
     */
    private void downloadDelete() {
        int len = -1;
        // Walks the sets from the end, so removing index i never shifts a set not yet visited.
        for (int i = cacheInfos.size() - 1; i > len; i--) {
            if (!cacheInfos.get(i).hasChidren()) {
                cacheInfos.remove(i);
                break;
            } else {
                ArrayList<TrainingDownloadCacheChildren> cacheChildrens = cacheInfos.get(i).getChildren();
                len = -1;
                // Also walks backwards, so removing child j keeps the indices of the children not
                // yet checked valid.
                for (int j = cacheChildrens.size() - 1; j > len; j--) {
                    TrainingDownloadCacheChildren child = cacheChildrens.get(j);
                    if (child.isSelected()) {
                        // Each deleted chapter is deselected, its preference key (setId +
                        // "downloadChapterUniqueTag" + chapterId) is removed, and its downloaded
                        // files are deleted through a ChapterDownloadTask.
                        cacheChildrens.remove(j);
                        child.setIsSelected(false);
                        PreferenceUtils.removeKey(cacheInfos.get(i).getSetId() + "downloadChapterUniqueTag" + child
                                .getChapterId());
                        new ChapterDownloadTask(this, child.getChapterId(), cacheInfos.get(i).getSetId()).deleteDownloadedFiles();
                    }
                }

                // A set whose last chapter was just removed is dropped from the list.
                if (!cacheInfos.get(i).hasChidren()) {
                    cacheInfos.remove(i);
                }
            }
        }
        // Saves the pruned list before refreshing the fragment, so the next onCreate loads the
        // same state.
        PreferenceUtils.saveDownloadCacheInfos(cacheInfos);
        downloadFragment.receiveData(cacheInfos, true, true);
    }

    /**
     * Sets the button text and bottom bar for the mode, then sets every chapter's visibility flag
     * to isChecked. On the first call only, it also hands each chapter the shared selecteds list
     * and the select-all view.
     */
    private void rightOperation(boolean isChecked) {
        if (isChecked) {
            tv_rightText.setText("完成");
            ll_trainingDownloadBottom.setVisibility(View.VISIBLE);
        } else {
            tv_rightText.setText("管理");
            ll_trainingDownloadBottom.setVisibility(View.GONE);
        }

        int len = cacheInfos.size();
        for (int i = 0; i < len; i++) {
            ArrayList<TrainingDownloadCacheChildren> cacheChildrens = cacheInfos.get(i).getChildren();
            int length = cacheChildrens.size();
            for (int j = 0; j < length; j++) {
                cacheChildrens.get(j).setIsVisible(isChecked);
                if (isMangeInit) {
                    cacheChildrens.get(j).setSelectedList(selecteds);
                    cacheChildrens.get(j).setTv_trainingDownloadAllSelected(tv_trainingDownloadAllSelected);
                }
            }
        }

        if (isMangeInit) {
            isMangeInit = false;
        }
    }

    @Override
    public void onBackPressed() {
        // Posts BackPressedEvent before leaving, as the back arrow's click handler does.
        EventBusUtils.post(new BackPressedEvent());
        super.onBackPressed();
    }

}
