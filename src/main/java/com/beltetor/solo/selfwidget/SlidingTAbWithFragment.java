/*
 * Combines a SlidingTabLayout with a ViewPager of fragments in one view. The constructor reads the
 * tab and pager settings from XML attributes, falling back to the DEFAULT fields. Only then does
 * it call initView, which inflates the layout and applies those settings to the pager and tab
 * strip. setDataList builds a FragmentStatePagerAdapter over the given titles and fragments and
 * binds the tab strip to the pager; the other methods adjust the tab strip or forward to the
 * pager.
 */
package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.ColorInt;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.beltetor.solo.host.R;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;

import java.util.ArrayList;
import java.util.List;

public class SlidingTAbWithFragment extends RelativeLayout {
    private ViewPager view_pager;
    private SlidingTabLayout sliding_tab;
    /**
     * initView keeps this so that setDataList can reach the hosting activity's fragment manager.
     */
    private Context mContext;

    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<String> mTitleList = new ArrayList<>();

    /**
     * These are instance fields, but their initializers run before the constructor body, so the
     * attribute reads below can use them as fallbacks.
     */
    private int DEFAULT_OFFSCREE_PAGELIMIT = 4;
    private int DEFAULT_TAB_LAYOUTID = R.layout.tab_only_text_indicator;
    private int DEFAULT_TAB_TEXTID = android.R.id.text1;
    private int DEFAULT_SELECTEDINDICATORCOLORIS = R.color.primary;

    private boolean DEFAULT_SHOWINDICATOR = true;
    private boolean DEFAULT_DISTRIBUTEEVENLY = false;

    private int mOffscreenPageLimit = DEFAULT_OFFSCREE_PAGELIMIT;
    private int mTabLayoutId = DEFAULT_TAB_LAYOUTID;
    private int mTabTextId = DEFAULT_TAB_TEXTID;
    private int mSelectedIndicatorColors = DEFAULT_SELECTEDINDICATORCOLORIS;

    private boolean mShowIndicator = DEFAULT_SHOWINDICATOR;
    private boolean mDistributeEvenly = DEFAULT_DISTRIBUTEEVENLY;

    public SlidingTAbWithFragment(Context context) {
        this(context, null);
    }

    public SlidingTAbWithFragment(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTAbWithFragment(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.SlidingTAbWithFragment, defStyleAttr,0);
        // This is how many pages the pager keeps on each side of the current one; with the default
        // of 4, up to nine pages can be held at once.
        mOffscreenPageLimit = mTypedArray.getInteger(R.styleable.SlidingTAbWithFragment_offscreenPageLimit, DEFAULT_OFFSCREE_PAGELIMIT);
        // The layout and text ids are read as resource ids, like their defaults.
        mTabLayoutId = mTypedArray.getResourceId(R.styleable.SlidingTAbWithFragment_tabLayoutId, DEFAULT_TAB_LAYOUTID);
        mTabTextId = mTypedArray.getResourceId(R.styleable.SlidingTAbWithFragment_tabTextId, DEFAULT_TAB_TEXTID);
        mShowIndicator = mTypedArray.getBoolean(R.styleable.SlidingTAbWithFragment_isShowIndicator, DEFAULT_SHOWINDICATOR);
        mDistributeEvenly = mTypedArray.getBoolean(R.styleable.SlidingTAbWithFragment_distributeEvenly, DEFAULT_DISTRIBUTEEVENLY);
        // This holds a resolved color value, taken from a color reference or a literal color.
        mSelectedIndicatorColors = mTypedArray.getColor(R.styleable.SlidingTAbWithFragment_selectedIndicatorColors, DisplayUtilDoNotUseEverAgin.getColor(context, DEFAULT_SELECTEDINDICATORCOLORIS));
        mTypedArray.recycle();


        // This runs after the attributes are read, because it passes them on to the pager and tab
        // strip.
        initView(context);
    }

    public void setTabLayoutId(int mTabLayoutId) {
        this.mTabLayoutId = mTabLayoutId;
        sliding_tab.setCustomTabView(mTabLayoutId, mTabTextId);
    }

    /**
     * Despite the parameter name, the value goes straight to setBackgroundColor, so it must be a
     * colour value, not a resource id.
     */
    public void setTabBackgroundColor(@ColorInt int colorRes){
        sliding_tab.setBackgroundColor(colorRes);
    }

    private void initView(Context context) {
        this.mContext = context;
        LayoutInflater.from(context).inflate(R.layout.sliding_tab_with_frag, this, true);
        sliding_tab = (SlidingTabLayout) findViewById(R.id.sliding_tab);
        view_pager = (ViewPager) findViewById(R.id.view_pager);
        view_pager.setOffscreenPageLimit(mOffscreenPageLimit);
        sliding_tab=(SlidingTabLayout)findViewById(R.id.sliding_tab);
        sliding_tab.setCustomTabView(mTabLayoutId, mTabTextId);
        sliding_tab.setShowIndicator(mShowIndicator);
        sliding_tab.setSelectedIndicatorColors(mSelectedIndicatorColors);
        sliding_tab.setDistributeEvenly(mDistributeEvenly);
        sliding_tab.setCustomTabTextSize(13);
    }

    public void setTabMode(final int tabModeWithIcon) {
        sliding_tab.setTabMode(tabModeWithIcon);
    }

    public void setDataList(List<String> titleList, List<Fragment> fragmentList) {
        this.mTitleList = titleList;
        this.mFragmentList = fragmentList;

        // An adapter is built only when the context is a FragmentActivity, whose support fragment
        // manager owns the pages. Otherwise the pager keeps any earlier adapter, or none, and the
        // tab strip is still bound to it.
        if (mContext instanceof FragmentActivity) {
            PagerAdapter mPagerAdapter = new FragmentStatePagerAdapter(((FragmentActivity) mContext).getSupportFragmentManager()) {
                @Override
                public int getCount() {
                    // The title list sets the page count, so the fragment list needs at least as
                    // many entries; with three titles and two fragments, asking for page 2 goes
                    // past the end of the fragment list.
                    return mTitleList.size();
                }

                @Override
                public CharSequence getPageTitle(final int position) {
                    return mTitleList.get(position);
                }

                @Override
                public Fragment getItem(final int position) {
                    return mFragmentList.get(position);
                }
            };
            view_pager.setAdapter(mPagerAdapter);
        }
        sliding_tab.setViewPager(view_pager);
    }

    public void setCurrentItem(int index) {
        view_pager.setCurrentItem(index);
    }

    public void addOnPageChangedListener(ViewPager.OnPageChangeListener changeListener) {
        // Listeners are added rather than replaced, so each call adds one more.
        view_pager.addOnPageChangeListener(changeListener);
    }
}
