/*
 * Lets the user edit the class entries (CourseItemClassModel) kept in the shared DraftManager
 * draft, and writes each change back through saveData. initView loads the list and the content
 * count from the draft. Taps, the add button and onActivityResult (request code 8) bring new or
 * edited entries back in. A FlagHolder event switches delete mode on or off; entries allowed to be
 * deleted can then be selected and removed, and their sku ids are queued in the draft.
 */
package com.beltetor.solo.plugin.live.manage.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.live.models.model.CourseItemClassModel;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.plugin.live.deploy.adapter.OperateAdapter;
import com.beltetor.solo.plugin.live.deploy.draft.DraftManager;
import com.beltetor.solo.plugin.live.deploy.draft.NotEditFieldChecker;
import com.beltetor.solo.plugin.live.deploy.view.DeployAddTextView;
import com.beltetor.solo.plugin.live.manage.CourseSkuDetailActivity;
import com.beltetor.solo.plugin.live.manage.holder.FlagHolder;
import com.beltetor.solo.plugin.live.manage.viewHolder.DeployClassItemViewHolder;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.ToastHelper;

import java.util.ArrayList;
import java.util.List;

public class CourseSkuOnSaleFragment extends BaseEditListFragment<CourseItemClassModel> {

    private DeployAddTextView tv_add;
    /**
     * Bound to the btn_complete view but used as the delete button; in delete mode its label shows
     * how many entries are selected.
     */
    private Button btn_delete;
    private CheckBox ckb_add_schedule;
    private TextView tv_hint_text;
    private RecyclerView rev_list;
    /**
     * Assigned in onCreateView after initView. The listeners read it only when clicked, and its
     * isChecked flag decides whether a tap selects an entry or opens it.
     */
    private CourseSkuDetailActivity activity;
    private TextView tv_course_hint;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with the unregister in onDestroyView, which ties event delivery to onEvent to the
        // view's lifetime.
        EventBusUtils.register(this);
    }


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.frg_course_sku_onsale, container, false);
        tv_add = (DeployAddTextView) root.findViewById(R.id.tv_add);
        btn_delete = (Button) root.findViewById(R.id.btn_complete);
        ckb_add_schedule = (CheckBox) root.findViewById(R.id.ckb_add_schedule);
        tv_hint_text = (TextView) root.findViewById(R.id.tv_hint_text);
        rev_list = (RecyclerView) root.findViewById(R.id.rev_list);
        tv_course_hint = (TextView) root.findViewById(R.id.tv_course_hint);

        initView();
        activity = (CourseSkuDetailActivity) getContext();
        return root;
    }

    int mCourseItemCount;
    /**
     * Class entries from the draft. saveData replaces this with the adapter's current list, so
     * onEvent builds its flags from the entries now shown.
     */
    List<CourseItemClassModel> courseItemClassModels;

    private void initView() {
        mCourseItemCount = DraftManager.getInstance().getDraft().getCourseItemContentModels().size();
        courseItemClassModels = DraftManager.getInstance().getDraft().getCourseItemClassModels();
        // A non-empty list hides the empty hint and shows the course hint. Otherwise both are left
        // alone until updateButton runs at the end.
        if (CollectionUtils.isNotEmpty(courseItemClassModels)) {
            setVisible(View.GONE);
            for (CourseItemClassModel classModel : courseItemClassModels) {
                classModel.setCourseItemContentCount(mCourseItemCount);
            }
        }

        // The value is set before the listener is attached, so loading it does not write back to
        // the draft. Any nonzero stored value counts as checked.
        ckb_add_schedule.setChecked(DraftManager.getInstance().getDraft().getIsAutoAddSchedule() != 0);
        ckb_add_schedule.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                DraftManager.getInstance().setAutoAddSchedule(isChecked);
            }
        });

        initEditList(rev_list, courseItemClassModels, DeployClassItemViewHolder.class, new OperateAdapter.OnItemClickListener<CourseItemClassModel>() {
            @Override
            public void onItemClick(View view, CourseItemClassModel course, int position) {
                // In delete mode, a tap on an editable entry only refreshes the label from
                // getSelectCount (3 selected gives 删除(3)) and shows the empty hint if no items
                // remain. A non-editable entry does nothing.
                if (activity.isChecked() && course.isEdit()) {
                    int selectedCount = getSelectCount();
                    if (selectedCount > 0) {
                        btn_delete.setText(String.format("删除(%d)", selectedCount));
                    } else {
                        btn_delete.setText("删除");
                    }
                    if (getItemCount() == 0) {
                        setVisible(View.VISIBLE);
                    }
                } else {
                    // Outside delete mode, sku type 1 reopens the class editor with request code 8
                    // so the result returns through onActivityResult. Sku type 2 opens the replay
                    // settings screen without a result, and other types are ignored.
                    if (!activity.isChecked()) {
                        if (course.getSkuType() == 1) {
                            startActivityForResult(IntentUtils.getAddClassIntent(view.getContext(), course), 8);
                        } else if (course.getSkuType() == 2) {
                            startActivity(IntentUtils.getCourseSettingReplayIntent(activity, course.getCourseItemId()));
                        }
                    }
                }
            }
        });


        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The new entry carries the next index and the content count. The index it comes
                // back with decides between replacing and appending.
                CourseItemClassModel courseItemClassModel = new CourseItemClassModel();
                courseItemClassModel.setIndex(getNextIndex());
                courseItemClassModel.setCourseItemContentCount(mCourseItemCount);
                startActivityForResult(IntentUtils.getAddClassIntent(view.getContext(), courseItemClassModel), 8);
            }
        });


        btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toast does not end the handler: with no selection the loop adds nothing, and
                // the list is still saved.
                if (getSelectItems().size() == 0) {
                    ToastHelper.showToast(activity, "当前没有可删除的班次");
                }
                // Only entries with a sku id are queued in the draft's delete list; the others are
                // just dropped from the list.
                for (CourseItemClassModel class_ : getSelectItems()) {
                    if (class_.getSkuId() != null) {
                        DraftManager.getInstance().getDraft().getDeleteClassIds().add(class_.getSkuId());
                    }
                }
                removeSelectItems();

                // The order matters: the selection is removed first so that saveData stores the
                // shortened list, then updateButton matches the hints to the new count.
                saveData();
                updateButton();
                activity.setChecked(false);
            }
        });
        updateButton();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 8:
                    // The editor returns the entry as a serializable extra under "periodRequest".
                    CourseItemClassModel classModel = (CourseItemClassModel) data.getSerializableExtra("periodRequest");
                    int index = classModel.getIndex();
                    // If the list holds an entry at the returned index, the entry is replaced there.
                    // Otherwise it is appended.
                    if (index >= 0 && index < getItemCount()) {
                        updateItem(index, classModel);
                    } else {
                        addItem(classModel);
                    }
                    saveData();
                    break;
                default:
                    break;
            }
        }
        // Runs for every result, including cancelled ones, so the hints always match the item
        // count.
        updateButton();
    }


    /**
     * Builds one flag per entry. A flag is true only when the event flag is true and
     * NotEditFieldChecker allows "canDelete" for that entry, so an event flag of true with the
     * second of three entries locked gives [true, false, true]. An event flag of false gives all
     * false. The delete button is shown only while the event flag is true.
     */
    public void onEvent(FlagHolder flagHolder) {
        List<Boolean> list = new ArrayList<>();
        for (CourseItemClassModel model : courseItemClassModels) {
            List<String> skuNotEditFields = model.getSkuNotEditFields();
            if (NotEditFieldChecker.getInstance().isEditable(skuNotEditFields, "canDelete")) {
                list.add(true & flagHolder.getFlag());
            } else {
                list.add(false & flagHolder.getFlag());
            }

        }
        setEditMode(flagHolder.getFlag(), list);
        btn_delete.setVisibility(flagHolder.getFlag() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusUtils.unregister(this);
    }

    private void saveData() {
        // Keeps the field and the draft on the same list after any add, update or removal.
        courseItemClassModels = getDataList();
        DraftManager.getInstance().setClassModels(courseItemClassModels);
    }

    /**
     * Only switches the hints: the empty hint when there are no items, the course hint otherwise.
     */
    private void updateButton() {
        if (getItemCount() > 0) {
            setVisible(View.GONE);
        } else {
            setVisible(View.VISIBLE);
        }
    }

    /**
     * The two hints are opposites: VISIBLE shows tv_hint_text and hides tv_course_hint, and GONE
     * does the reverse. Any other value changes only tv_hint_text.
     */
    private void setVisible(int visible) {
        tv_hint_text.setVisibility(visible);
        if (visible == View.VISIBLE) {
            tv_course_hint.setVisibility(View.GONE);
        } else if (visible == View.GONE) {
            tv_course_hint.setVisibility(View.VISIBLE);
        }
    }
}
