package com.beltetor.solo.launcher;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.solo.R;
import com.beltetor.solo.utils.RoutePaths;
import com.beltetor.solo.view.welcome.AppStatusManager;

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

    @Override
    protected void onStart() {
        super.onStart();
        // The fragment's view is made by now, so the launcher's init flow has run: screens opened
        // from here on need no restart (AppStatusManager.restartIfRecycled).
        AppStatusManager.getInstance().setStatus(AppStatusManager.STATUS_STARTED);
    }
}
