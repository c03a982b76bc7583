/*
 * Shows a training record screen titled 训练记录 by placing a UserCenterMyTrainingFragment in the
 * container layout, built from the user id and two training totals read from the launching intent.
 */
package com.beltetor.solo.view.userdetail;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.common.Description;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.CommonActionBar;

@Description(name = "【我的】训练记录页")
public class UserDetailMyTrainingActivity extends CommonActionBar {

    private Long userId;

    private Long trainingTotalTime;

    private Long trainingFinishCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_container);
        setCenterText("训练记录");
        setLeftImage(R.drawable.publish_return, null);

        // Missing extras give a user id of 0 and totals of -1; the primitive longs are boxed into
        // the Long fields and handed to the fragment factory.
        userId = getIntent().getLongExtra("userId", 0);
        trainingTotalTime = getIntent().getLongExtra("trainingTotalTime", -1);
        trainingFinishCount = getIntent().getLongExtra("trainingFinishCount", -1);

        // The analytics path is set before the fragment is added.
        AnalyticsManager.setLegacyPath("训练记录");
        initItemFragment();
    }

    private void initItemFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // A new fragment replaces any restored one, which keeps the values passed to create in its arguments.
        transaction.replace(R.id.fragment_container_id, UserCenterMyTrainingFragment.create(userId, trainingTotalTime, trainingFinishCount));
        transaction.commit();
    }

}
