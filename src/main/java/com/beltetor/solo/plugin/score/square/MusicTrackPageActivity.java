/*
 * Builds the score screen as two swipeable tabs, with a search button in the title bar that opens
 * score search. The title array sets both the number of tabs and their labels. onCreate finds the
 * views, sets up the search button, and gives the pager its adapter before styling the tab strip
 * and binding it to that pager. The activity is registered on the event bus from onCreate to
 * onDestroy, so a JumpToMusicTrackEvent posted in that time returns the pager to the first tab.
 * Page content comes from the pager; getFragment returns null.
 */
package com.beltetor.solo.plugin.score.square;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.common.Description;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.plugin.score.R;
import com.beltetor.solo.plugin.score.event.JumpToMusicTrackEvent;
import com.beltetor.solo.plugin.score.learn.LearnMusicMusicScoreFrament;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.selfwidget.SlidingTabLayout;
import com.beltetor.solo.view.base.fragment.simple.SimpleActivity;
import com.beltetor.solo.view.search.SearchActivity;

/**
 * 曲谱专区页面
 */
@Route(path = "/tools/finger_musicScoreZone")
@Description(name = "【曲谱】曲谱专区页")
public class MusicTrackPageActivity extends SimpleActivity {

    private SlidingTabLayout mTabLayout;
    private ViewPager scoreViewPager;
    /**
     * Position i of this array labels page i. Its length, 2, is the page count that getCount
     * reports.
     */
    private String[] title = {"曲谱库", "我的曲谱"};

    @Override
    protected Fragment getFragment() {
        return null;
    }

    private FragmentStatePagerAdapter fragmentPagerAdapter;
    /**
     * Maps each pager position to the fragment the adapter has currently instantiated there.
     * instantiateItem adds an entry and destroyItem removes it, so it holds only live pages.
     */
    private SparseArray<Fragment> registeredFragments;

    @Override
    protected String getCenterText() {
        return "曲谱";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.music_track_page;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy limits onEvent delivery to the
        // activity's lifetime.
        EventBusUtils.register(this);
        mTabLayout = (SlidingTabLayout) this.findViewById(R.id.id_nest_scroll_indicator);
        scoreViewPager = (ViewPager) this.findViewById(R.id.vp_score);
        setRightImage(R.drawable.ic_search, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sets the FROM_MUSIC_PAGE extra to true so the search screen can tell it was
                // opened from this page.
                Router.buildPostcard("/search/tool_search_score").withBoolean(SearchActivity.FROM_MUSIC_PAGE, true).navigation();
            }
        });
        // The pager gets its adapter first, so it is already populated when initIndicator hands it
        // to the tab strip in its last step.
        initViewPager();
        initIndicator();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    /**
     * 初始化indicator
     */
    private void initIndicator() {
        mTabLayout.setCustomTabTextColor(R.color.color_1);
        mTabLayout.setSelectTextColor(DisplayUtils.getColorValue(this, R.color.priceColor));
        // This id comes from the host module's R, not the plugin's own R used for the other
        // resources here.
        mTabLayout.setMsgResId(com.beltetor.solo.host.R.id.tv_msg);
        mTabLayout.setShowIndicator(true);
        mTabLayout.setSelectedIndicatorColors(DisplayUtils.getColorValue(this, R.color.priceColor));
        mTabLayout.setDistributeEvenly(false);
        mTabLayout.setDistributeEvenly(false);
        mTabLayout.setTabMode(SlidingTabLayout.MODE_FIXED);
        mTabLayout.setBackgroundColor(DisplayUtils.getColorValue(this, R.color.color_10));
        mTabLayout.setHideHint(false);
        // Binding comes after every style setter, so the tabs are built with the settings above.
        mTabLayout.setViewPager(scoreViewPager);
    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        registeredFragments = new SparseArray<>();
        fragmentPagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Whatever the superclass returns, whether newly created or restored from saved
                // state, is recorded under its position.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                registeredFragments.put(position, fragment);
                return fragment;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The entry is dropped before the superclass tears the page down, so getItem never
                // hands back a destroyed fragment.
                registeredFragments.remove(position);
                super.destroyItem(container, position, object);
            }

            @Override
            public Fragment getItem(int position) {
                // A live fragment at this position is reused. Otherwise position 0 gets a new
                // MusicTrackPageFragment and every other position (here only 1) gets a new
                // LearnMusicMusicScoreFrament.
                if (registeredFragments.get(position) != null) {
                    return registeredFragments.get(position);
                } else {
                    if (position == 0) {
                        return new MusicTrackPageFragment();
                    } else {
                        return new LearnMusicMusicScoreFrament();
                    }
                }
            }

            @Override
            public int getCount() {
                return title.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return title[position];
            }
        };
        scoreViewPager.setAdapter(fragmentPagerAdapter);
    }

    /**
     * Called through the event bus while the activity is registered. It selects tab 0 whatever tab
     * is showing.
     */
    public void onEvent(JumpToMusicTrackEvent jumpToMusicTrackEvent) {
        scoreViewPager.setCurrentItem(0);
    }
}
