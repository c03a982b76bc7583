/*
 * Hosts the points screen. onCreate builds the action bar with a back icon and a right-hand text
 * action, then swaps the fragment from IncPointFragment.create() into the container of
 * layout_container. The right-hand action opens IncPointDetailActivity and logs an analytics event
 * carrying the details label. onDestroy unregisters this activity from the default EventBus after
 * the superclass teardown.
 */
package com.beltetor.solo.view.point;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.common.Description;
import com.beltetor.solo.event.EventCatalog;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.CommonActionBar;

import de.greenrobot.event.EventBus;

@Description(name = "【我的】积分页")
@Route(path = "/user/integration_task")
public class IncPointActivity extends CommonActionBar {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_container);

        // The right text's click opens the detail list first, then sends the analytics event using
        // the clicked view's context.
        setCenterText("积分").setLeftImage(R.drawable.publish_return, null)
                .setRightText("明细", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(IncPointActivity.this, IncPointDetailActivity.class);
                        startActivity(intent);
                        AnalyticsManager.dispatchEvent(view.getContext(), EventCatalog.viewPointsOtherInfo, "类型", "积分明细");
                    }
                });

        android.support.v4.app.FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.fragment_container_id, IncPointFragment.create());
        transaction.commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
