/*
 * Hosts the level-test category picker: it sets the layout and a back-enabled action bar titled
 * "水平测试", then places a LevelTestChooseCategoryFragment into the container.
 */
package com.beltetor.solo.plugin.pro.level_test.choose_category;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.view.base.CommonActionBar;

@Route(path = "/member/main_evaluation")
public class LevelTestChooseCategoryActivity extends CommonActionBar {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_act_fragment);
        setCenterText("水平测试");
        this.supportReturn();
        // replace() rather than add(), so re-running onCreate after a restore swaps in a new
        // fragment instead of stacking a second one in fl_fragment_container.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_fragment_container, LevelTestChooseCategoryFragment.newInstance())
                .commit();

    }


}
