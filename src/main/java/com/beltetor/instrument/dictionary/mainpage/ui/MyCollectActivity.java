/*
 * Hosts MyCollectFragment in normal mode under a "my favourites" action bar, passing on the
 * category id that the router injects from the launch intent.
 */
package com.beltetor.instrument.dictionary.mainpage.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.finger_lib_actionbar.FingerActionBarHelper;
import com.beltetor.instrument.dictionary.R;
import com.beltetor.instrument.dictionary.base.FingerBaseAppCompatActivity;

@Route(path = "/instrument_library/collected_list")
public class MyCollectActivity extends FingerBaseAppCompatActivity {

    @Autowired(name = "categoryId")
    long categoryId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_collect_activity);
        FingerActionBarHelper.createActionBar(this, "我的收藏");

        // A categoryId of zero or less, including the default 0 when no extra was sent, becomes
        // null, so the fragment's arguments carry no category. The mode "normal" makes item clicks
        // open the series detail page.
        MyCollectFragment fragment = MyCollectFragment.create(categoryId > 0 ? categoryId : null, "normal");
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment, fragment)
                .commit();
    }
}
