package com.beltetor.solo.view.debug;

import android.os.Bundle;
import android.util.TypedValue;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.beltetor.library.common.Description;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.view.base.CommonActionBar;

/**
 * Debug screen: shows the JSON text passed under JSON_KEY, indented, and selectable for copying.
 * Text that is not JSON is shown as it is.
 */
@Description(name = "【调试】JSON查看")
public class JsonFormatActivity extends CommonActionBar {

    public static final String JSON_KEY = "json_key";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportReturn().setCenterText("JSON");

        TextView textView = new TextView(this);
        int padding = DisplayUtils.dp2px(12);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setTextIsSelectable(true);
        textView.setText(format(getIntent().getStringExtra(JSON_KEY)));

        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(textView);
        setContentView(scrollView);
    }

    private static String format(String json) {
        if (json == null) {
            return "";
        }
        try {
            return JSON.toJSONString(JSON.parse(json), true);
        } catch (RuntimeException e) {
            return json;
        }
    }
}
