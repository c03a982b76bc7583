/*
 * Activity that inflates the demo layout and places a main page container fragment into its
 * fragment container.
 */
package com.beltetor.instrument.dictionary.demo.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.beltetor.instrument.dictionary.R;
import com.beltetor.instrument.dictionary.base.FingerBaseAppCompatActivity;
import com.beltetor.instrument.dictionary.mainpage.ui.MainPageContainerFragment;

public class DemoActivity extends FingerBaseAppCompatActivity {


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.demo_activity);
        // Only on a fresh start: after recreation the fragment manager restores the fragment it
        // already holds, so adding again would put a second copy on screen.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, new MainPageContainerFragment())
                    .commit();
        }
    }
}
