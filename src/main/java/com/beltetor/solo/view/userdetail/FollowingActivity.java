package com.beltetor.solo.view.userdetail;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.solo.R;
import com.beltetor.solo.view.base.CommonActionBar;

/**
 * 关注列表（userId 关注的用户）
 */
@Route(path = "/user/attention_user")
public class FollowingActivity extends CommonActionBar {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_fragment_activity);
        setCenterText("关注");
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putLong("userId", getIntent().getLongExtra("userId", 0L));
            FollowingsFragment fragment = new FollowingsFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container_id, fragment)
                    .commit();
        }
    }
}
