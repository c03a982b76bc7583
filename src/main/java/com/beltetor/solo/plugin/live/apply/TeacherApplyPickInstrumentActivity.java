/*
 * Lets the user pick teaching instruments from category groups passed in the intent, then hands
 * the picks back to the caller. onCreate builds one SkuSelector per parent category, fills it with
 * that category's child CourseIdNamePair items, and preselects those already in the incoming pick
 * list. Each selection change comes back through onSkuChange, which mirrors the item's state into
 * every group and rebuilds pickCategories from all groups. The 完成 action rebuilds the list once
 * more and refuses an empty result. Otherwise it both sets the list as the activity result and
 * posts it as a CourseListEvent before finishing.
 */
package com.beltetor.solo.plugin.live.apply;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.event.CourseListEvent;
import com.beltetor.solo.live.models.http.CourseCategoryResponse;
import com.beltetor.solo.live.models.model.CourseIdNamePair;
import com.beltetor.solo.live.widget.LiveActionBar;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.plugin.live.course.view.SkuSelector;
import com.beltetor.solo.plugin.live.deploy.view.ISelectorInstrumentPickImpl;
import com.beltetor.solo.selfwidget.ISelector;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.widgetlibrary.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请老师 ：选择教学乐器Activity
 */
@Route(path = "/live/teacher_apply_pick_instrument")
public class TeacherApplyPickInstrumentActivity extends LiveActionBar implements SkuSelector.OnSkuChangeListener {

    /**
     * Holds one SkuSelector per category group, in the order of categoryResponses; both the done
     * action and onSkuChange cast every child to SkuSelector.
     */
    private LinearLayout ll_selector_container;

    private ArrayList<CourseCategoryResponse> categoryResponses;

    /**
     * Current picks, deduplicated with contains, so equality follows CourseIdNamePair's equals; it
     * is rebuilt from the selectors rather than edited item by item.
     */
    private ArrayList<CourseIdNamePair> pickCategories;

    /**
     * When true, each group allows one choice, the hint is hidden and the title shows no count.
     */
    private boolean isSingleSelect;

    private TextView tv_hint;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_teacher_apply_pick_instrument);
        tv_hint = (TextView) findViewById(R.id.tv_hint);
        setCenterText("选择教学乐器");
        setRightText("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilds from the views so the result matches the screen; an item selected in
                // two groups is added once.
                pickCategories.clear();
                for (int i = 0; i < ll_selector_container.getChildCount(); i++) {
                    SkuSelector skuSelector = (SkuSelector) ll_selector_container.getChildAt(i);
                    List<?> selectList = skuSelector.getSelectedDataList();
                    for (Object curSelect : selectList) {
                        if (!pickCategories.contains(curSelect)) {
                            pickCategories.add((CourseIdNamePair) curSelect);
                        }
                    }
                }
                // showErrorIf works as a guard: on an empty list the error shows and the activity
                // stays open.
                if (ToastHelper.showErrorIf(CollectionUtils.isEmpty(pickCategories), "请选择一个乐器")) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("idNamePairArray", pickCategories);
                setResult(RESULT_OK, intent);
                // The same list goes out twice, as the result extra under idNamePairArray and as
                // an event.
                EventBusUtils.post(new CourseListEvent(pickCategories));
                TeacherApplyPickInstrumentActivity.this.finish();
            }
        });

        ll_selector_container = (LinearLayout) findViewById(R.id.ll_selector_container);

        // The group loop below reads this list without a null check, so callers must pass
        // courseCategoryArray.
        categoryResponses = (ArrayList<CourseCategoryResponse>) getIntent().getSerializableExtra("courseCategoryArray");
        pickCategories = (ArrayList<CourseIdNamePair>) getIntent().getSerializableExtra("idNamePairArray");
        isSingleSelect = getIntent().getBooleanExtra("isSingleSelect", false);
        if (isSingleSelect) {
            tv_hint.setVisibility(View.GONE);
        }
        String defaultHint = getIntent().getStringExtra("defaultHint");
        if (StringUtils.isNotEmpty(defaultHint)) {
            tv_hint.setText(defaultHint);
        }
        // A missing or empty idNamePairArray extra leaves nothing preselected.
        if (CollectionUtils.isEmpty(pickCategories)) {
            pickCategories = new ArrayList<>();
        }

        int leftMargin = DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.dp_15);
        int paddingValue = DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.dp_10);

        for (int m = 0; m < categoryResponses.size(); m++) {
            CourseCategoryResponse subResponse = categoryResponses.get(m);

            SkuSelector skuSelector = new SkuSelector(this);
            skuSelector.initSelectionContainer(paddingValue, paddingValue, leftMargin, 0, leftMargin, leftMargin);
            // The group's position m is registered with the listener and comes back to onSkuChange
            // as i.
            skuSelector.setOnSkuChangeListener(m, this);
            skuSelector.setTitle(subResponse.getFatherCategoryName());
            skuSelector.setDividerMargin(leftMargin, leftMargin);
            skuSelector.setExpand(true);
            skuSelector.isSingleSelect(isSingleSelect);
            skuSelector.isCancelable(true);

            for (int j = 0; j < subResponse.getChildCategoryList().size(); j++) {
                // Child entries are cast to CourseIdNamePair; the tag set below is what
                // onSkuChange reads back as the changed item.
                ISelectorInstrumentPickImpl iSelector = new ISelectorInstrumentPickImpl(this, ((CourseIdNamePair) subResponse.getChildCategoryList().get(j)).getName());
                iSelector.bindData(subResponse.getChildCategoryList().get(j));
                iSelector.setTag(subResponse.getChildCategoryList().get(j));
                skuSelector.addSelection(iSelector);

                // Preselection also uses contains, so an incoming pick marks every group that
                // lists an equal item.
                if (pickCategories.contains(subResponse.getChildCategoryList().get(j))) {
                    iSelector.onSelect();
                }
            }
            ll_selector_container.addView(skuSelector);
        }

    }

    @Override
    public void onSkuChange(int i, View view) {
        // The view is the changed selection item, and its tag is the CourseIdNamePair set in
        // onCreate.
        ISelector isSelector = (ISelector) view;
        CourseIdNamePair data = (CourseIdNamePair) view.getTag();
        //同步所有的列表的状态
        for (int j = 0; j < ll_selector_container.getChildCount(); j++) {
            ((SkuSelector) ll_selector_container.getChildAt(j)).updateItem(data, true, isSelector.isSelect());
        }
        // Recomputes from all groups after the sync so each item counts once; for example, an
        // instrument listed and selected in two groups adds a single entry.
        pickCategories.clear();
        for (int j = 0; j < ll_selector_container.getChildCount(); j++) {
            SkuSelector skuSelector = (SkuSelector) ll_selector_container.getChildAt(j);
            List<?> selectList = skuSelector.getSelectedDataList();
            for (Object curSelect : selectList) {
                if (!pickCategories.contains(curSelect)) {
                    pickCategories.add((CourseIdNamePair) curSelect);
                }
            }
        }
        // In multi-select mode the title shows the live count, e.g. 选择教学乐器(2) after two distinct
        // picks.
        if (!isSingleSelect) {
            setCenterText(String.format("选择教学乐器(%d)", pickCategories.size()));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
