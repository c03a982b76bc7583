/*
 * Hosts one CourseCategoryFragment for a course category page and passes it pageId through the
 * fragment's arguments bundle. pageTitle sets the centred title and, when present, a description
 * prefixed with the category label. Page ids other than 0 and 1 also get a search icon that routes
 * to the general search page.
 */
package com.beltetor.solo.plugin.pgc;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.view.base.fragment.simple.SimpleActivity;

public class CourseCategoryActivity extends SimpleActivity {

    public static final String PAGE_ID = "pageId";
    public static final String PAGE_TITLE = "pageTitle";

    @Autowired
    protected int pageId;

    @Autowired
    public String pageTitle;

    @Override
    protected String getCenterText() {
        // A null title shows as an empty centre text.
        if(pageTitle==null) return "";
        return pageTitle;
    }

    @Override
    protected Fragment getFragment() {
        CourseCategoryFragment courseCategoryFragment = new CourseCategoryFragment();
        Bundle bundle = new Bundle();
        // The fragment reads this same key back to build its request path.
        bundle.putInt(PAGE_ID, pageId);
        courseCategoryFragment.setArguments(bundle);
        return courseCategoryFragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only ids 0 and 1 skip the icon; any other value, negative ones included, gets it.
        if (pageId != 0 && pageId != 1) {
            this.setRightImage(R.drawable.ic_search, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router.buildPostcard("/app/general_search").navigation();
                }
            });
        }
        if(pageTitle != null){
            setDescription("【课程类目】"+pageTitle);
        }
    }

}
