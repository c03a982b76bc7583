/*
 * Edits the draft's list of teacher Q&A entries. On load, entries whose operateType is 2 move into
 * deletedQAs, so only the rest are shown; saveQa writes the shown entries plus deletedQAs back to
 * the draft. Adding and editing go through the Q&A input screen with request code 18, and the
 * result is either appended or replaced at its stored position. Deleting marks the selected
 * entries with operateType 2, saves, and moves them into deletedQAs. The switch writes the
 * show-Q&A flag straight to the draft.
 */
package com.beltetor.solo.plugin.live.deploy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.kyleduo.switchbutton.SwitchButton;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.solo.live.models.model.TeacherQAModel;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.plugin.live.deploy.adapter.OperateAdapter;
import com.beltetor.solo.plugin.live.deploy.draft.DraftManager;
import com.beltetor.solo.plugin.live.deploy.view.DeployHintButton;
import com.beltetor.solo.plugin.live.deploy.viewHolder.DeployQAItemViewHolder;
import com.beltetor.solo.utils.ApiUrlBuilder;
import com.beltetor.solo.utils.IntentUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@Route(path = "/live/deploy_course_qa")
public class DeployCourseQAActivity extends DeployOperateActivity<TeacherQAModel> {
    private TextView addButton;
    private SwitchButton openSwitch;
    private Button deleteButton;
    private DeployHintButton hintButton;
    private RecyclerView listView;
    /**
     * Entries marked with operateType 2, kept out of the list but still written to the draft on
     * every save.
     */
    private List<TeacherQAModel> deletedQAs = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_deploy_course_qa);
        setCenterText("常见问题");

        addButton = (TextView) this.findViewById(R.id.tv_add);
        openSwitch = (SwitchButton) this.findViewById(R.id.ckb_open);
        deleteButton = (Button) this.findViewById(R.id.btn_delete);
        hintButton = (DeployHintButton) this.findViewById(R.id.hint_button);
        listView = (RecyclerView) this.findViewById(R.id.rcv_list);

        List<TeacherQAModel> qaModels = DraftManager.getInstance().getDraft().getTeacherQAModels();
        // An empty or null draft list becomes a new list. Otherwise marked entries are removed
        // through the iterator, which avoids a concurrent-modification error during the loop.
        if (CollectionUtils.isEmpty(qaModels)) {
            qaModels = new ArrayList<>();
        } else {
            Iterator<TeacherQAModel> itr = qaModels.iterator();
            while (itr.hasNext()) {
                TeacherQAModel model = itr.next();
                if (model.getOperateType() == 2) {
                    deletedQAs.add(model);
                    itr.remove();
                }
            }
            // updateButtonVisibility at the end of onCreate sets these visibilities again from the
            // operate count.
            hintButton.setVisibility(View.GONE);
            addButton.setVisibility(View.VISIBLE);
        }
        setup(listView, qaModels, DeployQAItemViewHolder.class, new OperateAdapter.OnItemClickListener<TeacherQAModel>() {
            @Override
            public void onItemClick(View view, TeacherQAModel data, int position) {
                // The delete label shows the selection count, e.g. three selected gives "删除(3)";
                // with none selected it shows only "删除".
                int selectedCount = getSelectedCount();
                if (selectedCount > 0) {
                    deleteButton.setText(String.format("删除(%d)", selectedCount));
                } else {
                    deleteButton.setText("删除");
                }
            }
        });

        setDeleteCheckedListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The delete checkbox turns selection mode on or off and shows the delete button
                // only while it is on.
                setEditMode(isChecked);
                deleteButton.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });

        hintButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delegates to the add button's click listener, so both buttons open the same
                // input screen.
                addButton.callOnClick();
            }
        });
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 18 is the code onActivityResult matches.
                startActivityForResult(IntentUtils.getQaInputIntent(v.getContext()), 18);
            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<TeacherQAModel> selectedItems = getSelectedItems();
                for (TeacherQAModel model : selectedItems) {
                    model.setOperateType(2);
                }
                // saveQa runs while the marked entries are still in getAllItems and not yet in
                // deletedQAs, so each is written once. They are moved to deletedQAs only
                // afterwards.
                saveQa();
                deletedQAs.addAll(selectedItems);
                removeSelected();
                deleteCheckBox.setChecked(false);
                updateButtonVisibility();
            }
        });

        Integer isShowQa = DraftManager.getInstance().getDraft().getIsShowQa();
        // A null flag counts as off.
        openSwitch.setChecked(isShowQa != null && isShowQa == 1);
        openSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                DraftManager.getInstance().setShowQa(isChecked);
            }
        });
        setVideoHelpListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(IntentUtils.getHtml5IntentByUrl(ApiUrlBuilder.newBaseUrlBuilder()
                        .append(getString(R.string.deploy_help_qa)). toString(), v.getContext()));
            }
        });
        updateButtonVisibility();
    }

    private void saveQa() {
        List<TeacherQAModel> items = new ArrayList<>(getAllItems());
        items.addAll(deletedQAs);
        DraftManager.getInstance().setTeacherQAs(items);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 18) {
            TeacherQAModel teacherQAModel = (TeacherQAModel) data.getSerializableExtra("teacherQA");
            // The input screen sets added to false only when it edits an existing entry, and in
            // that case the entry replaces the one at its stored position.
            if (teacherQAModel.isAdded()) {
                addOperate(teacherQAModel);
            } else {
                replaceOperate(teacherQAModel.getPosition(), teacherQAModel);
            }
            saveQa();
        }
        // Runs for every result, including cancelled ones, so the add and hint buttons always
        // match the list.
        updateButtonVisibility();
    }

    private void updateButtonVisibility() {
        // Shows the add button when the list has entries and the hint button when it is empty.
        if (getOperateCount() > 0) {
            addButton.setVisibility(View.VISIBLE);
            hintButton.setVisibility(View.GONE);
        } else {
            addButton.setVisibility(View.GONE);
            hintButton.setVisibility(View.VISIBLE);
        }

    }
}
