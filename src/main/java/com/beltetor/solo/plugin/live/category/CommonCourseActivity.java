/*
 * Screen at route /live/common_course that shows a CommonCourseFragement under a title bar. Routed
 * extras fill channelId, params and pageTitle. onCreate adds a search button and a description.
 * getFragment passes channelId and params to the fragment through its arguments bundle.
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

@Route(path = "/live/common_course")
public class CommonCourseActivity extends SimpleActivity {

    /**
     * The fragment reads its arguments back under these same keys, so renaming one here breaks
     * that lookup.
     */
    public static final String CHANNEL_ID = "channelId";
    public static final String PARAMS = "params";

    @Autowired(required = false)
    public long channelId;
    @Autowired(required = false)
    public String params;
    @Autowired(required = false)
    public String pageTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRightImage(R.drawable.ic_search, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.buildPostcard("/app/general_search").navigation();

            }
        });
        // The description is set only when a title arrived. getCenterText likewise falls back to
        // an empty string for a null title.
        if (pageTitle != null) {
            setDescription("【专区热门分类】" + pageTitle);
        }

    }

    @Override
    protected String getCenterText() {
        if (pageTitle == null) {
            return "";
        }
        return pageTitle;
    }

    @Override
    protected Fragment getFragment() {
        CommonCourseFragement fragement = new CommonCourseFragement();
        Bundle bundle = new Bundle();
        // If the intent carried no channelId, the field keeps its default 0 and the fragment
        // receives 0.
        bundle.putLong(CHANNEL_ID, channelId);
        bundle.putString(PARAMS, params);
        fragement.setArguments(bundle);
        return fragement;
    }


}
