/*
 * An activity with an action bar (back, the centred title "话题" and search) over a non-swipeable
 * pager of tag tabs. The tabs are best tags, hot tags and, only for a logged-in user, that user's
 * followed topics. Login state is read once in onCreate and decides the tab count, the pager's
 * offscreen limit and which divider lines show. The activity registers with EventBus in initView
 * and unregisters in onDestroy; a FocusTopicChangedEvent reloads the followed-topics tab.
 */
package com.beltetor.solo.view.discover;

import android.os.Bundle;
import android.view.View;

import com.beltetor.solo.R;
import com.beltetor.solo.event.FocusTopicChangedEvent;
import com.beltetor.solo.selfwidget.NonSwipeableViewPager;
import com.beltetor.solo.selfwidget.TuoPagerTabStrip;
import com.beltetor.solo.utils.IntentFactory;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.view.base.TuoApplication;
import com.beltetor.solo.view.userdetail.FocusTopicFragment;

import de.greenrobot.event.EventBus;

public class RecommendTags extends CommonActionBar {

    private View line_l;
    private View line_mid;
    private View line_r;
    private NonSwipeableViewPager viewPager;
    private TuoPagerTabStrip pageIndicator;
    /**
     * This is read only once, in onCreate, so logging in or out later does not rebuild the tabs.
     */
    private boolean isLogIn;

    private RecommendTopTagsListFragment hotTags;
    private FocusTopicFragment focusTopicFragment;
    private RecommendBestTagsFragment recommendBestTagsFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recommend_tags);
        isLogIn = TuoApplication.instance.isLoggedIn();
        initHeadView();
        initView();
    }

    private void initHeadView() {
        setLeftImage(R.drawable.new_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecommendTags.this.finish();
            }
        });
        setCenterText("话题");
        setRightImage(R.drawable.new_input_search_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecommendTags.this.startActivity(IntentFactory.createSearchIntent(RecommendTags.this));
            }
        });
    }

    private void initView() {
        line_l = findViewById(R.id.line_l);
        line_mid = findViewById(R.id.line_mid);
        line_r = findViewById(R.id.line_r);
        // When logged out, only the middle line shows. When logged in, the lines keep the
        // visibility set in the layout.
        if (!isLogIn) {
            line_l.setVisibility(View.GONE);
            line_r.setVisibility(View.GONE);
            line_mid.setVisibility(View.VISIBLE);
        }
        viewPager = (NonSwipeableViewPager) findViewById(R.id.viewpager);
        // The limit covers every other tab: three tabs need 2 and two tabs need 1. So no tab page
        // is torn down when switching tabs.
        viewPager.setOffscreenPageLimit(isLogIn ? 3 : 2);
        hotTags = new RecommendTopTagsListFragment();
        focusTopicFragment = new FocusTopicFragment();
        recommendBestTagsFragment = new RecommendBestTagsFragment();

        Bundle bundle = new Bundle();
        // The followed-topics fragment gets the logged-in user's id under the "userId" argument.
        bundle.putLong("userId", TuoApplication.instance.getLoginUserId());
        focusTopicFragment.setArguments(bundle);
        pageIndicator = (TuoPagerTabStrip) findViewById(R.id.titles);
        pageIndicator.setShowIndicator(false);
        // The order of the addTab calls sets the tab indexes: best is 0, hot is 1 and, when logged
        // in, mine is 2.
        pageIndicator.addTab("精品", recommendBestTagsFragment);
        pageIndicator.addTab("热门", hotTags);
        if (isLogIn) {
            pageIndicator.addTab("我的", focusTopicFragment);
        }
        pageIndicator.setViewPager(viewPager, getSupportFragmentManager());
        // Called after setViewPager, so tab 0, the best tab, is the first one selected.
        pageIndicator.setCurrentTab(0, -1);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(FocusTopicChangedEvent event) {
        // The followed-topics list reloads whenever this event arrives, whichever tab is showing.
        focusTopicFragment.loadAgain();
    }

}
