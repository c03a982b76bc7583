package com.beltetor.solo.plugin.live.plaza;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.discover.Html5Activity;

@Route(path = "/live/teacher_manual")
public class TeacherManualActivity extends Html5Activity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate has set up the page; tapping the right-hand text starts the
        // intent built by IntentUtils.getTeacherRulesIntent.
        setRightText("讲师细则", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(IntentUtils.getTeacherRulesIntent(TeacherManualActivity.this));
            }
        });
    }
}
