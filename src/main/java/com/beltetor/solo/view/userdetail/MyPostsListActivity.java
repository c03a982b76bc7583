/*
 * Hosts the published-posts list for the user whose id arrives in the "userId" intent extra. It
 * titles the screen either for the signed-in user or for someone else, then places a
 * MyPostListFragment for that id into the layout container.
 */
package com.beltetor.solo.view.userdetail;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.common.Description;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.view.base.UserSession;

/**
 * @description: 【我的】发布的帖子页
 */

@Description(name = "【我的】发布的帖子页")
public class MyPostsListActivity extends CommonActionBar {
    private long mPageUserId;
    private boolean isMyself;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_container);
        setLeftImage(R.drawable.publish_return, null);
        // A missing extra reads as 0, which then counts as another user's page unless the
        // signed-in id is also 0.
        mPageUserId = getIntent().getLongExtra("userId", 0);
        isMyself = (mPageUserId == UserSession.getInstance().getTokenUserId());
        setCenterText(isMyself ? "我发布的帖子" : "ta发布的帖子");
        AnalyticsManager.setLegacyPath("个人中心_发布的帖子");

        initItemFragment();

    }

    private void initItemFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The fragment repeats the own-user check itself from the id, so only mPageUserId is
        // passed in.
        fragmentTransaction.replace(R.id.fragment_container_id, MyPostListFragment.create(mPageUserId));
        fragmentTransaction.commit();
    }
}
