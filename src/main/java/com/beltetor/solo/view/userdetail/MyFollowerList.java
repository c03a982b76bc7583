/*
 * Activity that hosts a FansFragment for the "userId" intent extra, with 0 used when the extra is
 * missing. It also sets the title and makes the back image finish the activity. Only "userId" is
 * passed as an argument, so the fragment's header spacer gets a height of 0.
 */
package com.beltetor.solo.view.userdetail;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.beltetor.solo.R;
import com.beltetor.solo.view.base.CommonActionBar;

public class MyFollowerList extends CommonActionBar {
    private FansFragment fragment;
    private long userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_fragment_activity);

        setCenterText("粉丝");
        setLeftImage(R.drawable.new_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        
        userId = getIntent().getLongExtra("userId", 0);
        Bundle args = new Bundle();
        args.putLong("userId",userId);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragment = new FansFragment();
        fragment.setArguments(args);
        fragmentTransaction.replace(R.id.fragment_container_id, fragment);
        fragmentTransaction.commit();
    }
}
