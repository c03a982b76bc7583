/*
 * Lets the user write or edit a reward comment while a counter shows the trimmed length against a
 * 512-character limit. An existing comment can arrive in the "prop_comment" extra and prefills the
 * field. The activity is the click listener for both the edit field and the "complete" text.
 * Tapping complete posts the text as a Label over the event bus and closes the screen.
 */
package com.beltetor.solo.view.prop;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.RichCommentEditText;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.view.prop.label.Label;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;

public class PropCommentActivity extends CommonActionBar implements TextWatcher {

    private TextView tv_watcher;
    private RichCommentEditText eet_send_content;
    /**
     * The LengthFilter uses this value to cap input, and the counter displays it as the maximum.
     */
    private final int TEXT_MAX_LENGTH = 512;
    /**
     * The count is formatted into this prefix and the maximum is appended, giving for example
     * "12/512".
     */
    private final String watcher = "%d/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prop_comment);
        setCenterText(getString(R.string.reward_comment));
        supportReturn();
        setRightText(getString(R.string.complete), this);
        rightText.setTextColor(DisplayUtilDoNotUseEverAgin.getColor(this, R.color.color_5));
        tv_watcher = (TextView) findViewById(R.id.tv_watcher);
        eet_send_content = (RichCommentEditText) findViewById(R.id.eet_send_content);
        String oldLabel = getIntent().getStringExtra("prop_comment");

        //判断是否是修改label
        if (oldLabel != null) {
            eet_send_content.setText(oldLabel);
            // The counter is refreshed by hand here because the text watcher is not registered
            // until later, so this setText would not update it.
            changeTextWatcher();
        }
        eet_send_content.requestFocus();
        eet_send_content.addTextChangedListener(this);
        eet_send_content.setOnClickListener(this);
        eet_send_content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(TEXT_MAX_LENGTH)});
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        changeTextWatcher();
    }

    private void changeTextWatcher() {
        // Only the trimmed length is counted, so for "  ab " the counter reads "2/512".
        StringBuffer temp = new StringBuffer().append(String.format(watcher, eet_send_content.getText().toString().trim().length())).append(TEXT_MAX_LENGTH);
        tv_watcher.setText(temp.toString());
    }

    /**
     * One handler serves both views: tapping the field shows the keyboard, and tapping the right
     * text submits.
     */
    @Override
    public void onClick(View v) {
        if (eet_send_content == v) {
            showSoftKeyboard(eet_send_content);
        } else if (rightText == v) {
            // The text sent comes from getTextWithDataText, not plain getText, and is trimmed
            // before it is wrapped in a Label and posted; then the activity finishes.
            EventBusUtils.post(new Label(eet_send_content.getTextWithDataText().trim()));
            finish();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }


    @Override
    public void afterTextChanged(Editable s) {

    }
}
