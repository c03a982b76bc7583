/*
 * Hosts the level-test history list. It inflates the layout, binds the button click, and places a
 * LevelTestHistoryFragment in the container.
 */
package com.beltetor.solo.plugin.pro.level_test.history;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.common.Description;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.view.base.CommonActionBar;

@Description(name = "【VIP】历史测试记录界面")
@Route(path = "/member/evaluation_history")
public class LevelTestHistoryActivity extends CommonActionBar {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_act_level_test_history);
        ButterKnife.bind(this);
        setCenterText("我的音乐水平");
        supportReturn();

        // replace adds a new fragment instance on every onCreate, including re-creation after a
        // configuration change, and removes any restored one in that container.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_fragment_container, new LevelTestHistoryFragment())
                .commit();

    }

    @OnClick(R.id.bt_test_other_category)
    public void onViewClicked() {
        // CLEAR_TOP means an instance of the main evaluation screen already in the task is brought
        // forward and the screens above it are closed.
        Router.buildPostcard("/member/main_evaluation")
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation();
    }
}
