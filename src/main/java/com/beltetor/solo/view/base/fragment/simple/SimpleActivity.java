/*
 * Base screen that sets a layout, a centred title and a back action, then places the subclass's
 * fragment into the layout's container.
 */
package com.beltetor.solo.view.base.fragment.simple;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.CommonActionBar;

public abstract class SimpleActivity extends CommonActionBar {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        setCenterText(getCenterText());
        supportReturn();

        Fragment frg = getFragment();
        // The fragment is added only when one is given and the layout, which subclasses may swap
        // through getLayoutId, holds fl_fragment_container; otherwise the screen shows the layout
        // alone.
        if (frg != null && findViewById(R.id.fl_fragment_container) != null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_fragment_container, frg)
                    .commit();
        }
    }

    protected int getLayoutId() {
        return R.layout.activity_fragment;
    }

    protected abstract String getCenterText();

    protected abstract Fragment getFragment();

}
