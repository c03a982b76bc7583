package com.beltetor.solo.quick_know.detail.view;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.common.Description;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.CommonActionBar;

/**
 * 秒懂讲堂详情：播放一节短课，片尾给出推荐和订阅入口
 */
@Description(name = "【秒懂讲堂】详情")
@Route(path = "/quick_know/detail")
public class QuickKnowDetailActivity extends CommonActionBar {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        hideActionBar();
        long quickKnowId = getIntent().getLongExtra("quickKnowId", 0);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_fragment_container, QuickKnowDetailFragment.newInstance(quickKnowId))
                    .commit();
        }
    }
}
