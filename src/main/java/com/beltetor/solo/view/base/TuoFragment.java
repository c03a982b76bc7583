/*
 * Base fragment that sends progress calls to the host activity and reports page visibility and
 * lifecycle to analytics and ad tracking, keyed by a description string. setUserVisibleHint stores
 * the hint and, once a view exists, calls sendPagePathToUmeng. That method either tracks this page
 * or passes the hint down to the current page of the first ViewPager in its view tree, or else to
 * its first child fragment, so nested pages do their own tracking. The ViewPager search runs once
 * and its result is cached in protected fields. onActivityCreated replays a visible hint that
 * arrived before the view was created.
 */
package com.beltetor.solo.view.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.finger_lib_common_base.BaseActivity;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.analytics.ads.AdsTracker;
import com.beltetor.library.analytics.keys.KeyRegistry;
import com.beltetor.library.common.Description;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.Logger2;
import com.beltetor.solo.router.Router;

import java.util.List;

public class TuoFragment extends Fragment {
    private String description;
    /**
     * Used only when this page has neither a nested ViewPager nor child fragments, to decide
     * whether its own visibility change is tracked.
     */
    private TuoFragment viewPagerContainerFragment;
    /**
     * Result of the one-time view-tree search; a null result is cached as well, so the tree is not
     * searched again.
     */
    protected ViewPager viewPagerSearchResult;
    protected boolean hasSearchedViewPager = false;
    /**
     * Last hint received, kept so onActivityCreated can replay it if it arrived while getView()
     * was still null.
     */
    private boolean isUserVisibleHint;
    // false: this page's own visibility is not tracked (the hint is still passed to nested pages)
    protected boolean isNeedCollectLog = true;

    public void setViewPagerContainerFragment(TuoFragment viewPagerContainerFragment) {
        this.viewPagerContainerFragment = viewPagerContainerFragment;
    }

    public TuoFragment getViewPagerContainerFragment() {
        return this.viewPagerContainerFragment;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void showProgress() {
        // TuoActivity is checked before BaseActivity; any other host activity gets no progress
        // indicator.
        if (getActivity() != null) {
            if (getActivity() instanceof TuoActivity) {
                ((TuoActivity) getActivity()).showProgress();
            } else if (getActivity() instanceof BaseActivity) {
                ((BaseActivity) getActivity()).showProgress();
            }
        }
    }

    public void hideProgress() {
        if (getActivity() != null) {
            if (getActivity() instanceof TuoActivity) {
                ((TuoActivity) getActivity()).hideProgress();
            } else if (getActivity() instanceof BaseActivity) {
                ((BaseActivity) getActivity()).hideProgress();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isUserVisibleHint = isVisibleToUser;
        // Before the view exists the hint is only stored; nothing is tracked or forwarded until
        // onActivityCreated replays it.
        if (getView() == null) {
            return;
        }
        sendPagePathToUmeng(isVisibleToUser);

        //广告数据追踪
        AdsTracker.getInstance().onPageVisibilityChanged(getDescription(), isVisibleToUser);
    }

    public void sendPagePathToUmeng(boolean isVisibleToUser) {
        //统计相关
        boolean hasTreated = !isNeedCollectLog;
        if (isNeedCollectLog && KeyRegistry.isRegistered(description)) {
            AnalyticsManager.trackPageVisibility(description, getContext(), isVisibleToUser);
            hasTreated = true;
        }

        try {
            // pass visibility on to the page shown in a nested ViewPager or child fragment
            ViewPager contentViewPager = isContentViewPager();
            // A nested ViewPager takes priority: the hint goes to its current page through the
            // adapter's getItem, and this page is not tracked again here.
            if (contentViewPager != null) {
                PagerAdapter adapter = contentViewPager.getAdapter();
                if (adapter != null) {
                    if (adapter instanceof FragmentPagerAdapter) {
                        ((FragmentPagerAdapter) adapter).getItem(contentViewPager.getCurrentItem()).setUserVisibleHint(isVisibleToUser);
                    } else if (adapter instanceof FragmentStatePagerAdapter) {
                        ((FragmentStatePagerAdapter) adapter).getItem(contentViewPager.getCurrentItem()).setUserVisibleHint(isVisibleToUser);
                    } else {
                        // An adapter of another type cannot yield a fragment, so this page tracks
                        // itself unless it already has.
                        if (!hasTreated) {
                            AnalyticsManager.trackPageVisibility(description, getContext(), isVisibleToUser);
                        }
                    }
                } else {
                    if (!hasTreated) {
                        AnalyticsManager.trackPageVisibility(description, getContext(), isVisibleToUser);
                    }
                }
            } else {
                List<Fragment> fragments = getChildFragmentManager().getFragments();
                // Without a ViewPager, only the first child fragment receives the hint; any
                // further children are not notified.
                if (CollectionUtils.isNotEmpty(fragments) && fragments.get(0) != null) {
                    fragments.get(0).setUserVisibleHint(isVisibleToUser);
                } else {
                    // Examples: container hint true and new value false passes because the
                    // container is visible; container false and new value true fails, so showing a
                    // page inside a hidden container is not tracked; container false and new value
                    // false passes because they are equal.
                    if (viewPagerContainerFragment == null
                            || (viewPagerContainerFragment != null && (viewPagerContainerFragment.getUserVisibleHint() == isVisibleToUser || viewPagerContainerFragment.getUserVisibleHint()))) {
                        if (!hasTreated) {
                            AnalyticsManager.trackPageVisibility(description, getContext(), isVisibleToUser);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger2.logError("TAG_SHENCE", "TuoFragment->sendPagePathToUmeng 统计出错" + e.getMessage());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A description set through setDescription before onCreate is kept; otherwise the
        // Description annotation's name is used, and failing that the fully qualified class name.
        // This value is the key passed to KeyRegistry, AnalyticsManager and AdsTracker.
        if (TextUtils.isEmpty(description)) {
            Description descriptionAnnotation = getClass().getAnnotation(Description.class);
            if (descriptionAnnotation != null) {
                description = descriptionAnnotation.name();
            } else {
                description = getClass().getName();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Only a true hint is replayed; a false hint received before the view existed is not
        // reported.
        if (isUserVisibleHint) {
            setUserVisibleHint(isUserVisibleHint);
        }

        // Pairs with saveInstanceState in onSaveInstanceState, so analytics state survives
        // recreation.
        AnalyticsManager.restoreInstanceState(savedInstanceState);
        Router.inject(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        AnalyticsManager.saveInstanceState(outState);

    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AnalyticsManager.onPageDestroy(getContext());

        //广告数据统计
        AdsTracker.getInstance().onPageDestroy(getDescription());
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsManager.onPageResume(getContext());
    }

    /**
     * Searches getView() once, on the first visibility change after the view exists; later calls
     * return the cached field.
     */
    private ViewPager isContentViewPager() {
        if (hasSearchedViewPager) {
            return viewPagerSearchResult;
        }
        viewPagerSearchResult = innerIsContentViewPager((ViewGroup) getView());
        hasSearchedViewPager = true;
        return viewPagerSearchResult;
    }

    /**
     * Depth-first search in child order: the first ViewPager reached is returned, and the search
     * does not descend into it.
     */
    private ViewPager innerIsContentViewPager(ViewGroup viewPageGroup) {
        if (viewPageGroup == null) return null;
        int childNum = viewPageGroup.getChildCount();
        for (int i = 0; i < childNum; i++) {
            View child = viewPageGroup.getChildAt(i);
            if (child instanceof ViewPager) {
                return (ViewPager) child;
            }
            if (child instanceof ViewGroup) {
                ViewPager viewPager = innerIsContentViewPager((ViewGroup) child);
                if (viewPager != null) {
                    return viewPager;
                }
            }
        }
        return null;
    }

    /**
     * 未登录时弹出“需要登录”对话框
     */
    public void showNeedLoginDialogFragment() {
        // Does nothing when the fragment is not attached to an activity.
        if (getActivity() != null) {
            com.beltetor.solo.view.base.fragment.CommonNeedLoginDialogFrament.showLoginDialog(getActivity().getSupportFragmentManager());
        }
    }
}
