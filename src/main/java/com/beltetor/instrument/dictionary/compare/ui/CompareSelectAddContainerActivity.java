/*
 * Add-product picker opened for a result. It shows two pages, built from BrandListFragment and
 * MyCollectFragment and both scoped to the caller's categoryId, under a two-tab indicator that
 * switches pages on tap and follows swipes. When any screen started from here returns RESULT_OK,
 * this activity passes that result code and data up to its own caller and closes, so the pick
 * reaches whoever opened the picker.
 */
package com.beltetor.instrument.dictionary.compare.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.common.collect.Lists;
import com.beltetor.finger_lib_actionbar.FingerActionBarHelper;
import com.beltetor.instrument.dictionary.R;
import com.beltetor.instrument.dictionary.base.FingerBaseAppCompatActivity;
import com.beltetor.instrument.dictionary.mainpage.ui.BrandListFragment;
import com.beltetor.instrument.dictionary.mainpage.ui.MyCollectFragment;
import com.beltetor.instrument.dictionary.mainpage.ui.widget.MainPageContainerPagerTitleView;
import com.beltetor.library.util.DisplayUtils;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

@Route(path = "/compare/selectAdd")
public class CompareSelectAddContainerActivity extends FingerBaseAppCompatActivity {


    private MagicIndicator magicIndicator;
    private ViewPager viewPager;

    /**
     * Read from the "categoryId" extra, 0 when absent, and passed to both pages.
     */
    private long categoryId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        categoryId = getIntent().getLongExtra("categoryId", 0L);
        setContentView(R.layout.compare_select_add_container_activity);
        FingerActionBarHelper.createActionBar(this, "添加乐器");
        initViewPager();
        initIndicator();
    }


    private void initViewPager() {
        final List<Fragment> fragmentList = Lists.newArrayList();
        // Only the brand page receives the caller's request code; 0 when absent.
        int requestCode = getIntent().getIntExtra("requestCode", 0);
        fragmentList.add(BrandListFragment.create(categoryId, "selectSeries", requestCode));
        fragmentList.add(MyCollectFragment.create(categoryId, "selectSeries"));
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Pages are built once and held in the list, so each position always returns the
                // same fragment instance.
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                // Fixed at 2 to match the two fragments added above.
                return 2;
            }
        });
    }

    private void initIndicator() {
        magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        // Title order must match the fragment order, since a tab's index selects the page.
        final String[] titles = {"按品牌添加", "从收藏添加"};
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                MainPageContainerPagerTitleView simplePagerTitleView = new MainPageContainerPagerTitleView(context);
                simplePagerTitleView.setNormalColor(DisplayUtils.getColorValue(CompareSelectAddContainerActivity.this, R.color.mainfont));
                simplePagerTitleView.setSelectedColor(DisplayUtils.getColorValue(CompareSelectAddContainerActivity.this, R.color.fingerred));
                simplePagerTitleView.setText(titles[index]);
                // Each tab takes half the screen width, so the two tabs span it.
                simplePagerTitleView.setWidth(DisplayUtils.getScreenWidth() / 2);
                simplePagerTitleView.setTextSize(14.0f);
                simplePagerTitleView.setSelectedTextSize(14.0f);
                simplePagerTitleView.getPaint().setFakeBoldText(true);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(DisplayUtils.dp2px(3.0f));
                indicator.setColors(DisplayUtils.getColorValue(CompareSelectAddContainerActivity.this, R.color.fingerred));
                indicator.setYOffset(DisplayUtils.dp2px(9.0f));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Keeps the indicator in step with swipes on the ViewPager.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code with RESULT_OK is forwarded; other results leave the picker open.
        if (resultCode == RESULT_OK) {
            setResult(resultCode, data);
            finish();
        }
    }
}
