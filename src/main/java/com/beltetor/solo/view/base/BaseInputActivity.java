/*
 * Shows a text entry screen set up entirely by intent extras. It builds its layout in code: a
 * colored FrameLayout holds a counted edit text prefilled from "defaultInput" and "defaultHint",
 * with the title and description also taken from extras. Cancel finishes without setting a result.
 * Done hides the keyboard and returns the text together with the caller's "index" extra.
 */
package com.beltetor.solo.view.base;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.widget.EditTextWithTextCount;
import com.beltetor.solo.live.widget.LiveActionBar;

/**
 * 输入Activity
 */
public class BaseInputActivity extends LiveActionBar {
    private EditTextWithTextCount editText;
    private FrameLayout background;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setDescription(getIntent().getStringExtra("extra_key_description"));
        background = new FrameLayout(this);
        background.setBackgroundColor(DisplayUtils.getColorValue(R.color.splitColor));
        this.setContentView(background);
        setCenterText(getIntent().getStringExtra("title"));
        editText = new EditTextWithTextCount(this);
        editText.setText(getIntent().getStringExtra("defaultInput"));
        editText.setHint(getIntent().getStringExtra("defaultHint"));
        editText.setBackgroundColor(DisplayUtils.getColorValue(R.color.white));
        editText.setTextColor(DisplayUtils.getColorValue(R.color.blackColor));
        editText.setHintTextColor(DisplayUtils.getColorValue(R.color.grayFillColor));
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
        // A missing "inputLimit" extra passes 0 to setInputLimit.
        editText.setInputLimit(getIntent().getIntExtra("inputLimit", 0));
        background.addView(editText);
        // addView has already given the edit text FrameLayout params, which are edited in place
        // here: full width, 100dp tall, with a 10dp bottom margin.
        FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) editText.getLayoutParams();
        flp.width = FrameLayout.LayoutParams.MATCH_PARENT;
        flp.height = DisplayUtils.getDimensionPx(R.dimen.dp_100);
        flp.setMargins(0, 0, 0, DisplayUtils.getDimensionPx(R.dimen.dp_10));

        setLeftText("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No setResult here, so the caller gets the platform default result,
                // RESULT_CANCELED.
                finish();
            }
        });

        setRightText("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐藏软键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // The keyboard is toggled only while the input method is active, so that toggling
                // does not pop it open.
                if (imm.isActive()) {  //判断键盘是否弹出
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }

                Intent intent = new Intent();
                intent.putExtra("defaultInput", editText.getText().toString());
                // Echoes the caller's index, 0 if absent, so one caller can tell which of several
                // fields was edited.
                intent.putExtra("index", getIntent().getIntExtra("index", 0));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
