/*
 * Collection screen with a single post tab: the tab titles must be set before super.onCreate,
 * which presumably builds the tabs from them.
 */
package com.beltetor.solo.view.userdetail;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.common.Description;
import com.beltetor.solo.view.base.BaseTabActivity;

import java.util.ArrayList;
import java.util.List;

@Description(name = "【我的】收藏")
@Route(path = "/user/collection")
public class UserCenterCollectActivity extends BaseTabActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        List<String> tabTitles = new ArrayList<>();
        tabTitles.add("帖子");
        setmTabTitles(tabTitles);
        super.onCreate(savedInstanceState);
        setCenterText("收藏");
    }

    @Override
    public Fragment createTabFragment(int position) {
        // The position is ignored, so every tab index produces a collected-posts fragment; only
        // one title is registered.
        return CollectPostsFragment.create();
    }
}
