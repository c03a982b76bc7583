package com.beltetor.solo.view.welcome;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltetor.solo.R;
import com.beltetor.solo.view.base.TuoApplication;
import com.beltetor.solo.view.discover.DiscoveryFragment;
import com.beltetor.solo.view.forum.ForumFragment;
import com.beltetor.solo.view.training.MyTrainingFragment;

/**
 * 抽屉首页的三个内容页：训练、发现、交流（与抽屉的 ITEM_TRAINING、ITEM_DISCOVERY、ITEM_COMMUNICATION 对应）。
 * selectTab 切换页面并把标题栏换成该页的名字。
 */
public class IndexPageFragmentAdapter extends FragmentStatePagerAdapter {

    private static final int[] TAB_NAMES = {R.string.plateTrainingName, R.string.plateDiscoveryName, R.string.plateExchangeName};

    private final SparseArray<Fragment> fragments = new SparseArray<>();

    private final android.support.v4.view.ViewPager viewPager;
    private final TextView titleView;
    private final ImageView rightIcon;

    public IndexPageFragmentAdapter(android.support.v4.view.ViewPager viewPager, FragmentManager fm, TextView titleView, ImageView rightIcon) {
        super(fm);
        this.viewPager = viewPager;
        this.titleView = titleView;
        this.rightIcon = rightIcon;
    }

    @Override
    public Fragment getItem(int position) {
        if (fragments.get(position) == null) {
            Fragment fragment;
            switch (position) {
                case IndexPageActivity.ITEM_DISCOVERY:
                    fragment = new DiscoveryFragment();
                    break;
                case IndexPageActivity.ITEM_COMMUNICATION:
                    fragment = new ForumFragment();
                    break;
                case IndexPageActivity.ITEM_TRAINING:
                default:
                    fragment = new MyTrainingFragment();
                    break;
            }
            fragments.put(position, fragment);
        }
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return TAB_NAMES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TuoApplication.instance.getString(TAB_NAMES[position]);
    }

    /**
     * 切换到 position 页；超出内容页的位置（如设置）不切换
     */
    public void selectTab(int position) {
        if (position < 0 || position >= getCount()) {
            return;
        }
        viewPager.setCurrentItem(position, false);
        if (titleView != null) {
            titleView.setText(getPageTitle(position));
        }
        if (rightIcon != null) {
            rightIcon.setVisibility(View.GONE);
        }
    }
}
