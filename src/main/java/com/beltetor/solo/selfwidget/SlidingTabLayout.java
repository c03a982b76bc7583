package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab strip bound to a ViewPager: one tab per page with the page title, an indicator line under
 * the selected tab that follows the scrolling, an optional icon per tab and an optional message
 * badge per tab. Tabs are built from a custom layout (setCustomTabView) or as plain text views.
 * In MODE_FIXED (or with setDistributeEvenly) the tabs share the width equally; otherwise the
 * strip scrolls.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    public static final int MODE_SCROLLABLE = 0;
    public static final int MODE_FIXED = 1;

    private static final int TITLE_OFFSET_DIPS = 24;
    private static final int TAB_PADDING_DIPS = 12;
    private static final int INDICATOR_HEIGHT_DIPS = 2;

    private final TabStrip tabStrip;

    private ViewPager viewPager;

    private int tabViewLayoutId;
    private int tabViewTextViewId;
    private int tabViewIconId;
    private int msgResId;

    private boolean distributeEvenly;
    private int tabMode = MODE_SCROLLABLE;
    private boolean hideHint = true;

    private int tabTextColorRes;
    private int selectTextColor;
    private boolean hasSelectTextColor;
    private int tabTextSizeSp;

    private List<Integer> iconList;

    private final SparseArray<View> msgViews = new SparseArray<>();

    private final SparseArray<ColorStateList> defaultTextColors = new SparseArray<>();

    private final InternalViewPagerListener pageListener = new InternalViewPagerListener();

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabStrip = new TabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setCustomTabView(int layoutResId, int textViewId) {
        tabViewLayoutId = layoutResId;
        tabViewTextViewId = textViewId;
    }

    /**
     * The tab layout also has an ImageView (iconViewId) that shows the tab's icon of setmInconList.
     */
    public void setCustomTabView(int layoutResId, int textViewId, int iconViewId) {
        setCustomTabView(layoutResId, textViewId);
        tabViewIconId = iconViewId;
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    public void setTabMode(int tabMode) {
        this.tabMode = tabMode;
    }

    public void setSelectedIndicatorColors(int... colors) {
        tabStrip.setSelectedIndicatorColors(colors);
    }

    public void setShowIndicator(boolean showIndicator) {
        tabStrip.setShowIndicator(showIndicator);
    }

    /**
     * Colour resource of the tab titles.
     */
    public void setCustomTabTextColor(int colorRes) {
        this.tabTextColorRes = colorRes;
    }

    /**
     * Colour (not a resource) of the selected tab's title.
     */
    public void setSelectTextColor(int color) {
        this.selectTextColor = color;
        this.hasSelectTextColor = true;
    }

    public void setCustomTabTextSize(int sp) {
        this.tabTextSizeSp = sp;
    }

    /**
     * Id of the badge view inside the custom tab layout.
     */
    public void setMsgResId(int msgResId) {
        this.msgResId = msgResId;
    }

    /**
     * When true (the default) all badges start hidden.
     */
    public void setHideHint(boolean hideHint) {
        this.hideHint = hideHint;
    }

    /**
     * Icon drawable resources, one per tab in order, shown left of the title.
     */
    public void setmInconList(List<Integer> iconList) {
        this.iconList = iconList;
    }

    public void showMsgAtPosition(int position) {
        View msg = msgViews.get(position);
        if (msg != null) {
            msg.setVisibility(VISIBLE);
        }
    }

    public void hideMsgAtPosition(int position) {
        View msg = msgViews.get(position);
        if (msg != null) {
            msg.setVisibility(GONE);
        }
    }

    public View getMsgAtPosition(int position) {
        return msgViews.get(position);
    }

    public void setViewPager(ViewPager viewPager) {
        tabStrip.removeAllViews();
        msgViews.clear();
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageListener);
        }
        this.viewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(pageListener);
            populateTabStrip();
        }
    }

    /**
     * Hook for subclasses, called once per tab after it was built.
     */
    protected void processTabView(View tabView, int index) {
    }

    private TextView createDefaultTabView(Context context) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int padding = dp(TAB_PADDING_DIPS);
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }

    private void populateTabStrip() {
        final PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) {
            return;
        }
        final OnClickListener tabClickListener = new TabClickListener();
        boolean evenly = distributeEvenly || tabMode == MODE_FIXED;
        for (int i = 0; i < adapter.getCount(); i++) {
            View tabView = null;
            TextView tabTitleView = null;
            if (tabViewLayoutId != 0) {
                tabView = LayoutInflater.from(getContext()).inflate(tabViewLayoutId, tabStrip, false);
                tabTitleView = (TextView) tabView.findViewById(tabViewTextViewId);
                if (msgResId != 0) {
                    View msg = tabView.findViewById(msgResId);
                    if (msg != null) {
                        if (hideHint) {
                            msg.setVisibility(GONE);
                        }
                        msgViews.put(i, msg);
                    }
                }
            }
            if (tabView == null) {
                tabView = createDefaultTabView(getContext());
            }
            if (tabTitleView == null && tabView instanceof TextView) {
                tabTitleView = (TextView) tabView;
            }
            if (tabTitleView != null) {
                tabTitleView.setText(adapter.getPageTitle(i));
                if (tabTextColorRes != 0) {
                    tabTitleView.setTextColor(ContextCompat.getColor(getContext(), tabTextColorRes));
                }
                if (tabTextSizeSp > 0) {
                    tabTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabTextSizeSp);
                }
                if (iconList != null && i < iconList.size() && iconList.get(i) != null && iconList.get(i) != 0) {
                    View iconView = tabViewIconId != 0 ? tabView.findViewById(tabViewIconId) : null;
                    if (iconView instanceof ImageView) {
                        ((ImageView) iconView).setImageResource(iconList.get(i));
                    } else {
                        Drawable icon = ContextCompat.getDrawable(getContext(), iconList.get(i));
                        tabTitleView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
                    }
                }
            }
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
            if (params == null) {
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            }
            if (evenly) {
                params.width = 0;
                params.weight = 1;
            }
            tabView.setOnClickListener(tabClickListener);
            tabStrip.addView(tabView, params);
            processTabView(tabView, i);
            if (tabTitleView != null) {
                defaultTextColors.put(i, tabTitleView.getTextColors());
            }
        }
        tabStrip.onViewPagerPageChanged(viewPager.getCurrentItem(), 0f);
        updateSelectedTitle(viewPager.getCurrentItem());
    }

    private void updateSelectedTitle(int selected) {
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View tab = tabStrip.getChildAt(i);
            tab.setSelected(i == selected);
            TextView title = tabViewTextViewId != 0 ? (TextView) tab.findViewById(tabViewTextViewId) : null;
            if (title == null && tab instanceof TextView) {
                title = (TextView) tab;
            }
            if (title != null && hasSelectTextColor) {
                if (i == selected) {
                    title.setTextColor(selectTextColor);
                } else if (tabTextColorRes != 0) {
                    title.setTextColor(ContextCompat.getColor(getContext(), tabTextColorRes));
                } else if (defaultTextColors.get(i) != null) {
                    title.setTextColor(defaultTextColors.get(i));
                }
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (viewPager != null) {
            scrollToTab(viewPager.getCurrentItem(), 0);
        }
    }

    private void scrollToTab(int tabIndex, int positionOffset) {
        int tabStripChildCount = tabStrip.getChildCount();
        if (tabStripChildCount == 0 || tabIndex < 0 || tabIndex >= tabStripChildCount) {
            return;
        }
        View selectedChild = tabStrip.getChildAt(tabIndex);
        if (selectedChild != null) {
            int targetScrollX = selectedChild.getLeft() + positionOffset;
            if (tabIndex > 0 || positionOffset > 0) {
                targetScrollX -= dp(TITLE_OFFSET_DIPS);
            }
            scrollTo(targetScrollX, 0);
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private class InternalViewPagerListener implements ViewPager.OnPageChangeListener {
        private int scrollState;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            int tabStripChildCount = tabStrip.getChildCount();
            if (tabStripChildCount == 0 || position < 0 || position >= tabStripChildCount) {
                return;
            }
            tabStrip.onViewPagerPageChanged(position, positionOffset);
            View selectedTitle = tabStrip.getChildAt(position);
            int extraOffset = selectedTitle != null ? (int) (positionOffset * selectedTitle.getWidth()) : 0;
            scrollToTab(position, extraOffset);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            scrollState = state;
        }

        @Override
        public void onPageSelected(int position) {
            if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                tabStrip.onViewPagerPageChanged(position, 0f);
                scrollToTab(position, 0);
            }
            updateSelectedTitle(position);
        }
    }

    private class TabClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                if (v == tabStrip.getChildAt(i)) {
                    viewPager.setCurrentItem(i);
                    return;
                }
            }
        }
    }

    /**
     * The row of tabs; draws the selection indicator under the selected tab, sliding with the
     * pager offset.
     */
    private static class TabStrip extends LinearLayout {

        private final Paint indicatorPaint = new Paint();
        private final int indicatorHeight;
        private int[] indicatorColors = {0xff33b5e5};
        private boolean showIndicator = true;
        private int selectedPosition;
        private float selectionOffset;

        TabStrip(Context context) {
            super(context);
            setWillNotDraw(false);
            setOrientation(HORIZONTAL);
            indicatorHeight = (int) (INDICATOR_HEIGHT_DIPS * getResources().getDisplayMetrics().density);
        }

        void setSelectedIndicatorColors(int... colors) {
            if (colors != null && colors.length > 0) {
                indicatorColors = colors;
            }
            invalidate();
        }

        void setShowIndicator(boolean showIndicator) {
            this.showIndicator = showIndicator;
            invalidate();
        }

        void onViewPagerPageChanged(int position, float positionOffset) {
            selectedPosition = position;
            selectionOffset = positionOffset;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            int childCount = getChildCount();
            if (!showIndicator || childCount == 0 || selectedPosition >= childCount) {
                return;
            }
            View selectedTitle = getChildAt(selectedPosition);
            int left = selectedTitle.getLeft();
            int right = selectedTitle.getRight();
            int color = indicatorColors[selectedPosition % indicatorColors.length];
            if (selectionOffset > 0f && selectedPosition < childCount - 1) {
                View nextTitle = getChildAt(selectedPosition + 1);
                left = (int) (selectionOffset * nextTitle.getLeft() + (1.0f - selectionOffset) * left);
                right = (int) (selectionOffset * nextTitle.getRight() + (1.0f - selectionOffset) * right);
            }
            indicatorPaint.setColor(color);
            canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
        }
    }
}
