/*
 * Activity that hosts a FollowingsFragment for the "userId" intent extra, with 0 used when the
 * extra is missing. It sets the title text and the back image; setLeftImage receives a null click
 * listener here. The fragment is placed with replace into fragment_container_id.
 */
package com.beltetor.solo.view.userdetail;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.beltetor.solo.R;
import com.beltetor.solo.view.base.CommonActionBar;

public class MyFollowingList extends CommonActionBar {
    private FollowingsFragment fragment;
    private long userId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_fragment_activity);
        setCenterText("关注");
        setLeftImage(R.drawable.new_back,null);
        userId = getIntent().getLongExtra("userId",0);
        Bundle args = new Bundle();
        args.putLong("userId",userId);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragment = new FollowingsFragment();
        fragment.setArguments(args);
        fragmentTransaction.replace(R.id.fragment_container_id, fragment);
        fragmentTransaction.commit();
    }
}
