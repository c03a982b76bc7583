/*
 * Shows a single UserMessageFragment inside the fragment container of a one-fragment layout.
 */
package com.beltetor.solo.view.message;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.beltetor.solo.R;
import com.beltetor.solo.view.base.TuoActivity;

public class UserMessageActivity extends TuoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the transaction because it contains the container the
        // fragment is added to.
        setContentView(R.layout.single_fragment_activity);
        if (savedInstanceState != null) return;
        FragmentManager fragmentManager = getSupportFragmentManager();
        UserMessageFragment fragment = new UserMessageFragment();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The fragment is added only on the first creation; the manager restores it afterwards.
        fragmentTransaction.add(R.id.fragment_container_id, fragment);
        fragmentTransaction.commit();
    }
}
