/*
 * A tab row that drives a ViewPager of fragments. Tabs are TextViews in a weighted horizontal
 * container, each tagged with a PagerTabStripData holding its fragment and index, and an optional
 * indicator bar is positioned under currentTab. All tabs must be added before setViewPager, which
 * installs a FragmentPagerAdapter reading dataList and registers this strip as the page listener.
 * Taps and swipes both reach setCurrentTab through changeTab, which swaps the selected text and
 * moves the pager and the indicator, whose width and offset are recomputed in onDraw once the
 * container has been measured.
 */
package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.host.R;

import java.util.ArrayList;

public class TuoPagerTabStrip extends RelativeLayout implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private TuoPagerTabStrip.OnTabClickListener tabClickListener;

    private TuoPagerTabStrip.AfterTabChangedListener afterTabChangedListener;

    private boolean smooth;

    public int typeNotSmooth;

    private android.support.v4.view.ViewPager viewPager;

    private FragmentPagerAdapter adapter;

    private ArrayList<PagerTabStripData> dataList;

    private int currentTab;

    private int textColorSelected;

    private int textColorUnselected;

    private int indicatorColor;

    private int indicatorHeight;

    //指示器的宽度
    private int indicatorWidth;

    /**
     * True when the width attribute was given a non-zero value; otherwise the width tracks one
     * tab's share of the container.
     */
    private boolean userSetIndicatorWidth;

    //指示器左右两边的padding
    private int indicatorPadding;

    //指示器距离底部的距离
    private int indicatorBottom;

    //title的大小
    private int titleSize;

    //是否要显示指示器
    private boolean showIndicator;

    //容器的padding
    private int containerPadding;

    private Context context;

    private LinearLayout tabsContainer;

    private ColorStateList colorStateList;

    private View indicator;

    public TuoPagerTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.dataList = new ArrayList<>();
        this.currentTab = 0;
        this.context = context;
        this.tabsContainer = new LinearLayout(context);
        // -1 is MATCH_PARENT for both dimensions.
        this.tabsContainer.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        this.tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        this.tabsContainer.setGravity(Gravity.CENTER_VERTICAL);
        // The id lets the indicator's ALIGN_LEFT rule refer to the container.
        this.tabsContainer.setId(R.id.tab_id);

        this.addView(this.tabsContainer);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.tuo_pager_indicator);
        this.textColorSelected = array.getColor(R.styleable.tuo_pager_indicator_textColorSelected, DisplayUtils.getColorValue(R.color.primaryColor));
        this.textColorUnselected = array.getColor(R.styleable.tuo_pager_indicator_textColorUnSelected, DisplayUtils.getColorValue(R.color.black));
        this.indicatorColor = array.getColor(R.styleable.tuo_pager_indicator_indicatorColor, DisplayUtils.getColorValue(R.color.primaryColor));
        // The fallbacks 6 and 20 are raw pixels, unlike the padding fallback, which is converted
        // from dp.
        this.indicatorHeight = array.getDimensionPixelSize(R.styleable.tuo_pager_indicator_indicatorHeight, 6);
        this.indicatorWidth = array.getDimensionPixelSize(R.styleable.tuo_pager_indicator_indicatorWidth, 0);
        this.userSetIndicatorWidth = this.indicatorWidth != 0;
        this.indicatorPadding = array.getDimensionPixelSize(R.styleable.tuo_pager_indicator_indicatorPadding, DisplayUtils.dp2px(11.25f));
        this.indicatorBottom = array.getDimensionPixelSize(R.styleable.tuo_pager_indicator_indicatorBottom, 0);
        this.titleSize = array.getDimensionPixelSize(R.styleable.tuo_pager_indicator_titleSize, 20);
        this.showIndicator = array.getBoolean(R.styleable.tuo_pager_indicator_showIndicator, true);
        this.containerPadding = array.getDimensionPixelSize(R.styleable.tuo_pager_indicator_containerPadding, 0);

        // Only horizontal padding is applied, and the indicator lines up with the container's left
        // edge inside it.
        super.setPadding(containerPadding, 0, containerPadding, 0);

        int[][] states = new int[][]{{android.R.attr.state_selected}, {-android.R.attr.state_selected}};
        int[] colors = new int[]{textColorSelected, textColorUnselected};
        // Built once from the colours read here. A tab's setSelected switches it between the two
        // colours.
        colorStateList = new ColorStateList(states, colors);

        if (showIndicator) {
            this.indicator = initIndicator();
            this.addView(this.indicator);
        }
        // onDraw sizes and places the indicator, and a view group without a background skips
        // onDraw unless drawing is switched on.
        setWillNotDraw(false);
    }

    /**
     * The indicator view exists only if the attribute was true at construction. This flag gates
     * only the indicator updates in setCurrentTab and onDraw.
     */
    public void setShowIndicator(boolean showIndicator) {
        this.showIndicator = showIndicator;
    }

    public int getTextColorSelected() {
        return textColorSelected;
    }

    public void setTextColorSelected(int textColorSelected) {
        this.textColorSelected = textColorSelected;
    }

    public int getTextColorUnselected() {
        return textColorUnselected;
    }

    public void setTextColorUnselected(int textColorUnselected) {
        this.textColorUnselected = textColorUnselected;
    }

    public int getTitleSize() {
        return titleSize;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public void setTabClickListener(TuoPagerTabStrip.OnTabClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
    }

    public void setAfterTabChangedListener(TuoPagerTabStrip.AfterTabChangedListener afterTabChangedListener) {
        this.afterTabChangedListener = afterTabChangedListener;
    }

    /**
     * Registering through setOnPageChangeListener replaces any listener the pager had. The
     * adapter's empty destroyItem keeps the fragments of pages the pager leaves.
     */
    public void setViewPager(android.support.v4.view.ViewPager viewPager, FragmentManager fragmentManager) {
        this.viewPager = viewPager;
        this.viewPager.setOnPageChangeListener(this);
        this.adapter = new FragmentPagerAdapter(fragmentManager) {
            @Override
            public Fragment getItem(int position) {
                return dataList.get(position).fragment;
            }

            @Override
            public int getCount() {
                return dataList.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                //不销毁页面
            }
        };
        this.viewPager.setAdapter(adapter);
    }

    /**
     * Holds the tag from the three-argument addTab, or null for tabs added otherwise.
     */
    public Object getUserTag(int position) {
        return this.tabsContainer.getChildAt(position).getTag(R.id.user_tag);
    }

    /**
     * Deselecting uses the old currentTab, so the field is updated only at the end. setCurrentItem
     * with false jumps straight to the page without animation.
     */
    public void setCurrentTab(int newPosition, int scrollOffset) {
        //原先的状态
        dataList.get(currentTab).textView.setSelected(false);
        //变化后的状态
        dataList.get(newPosition).textView.setSelected(true);
        if (this.viewPager != null) {
            this.viewPager.setCurrentItem(newPosition, false);
        }

        if(this.showIndicator){
            changeIndicatorLeftAndColor(newPosition, 0f, 0, true);
        }
        currentTab = newPosition;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void addTab(String title, Fragment content, Object userTag) {
        TextView textView = addTab(title, content);
        textView.setTag(R.id.user_tag, userTag);
    }

    /**
     * The TextView uses the selection colour list and titleSize in pixels.
     */
    public TextView addTab(String title, Fragment content) {
        if (this.viewPager != null) {
            throw new RuntimeException("addTab must execute before setViewPager");
        } else {
            TextView textView = new TextView(this.context);
            textView.setText(title);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(colorStateList);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
            this.addTab(title, textView, content);
            return textView;
        }
    }

    public void cleanAllTabs(){
        tabsContainer.removeAllViews();
        dataList.clear();
    }

    /**
     * Width 0 with weight 1 makes the tabs share the container equally. position is the index in
     * dataList and selects both the page and the indicator slot. Before measurement the container
     * width is 0, so the width set here can stay 0 until onDraw recomputes it.
     */
    public void addTab(String tabName, View textView, Fragment fragment) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, -1, 1.0f);
        textView.setPadding(indicatorPadding, 0, indicatorPadding, 0);
        this.tabsContainer.addView(textView, layoutParams);

        PagerTabStripData data = new PagerTabStripData();
        data.name = tabName;
        data.fragment = fragment;
        data.position = dataList.size();
        data.textView = textView;
        this.dataList.add(data);

        if (!userSetIndicatorWidth) {
            setIndicatorWidth(this.tabsContainer.getMeasuredWidth() / dataList.size());
        }

        textView.setTag(R.id.tab_info, data);
        textView.setOnClickListener(this);
    }

    /**
     * Pinned to the bottom and to the container's left edge, raised by indicatorBottom. Horizontal
     * movement comes only from translationX.
     */
    private View initIndicator() {
        this.indicator = new View(getContext());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(this.indicatorWidth, this.indicatorHeight);
        indicator.setBackgroundColor(this.indicatorColor);
        indicator.setPadding(indicatorPadding, 0, indicatorPadding, 0);
        layoutParams.addRule(ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        layoutParams.addRule(ALIGN_LEFT, tabsContainer.getId());
        layoutParams.bottomMargin = this.indicatorBottom;
        indicator.setLayoutParams(layoutParams);
        return indicator;
    }

    /**
     * Layout is requested only when the width actually changes, so repeated calls from onDraw stop
     * once the width settles.
     */
    public void setIndicatorWidth(int indicatorWidth) {
        if (indicator != null && indicator.getLayoutParams().width != indicatorWidth) {
            indicator.getLayoutParams().width = indicatorWidth;
            // A new width takes effect only with a new layout pass.
            indicator.requestLayout();
        }
        this.indicatorWidth = indicatorWidth;
    }

    /**
     * Centres the bar in its tab slot: offset = (slot - indicatorWidth) / 2 + slot * position.
     * With a 1080 px container, 3 tabs and a 120 px bar, the slot is 360, and position 1 gives 120
     * + 360 = 480. Returns without moving when there is no indicator, no measured width or no
     * tabs.
     */
    private void changeIndicatorLeftAndColor(int position, float percentage, int positionOffsetPixels,boolean smooth) {
        int width = tabsContainer.getMeasuredWidth();
        if (indicator == null || width == 0 || CollectionUtils.isEmpty(dataList)) {
            return;
        }
        //singleTabWidth指一个tab的实际宽度
        int singleTabWidth = width / dataList.size();
        indicator.setTranslationX((singleTabWidth - this.indicatorWidth) / 2 + singleTabWidth * position);
    }

    @Override
    public void onPageScrolled(int position, float percentage, int positionOffsetPixels) {
    }

    /**
     * The listener runs before changeTab, so oldPosition is the tab that was current before the
     * swipe.
     */
    @Override
    public void onPageSelected(int position) {
        int oldCurrentTab = this.currentTab;
        if (this.afterTabChangedListener != null) {
            this.afterTabChangedListener.afterTabChanged(oldCurrentTab, position);
        }

        changeTab(position);

    }

    @Override
    public void onPageScrollStateChanged(int positionOffsetPixels) {
    }

    /**
     * onBeforeTabClick runs even when the tapped tab is already current; changeTab then ignores
     * the repeat.
     */
    @Override
    public void onClick(View v) {
        PagerTabStripData tabInfo = (PagerTabStripData) v.getTag(R.id.tab_info);
        if (tabClickListener != null) {
            tabClickListener.onBeforeTabClick(tabInfo.position);
        }

        changeTab(tabInfo.position);
    }

    private void changeTab(int position) {
        //新老位置不一样才进行下列操作
        if (position != this.currentTab) {
            this.setCurrentTab(position, -1);
        }
    }

    /**
     * The automatic width is recomputed here because tabs are usually added before the container
     * is measured. The offset is refreshed on each draw from currentTab, and the call returns
     * early when no indicator was created.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showIndicator && !userSetIndicatorWidth && CollectionUtils.isNotEmpty(dataList)) {
            setIndicatorWidth(this.tabsContainer.getMeasuredWidth() / dataList.size());
        }
        changeIndicatorLeftAndColor(currentTab, 0, 0, true);
    }

    public interface AfterTabChangedListener {

        void afterTabChanged(int oldPosition, int currentPosition);
    }

    public interface OnTabClickListener {

        void onBeforeTabClick(int position);
    }
}
