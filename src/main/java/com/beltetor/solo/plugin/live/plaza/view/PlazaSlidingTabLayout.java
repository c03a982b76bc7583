/*
 * Adds a per-tab icon to SlidingTabLayout. The icon view of each tab view passed to processTabView
 * is stored by tab index. setCategoryInfoMiniResponseList loads each category's white icon into
 * the stored view with the same index. A page listener added in setViewPager keeps the selected
 * page's icon opaque and dims the others.
 */
package com.beltetor.solo.plugin.live.plaza.view;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.models.http.CourseCategoryInfoMiniResponse;
import com.beltetor.solo.selfwidget.SlidingTabLayout;

import java.util.List;

public class PlazaSlidingTabLayout extends SlidingTabLayout {

    /**
     * Filled only by processTabView, so icons can be loaded only after the tab views have been
     * processed.
     */
    private ArrayMap<Integer, SimpleDraweeView> tabIcons = new ArrayMap<>();

    public PlazaSlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PlazaSlidingTabLayout(Context context) {
        this(context, null);
    }

    public PlazaSlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setCategoryInfoMiniResponseList(List<CourseCategoryInfoMiniResponse> categoryInfoMiniResponseList) {
        if (CollectionUtils.isNotEmpty(categoryInfoMiniResponseList)) {
            for (int i = 0; i < categoryInfoMiniResponseList.size(); i++) {
                SimpleDraweeView tabIcon = tabIcons.get(i);
                // Categories and tabs are matched by position. An index with no stored icon or
                // with a null category is skipped.
                if (tabIcon != null && categoryInfoMiniResponseList.get(i) != null) {
                    FrescoImageUtil.load(tabIcon, categoryInfoMiniResponseList.get(i).getWhiteIcon());
                    // Shows the first tab as selected, at full opacity, and the others at 0.3.
                    tabIcon.setAlpha(i == 0 ? 1.0f : 0.3f);
                }
            }
        }
    }

    @Override
    public void setViewPager(ViewPager viewPager) {
        super.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every stored icon is reset, so only the icon whose index equals the selected
                // page stays fully opaque.
                for (Integer index : tabIcons.keySet()) {
                    tabIcons.get(index).setAlpha(index == position ? 1.0f : 0.3f);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void processTabView(View tabView, int index) {
        SimpleDraweeView tabIcon = (SimpleDraweeView) tabView.findViewById(R.id.sdv_icon);
        // A later call with the same index replaces the icon stored for that tab.
        tabIcons.put(index, tabIcon);
    }
}
