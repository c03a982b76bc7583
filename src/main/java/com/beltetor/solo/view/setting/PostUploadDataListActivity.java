/*
 * Shows the upload list by placing PostUploadDataListFragment in the layout's fragment container,
 * under an action bar with a title and a back arrow.
 */
package com.beltetor.solo.view.setting;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.beltetor.library.common.Description;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.CommonActionBar;

@Description(name = "【我的】设置-上传列表页")
public class PostUploadDataListActivity extends CommonActionBar {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCenterText("上传列表").setLeftImage(R.drawable.publish_return, null);
        setContentView(R.layout.layout_container);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // replace removes any fragment already in the container, so only one list fragment is left
        // there after the commit.
        fragmentTransaction.replace(R.id.fragment_container_id, PostUploadDataListFragment.create());
        fragmentTransaction.commit();
    }
}
