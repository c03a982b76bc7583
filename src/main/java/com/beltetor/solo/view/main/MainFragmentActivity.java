package com.beltetor.solo.view.main;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.beltetor.library.common.Description;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.TuoActivity;

/**
 * 课程首页（模板页）的独立页面，承载 MainFragment
 */
@Description(name = "【首页】课程模板页")
public class MainFragmentActivity extends TuoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_container);
        if (savedInstanceState == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.fragment_container_id, new MainFragment());
            ft.commit();
        }
    }
}
