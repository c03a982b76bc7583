package com.beltetor.solo.login;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.solo.AppTest;
import com.beltetor.solo.R;

import org.junit.Test;

public class ProbeTest extends AppTest {
    @Test
    public void probe() {
        android.app.Activity a = org.robolectric.Robolectric.buildActivity(android.support.v7.app.AppCompatActivity.class).setup().get();
        a.setTheme(R.style.AppTheme);
        View v = LayoutInflater.from(a).inflate(R.layout.finger_activity_login, null);
        System.out.println("SEEK " + Integer.toHexString(com.beltetor.media.R.id.sb_seek) + " " + Integer.toHexString(com.beltetor.media.R.layout.view_player_controller)+ " " + Integer.toHexString(R.layout.view_player_controller));
        dump(v, "");
    }
    static void dump(View v, String ind) {
        System.out.println(ind + v.getClass().getName() + " id=" + Integer.toHexString(v.getId()));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }
}
