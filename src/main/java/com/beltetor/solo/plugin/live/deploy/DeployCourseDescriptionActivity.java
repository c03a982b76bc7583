/*
 * Edits the ordered list of text and picture entries that make up a course's description in the
 * live-course deploy draft. Entries are loaded from DraftManager's draft and shown as
 * DeployDescriptionItem views in a DragLinearLayout linked to a DraggableScrollView. They are
 * written back through saveDescriptions after every add, edit or delete and when the complete
 * button is pressed. Text is added or edited through an input screen started with request code 6,
 * whose result is read in onActivityResult, and picture paths arrive through the receivePhoto
 * override. Each model's index is kept equal to its child position so that an edit result can find
 * its item again.
 */
package com.beltetor.solo.plugin.live.deploy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.finger_lib_upload.SimpleOpus;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.ImageUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.live.models.model.CourseItemDescriptionModel;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.plugin.live.deploy.draft.DraftManager;
import com.beltetor.solo.plugin.live.deploy.view.DeployDescriptionItem;
import com.beltetor.solo.selfwidget.DragLinearLayout;
import com.beltetor.solo.selfwidget.DraggableScrollView;
import com.beltetor.solo.utils.ApiUrlBuilder;
import com.beltetor.solo.utils.IntentUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/live/deploy_course_description")
public class DeployCourseDescriptionActivity extends DeployBaseActivity {

    private TextView hintView;
    private TextView textDescView;
    private Button completeButton;

    private DragLinearLayout dragLayout;
    private DraggableScrollView scrollView;
    private ImageView addTextIcon;
    private ImageView addPicIcon;
    private LinearLayout textArea;
    /**
     * Shared by every item: removes the clicked view from the drag layout and saves at once, so
     * the draft and the remaining entries' indices follow the removal.
     */
    private View.OnClickListener deleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dragLayout.removeDragView(v);
            saveDescriptions();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deploy_description);

        setCenterText("图文详情");
        hintView = (TextView) findViewById(R.id.tv_hint);
        completeButton = (Button) findViewById(R.id.btn_complete);

        addPicIcon = (ImageView) findViewById(R.id.iv_add_pic);
        addTextIcon = (ImageView) findViewById(R.id.iv_add_text);
        textDescView = (TextView) findViewById(R.id.tv_text_desc);

        dragLayout = (DragLinearLayout) findViewById(R.id.ll_drag);
        textArea = (LinearLayout) findViewById(R.id.ll_text_area);

        scrollView = (DraggableScrollView) findViewById(R.id.scroll_drag);

        scrollView.setDragLinearLayout(dragLayout);
        dragLayout.setContainerScrollView(scrollView);

        addTextIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index -1 is the value onActivityResult treats as a new entry, and request code 6
                // routes the result to that branch.
                startActivityForResult(IntentUtils.getInputWithIndexIntent(v.getContext(), "添加文字", null, -1), 6);
            }
        });

        textArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the text area opens the same new-text input as the add-text icon.
                startActivityForResult(IntentUtils.getInputWithIndexIntent(v.getContext(), "添加文字", null, -1), 6);
            }
        });

        registerForContextMenu(addPicIcon);

        addPicIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickPic(v, 0);
            }
        });

        completeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves before finishing so the draft holds the current order even if no other
                // action saved it.
                saveDescriptions();
                finish();
            }
        });

        // Draft entries are renumbered by list position as they are added, so indices match child
        // positions from the start; for example, entries stored with indices 3 and 7 become 0 and
        // 1.
        List<CourseItemDescriptionModel> descriptionModels = DraftManager.getInstance().getDraft().getCourseItemDescriptionModels();
        // With no entries the hint is hidden, and the empty list makes the loop below add nothing.
        if (CollectionUtils.isEmpty(descriptionModels)) {
            hintView.setVisibility(View.GONE);
            descriptionModels = new ArrayList<>();
        }
        for (int i = 0; i < descriptionModels.size(); i++) {
            descriptionModels.get(i).setIndex(i);
            DeployDescriptionItem item = new DeployDescriptionItem(this, descriptionModels.get(i), deleteClickListener);
            dragLayout.addDragView(item, item);
        }

        setTextHelpListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //start html page
                startActivity(IntentUtils.getHtml5IntentByUrl(ApiUrlBuilder.newBaseUrlBuilder().append(getString(R.string.deploy_help_description)).toString(), v.getContext()));
            }
        });
    }

    @Override
    protected void receivePhoto(String photoDetailPath, int requestCode) {
        // A picture entry's opus is built from the local path with second argument 2, and the same
        // map, holding the image proportion under "proportion", is given to both the opus and the
        // model.
        CourseItemDescriptionModel descriptionModel = new CourseItemDescriptionModel();
        Map<String, String> extMap = new HashMap<>();
        extMap.put("proportion", ImageUtils.getImageProportion(photoDetailPath));
        SimpleOpus opus = new SimpleOpus(photoDetailPath, 2);
        descriptionModel.setDescriptionOpus(opus);
        opus.setExtMap(extMap);
        descriptionModel.setExtMap(extMap);
        // Appended at the end, so its index is the current child count; saveDescriptions then
        // renumbers every entry.
        descriptionModel.setIndex(dragLayout.getChildCount());
        DeployDescriptionItem item = new DeployDescriptionItem(DeployCourseDescriptionActivity.this, descriptionModel, deleteClickListener);
        dragLayout.addDragView(item, item);
        hintView.setVisibility(View.VISIBLE);
        saveDescriptions();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 6:
                    String descriptionText = data.getStringExtra("defaultInput");
                    int index = data.getIntExtra("index", -1);
                    // Index -1 means a new text entry, and empty text is dropped here without
                    // adding anything.
                    if (index == -1) {
                        if (StringUtils2.isNotEmpty(descriptionText)) {
                            CourseItemDescriptionModel descriptionModel = new CourseItemDescriptionModel();
                            descriptionModel.setDescriptionOpus(new SimpleOpus(descriptionText));
                            descriptionModel.setIndex(dragLayout.getChildCount());
                            DeployDescriptionItem item = new DeployDescriptionItem(this, descriptionModel, deleteClickListener);
                            dragLayout.addDragView(item, item);
                            hintView.setVisibility(View.VISIBLE);
                            // The text description view is hidden after a text entry is added.
                            textDescView.setVisibility(View.GONE);
                            saveDescriptions();
                        }
                    } else {
                        // Any other index is matched against each item's model index. The text is
                        // updated even when it is empty.
                        DeployDescriptionItem item = null;
                        // The loop has no break, so if two items carried the same index the last
                        // one would be chosen; saveDescriptions gives each child a distinct index.
                        for (int i = 0; i < dragLayout.getChildCount(); i++) {
                            View child = dragLayout.getChildAt(i);
                            if (child instanceof DeployDescriptionItem && ((DeployDescriptionItem) child).getRequest().getIndex() == index) {
                                item = (DeployDescriptionItem) child;
                            }
                        }
                        if (item != null) {
                            item.updateText(descriptionText);
                            saveDescriptions();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Rebuilds the draft's description list in the current child order and writes each model's
     * position into its index; for example, after the third item is dragged to the top its model
     * gets index 0. The index is the child position i, so a child that is not a
     * DeployDescriptionItem still uses up a number.
     */
    public void saveDescriptions() {
        List<CourseItemDescriptionModel> list = new ArrayList<>();
        for (int i = 0; i < dragLayout.getChildCount(); i++) {
            if (dragLayout.getChildAt(i) instanceof DeployDescriptionItem) {
                CourseItemDescriptionModel model = ((DeployDescriptionItem) dragLayout.getChildAt(i)).getRequest();
                model.setIndex(i);
                list.add(model);
            }
        }
        DraftManager.getInstance().setDescriptions(list);
    }
}
