/*
 * Dialog that edits the learning details of the course draft held by DraftManager: study
 * direction, course type, target audience and a free-text audience description. The constructor
 * reads the draft, builds the three selector lists from the form-init response through fillForm,
 * and wires a help icon and the complete button. The complete handler checks the selections in
 * order and stops at the first missing one with a toast. Otherwise it writes all four values back
 * through DraftManager.setLearningInfo and dismisses. hasStudyDirection, set by fillForm, decides
 * whether a direction must be chosen.
 */
package com.beltetor.solo.plugin.live.deploy.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.live.models.http.CourseItemEquipmentReactResponse;
import com.beltetor.solo.live.models.http.CourseItemFormInitResponse;
import com.beltetor.solo.live.models.http.CreateCourseItemRequest;
import com.beltetor.solo.live.widget.ISelectorBlockImpl;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.plugin.live.deploy.draft.DraftManager;
import com.beltetor.solo.selfwidget.BasePicker;
import com.beltetor.solo.selfwidget.BaseSelector;
import com.beltetor.solo.selfwidget.ISelector;
import com.beltetor.solo.utils.ApiUrlBuilder;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.ToastHelper;

public class DeployCoursePicker extends BasePicker {

    private Button completeButton;
    private EditText descEdit;
    private BaseSelector directionSelector;
    private BaseSelector typeSelector;
    private BaseSelector levelSelector;

    private CreateCourseItemRequest request;

    /**
     * True only when fillForm found the draft's category in the equipment list and that entry has
     * study directions; it stays false when no entry matches, so the direction check is then
     * skipped.
     */
    private boolean hasStudyDirection;

    public DeployCoursePicker(final Context context, CourseItemFormInitResponse formInitResponse) {
        super(context);
        setContentView(R.layout.dlg_deploy_course_picker);

        // The draft is read before any view is bound; fillForm and the later updateItem calls take
        // their saved values from this request.
        request = DraftManager.getInstance().getDraft();
        completeButton = (Button) findViewById(R.id.btn_complete);
        descEdit = (EditText) findViewById(R.id.etv_desc);
        directionSelector = (BaseSelector) findViewById(R.id.selection_direction);
        typeSelector = (BaseSelector) findViewById(R.id.selection_type);
        levelSelector = (BaseSelector) findViewById(R.id.selection_level);

        initSelectors(new BaseSelector[]{});

        fillForm(request, formInitResponse);

        // setCompoundDrawables uses the drawable's bounds as given, so setBounds must run first or
        // the icon draws with empty bounds and stays invisible.
        Drawable drawable = DisplayUtils.getDrawableValue(AppActivityTracker.getApplication(), com.beltetor
                .solo.host.R.drawable.course_icon_tiny_question);
        drawable.setBounds(0, 0, DisplayUtils.getDimensionPx(com.beltetor.solo.host.R
                        .dimen.dp_11),
                DisplayUtils.getDimensionPx(com.beltetor.solo
                        .host.R.dimen.dp_11));
        TextView title = levelSelector.getTitle();
        title.setCompoundDrawablePadding(DisplayUtils.getDimensionPx(com.beltetor.solo.host.R
                .dimen
                .dp_5));
        title.setCompoundDrawables(null, null, drawable, null);
        // Wrap-content width keeps the right-hand icon next to the title text instead of at the
        // far edge of a wider view, and limits the help tap area to the text plus icon.
        title.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Tapping the audience title opens a web page whose address is the base API URL with the
        // help path string resource appended.
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.getContext().startActivity(IntentUtils.getHtml5IntentByUrl(ApiUrlBuilder.newBaseUrlBuilder().append
                        (context
                                .getString(R.string.deploy_help_fit_people)).toString(), v.getContext()));
            }
        });

        completeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run direction, type, audience, then description length; the first failure
                // shows a toast and returns, leaving the draft untouched and the dialog open.
                ISelector selectedItem = directionSelector.getSelectedItem();
                if (hasStudyDirection) {
                    if (selectedItem == null) {
                        ToastHelper.showErrorToast("请选择学习方向");
                        return;
                    }
                }
                // When the category has no study directions, studyDirection stays null and is
                // saved as null.
                String studyDirection = null;
                if (hasStudyDirection) {
                    studyDirection = (String) selectedItem.getData();
                }

                selectedItem = typeSelector.getSelectedItem();
                if (selectedItem == null) {
                    ToastHelper.showErrorToast("");
                    return;
                }
                String courseType = (String) selectedItem.getData();

                selectedItem = levelSelector.getSelectedItem();
                if (selectedItem == null) {
                    ToastHelper.showErrorToast("请选择适用人群");
                    return;
                }
                String fitTag = (String) selectedItem.getData();
                // Counts characters of the editable text: 100 passes, 101 is rejected.
                if (descEdit.getText().length() > 100) {
                    ToastHelper.showErrorToast("适用人群不能超过100字");
                    return;
                }
                String fitDesc = descEdit.getText().toString();

                // Only after every check passes are the four values written back to the shared
                // draft, in one call.
                DraftManager.getInstance().setLearningInfo(studyDirection, courseType, fitTag, fitDesc);

                dismiss();
            }
        });

        directionSelector.updateItem(request.getLearningDirection(), true, true);
        levelSelector.updateItem(request.getCourseTypeDes(), true, true);
        levelSelector.updateItem(request.getStageTitle(), true, true);
    }

    /**
     * Gives each selector passed the same container margins, built from the dp_10 and dp_15
     * dimensions in pixels, and hides its divider.
     */
    private void initSelectors(BaseSelector... selectors) {
        int mp = DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.dp_10);
        int mps = DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.dp_15);
        for (int i = 0; i < selectors.length; i++) {
            selectors[i].initSelectionContainer(mp, mp, mps, 0, mps, 0);
            selectors[i].showDivider(false);
        }
    }

    /**
     * Rebuilds the three selector lists from formInitResponse, preselects the values saved in
     * item, and fills the description box from the item's stage content.
     */
    public void fillForm(CreateCourseItemRequest item, CourseItemFormInitResponse formInitResponse) {
        //选择学习方向
        descEdit.setText(item.getStageContent());
        directionSelector.clearSelection();
        // Only the equipment entry whose category id matches the draft's contributes study
        // directions; Long.equals compares values, so boxed ids match even outside the small
        // cached range. If no entry matches, visibility and hasStudyDirection keep their previous
        // state.
        for (int i = 0; i < formInitResponse.getEquipmentReactList().size(); i++) {
            CourseItemEquipmentReactResponse equipmentReact = formInitResponse.getEquipmentReactList().get(i);
            if (equipmentReact.getCourseCategoryId().equals(item.getCourseCategoryId())) {
                if (CollectionUtils.isNotEmpty(equipmentReact.getStudyDirectionList())) {
                    for (int j = 0; j < equipmentReact.getStudyDirectionList().size(); j++) {
                        ISelectorBlockImpl iSelectorBlock = new ISelectorBlockImpl(getContext(), equipmentReact
                                .getStudyDirectionList()
                                .get(j));
                        directionSelector.addSelection(iSelectorBlock);
                    }
                    // Runs after the loop so the draft's saved direction is applied to the full
                    // list of directions.
                    directionSelector.updateItem(item.getLearningDirection(), true, true);
                    directionSelector.setVisibility(View.VISIBLE);
                    hasStudyDirection = true;
                } else {
                    directionSelector.setVisibility(View.GONE);
                    hasStudyDirection = false;
                }
            }
        }


        //选择课程类型
        typeSelector.clearSelection();
        // Course types and target audiences come straight from their response lists with no
        // category filter, and each selector is then given the draft's saved value.
        for (int i = 0; i < formInitResponse.getCourseTypeDesList().size(); i++) {
            ISelectorBlockImpl iSelectorBlock = new ISelectorBlockImpl(getContext(), formInitResponse
                    .getCourseTypeDesList().get(i));
            typeSelector.addSelection(iSelectorBlock);
        }
        typeSelector.updateItem(item.getCourseTypeDes(), true, true);

        //选择适用人群
        levelSelector.clearSelection();
        for (int i = 0; i < formInitResponse.getTargetPeopleList().size(); i++) {
            ISelectorBlockImpl iSelectorBlock1 = new ISelectorBlockImpl(getContext(), formInitResponse
                    .getTargetPeopleList().get(i));
            levelSelector.addSelection(iSelectorBlock1);
        }
        levelSelector.updateItem(item.getStageTitle(), true, true);
    }

    /**
     * Each flag independently calls onNotEdition on its own selector; a false flag leaves that
     * selector as it is.
     */
    public void applyNotEdition(boolean isDirectionNotEdition, boolean isTypeNotEdition, boolean isLevelNotEdition) {
        if (isDirectionNotEdition) {
            directionSelector.onNotEdition();
        }
        if (isTypeNotEdition) {
            typeSelector.onNotEdition();
        }
        if (isLevelNotEdition) {
            levelSelector.onNotEdition();
        }
    }
}
