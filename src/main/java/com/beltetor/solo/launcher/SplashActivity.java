package com.beltetor.solo.launcher;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.solo.R;
import com.beltetor.solo.utils.RoutePaths;

/**
 * The launcher screen. It only hosts SplashFragment, which shows the agreement and the splash ad
 * and then decides where the app goes next.
 */
@Route(path = RoutePaths.SPLASH_ACTIVITY)
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        setContentView(R.layout.single_fragment_activity);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container_id, SplashFragment.newInstance())
                    .commit();
        }
    }
}
