/*
 * Routed screen that hosts MyMusicTrackFragment under the title from getCenterText and adds a
 * search icon to the action bar.
 */
package com.beltetor.solo.plugin.score.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.common.Description;
import com.beltetor.solo.plugin.score.R;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.view.base.fragment.simple.SimpleActivity;

@Description(name = "【曲谱】我的曲谱")
@Route(path = "/tools/music_score_mine")
public class MyMusicTrackActivity extends SimpleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The search icon opens the general search page through the router, with fromPage set to
        // 0.
        setRightImage(R.drawable.search_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.buildPostcard("/app/general_search").withInt("fromPage", 0).navigation();
            }
        });
    }

    @Override
    protected Fragment getFragment() {
        // Each call builds a new fragment instance rather than reusing one.
        return new MyMusicTrackFragment();
    }

    @Override
    protected String getCenterText() {
        return "我的曲谱";
    }


}
