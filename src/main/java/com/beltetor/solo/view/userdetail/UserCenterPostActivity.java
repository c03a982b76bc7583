/*
 * Shows the user's posts in two tabs, published posts and the upload list, with a drafts button on
 * the right of the action bar that opens the post draft route.
 */
package com.beltetor.solo.view.userdetail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.common.Description;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.view.base.BaseTabActivity;
import com.beltetor.solo.view.setting.PostUploadDataListFragment;

import java.util.ArrayList;
import java.util.List;

@Description(name = "【我的】帖子")
@Route(path = "/user/publish")
public class UserCenterPostActivity extends BaseTabActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tab titles are handed to the base class before super.onCreate runs, and their order must
        // match the positions handled in createTabFragment.
        List<String> titles = new ArrayList<>();
        titles.add("发布成功");
        titles.add("上传列表");
        setmTabTitles(titles);
        super.onCreate(savedInstanceState);
        setCenterText("帖子");
        setRightText("草稿箱", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Router.buildPostcard("/forum/post_draft").navigation();
            }
        });
    }

    @Override
    public Fragment createTabFragment(int pos) {
        // Position 0 gets the published list, and every other position falls through to the upload
        // list.
        if (pos == 0) {
            return MyPostListFragment.create();
        } else {
            return PostUploadDataListFragment.create();
        }
    }

}
