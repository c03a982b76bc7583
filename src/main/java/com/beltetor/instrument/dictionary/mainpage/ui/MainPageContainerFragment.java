/*
 * Hosts the main page as swipeable tabs: it loads a navigation list through an activity-scoped
 * view model, then builds one content page and one indicator tab per entry. On success the pager
 * adapter is set first, then the indicator navigator, and finally ViewPagerHelper ties the
 * indicator to the pager's scroll and selection events. The empty page widget shows the load
 * state, and its retry observes the list again with the same observer. A status bar spacer, a
 * collect icon that routes to the collected list, and status bar styling applied when the fragment
 * becomes visible complete the screen.
 */
package com.beltetor.instrument.dictionary.mainpage.ui;

import android.arch.lifecycle.ViewModelProvider;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.beltetor.finger.util.StatusBarUtils;
import com.beltetor.finger_lib_common_base.ServiceManager;
import com.beltetor.finger_lib_livedata_emptypage.DefaultEmptyPageWidget;
import com.beltetor.finger_lib_livedata_emptypage.FingerResultObserver;
import com.beltetor.instrument.dictionary.R;
import com.beltetor.instrument.dictionary.mainpage.bo.TipNavigation;
import com.beltetor.instrument.dictionary.mainpage.ui.viewmodel.MainPageContainerViewModel;
import com.beltetor.instrument.dictionary.mainpage.ui.widget.MainPageContainerPagerTitleView;
import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.util.DisplayUtils;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class MainPageContainerFragment extends Fragment {
    View mockStatusBar;
    MagicIndicator magicIndicator;
    ViewPager viewPager;
    ImageView ivCollect;
    DefaultEmptyPageWidget emptyPageWidget;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_page_container_fragment, container, false);
        mockStatusBar = view.findViewById(R.id.mock_status_bar);
        // The spacer's height is set to the status bar height so the content below starts under
        // the status bar.
        mockStatusBar.getLayoutParams().height = DisplayUtils.getStatusBarHeight();
        viewPager = view.findViewById(R.id.view_pager);
        // Keeps up to four pages on each side of the current one alive, so switching among nearby
        // tabs does not recreate them.
        viewPager.setOffscreenPageLimit(4);
        magicIndicator = view.findViewById(R.id.magic_indicator);
        ivCollect = view.findViewById(R.id.iv_collect);
        ivCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the collected list through the router service in normal selection mode.
                ServiceManager.getInstance().getRouterService().build("/instrument_library/collected_list")
                        .withString("selectMode", "normal")
                        .navigation();
            }
        });

        final MainPageContainerViewModel viewModel = new ViewModelProvider(this.requireActivity(), ViewModelProvider.AndroidViewModelFactory.getInstance(AppActivityTracker.getApplication())).get(MainPageContainerViewModel.class);
        emptyPageWidget = view.findViewById(R.id.empty_page_widget);

        // The first load and every retry share this observer, so both go through the same success
        // path.
        final FingerResultObserver<List<TipNavigation>> navigationListObserver = new FingerResultObserver<List<TipNavigation>>(emptyPageWidget) {
            @Override
            protected void onSuccess(List<TipNavigation> data) {
                initViewPager(data);
                initIndicator(data);
                // Binding happens last, after both the pager adapter and the navigator exist.
                ViewPagerHelper.bind(magicIndicator, viewPager);
            }
        };
        emptyPageWidget.setRetryListener(new DefaultEmptyPageWidget.RetryListener() {
            @Override
            public void retry() {
                // Observes again with this fragment as owner and the same observer instance.
                viewModel.getNavigationList().observe(MainPageContainerFragment.this, navigationListObserver);
            }
        });

        viewModel.getNavigationList().observe(this, navigationListObserver);

        return view;
    }

    private void initIndicator(final List<TipNavigation> navigationList) {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list yields zero tabs instead of failing.
                return navigationList == null ? 0 : navigationList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                MainPageContainerPagerTitleView tabView = new MainPageContainerPagerTitleView(context);
                tabView.setNormalColor(DisplayUtils.getColorValue(getContext(), R.color.mainfont));
                tabView.setSelectedColor(DisplayUtils.getColorValue(getContext(), R.color.fingerred));
                // index runs from 0 to getCount()-1, so it stays inside navigationList.
                tabView.setText(navigationList.get(index).getName());
                tabView.setTextSize(18.0F);
                tabView.setSelectedTextSize(20.0F);
                tabView.getPaint().setFakeBoldText(true);
                // Every tab gets 16dp of start padding, and only the last tab also gets 28dp of
                // end padding, so with three tabs only index 2 has it.
                tabView.setPaddingRelative(DisplayUtils.dp2px(16.0F), 0, index == navigationList.size() - 1 ? DisplayUtils.dp2px(28.0F) : 0, 0);
                tabView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a tab selects the page at the same index.
                        viewPager.setCurrentItem(index);
                    }
                });
                return tabView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // A 3dp white line, offset 9dp on each axis, marks the selected tab.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setLineHeight(DisplayUtils.dp2px(3.0F));
                indicator.setColors(DisplayUtils.getColorValue(getContext(), R.color.white));
                indicator.setYOffset(DisplayUtils.dp2px(9.0F));
                indicator.setXOffset(DisplayUtils.dp2px(9.0F));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
    }

    private void initViewPager(final List<TipNavigation> data) {
        viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // A new fragment is built per request, and its arguments carry the entry's id and
                // name under the keys MainPageContentFragment reads.
                MainPageContentFragment mainPageContentFragment = new MainPageContentFragment();
                Bundle bundle = new Bundle();
                bundle.putLong("navigationId", data.get(position).getId());
                bundle.putString("navigationName", data.get(position).getName());
                mainPageContentFragment.setArguments(bundle);
                return mainPageContentFragment;
            }

            @Override
            public int getCount() {
                // This uses the same null guard as the indicator's count, and both are built from
                // the same list, so tab and page counts agree.
                return data == null ? 0 : data.size();
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The status bar style is applied each time this fragment is reported visible, for example
        // when a parent pager selects it; a false hint does nothing here.
        if (isVisibleToUser) {
            StatusBarUtils.applyStatusBarStyle(getActivity());
        }
    }
}
