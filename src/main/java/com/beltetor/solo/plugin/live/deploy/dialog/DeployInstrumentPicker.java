/*
 * Dialog that picks the teaching instrument category and, for categories that require equipment,
 * one piece of equipment, then saves both to the DraftManager draft. The constructor only binds
 * and styles the two selectors. fillInstruments must be called before use, since it fills both
 * lists and installs the complete-button handler. Categories with a non-empty equipment list are
 * remembered in courseCategoryIds, which the handler uses to decide whether a device must be
 * chosen. Checking a category's checkbox shows the device selector and unchecking hides it.
 */
package com.beltetor.solo.plugin.live.deploy.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.gc.materialdesign.views.CheckBox;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.live.models.http.CourseItemEquipmentReactResponse;
import com.beltetor.solo.live.models.http.CourseItemFormInitResponse;
import com.beltetor.solo.live.widget.ISelectorBlockImpl;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.plugin.live.deploy.draft.DraftManager;
import com.beltetor.solo.selfwidget.BasePicker;
import com.beltetor.solo.selfwidget.BaseSelector;
import com.beltetor.solo.selfwidget.ISelector;
import com.beltetor.solo.utils.ToastHelper;

import java.util.ArrayList;

public class DeployInstrumentPicker extends BasePicker {

    private BaseSelector instrumentSelector;
    private BaseSelector deviceSelector;
    private Button completeButton;

    /**
     * Last checkbox reported by checkListener; it is replaced on every toggle.
     */
    private CheckBox selectedCheckBox;
    /**
     * Ids of categories that have equipment to choose; the complete handler asks for a device only
     * for these.
     */
    private ArrayList<Long> courseCategoryIds = new ArrayList<>();

    private CheckBox.OnCheckListener checkListener = new CheckBox.OnCheckListener() {
        @Override
        public void onCheck(CheckBox checkBox, boolean isChecked) {
            selectedCheckBox = checkBox;
            if (isChecked) {
                deviceSelector.setVisibility(View.VISIBLE);
            } else {
                deviceSelector.setVisibility(View.GONE);
            }
        }
    };

    public DeployInstrumentPicker(Context context) {
        super(context);
        setContentView(R.layout.dlg_deploy_instrument_picker);

        instrumentSelector = (BaseSelector) findViewById(R.id.selection_instrument);
        deviceSelector = (BaseSelector) findViewById(R.id.selection_device);
        completeButton = (Button) findViewById(R.id.btn_complete);

        int mp = DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.dp_10);
        int mps = DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.dp_15);
        instrumentSelector.initSelectionContainer(mp, mp, mps, 0, mps, 0);
        deviceSelector.initSelectionContainer(mp, mp, mps, 0, mps, 0);

        instrumentSelector.showDivider(false);
        deviceSelector.showDivider(false);
    }

    public void fillInstruments(CourseItemFormInitResponse formInitResponse, Long preCategoryId, String
            preNeedEquipment) {
        instrumentSelector.clearSelection();
        deviceSelector.clearSelection();
        // Devices from every equipment-bearing category are added to this single deviceSelector,
        // not grouped per category.
        for (int i = 0; i < formInitResponse.getEquipmentReactList().size(); i++) {
            final CourseItemEquipmentReactResponse equipment = formInitResponse.getEquipmentReactList().get(i);
            ISelectorBlockImpl iSelectorBlock = new ISelectorBlockImpl(getContext(), equipment
                    .getCourseCategoryName());
            // Binding the whole response lets the complete handler read the category id back from
            // the selected block.
            iSelectorBlock.bindData(equipment);
            if (CollectionUtils.isNotEmpty(equipment.getNeedEquipmentList())) {
                courseCategoryIds.add(equipment.getCourseCategoryId());
                for (int j = 0; j < equipment.getNeedEquipmentList().size(); j++) {
                    ISelectorBlockImpl deviceBlock = new ISelectorBlockImpl(getContext(), equipment
                            .getNeedEquipmentList()
                            .get(j));
                    deviceSelector.addSelection(deviceBlock);
                    // Preselects the device whose name equals preNeedEquipment; a null
                    // preNeedEquipment matches nothing.
                    if (equipment.getNeedEquipmentList().get(j).equals(preNeedEquipment)) {
                        deviceBlock.onSelect();
                    }
                }
                // Only categories with equipment get the checkbox listener, so only they can show
                // or hide the device selector.
                iSelectorBlock.bindCheckBox(selectedCheckBox, checkListener);
            }
            instrumentSelector.addSelection(iSelectorBlock);
            // Preselects the instrument whose category id equals preCategoryId by value.
            if (equipment.getCourseCategoryId().equals(preCategoryId)) {
                iSelectorBlock.onSelect();
            }
        }
        completeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ISelector selectedItem = instrumentSelector.getSelectedItem();
                if (selectedItem == null) {
                    ToastHelper.showErrorToast("请选择教学乐器");
                    return;
                }
                Long categoryId = ((CourseItemEquipmentReactResponse) selectedItem.getData()).getCourseCategoryId();
                String needEquipment;
                // Example: if category 3 lists equipment and category 4 lists none,
                // courseCategoryIds is [3]. Choosing 4 saves (4, null) without looking at devices,
                // while choosing 3 with no device shows a toast and keeps the dialog open.
                if (courseCategoryIds.contains(categoryId)) {
                    selectedItem = deviceSelector.getSelectedItem();
                    if (selectedItem == null) {
                        ToastHelper.showErrorToast("请选择教学设备");
                        return;
                    }
                    needEquipment = (String) selectedItem.getData();
                } else {
                    needEquipment = null;
                }
                DraftManager.getInstance().setCategoryAndEquipment(categoryId, needEquipment);
                dismiss();
            }
        });
    }
}
