/*
 * Edits a list of free-text labels shown as chips in a wrapping container, with an auto-complete
 * input kept as the container's last child. Starting labels come from the intent's labelArray, and
 * new ones arrive through onInputFinished, either typed or picked from a suggestion via onClick;
 * duplicates are refused. Tapping a chip highlights it and shows a small delete popup above it,
 * and any touch on the screen dismisses the popup and restores the chip's colors. Finishing
 * gathers the chips, plus any non-duplicate text still in the input, and returns them as
 * labelArray with RESULT_OK.
 */
package com.beltetor.solo.plugin.live.apply;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.library.common.Description;
import com.beltetor.solo.live.widget.LiveActionBar;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.plugin.live.deploy.view.DeployDeletePop;
import com.beltetor.solo.plugin.live.widget.EditTextWithAutoComplete;
import com.beltetor.solo.selfwidget.AutoWrapView;
import com.beltetor.solo.selfwidget.ISelector;
import com.beltetor.solo.utils.ToastHelper;

import java.util.ArrayList;
import java.util.List;

@Description(name = "【讲师】自评标签")
@Route(path = "/live/teacher_apply_label")
public class TeacherApplyLabelActivity extends LiveActionBar implements EditTextWithAutoComplete.InputFinishedListener {

    /**
     * Invariant: the input is the last child and every earlier child is a label TextView, so the
     * label count is getChildCount() - 1 and new labels are inserted at that position.
     */
    private AutoWrapView label_container;
    private List<String> mTags;
    private EditTextWithAutoComplete editText;
    private TextView tv_add_count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.aty_teacher_apply_label);
        setCenterText("自评标签");
        label_container = (AutoWrapView) findViewById(R.id.label_container);
        tv_add_count = (TextView) findViewById(R.id.tv_add_count);
        mTags = (ArrayList<String>) getIntent().getSerializableExtra("labelArray");

        editText = new EditTextWithAutoComplete(this);
        editText.setOnInputFinishedListener(this);
        int spaceInt = DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.dp_10);
        int paddingH = DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.dp_15);
        label_container.addView(editText);
        label_container.setVerticalSpace(spaceInt);
        label_container.setHorizontalSpace(spaceInt);
        label_container.setPadding(paddingH, 0, paddingH, 0);

        if (mTags == null) {
            mTags = new ArrayList<>();
        }
        for (int i = 0; i < mTags.size(); i++) {
            // Inserting at getChildCount() - 1 keeps the input last: with two labels already
            // present, the third goes in at index 2 and the input moves to index 3.
            label_container.addView(getLabelTextView(mTags.get(i)), label_container.getChildCount() - 1);
        }
        // With three starting tags the container holds four children, and the counter shows 3.
        tv_add_count.setText(String.format("已添加标签%d", label_container.getChildCount() - 1));

        this.setRightText("完成", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mTags is rebuilt from the chips rather than kept in sync, so the result reflects
                // the additions and deletions made on screen.
                mTags.clear();
                String temp;
                for (int i = 0; i < label_container.getChildCount() - 1; i++) {
                    temp = ((TextView) label_container.getChildAt(i)).getText().toString();
                    mTags.add(temp);
                }
                // Text left in the input counts as a label when it is non-empty and not already
                // present.
                if (StringUtils2.isNotEmpty(editText.getText().toString()) && !mTags.contains(editText.getText().toString())) {
                    mTags.add(editText.getText().toString());
                }
                Intent intent = new Intent();
                intent.putExtra("labelArray", new ArrayList<>(mTags));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private TextView getLabelTextView(String labelName) {
        TextView label = new TextView(TeacherApplyLabelActivity.this);
        label.setText(labelName);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        label.setTextColor(getColors(com.beltetor.solo.host.R.color.blackColor));
        label.setBackgroundColor(getColors(com.beltetor.solo.host.R.color.grayModelColor));
        label.setPadding(getDimen(com.beltetor.solo.host.R.dimen.dp_6), getDimen(com.beltetor.solo.host.R.dimen.dp_4), getDimen(com.beltetor.solo.host.R.dimen.dp_6), getDimen(com.beltetor.solo.host.R.dimen.dp_4));
        label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first lets the dismiss listener restore the previously highlighted
                // chip before this chip is focused.
                if (deletePop != null && deletePop.isShowing()) {
                    deletePop.dismiss();
                }
                showDeletePop(v);
            }
        });
        return label;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch closes an open popup before normal dispatch, so tapping outside or on
        // another chip dismisses it.
        if (deletePop != null && deletePop.isShowing()) {
            deletePop.dismiss();
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Created once on first use and then reused; its content view's tag holds the chip it
     * currently points at.
     */
    private PopupWindow deletePop;

    private void showDeletePop(View anchorView) {
        if (deletePop == null) {
            DeployDeletePop pop = new DeployDeletePop(TeacherApplyLabelActivity.this);
            pop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes the chip stored as the clicked view's tag, then updates the counter
                    // from the new child count.
                    label_container.removeView((View) view.getTag());
                    tv_add_count.setText(String.format("已添加标签%d", label_container.getChildCount() - 1));
                    deletePop.dismiss();
                }
            });
            deletePop = new PopupWindow(pop, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            deletePop.setOutsideTouchable(true);
            deletePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Reads the chip the popup was last shown for and resets its colors.
                    TextView textView = (TextView) deletePop.getContentView().getTag();
                    if (textView != null) {
                        unFocusLabel(textView);
                    }
                }
            });
        }
        focusLabel((TextView) anchorView);
        deletePop.getContentView().setTag(anchorView);
        // Measuring with unspecified specs gives the popup's size before it is shown, which the
        // offsets below need; with a 100 by 40 label and a 60 by 30 popup, the offsets are x = 20
        // and y = -70, which moves the popup from below the label to just above it.
        deletePop.getContentView().measure(0, 0);
        Log.e("showDeletePop", "height = " + deletePop.getContentView().getMeasuredHeight() + " width=" + deletePop.getContentView().getMeasuredWidth());
        // center the popup horizontally above the label
        deletePop.showAsDropDown(anchorView, (anchorView.getWidth() - deletePop.getContentView().getMeasuredWidth()) / 2, -(anchorView.getHeight() + deletePop.getContentView().getMeasuredHeight()));
    }

    @Override
    public void onInputFinished(String tag) {
        // Empty input is ignored.
        if (StringUtils2.isEmpty(tag)) {
            return;
        }

        // Duplicates are found by exact text match against the existing chips; a duplicate still
        // clears the input.
        for (int i = 0; i < label_container.getChildCount() - 1; i++) {
            if (((TextView) label_container.getChildAt(i)).getText().toString().equals(tag)) {
                ToastHelper.showTitleToast("您已添加过此标签，请勿重复添加");
                clearEditText();
                return;
            }
        }

        clearEditText();
        label_container.addView(getLabelTextView(tag), label_container.getChildCount() - 1);
        tv_add_count.setText(String.format("已添加标签%d", label_container.getChildCount() - 1));
    }

    @Override
    public void onClick(View v) {
        // Suggestion views implement ISelector; their data is put into the input and then added as
        // if the user had finished typing it, which clears the input again.
        if (v instanceof ISelector) {
            ISelector iSelector = (ISelector) v;
            editText.setText((String) iSelector.getData());
            onInputFinished((String) iSelector.getData());
        }
    }

    public void focusLabel(TextView labelTextView) {
        labelTextView.setTextColor(DisplayUtils.getColorValue(com.beltetor.solo.host.R.color.white));
        labelTextView.setBackgroundColor(DisplayUtils.getColorValue(com.beltetor.solo.host.R.color.redFillColor));
    }

    public void unFocusLabel(TextView labelTextView) {
        labelTextView.setTextColor(DisplayUtils.getColorValue(com.beltetor.solo.host.R.color.blackColor));
        labelTextView.setBackgroundColor(DisplayUtils.getColorValue(com.beltetor.solo.host.R.color.grayModelColor));
    }

    public void clearEditText() {
        // Also closes the suggestion list, so it does not stay open for the cleared text.
        editText.setText(null);
        editText.dismissSuggestions();
    }

}
