/*
 * Screen that lists the user's purchased courses: it sets the back image and title on the action
 * bar, then hosts PurcheasedCourseFragment in the container layout.
 */
package com.beltetor.solo.plugin.live.course;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.view.userdetail.PurcheasedCourseFragment;

@Route(path = "/live/course_purchased")
public class PurchasedCourseActivity extends CommonActionBar {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_container);
        setLeftImage(com.beltetor.solo.host.R.drawable.publish_return, null);
        setCenterText("已购买的课程");
        // The fragment is only added on a fresh start; after recreation the fragment manager
        // restores the existing one, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            initItemFragment();
        }
    }

    private void initItemFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        PurcheasedCourseFragment courseFragment = PurcheasedCourseFragment.create();
        transaction.add(R.id.fragment_container_id, courseFragment);
        transaction.commit();
    }
}
