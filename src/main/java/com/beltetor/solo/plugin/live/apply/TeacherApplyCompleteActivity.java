/*
 * Shows the submission-success screen; each creation clears the model in TeacherApplyCache, and
 * the button routes to the main screen.
 */
package com.beltetor.solo.plugin.live.apply;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.common.Description;
import com.beltetor.solo.live.widget.LiveActionBar;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.plugin.live.apply.cache.TeacherApplyCache;
import com.beltetor.solo.router.Router;

@Description(name = "【讲师入驻】成功提交审核")
@Route(path = "/live/teacher_apply_complete")
public class TeacherApplyCompleteActivity extends LiveActionBar {

    private Button btn_complete;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCenterText("提交成功");
        setContentView(R.layout.aty_teacher_apply_complete);
        // Runs on every onCreate, including recreation, so the cached model is gone once this
        // screen appears.
        TeacherApplyCache.getInstance().clearModel();
        btn_complete = (Button) findViewById(R.id.btn_complete);
        btn_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only navigates; this screen does not finish itself here.
                Router.buildPostcard("/app/main").navigation();
            }
        });
    }
}
