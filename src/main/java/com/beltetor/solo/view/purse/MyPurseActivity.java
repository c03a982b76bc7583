/*
 * Screen that hosts MyPurseFragment under a title bar. onCreate sets the container layout, then
 * initParams sets the centre title and adds a right-hand action that opens the purchase log list
 * with a null argument. It then places the fragment in the container.
 */
package com.beltetor.solo.view.purse;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.common.Description;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.CommonActionBar;

@Description(name = "【我的】零钱包页")
@Route(path = "/user/my_wallet")
public class MyPurseActivity extends CommonActionBar {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_container);
        initParams();
    }

    public void initParams() {
        setRightText("零钱记录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(IntentUtils.getPurchaseLogListIntent(v.getContext(), null));
            }
        });
        setCenterText("我的零钱");
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes anything already in the container, including a fragment restored from
        // saved state, so a fresh MyPurseFragment takes its place after each onCreate.
        transaction.replace(R.id.fragment_container_id, MyPurseFragment.create());
        transaction.commit();
    }

}
