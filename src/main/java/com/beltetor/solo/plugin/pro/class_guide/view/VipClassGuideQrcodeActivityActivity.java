/*
 * Routed activity that shows the class-guide QR page. ARouter's injector fills categoryId,
 * isBoughtResult and planId from the intent. onCreate logs a page-path analytics event and hides
 * the action bar. It then puts a new fragment built from those three values into the container.
 */
package com.beltetor.solo.plugin.pro.class_guide.view;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.analytics.TrackEvent;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.view.base.CommonActionBar;

@Route(path = "/member/bought_class_teacher_qrcode", name = "班导页面（直接显示加群二维码")
public class VipClassGuideQrcodeActivityActivity extends CommonActionBar {

    @Autowired
    public long categoryId;

    @Autowired
    public int isBoughtResult;

    @Autowired
    public long planId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
            //页面路径打点
        TrackEvent event = new TrackEvent("e_page_track", "页面路径打点");
        AnalyticsManager.dispatchEvent(this, event,
                "P_NAME", "【VIP】班导二维码",
                "AB_TEST_SIGN", "客户端加群");
        hideActionBar();
        setCenterText("");
        supportReturn();
        // This replaces rather than adds, so when the activity is recreated, a fresh fragment with
        // the same extras takes the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragment_container,
                VipClassGuideQrcodeActivityFragment.newInstance(isBoughtResult, planId, categoryId)).commit();
    }
}
