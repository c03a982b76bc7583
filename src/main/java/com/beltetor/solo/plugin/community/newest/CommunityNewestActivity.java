package com.beltetor.solo.plugin.community.newest;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.common.Description;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.CommonActionBar;

/**
 * The newest posts of the community on their own page. "index" picks the order, as in
 * CommunityNewestFragment: 0 by latest comment, above 0 by time of posting.
 */
@Description(name = "【交流】最新")
@Route(path = "/forum/post_newest_tab")
public class CommunityNewestActivity extends CommonActionBar {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_container);
        supportReturn().setCenterText("最新");
        if (savedInstanceState == null) {
            int index = getIntent().getIntExtra("index", 0);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container_id, CommunityNewestFragment.newInstance(index))
                    .commit();
        }
    }
}
