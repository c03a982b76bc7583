package com.beltetor.solo.login;

import com.beltetor.solo.AppTest;
import com.beltetor.solo.login.login_main.view.FingerLoginActivity;

import org.junit.Test;

public class ProbeTest extends AppTest {
    @Test
    public void probe() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        System.out.println("OKHTTP " + com.beltetor.library.net.OkHttpUtils.getInstance().getOkHttpClient());
        FingerLoginActivity a = launch(FingerLoginActivity.class);
        System.out.println("TEXT:\n" + text(a));
    }
}
