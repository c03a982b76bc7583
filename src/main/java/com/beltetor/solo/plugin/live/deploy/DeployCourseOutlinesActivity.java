/*
 * Edits the outline of a course draft held by DraftManager: the list of lessons and the teaching
 * key point. Lessons read from the draft become DeployOutlineItem views in a DragLinearLayout, and
 * from then on those views, in on-screen order, are the only copy of the list. saveOutlines
 * rebuilds the list from them and writes it back with keyNote after each add, edit, delete, key
 * point change and on completion. Adding and editing go through a child screen whose result
 * returns in onActivityResult.
 */
package com.beltetor.solo.plugin.live.deploy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.live.models.model.CourseItemContentModel;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.plugin.live.deploy.draft.DraftManager;
import com.beltetor.solo.plugin.live.deploy.view.DeployHintButton;
import com.beltetor.solo.plugin.live.deploy.view.DeployOutlineItem;
import com.beltetor.solo.plugin.live.dialog.AlertDialogFactory;
import com.beltetor.solo.selfwidget.DragLinearLayout;
import com.beltetor.solo.selfwidget.DraggableScrollView;
import com.beltetor.solo.selfwidget.ExpandSettingItemView;
import com.beltetor.solo.utils.ApiUrlBuilder;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.view.base.CustomAlertDialog;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/live/deploy_course_outlines")
public class DeployCourseOutlinesActivity extends DeployBaseActivity implements DragLinearLayout.OnViewSwapListener {

    private static final int COURSE_ITEM_ADD_REQUEST_CODE = 1;//添加或编辑课程大纲内容
    private static final int COURSE_ITEM_KEY_POINT = 6;//课程大纲添加教学重点

    /**
     * Default used when the launching intent has no such extra; false hides both add controls and
     * builds items without deleteClickListener.
     */
    @Autowired
    protected boolean courseItemAddContent = true;

    /**
     * When false, initWidgets hides the drag hint and turns dragging off.
     */
    @Autowired
    protected boolean canAdjustSequence = true;

    private TextView addText;
    private Button completeButton;
    private DragLinearLayout dragLayout;
    private DraggableScrollView scrollView;
    private DeployHintButton hintButton;
    private ExpandSettingItemView keyPointItem;
    private TextView dragHintText;

    /**
     * Holds the draft's lessons only during setup; initAll sets it to null, and saveOutlines later
     * replaces it with a fresh list built from the views.
     */
    private List<CourseItemContentModel> contentModels;

    private String keyNote;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_deploy_course_outlines);
        setCenterText("制作课程大纲");

        // Both values are read from the shared draft; a null lesson list is replaced below so the
        // size checks and loop in initAll work on an empty list.
        contentModels = DraftManager.getInstance().getDraft().getCourseItemContentModels();
        keyNote = DraftManager.getInstance().getDraft().getKeyNote();

        if (contentModels == null) {
            contentModels = new ArrayList<>();
        }
        initWidgets();
        initAll();
    }

    private void initWidgets() {
        completeButton = (Button) this.findViewById(R.id.btn_complete);
        addText = (TextView) this.findViewById(R.id.tv_add);
        scrollView = (DraggableScrollView) this.findViewById(R.id.scroll_drag);
        dragLayout = (DragLinearLayout) this.findViewById(R.id.ll_drag);
        hintButton = (DeployHintButton) this.findViewById(R.id.hint_button);
        keyPointItem = (ExpandSettingItemView) this.findViewById(R.id.item_key_point);
        dragHintText = (TextView) this.findViewById(R.id.tv_drap_item_hint);
        if (!canAdjustSequence) {
            dragHintText.setVisibility(View.GONE);
            dragLayout.setCanDrag(false);
        }
    }

    private void initAll() {
        // The scroll view and drag layout are linked both ways, and this activity listens for
        // finished swaps so it can renumber items.
        dragLayout.setContainerScrollView(scrollView);
        scrollView.setDragLinearLayout(dragLayout);
        dragLayout.setOnViewSwapListener(this);

        // With existing lessons the hint button gives way to the add text; with none, both keep
        // the visibility the layout gave them.
        if (contentModels.size() != 0) {
            hintButton.setVisibility(View.GONE);
            addText.setVisibility(View.VISIBLE);
        }

        // This check runs after the one above, so a read-only outline hides both add controls even
        // when lessons exist.
        if (!courseItemAddContent) {
            addText.setVisibility(View.GONE);
            hintButton.setVisibility(View.GONE);
        }

        for (int i = 0; i < contentModels.size(); i++) {
            DeployOutlineItem deployOutlineItem;
            if (courseItemAddContent) {
                deployOutlineItem = new DeployOutlineItem(this, contentModels.get(i), deleteClickListener);
            } else {
                deployOutlineItem = new DeployOutlineItem(this, contentModels.get(i), null);
            }

            dragLayout.addDragView(deployOutlineItem, deployOutlineItem);
        }

        updateItemIndexes();

        // From here on the views are the source of truth; dropping the list keeps a stale copy
        // from being used after drags or deletes.
        contentModels = null;

        keyPointItem.setRightContent(keyNote);

        hintButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delegates to the add text's click handler, so the same class check and add
                // screen apply.
                addText.callOnClick();
                hintButton.setVisibility(View.GONE);
                addText.setVisibility(View.VISIBLE);
            }
        });

        addText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The outline is locked while the draft has any class; the user must clear all
                // classes first, and no add screen opens.
                if (DraftManager.getInstance().getDraft().hasClass()) {
                    AlertDialogFactory.createCancelableDialog(v.getContext(), "你需要清空所有班次，才能更改大纲", false).show();
                    return;
                }

                startAddContent();
            }
        });

        keyPointItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entered text comes back under "defaultInput" with request code
                // COURSE_ITEM_KEY_POINT and replaces keyNote in onActivityResult.
                startActivityForResult(IntentUtils.getInputIntent(v.getContext(), "填写教学重点",
                        keyNote, "填写教学重点", 0, 100), COURSE_ITEM_KEY_POINT);
            }
        });

        completeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ToastHelper.showErrorIf(StringUtils2.isEmpty(keyNote), "请填写教学重点")) {
                    return;
                }

                saveOutlines();
                finish();
            }
        });

        setVideoHelpListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(IntentUtils.getHtml5IntentByUrl(ApiUrlBuilder.newBaseUrlBuilder().append(getString(R.string.deploy_help_outline)).toString(), v.getContext()));
            }
        });
    }

    /**
     * Shared by every editable item; v is the DeployOutlineItem that was clicked, and deletion is
     * refused while the draft has classes.
     */
    private View.OnClickListener deleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            if (DraftManager.getInstance().getDraft().hasClass()) {
                AlertDialogFactory.createCancelableDialog(v.getContext(), "你需要清空所有班次，才能更改大纲", false).show();
                return;
            }

            AlertDialogFactory.createDialogWithTitleMessage(v.getContext(), "确认删除本章节？", "", "确认删除", new CustomAlertDialog.CustomDialogClickListener() {
                @Override
                public void onConfirmClicked(CustomAlertDialog customAlertDialog) {
                    if (((DeployOutlineItem) v).getRequest().getId() != null) {
                        DraftManager.getInstance().getDraft().getDeleteContentIds().add(((DeployOutlineItem) v).getRequest().getId());
                    }
                    dragLayout.removeDragView(v);
                    // Renumbering and saving after removal keep seq values contiguous, e.g.
                    // deleting the second of three items turns seq 0,1,2 into 0,1.
                    updateItemIndexes();
                    saveOutlines();
                    customAlertDialog.dismiss();
                }

                @Override
                public void onCancelClicked(CustomAlertDialog customAlertDialog) {
                    customAlertDialog.dismiss();
                }
            }).show();
        }
    };

    @Override
    public void onSwapFinished() {
        // Indexes are renumbered once a drag ends, not on each intermediate swap; the new order
        // reaches the draft on the next save.
        updateItemIndexes();
    }

    @Override
    public void onSwap(View firstView, int firstPosition, View secondView, int secondPosition) {

    }

    /**
     * 打开添加大纲界面
     */
    private void startAddContent() {
        // The child count is sent as the index, so with three lessons the new one gets index 3,
        // which matches no child and is appended on return.
        startActivityForResult(IntentUtils.getAddOutlineIntent(this, new CourseItemContentModel(), dragLayout.getChildCount()), COURSE_ITEM_ADD_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == COURSE_ITEM_ADD_REQUEST_CODE) {
            CourseItemContentModel content = (CourseItemContentModel) data.getSerializableExtra("courseItemContent");
            // An index naming an existing DeployOutlineItem rebinds that item in place; any other
            // value, including the -1 default, appends a new item. With three items, index 1 edits
            // the second and index 3 adds a fourth.
            int index = data.getIntExtra("index", -1);
            if (content.getId() != null) {
                content.setOperateType(1);
            }
            //有index的view在，则更新，否则添加到最后一个
            if (dragLayout.getChildAt(index) == null || !(dragLayout.getChildAt(index) instanceof DeployOutlineItem)) {
                DeployOutlineItem outlineItem = new DeployOutlineItem(this, content, deleteClickListener);
                dragLayout.addDragView(outlineItem, outlineItem);
            } else {
                ((DeployOutlineItem) dragLayout.getChildAt(index)).bindContent(content);
            }
            updateItemIndexes();
            saveOutlines();
        }

        if (resultCode == Activity.RESULT_OK && requestCode == COURSE_ITEM_KEY_POINT) {
            keyNote = data.getStringExtra("defaultInput");
            keyPointItem.setRightContent(keyNote);
            saveOutlines();
        }
    }

    /**
     * Assumes every child of the drag layout is a DeployOutlineItem; seq numbers start at 0 and
     * follow screen order.
     */
    private void updateItemIndexes() {
        for (int i = 0; i < dragLayout.getChildCount(); i++) {
            DeployOutlineItem item = (DeployOutlineItem) dragLayout.getChildAt(i);
            item.updateSeq(i);
        }
        // The label shows the next lesson number, e.g. two items give "添加第3节课".
        addText.setText(String.format("添加第%d节课", dragLayout.getChildCount() + 1));
    }

    /**
     * 保存大纲和教学重点，注意局部和成员变量的使用
     */
    private void saveOutlines() {
        // A new list is built on each call from the views, so DraftManager receives the lessons in
        // their current on-screen order together with the latest keyNote.
        contentModels = new ArrayList<>();

        for (int i = 0; i < dragLayout.getChildCount(); i++) {
            DeployOutlineItem item = (DeployOutlineItem) dragLayout.getChildAt(i);
            contentModels.add(item.getRequest());
        }
        DraftManager.getInstance().setContents(contentModels, keyNote);
    }
}
