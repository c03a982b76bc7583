package com.beltetor.solo.plugin.pro.courseware;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.common.Description;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.view.base.CommonActionBar;

/**
 * Courseware (pictures and scores) attached to one chapter.
 */
@Description(name = "【VIP】课件")
@Route(path = "/member/course_wave")
public class VipChapterCoursewareActivity extends CommonActionBar {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_act_fragment);
        setCenterText("课件");
        supportReturn();
        long chapterId = getIntent().getLongExtra("chapterId", 0);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_fragment_container, new VipChapterCoursewareFragment(chapterId))
                    .commit();
        }
    }
}
