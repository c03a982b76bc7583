/*
 * Lets the user build the course's tag list for the deploy draft, either by typing into an
 * auto-complete field or by tapping candidate labels passed in under "defaultLabels". Tags are
 * shown as TextViews in an AutoWrapView whose last child is always the input field, so the label
 * count is the child count minus one. The candidate selector's items are updated as tags are added
 * or removed. Tapping a tag shows a shared delete popup above it. The right-hand action writes the
 * tags to DraftManager and returns RESULT_OK, while the left-hand action finishes without saving.
 */
package com.beltetor.solo.plugin.live.deploy;

import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.live.widget.LiveActionBar;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.plugin.live.deploy.draft.DraftManager;
import com.beltetor.solo.plugin.live.deploy.view.DeployDeletePop;
import com.beltetor.solo.plugin.live.deploy.view.ISelectorLabelImpl;
import com.beltetor.solo.plugin.live.widget.EditTextWithAutoComplete;
import com.beltetor.solo.selfwidget.AutoWrapView;
import com.beltetor.solo.selfwidget.BaseSelector;
import com.beltetor.solo.selfwidget.ISelector;
import com.beltetor.solo.utils.ToastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播课程创建或编辑标签
 */
@Route(path = "/live/deploy_course_edit_label")
public class DeployCourseEditLabelActivity extends LiveActionBar implements EditTextWithAutoComplete.InputFinishedListener {

    private EditTextWithAutoComplete editText;//输入框
    private AutoWrapView label_container;//标签父布局
    private ArrayList<String> filterArray;//默认标签
    private TextView tv_add_count;//已添加标签数量
    private BaseSelector pick_label_container;//默认备选标签布局
    private PopupWindow deletePop;//删除标签
    private List<String> mTags;//标签列表

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_deploy_course_edit_label);
        setCenterText("编辑标签");
        setLeftText("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setRightText("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //保存标签列表
                mTags.clear();
                // Stops before the last child, which is the input field; with three labels the
                // container has four children and i runs from 0 to 2.
                for (int i = 0; i < label_container.getChildCount() - 1; i++) {
                    TextView childAt = (TextView) label_container.getChildAt(i);
                    mTags.add(childAt.getText().toString());
                }

                // Text still in the input field is kept as a tag too, unless it is empty or
                // already in the list.
                if (StringUtils2.isNotEmpty(editText.getText().toString()) && !mTags.contains(editText.getText().toString())) {
                    mTags.add(editText.getText().toString());
                }
                DraftManager.getInstance().setTags(mTags);
                setResult(RESULT_OK, null);
                finish();
            }
        });

        label_container = (AutoWrapView) findViewById(R.id.label_container);
        tv_add_count = (TextView) findViewById(R.id.tv_add_count);
        pick_label_container = (BaseSelector) findViewById(R.id.pick_label_container);

        // May be null, and every later use checks CollectionUtils.isEmpty first.
        filterArray = (ArrayList<String>) getIntent().getSerializableExtra("defaultLabels");
        editText = new EditTextWithAutoComplete(this);

        editText.setOnInputFinishedListener(this);
        int autoWrapMargin = DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.dp_10);
        int containerPadding = DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.dp_15);
        // Added before any label; labels are then inserted at childCount - 1, so the input field
        // stays last.
        label_container.addView(editText);

        //添加自定义间隔
        label_container.setVerticalSpace(autoWrapMargin);
        label_container.setHorizontalSpace(autoWrapMargin);
        label_container.setPadding(containerPadding, 0, containerPadding, 0);

        pick_label_container.initSelectionContainer(autoWrapMargin, autoWrapMargin, containerPadding, 0, containerPadding, 0);
        pick_label_container.showDivider(false);
        // The activity is the item listener, and onClick below handles clicks from ISelector
        // views.
        pick_label_container.registerItemClickListener(this);
        if (!CollectionUtils.isEmpty(filterArray)) {
            for (int i = 0; i < filterArray.size(); i++) {
                pick_label_container.addSelection(new ISelectorLabelImpl(this, filterArray.get(i)));
            }
        }
        //添加标签列表
        mTags = DraftManager.getInstance().getDraft().getTags();
        if (mTags == null) {
            mTags = new ArrayList<>();
        }
        for (int i = 0; i < mTags.size(); i++) {
            // Each stored tag gets the same selector update used when a tag is added, and becomes
            // a label placed before the input field.
            pick_label_container.updateItem(mTags.get(i), true, true);
            label_container.addView(getLabelTextView(mTags.get(i)), label_container.getChildCount() - 1);
        }
        //标签数量
        tv_add_count.setText(String.format("已添加标签%d", label_container.getChildCount() - 1));
    }


    //动态创建TextView
    private TextView getLabelTextView(String mTag) {
        TextView lab_tv = new TextView(this);
        lab_tv.setText(mTag);
        lab_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        lab_tv.setTextColor(getColors(com.beltetor.solo.host.R.color.blackColor));
        lab_tv.setBackgroundColor(getColors(com.beltetor.solo.host.R.color.grayModelColor));
        lab_tv.setPadding(getDimen(com.beltetor.solo.host.R.dimen.dp_6), getDimen(com.beltetor.solo.host.R.dimen.dp_4), getDimen(com.beltetor.solo.host.R.dimen.dp_6), getDimen(com.beltetor.solo.host.R.dimen.dp_4));
        lab_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A popup already open for another label is dismissed first, and its dismiss
                // listener unfocuses that label before this one is focused.
                if (deletePop != null && deletePop.isShowing()) {
                    deletePop.dismiss();
                }
                showDeletePop(v);
            }
        });
        return lab_tv;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch that reaches the activity closes the delete popup before normal dispatch, so
        // tapping elsewhere also unfocuses the selected label.
        if (deletePop != null && deletePop.isShowing()) {
            deletePop.dismiss();
        }
        return super.dispatchTouchEvent(ev);
    }

    //显示pop
    private void showDeletePop(View v) {
        // The popup and its content view are created once and reused, and the content view's tag
        // records which label the popup currently targets.
        if (deletePop == null) {
            DeployDeletePop contentView = new DeployDeletePop(this);
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the label recorded in the tag and tells the selector with false as
                    // the last argument, where an add passes true. It then refreshes the count.
                    label_container.removeView((View) v.getTag());
                    pick_label_container.updateItem(((TextView) v.getTag()).getText().toString(), true, false);
                    tv_add_count.setText(String.format("已添加标签%d", label_container.getChildCount() - 1));
                    deletePop.dismiss();
                }
            });
            deletePop = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            deletePop.setOutsideTouchable(true);
            deletePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    TextView tag = (TextView) deletePop.getContentView().getTag();
                    if (tag != null)
                        unFocusLabel(tag);
                }
            });
        }
        focusLabel((TextView) v);
        View tag = deletePop.getContentView();
        tag.setTag(v);
        // Measured with an unspecified size so the popup's width and height are known before it is
        // shown.
        tag.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        Log.e("showDeletePop", "height = " + tag.getMeasuredHeight() + " width=" + tag.getMeasuredWidth());
        // The offsets center the popup over the label and lift it above. For a 100×40 label and a
        // 60×30 popup, x = (100 - 60) / 2 = 20 and y = -(40 + 30) = -70, so it moves up from the
        // label's bottom edge by the label's height plus its own.
        deletePop.showAsDropDown(v, (v.getWidth() - tag.getMeasuredWidth()) / 2, -(v.getHeight() + tag.getMeasuredHeight()));
    }

    @Override
    public void onInputFinished(String content) {
        if (StringUtils2.isEmpty(content)) {
            return;
        }
        //避免重复添加
        for (int i = 0; i < label_container.getChildCount() - 1; i++) {
            TextView childAt = (TextView) label_container.getChildAt(i);
            String string = childAt.getText().toString();
            // The comparison is exact; a duplicate shows a toast and clears the field without
            // adding a label.
            if (string.equals(content)) {
                ToastHelper.showTitleToast("您已添加过此标签，请勿重复添加");
                clearEditText();
                return;
            }
        }

        clearEditText();
        //移除重复项
        if (!CollectionUtils.isEmpty(filterArray))
            filterArray.remove(content);
        pick_label_container.updateItem(content, true, true);
        // Inserted just before the input field, which stays the last child.
        label_container.addView(getLabelTextView(content), label_container.getChildCount() - 1);
        tv_add_count.setText(String.format("已添加标签%d", label_container.getChildCount() - 1));
    }

    //添加外部标签
    @Override
    public void onClick(View v) {
        // For a candidate item, the text is placed in the input field and passed through
        // onInputFinished. Duplicates are then rejected the same way as typed text, and the field
        // is cleared again either way.
        if (v instanceof ISelector) {
            ISelector selector = (ISelector) v;
            pick_label_container.updateItem(selector.getData(), true, true);
            editText.setText((String) selector.getData());
            onInputFinished((String) selector.getData());
        }
    }

    /**
     * Red fill and white text mark the label the delete popup points at, and unFocusLabel restores
     * the colors that getLabelTextView sets.
     */
    public void focusLabel(TextView tv_label) {
        tv_label.setTextColor(DisplayUtils.getColorValue(com.beltetor.solo.host.R.color.white));
        tv_label.setBackgroundColor(DisplayUtils.getColorValue(com.beltetor.solo.host.R.color.redFillColor));
    }

    public void unFocusLabel(TextView tv_label) {
        tv_label.setTextColor(DisplayUtils.getColorValue(com.beltetor.solo.host.R.color.blackColor));
        tv_label.setBackgroundColor(DisplayUtils.getColorValue(com.beltetor.solo.host.R.color.grayModelColor));
    }

    /**
     * Clears the input and hides any open auto-complete suggestions; onInputFinished calls it
     * after each accepted or duplicate entry.
     */
    public void clearEditText() {
        editText.setText(null);
        editText.dismissSuggestions();
    }
}
