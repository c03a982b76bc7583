/*
 * Course-schedule screen that pages through four course lists under a tab strip, and offers a back
 * button and a search entry. onCreate builds the fragments and the titles as two parallel lists,
 * so title index i labels fragment i. It then attaches the tab navigator, sets up the pager, and
 * binds the two together so that swiping and tapping stay in sync.
 */
package com.beltetor.solo.view.userdetail;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.common.Description;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.host.R;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.view.base.TuoActivity;
import com.beltetor.solo.view.userdetail.ui.UserCenterLivingFragment;
import com.beltetor.solo.view.userdetail.widget.MainPageContainerPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * 用户中心的我的课程表activity
 */
@Description(name = "【我的学习】我的课程")
@Route(path = "/live/user_center")
public class UserCenterLivingActivity extends TuoActivity {

    ImageView ivBack;
    LinearLayout llSearch;
    MagicIndicator magicIndicator;
    ViewPager viewPager;

    /**
     * Holds the pager's pages in display order; its size sets the page count and must match the
     * title list.
     */
    List<Fragment> fragmentList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_center_living);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        llSearch = (LinearLayout) findViewById(R.id.ll_search);
        llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the course search screen through the router path instead of a direct
                // intent.
                Router.buildPostcard("/live/user_center/search").navigation();
            }
        });

        fragmentList = new ArrayList<>();
        // The first three pages are the same fragment type: the first uses the default filter, and
        // the next two use filters 1 and 2. The fourth page is a self course table for courses
        // waiting to go live.
        fragmentList.add(UserCenterLivingFragment.newInstance());
        fragmentList.add(UserCenterLivingFragment.newInstance(1));
        fragmentList.add(UserCenterLivingFragment.newInstance(2));
        fragmentList.add(SelfCourseTableFragment.create(false, SelfCourseTableFragment.BIZ_TYPE_WATING_LIVING, false));

        // The order must match fragmentList: all courses, Pro Q&A, live, and not yet started.
        List<String> titles = new ArrayList<>();
        titles.add("全部课程");
        titles.add("Pro答疑课");
        titles.add("直播课");
        titles.add("未开播课程");
        magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        // The navigator is built before viewPager is assigned; its tab click handlers read
        // viewPager only when tapped, and by then it has been set.
        initIndicator(titles);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        initViewPager();
        ViewPagerHelper.bind(magicIndicator,viewPager);
    }

    private void initIndicator(final List<String> titles) {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the four tabs across the full width instead of letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter(){

            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                MainPageContainerPagerTitleView pagerTitleView = new MainPageContainerPagerTitleView(context);
                pagerTitleView.setNormalColor(DisplayUtils.getColorValue(UserCenterLivingActivity.this, R.color.mainfont));
                pagerTitleView.setSelectedColor(DisplayUtils.getColorValue(UserCenterLivingActivity.this, R.color.fingerred));
                pagerTitleView.setText(titles.get(index));
                pagerTitleView.setTextSize(14f);
                pagerTitleView.setSelectedTextSize(14f);
                // Normal and selected text sizes are both 14, so the selected tab differs only in
                // color.
                pagerTitleView.getPaint().setFakeBoldText(true);
                pagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return pagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null leaves the tab strip with no underline indicator.
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);


    }


    private void initViewPager() {
        // A limit of 4 is at least the page count minus one, so all four fragments stay alive when
        // the user switches tabs.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        });
    }
}
