/*
 * Fills the bottom tab bar with titles and icons from the server. The constructor looks up four
 * tab items by id. loadTabs asks CommonServerManager for a TabInfo list and, on success, pairs
 * tabs with entries by index. Each paired tab gets a local placeholder drawable, the server title
 * when one is given, and normal and focus icon URLs; the icon switches between the two as its
 * checked state changes. Finally, the tab of the current page is given its focus icon, since no
 * check-state change would otherwise load it.
 */
package com.beltetor.solo.view;

import android.content.Context;

import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.CommonServerManager;
import com.beltetor.solo.selfwidget.NonSwipeableViewPager;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.dto.TabInfo;
import com.beltetor.solo.widgetlibrary.CheckableImageView;
import com.beltetor.solo.widgetlibrary.tab.TabBar;
import com.beltetor.solo.widgetlibrary.tab.TabItem;

import java.util.Arrays;
import java.util.List;

public class TabBarConfigurator {
    private Context context;
    private NonSwipeableViewPager viewPager;
    private TabItem musicTab;
    private TabItem secondTab;
    private TabItem thirdTab;
    private TabItem fourthTab;
    /**
     * Appended by FrescoImageUtil to every icon URL this class loads.
     */
    private String imageSuffix = "?imageView2/1/format/jpg";

    public TabBarConfigurator(TabBar tabBar, NonSwipeableViewPager viewPager, Context context) {
        this.context = context;
        this.viewPager = viewPager;

        musicTab = (TabItem) tabBar.findViewById(R.id.tab_learn_music);
        secondTab = (TabItem) tabBar.findViewById(R.id.tab1);
        thirdTab = (TabItem) tabBar.findViewById(R.id.tab4);
        fourthTab = (TabItem) tabBar.findViewById(R.id.tab5);
    }

    public void loadTabs() {
        // The order here fixes the index mapping: server entry i and placeholder tabIcons[i] go to
        // tabs.get(i).
        final List<TabItem> tabs = Arrays.asList(musicTab, secondTab, thirdTab, fourthTab);
        CommonServerManager.getInstance().loadTabs(AppActivityTracker.getApplication(), new OkHttpRequestCallBack() {
            @Override
            public void onBizSuccess(Object response) {
                bindTabs((List<TabInfo>) response);
            }

            public void bindTabs(List<TabInfo> bizData) {
                if (CollectionUtils.isNotEmpty(bizData)) {
                    // Binds only as many tabs as both lists allow. Six server entries bind all
                    // four tabs, while two entries bind only the first two and leave the rest
                    // unchanged.
                    for (int i = 0; i < Math.min(bizData.size(), tabs.size()); i++) {
                        applyDefaultIcon(tabs.get(i), i);
                        bindTab(tabs.get(i), bizData.get(i).getIcon(), bizData.get(i).getFocusIcon(),
                                bizData.get(i).getTitle());
                    }
                    // Shows the focus icon for the selected page only if the server sent an entry
                    // for it. With page 3 selected and only two entries, this is skipped.
                    if (viewPager.getCurrentItem() < bizData.size()) {
                        FrescoImageUtil.loadImage(tabs.get(viewPager.getCurrentItem()).getIvIcon(),
                                bizData.get(viewPager.getCurrentItem()).getFocusIcon(), imageSuffix);
                    }
                }
            }
        }, context);
    }

    private void bindTab(TabItem tabItem, final String iconUrl, final String focusIconUrl, String content) {
        // An empty title keeps the tab's current text.
        if (StringUtils2.isNotEmpty(content)) {
            tabItem.setContent(content);
        }

        // Remote icons are used only when both URLs are present; otherwise the tab keeps its
        // placeholder and has no check listener.
        if (StringUtils2.isNotEmpty(iconUrl) && StringUtils2.isNotEmpty(focusIconUrl)) {
            final CheckableImageView icon = tabItem.getIvIcon();
            // show the normal icon and preload both icon states
            loadIcon(icon, iconUrl);
            // Preloads both states so switching between them doesn't wait for the network.
            loadFocusIcon(icon, iconUrl);
            loadFocusIcon(icon, focusIconUrl);

            // Swaps between the focus and normal URLs on each change of the checked state.
            icon.setOnCheckStatusChagedListener(new CheckableImageView.OnCheckStatusChagedListener() {
                @Override
                public void checkStatusChaged(boolean isChecked) {
                    if (isChecked) {
                        loadIcon(icon, focusIconUrl);
                    } else {
                        loadIcon(icon, iconUrl);
                    }
                }
            });
        }
    }

    private void applyDefaultIcon(TabItem tabItem, int tabIndex) {
        CheckableImageView iconView = tabItem.getIvIcon();
        int[] tabIcons = {R.drawable.tab_item_training_conf, R.drawable.tab_item_course_conf,
                R.drawable.tab_item_forum_conf, R.drawable.tab_item_user_conf};
        // tabIndex stays within 0–3 because loadTabs limits it to the four tabs.
        iconView.getHierarchy().setPlaceholderImage(tabIcons[tabIndex]);
    }

    private void loadIcon(CheckableImageView tabImageView, String iconUrl) {
        FrescoImageUtil.loadImage(tabImageView, iconUrl, imageSuffix);
    }

    private void loadFocusIcon(CheckableImageView tabImageView, String iconUrl) {
        // Fetches into the cache without displaying, unlike loadIcon.
        FrescoImageUtil.preloadImage(tabImageView, iconUrl, imageSuffix);
    }
}
