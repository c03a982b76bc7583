/*
 * Screen that sets the 交易记录 title and places a new PayOrderLogListFragment in the container
 * layout, the same single-fragment arrangement as MyPurseActivity.
 */
package com.beltetor.solo.view.purse;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.beltetor.library.common.Description;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.CommonActionBar;

@Description(name = "【我的】交易记录页")
public class PayOrderLogListActivity extends CommonActionBar {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_container);
        setCenterText("交易记录");
        initFrag();
    }

    private void initFrag() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace drops whatever the container held, including a fragment restored from saved
        // state.
        transaction.replace(R.id.fragment_container_id, PayOrderLogListFragment.create());
        transaction.commit();
    }

}
