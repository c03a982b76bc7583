/*
 * Screen at route /live/course_category that shows a CourseCategoryFragment for the template page
 * named by pageId, with pageTitle in the title bar. onCreate adds a search button for most page
 * ids and sets a description when a title is present.
 */
package com.beltetor.solo.plugin.live.category;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.solo.host.R;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.view.base.fragment.simple.SimpleActivity;

@Route(path = "/live/course_category")
public class CourseCategoryActivity extends SimpleActivity {

    /**
     * CourseCategoryFragment reads the id back from its arguments under this key to build its
     * request URL.
     */
    public static final String PAGE_ID = "pageId";
    public static final String PAGE_TITLE = "pageTitle";
    @Autowired
    protected int pageId;
    @Autowired
    public String pageTitle;

    @Override
    protected String getCenterText() {
        if (pageTitle == null) {
            return "";
        }
        return pageTitle;
    }

    @Override
    protected Fragment getFragment() {
        CourseCategoryFragment fragment = new CourseCategoryFragment();
        Bundle bundle = new Bundle();
        // The fragment receives only the id. The title stays in this activity for getCenterText
        // and the description.
        bundle.putInt(PAGE_ID, pageId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // pages 0 and 1 show no search button
        if (pageId != 0 && pageId != 1) {
            // Any other id, negative ones included, gets the search icon, which opens the general
            // search route.
            setRightImage(R.drawable.ic_search, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router.buildPostcard("/app/general_search").navigation();

                }
            });
        }
        // The description is set only when a title was passed. With a null title, getCenterText
        // shows an empty string.
        if (pageTitle != null) {
            setDescription("【课程类目】" + pageTitle);
        }
    }
}
