// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): a strip of titles with an indicator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays the adapter's titles out in a row (scrollable, or sharing the width evenly in adjust
 * mode), draws the adapter's indicator over them, and on page events tells each title whether it
 * is selected and how far it is entered or left, and keeps the current title in view.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {

    private CommonNavigatorAdapter adapter;
    private boolean adjustMode;

    private HorizontalScrollView scrollView;
    private LinearLayout titleContainer;
    private FrameLayout indicatorContainer;
    private IPagerIndicator indicator;

    private final List<PositionData> positionDataList = new ArrayList<>();
    private int currentIndex;
    private int scrollState;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            build();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (this.adapter == adapter) {
            return;
        }
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        build();
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    /** In adjust mode the titles share the width evenly and the strip does not scroll. */
    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
        build();
    }

    public boolean isAdjustMode() {
        return adjustMode;
    }

    public LinearLayout getTitleContainer() {
        return titleContainer;
    }

    public IPagerTitleView getPagerTitleView(int index) {
        if (titleContainer == null || index < 0 || index >= titleContainer.getChildCount()) {
            return null;
        }
        return (IPagerTitleView) titleContainer.getChildAt(index);
    }

    private int getCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    /** (Re)creates the titles and the indicator from the adapter. */
    private void build() {
        removeAllViews();
        Context context = getContext();
        FrameLayout content = new FrameLayout(context);
        titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        indicatorContainer = new FrameLayout(context);
        content.addView(titleContainer, new LayoutParams(adjustMode ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        content.addView(indicatorContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (adjustMode) {
            scrollView = null;
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            scrollView = new HorizontalScrollView(context);
            scrollView.setHorizontalScrollBarEnabled(false);
            scrollView.setFillViewport(true);
            scrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        int count = getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView titleView = adapter.getTitleView(context, i);
            if (titleView instanceof View) {
                LinearLayout.LayoutParams lp;
                if (adjustMode) {
                    lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
                } else {
                    lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
                titleContainer.addView((View) titleView, lp);
            }
        }
        indicator = adapter == null ? null : adapter.getIndicator(context);
        if (indicator instanceof View) {
            indicatorContainer.addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (currentIndex >= count) {
            currentIndex = Math.max(0, count - 1);
        }
        if (count > 0) {
            dispatchSelection(currentIndex);
            dispatchSettled(currentIndex);
        }
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        collectPositions();
        if (indicator != null) {
            indicator.onPositionDataProvide(positionDataList);
            indicator.onPageScrolled(currentIndex, 0, 0);
        }
        if (scrollState == 0) {
            scrollToTitle(currentIndex, 0);
        }
    }

    private void collectPositions() {
        positionDataList.clear();
        if (titleContainer == null) {
            return;
        }
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View v = titleContainer.getChildAt(i);
            PositionData data = new PositionData();
            data.left = v.getLeft();
            data.top = v.getTop();
            data.right = v.getRight();
            data.bottom = v.getBottom();
            if (v instanceof IMeasurablePagerTitleView) {
                IMeasurablePagerTitleView m = (IMeasurablePagerTitleView) v;
                data.contentLeft = data.left + m.getContentLeft();
                data.contentTop = data.top + m.getContentTop();
                data.contentRight = data.left + m.getContentRight();
                data.contentBottom = data.top + m.getContentBottom();
            } else {
                data.contentLeft = data.left;
                data.contentTop = data.top;
                data.contentRight = data.right;
                data.contentBottom = data.bottom;
            }
            positionDataList.add(data);
        }
    }

    /** Scrolls so that the title (moved on by offset towards the next one) is centred. */
    private void scrollToTitle(int index, float offset) {
        if (scrollView == null || positionDataList.isEmpty()) {
            return;
        }
        int i = Math.min(Math.max(index, 0), positionDataList.size() - 1);
        int j = Math.min(i + 1, positionDataList.size() - 1);
        float center = positionDataList.get(i).horizontalCenter()
                + (positionDataList.get(j).horizontalCenter() - positionDataList.get(i).horizontalCenter()) * offset;
        scrollView.scrollTo((int) (center - scrollView.getWidth() / 2f), 0);
    }

    private void dispatchSelection(int index) {
        int count = getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView t = getPagerTitleView(i);
            if (t == null) {
                continue;
            }
            if (i == index) {
                t.onSelected(i, count);
            } else {
                t.onDeselected(i, count);
            }
        }
    }

    /** At rest: the current title fully entered, every other one fully left. */
    private void dispatchSettled(int index) {
        int count = getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView t = getPagerTitleView(i);
            if (t == null) {
                continue;
            }
            if (i == index) {
                t.onEnter(i, count, 1f, true);
            } else {
                t.onLeave(i, count, 1f, i > index);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int count = getCount();
        if (count == 0) {
            return;
        }
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        if (positionOffset == 0f) {
            dispatchSettled(position);
        } else {
            // Moving from page position to position + 1: the first leaves, the second enters.
            boolean leftToRight = position >= currentIndex;
            IPagerTitleView from = getPagerTitleView(position);
            IPagerTitleView to = getPagerTitleView(position + 1);
            if (from != null) {
                from.onLeave(position, count, positionOffset, leftToRight);
            }
            if (to != null) {
                to.onEnter(position + 1, count, positionOffset, leftToRight);
            }
        }
        scrollToTitle(position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        int count = getCount();
        if (count == 0) {
            return;
        }
        currentIndex = Math.min(Math.max(position, 0), count - 1);
        dispatchSelection(currentIndex);
        if (scrollState == 0) {
            dispatchSettled(currentIndex);
            scrollToTitle(currentIndex, 0);
        }
        if (indicator != null) {
            indicator.onPageSelected(currentIndex);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
        if (indicator != null) {
            indicator.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onAttachToMagicIndicator() {
        build();
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    @Override
    public void notifyDataSetChanged() {
        build();
    }
}
