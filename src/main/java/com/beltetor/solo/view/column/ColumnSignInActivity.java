/*
 * Builds the screen for applying for a column: it inflates its layout, then puts a title in the
 * action bar, a left cancel button that closes the activity, and a right done button drawn in the
 * red button color.
 */
package com.beltetor.solo.view.column;

import android.os.Bundle;
import android.view.View;

import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.CommonActionBar;

public class ColumnSignInActivity extends CommonActionBar{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initView, so the action bar texts and listeners are configured
        // once the content view exists.
        setContentView(R.layout.activity_column_sign_in);
        initView();
    }

    private void initView() {
        setCenterText("申请专栏");
        setLeftText("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setRightTextColor(R.color.redBtnColor);
        setRightText("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }
}
