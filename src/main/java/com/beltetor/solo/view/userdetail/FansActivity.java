package com.beltetor.solo.view.userdetail;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.solo.R;
import com.beltetor.solo.view.base.CommonActionBar;

/**
 * 粉丝列表（userId 的粉丝）。newFollowerCount 为进入时的新粉丝数。
 */
@Route(path = "/user/fans_list")
public class FansActivity extends CommonActionBar {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_fragment_activity);
        setCenterText("粉丝");
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putLong("userId", getIntent().getLongExtra("userId", 0L));
            args.putLong("newFollowerCount", getIntent().getLongExtra("newFollowerCount", 0L));
            FansFragment fragment = new FansFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container_id, fragment)
                    .commit();
        }
    }
}
