package com.beltetor.solo.index.index;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.common.Description;
import com.beltetor.solo.host.R;
import com.beltetor.solo.launcher.init.StartIntentHandler;
import com.beltetor.solo.selfwidget.NonSwipeableViewPager;
import com.beltetor.solo.utils.RoutePaths;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.view.TabBarConfigurator;
import com.beltetor.solo.view.base.TuoActivity;
import com.beltetor.solo.widgetlibrary.tab.TabBar;

import java.util.HashMap;
import java.util.Map;

/**
 * 首页：底部标签（学琴、选课、乐器、社区、我的）切换 IndexPagerAdapter 的五个页面。
 * 启动参数 index 选中对应标签，其余字符串参数交给该页面的 RefreshCallback。
 */
@Route(path = RoutePaths.APP_MAIN)
@Description(name = "【首页】主页")
public class IndexPageActivity extends TuoActivity {
    public static final String EXTRA_INDEX = "index";
    private static final long EXIT_INTERVAL_MS = 2000;

    private NonSwipeableViewPager viewPager;
    private TabBar tabBar;
    private IndexPagerAdapter adapter;
    private long lastBackPressed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index_page);
        viewPager = (NonSwipeableViewPager) findViewById(R.id.vp_index);
        tabBar = (TabBar) findViewById(R.id.tb_index);
        adapter = new IndexPagerAdapter(viewPager, getSupportFragmentManager());
        // All five pages stay alive, so switching tabs keeps each page's state.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        viewPager.setAdapter(adapter);
        tabBar.setViewPager(viewPager);
        new TabBarConfigurator(tabBar, viewPager, this).loadTabs();
        handleIntent(getIntent());
        // What the launcher hands on (a tapped splash ad, a notification, a deep link) opens on
        // top of the home; a signed-in user may get the coupon promotion.
        StartIntentHandler.checkStartIntent(this, getIntent());
        CouponPromotionHelper.showPromotionDialog();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    /**
     * Selects the tab named by the index extra (a number or its text) and hands the string extras
     * to that page when it can take them.
     */
    private void handleIntent(Intent intent) {
        if (intent == null || intent.getExtras() == null) {
            return;
        }
        Bundle extras = intent.getExtras();
        int index = -1;
        Object rawIndex = extras.get(EXTRA_INDEX);
        if (rawIndex instanceof Integer) {
            index = (Integer) rawIndex;
        } else if (rawIndex instanceof String) {
            try {
                index = Integer.parseInt((String) rawIndex);
            } catch (NumberFormatException e) {
                index = -1;
            }
        }
        if (index < 0 || index >= adapter.getCount()) {
            return;
        }
        tabBar.setCurrentItem(index);
        Map<String, String> params = new HashMap<>();
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            if (value instanceof String) {
                params.put(key, (String) value);
            }
        }
        Fragment fragment = adapter.getItem(index);
        if (fragment instanceof RefreshCallback && !params.isEmpty()) {
            ((RefreshCallback) fragment).refresh(params);
        }
    }

    /**
     * A second back press within two seconds leaves the app.
     */
    @Override
    public void onBackPressed() {
        long now = System.currentTimeMillis();
        if (now - lastBackPressed < EXIT_INTERVAL_MS) {
            super.onBackPressed();
        } else {
            lastBackPressed = now;
            ToastHelper.showTextToast("再按一次退出");
        }
    }
}
