/*
 * Lists brands by hosting a single BrandListFragment built from the launch Intent's categoryId,
 * selectMode and requestCode. The fragment replaces the layout's fragment container in one
 * committed transaction.
 */
package com.beltetor.instrument.dictionary.mainpage.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.finger_lib_actionbar.FingerActionBarHelper;
import com.beltetor.instrument.dictionary.R;
import com.beltetor.instrument.dictionary.base.FingerBaseAppCompatActivity;

@Route(path = "/instrument_library/brand_list")
public class BrandListActivity extends FingerBaseAppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.brand_list_activity);
        FingerActionBarHelper.createActionBar(this, "品牌列表");

        // Missing extras become -1 for categoryId and 0 for requestCode. selectMode stays null
        // when it is absent.
        Fragment fragment = BrandListFragment.create(getIntent().getLongExtra("categoryId", -1), getIntent()
                .getStringExtra("selectMode"),getIntent().getIntExtra("requestCode", 0));
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment, fragment).commit();
    }
}
