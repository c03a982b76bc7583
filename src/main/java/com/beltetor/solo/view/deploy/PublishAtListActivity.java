/*
 * Hosts a single PublishAtListFragment in the single-fragment layout and passes back presses to
 * it.
 */
package com.beltetor.solo.view.deploy;

import android.os.Bundle;

import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.CommonActionBar;

public class PublishAtListActivity extends CommonActionBar {
    private PublishAtListFragment fragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_fragment_activity);
        fragment = new PublishAtListFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container_id, fragment).commit();
    }

    @Override
    public void onBackPressed() {
        // Back goes only to the fragment's backPressed; super is never called, so leaving depends
        // on the fragment.
        fragment.backPressed();
    }
}
