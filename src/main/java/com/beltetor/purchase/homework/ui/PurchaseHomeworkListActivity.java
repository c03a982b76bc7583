/*
 * Shows the user's homework courses as swipeable tabs, one list fragment per course. On create it
 * loads the course list through HomeworkViewModel and, on success, builds the tab strip and the
 * pager from that same list and binds them together. The courses field is shared with the
 * CourseCompletedEvent handler, which sets a course's status to 0 and rebuilds the tab strip so
 * its red dot goes away. The empty-page widget shows the empty state and reloads on retry.
 */
package com.beltetor.purchase.homework.ui;

import android.arch.lifecycle.ViewModelProvider;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.finger_lib_common_base.BaseActivity;
import com.beltetor.finger_lib_livedata_emptypage.DefaultEmptyPageWidget;
import com.beltetor.finger_lib_livedata_emptypage.FingerResultObserver;
import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.purchase.R;
import com.beltetor.purchase.demo.ui.widget.MainPageContainerPagerTitleView;
import com.beltetor.purchase.homework.bo.HomeworkCourse;
import com.beltetor.purchase.homework.event.CourseCompletedEvent;
import com.beltetor.purchase.homework.viewmodel.HomeworkViewModel;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;

/**
 * 作业列表
 */
@Route(path = "/homework/list")
public class PurchaseHomeworkListActivity extends BaseActivity {

    ImageView backButton;
    MagicIndicator magicIndicator;
    ViewPager viewPager;
    DefaultEmptyPageWidget emptyPageWidget;
    HomeworkViewModel viewModel;
    FingerResultObserver<List<HomeworkCourse>> coursesObserver;
    /**
     * Last loaded course list, shared by reference with the tab and pager adapters built from it,
     * so onEventMainThread's in-place status change is seen when the tabs are rebuilt.
     */
    List<HomeworkCourse> courses;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_homework_list);
        // Pairs with unregister in onDestroy; between the two the activity is subscribed and can
        // receive CourseCompletedEvent posted by the list fragments.
        EventBusUtils.register(this);

        initViews();
        // A ViewModelProvider keyed to this activity hands back the same HomeworkViewModel after a
        // configuration change; the factory is built from the application that AppActivityTracker
        // supplies.
        viewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(AppActivityTracker.getApplication())).get(HomeworkViewModel.class);
        // A single observer serves the first load and every retry, so each successful result runs
        // the same onCoursesLoaded path.
        coursesObserver = new FingerResultObserver<List<HomeworkCourse>>(emptyPageWidget) {
            @Override
            protected void onSuccess(List<HomeworkCourse> data) {
                onCoursesLoaded(data);
            }


            protected void onCoursesLoaded(List<HomeworkCourse> data) {
                courses = data;
                // An empty or null list shows the empty state, yet still falls through to build an
                // indicator and a pager with zero pages.
                if (CollectionUtils.isEmpty(courses)) {
                    emptyPageWidget.setVisibility(View.VISIBLE);
                    emptyPageWidget.showEmpty();
                }
                // Both views are built from the same list so tab i and page i mean the same
                // course; bind makes pager scrolls and page changes drive the indicator, while tab
                // clicks move the pager through the listener set in getTitleView.
                setupIndicator(courses);
                setupViewPager(courses);
                ViewPagerHelper.bind(magicIndicator, viewPager);
            }
        };
        emptyPageWidget.setRetryListener(new DefaultEmptyPageWidget.RetryListener() {
            @Override
            public void retry() {
                viewModel.loadHomeworkCourses().observe(PurchaseHomeworkListActivity.this, coursesObserver);
            }
        });
        viewModel.loadHomeworkCourses().observe(this, coursesObserver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        emptyPageWidget = (DefaultEmptyPageWidget) findViewById(R.id.empty_page_widget);
    }

    /**
     * Rebuilds the whole tab strip with a new navigator on each call, after each load and again
     * after a course completes, which is how a cleared badge disappears. One course hides the
     * strip, more than three get 50dp of left padding, and two or three keep the layout's
     * defaults.
     */
    private void setupIndicator(final List<HomeworkCourse> courses) {
        if (courses != null && courses.size() == 1) {
            magicIndicator.setVisibility(View.GONE);
        } else if (courses != null && courses.size() > 3) {
            magicIndicator.setPadding(DisplayUtils.dp2px(50), 0, 0, 0);
        }

        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return courses == null ? 0 : courses.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgeTitleView = new BadgePagerTitleView(context);
                MainPageContainerPagerTitleView titleView = new MainPageContainerPagerTitleView(context);
                titleView.setNormalColor(DisplayUtils.getColorValue(PurchaseHomeworkListActivity.this, R.color.secondfont));
                titleView.setSelectedColor(DisplayUtils.getColorValue(PurchaseHomeworkListActivity.this, R.color.mainfont));
                titleView.setText(courses.get(index).getName());
                titleView.setTextSize(18);
                titleView.setSelectedTextSize(18);
                titleView.getPaint().setFakeBoldText(true);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                badgeTitleView.setInnerPagerTitleView(titleView);
                // Status 1 gets a red-dot badge anchored to the title's right edge with a -3dp
                // horizontal offset and to its vertical centre with -2dp; any other status, such
                // as 0 after completion, gets no badge.
                if (courses.get(index).getStatus() == 1) {
                    ImageView badgeImageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.simple_red_dot_badge_layout, null);
                    badgeTitleView.setBadgeView(badgeImageView);
                    badgeTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.RIGHT_EDGE_CENTER_X, -UIUtil.dip2px(context, 3.0)));
                    badgeTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CENTER_Y, -UIUtil.dip2px(context, 2.0)));
                }
                // With auto-cancel off the dot stays when its tab is selected; only a status
                // change followed by a rebuild removes it.
                badgeTitleView.setAutoCancelBadge(false);
                return badgeTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setRoundRadius(DisplayUtils.dp2px(2));
                indicator.setMode(2);
                indicator.setLineWidth(DisplayUtils.dp2px(10));
                indicator.setLineHeight(DisplayUtils.dp2px(3));
                indicator.setColors(DisplayUtils.getColorValue(PurchaseHomeworkListActivity.this, R.color.color_E0004D));
                indicator.setYOffset(DisplayUtils.dp2px(10));
                return indicator;
            }
        });
        magicIndicator.setNavigator(navigator);

        // Read after setNavigator, which attaches the navigator and builds its title container.
        // Dividers go only between titles, and the ColorDrawable has no colour set, so it draws
        // nothing and its 10dp intrinsic width just spaces the tabs.
        LinearLayout titleContainer = navigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(PurchaseHomeworkListActivity.this, 10.0);
            }
        });
    }

    private void setupViewPager(final List<HomeworkCourse> courses) {
        // FragmentPagerAdapter calls getItem only for positions the fragment manager holds no
        // fragment for; each new fragment gets its course id under homeworkCourseId, the key
        // PurchaseHomeworkListFragment reads in onCreateView.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                PurchaseHomeworkListFragment fragment = new PurchaseHomeworkListFragment();
                Bundle bundle = new Bundle();
                bundle.putLong("homeworkCourseId", courses.get(position).getHomeworkCourseId());
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public int getCount() {
                return courses == null ? 0 : courses.size();
            }
        });
    }

    /**
     * Sets the first course whose id matches the event to status 0, then rebuilds the tab strip
     * from the same list so that course's tab is drawn without a badge.
     */
    public void onEventMainThread(CourseCompletedEvent courseCompletedEvent) {
        for (HomeworkCourse course : courses) {
            if (course.getHomeworkCourseId().equals(courseCompletedEvent.getCourseId())) {
                course.setStatus(0);
                break;
            }
        }
        setupIndicator(courses);
        // A freshly built navigator has no selection, so the current page is replayed:
        // onPageSelected highlights its tab and onPageScrolled with zero offset puts the indicator
        // line under it.
        magicIndicator.onPageSelected(viewPager.getCurrentItem());
        magicIndicator.onPageScrolled(viewPager.getCurrentItem(), 0, 0);

    }
}
