/*
 * Routed entry screen for choosing a package category. After the base action-bar setup it sets the
 * container layout, a fixed centered title and a back action. It then places a new
 * VipPackageChooseCategoryFragment in the container.
 */
package com.beltetor.solo.plugin.pro.choose_category;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.view.base.CommonActionBar;

@Route(path = "/member/package_choose_category")
public class VipPackageChooseCategoryActivity extends CommonActionBar {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_act_fragment);
        setCenterText("选择乐器套餐");
        supportReturn();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragment_container, new VipPackageChooseCategoryFragment()).commit();
    }
}
