package com.beltetor.solo.plugin.pro.course_detail.knowledge;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.common.Description;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.course_detail.learning_time.LearningProgressState;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.view.base.CommonActionBar;

/**
 * Knowledge card of a chapter (bizType 4). Chapter, lesson and plan come from
 * LearningProgressState, the knowledge id from the extra.
 */
@Description(name = "【VIP】上课界面_知识点")
@Route(path = "/member/knowledge")
public class VipKnowledgeActivity extends CommonActionBar {

    private static final String KEY_KNOWLEDGE_ID = "knowledgeId";

    public static void start(long knowledgeId) {
        Router.buildPostcard("/member/knowledge")
                .withLong(KEY_KNOWLEDGE_ID, knowledgeId)
                .navigation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_act_fragment);
        setCenterText("知识点");
        supportReturn();
        long knowledgeId = getIntent().getLongExtra(KEY_KNOWLEDGE_ID, 0);
        LearningProgressState state = LearningProgressState.getInstance();
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragment_container,
                    VipKnowledgeFragment.newInstance(knowledgeId, state.getChapterId(), state.getLessonId(), state.getPlanId()))
                    .commit();
        }
    }
}
