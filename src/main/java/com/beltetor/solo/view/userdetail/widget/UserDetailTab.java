/*
 * A two-tab header view with a left and a right tab, each made of a label and an underline,
 * inflated from a layout into this LinearLayout. A click selects a tab, restyles both tabs and
 * mirrors the selection onto an optional bound UserDetailTab. The click is reported to the
 * listener only when this instance is marked parent. Binding keeps two tab bars in the same state
 * while the listener fires once.
 */
package com.beltetor.solo.view.userdetail.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.host.R;

import java.util.List;

public class UserDetailTab extends LinearLayout implements View.OnClickListener {

    private TextView leftText;
    private View leftLine;
    private TextView rightText;
    private View rightLine;

    private RelativeLayout leftTab;
    private RelativeLayout rightTab;

    private Context context;

    /**
     * -1 matches neither index, so no tab is highlighted until the first click or until a bound
     * tab mirrors its selection here.
     */
    protected int selectedTab = -1;

    /**
     * These ids only tell the two tabs apart in selectTab and updateTabStyle.
     */
    public final int tabLeftIndex = 3;
    public final int tabRightIndex = 4;
    public final int tabSelectedDefault = tabLeftIndex;

    private TabClickListener clickListener;

    private UserDetailTab binder;

    /**
     * Only a parent instance forwards clicks to clickListener. Bound copies only mirror the
     * styling.
     */
    private boolean parent;

    public UserDetailTab(Context context) {
        this(context, null);
    }

    public UserDetailTab(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so the layout is inflated and the click listeners are set
     * before any setter can run.
     */
    public UserDetailTab(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setTabTextList(List<SpannableString> textList) {
        // With fewer than two entries both labels stay unchanged. Entries after the second are
        // ignored.
        if (CollectionUtils.isNotEmpty(textList) && textList.size() >= 2) {
            leftText.setText(textList.get(0));
            rightText.setText(textList.get(1));
        }
    }

    public void setTabClickListener(TabClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setBinder(UserDetailTab binder) {
        this.binder = binder;
    }

    public UserDetailTab getBinder() {
        return binder;
    }

    public void setParent(boolean parent) {
        this.parent = parent;
    }

    private void initView(Context context) {
        this.context = context;
        View inflate = LayoutInflater.from(context).inflate(R.layout.v_user_detail_tab, this);

        leftText = inflate.findViewById(R.id.tv_tab_left);
        leftLine = inflate.findViewById(R.id.v_left_line);
        rightText = inflate.findViewById(R.id.tv_tab_right);
        rightLine = inflate.findViewById(R.id.v_right_line);

        leftTab = inflate.findViewById(R.id.rl_tab_left);
        leftTab.setOnClickListener(this);
        rightTab = inflate.findViewById(R.id.rl_tab_right);
        rightTab.setOnClickListener(this);
    }

    private void selectTab(int tabIndex) {
        // The early return also stops recursion when two tabs are bound to each other. A selects
        // and calls B, B calls back into A, and A returns because its selectedTab already equals
        // the index.
        if (selectedTab == tabIndex) {
            return;
        }
        selectedTab = tabIndex;
        updateTabStyle(selectedTab);
        if (binder != null) {
            binder.selectTab(tabIndex);
        }
        if (clickListener != null && parent) {
            // Reports true for the left tab and false for the right tab.
            clickListener.tabClick(tabIndex == tabLeftIndex);
        }
    }

    private void updateTabStyle(int tabIndex) {
        // The reset runs first, so an index that matches neither case leaves both tabs
        // unhighlighted.
        resetTabStyle();
        switch (tabIndex) {
            case tabLeftIndex:
                leftText.setTextColor(DisplayUtils.getColorValue(R.color.color_1));
                leftLine.setVisibility(VISIBLE);
                break;
            case tabRightIndex:
                rightText.setTextColor(DisplayUtils.getColorValue(R.color.color_1));
                rightLine.setVisibility(VISIBLE);
                break;
        }
    }

    private void resetTabStyle() {
        leftText.setTextColor(DisplayUtils.getColorValue(R.color.color_12));
        rightText.setTextColor(DisplayUtils.getColorValue(R.color.color_12));

        leftLine.setVisibility(GONE);
        rightLine.setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        if (v == leftTab) {
            selectTab(tabLeftIndex);
        } else if (v == rightTab) {
            selectTab(tabRightIndex);
        }
    }

    public interface TabClickListener {
        void tabClick(boolean isLeft);
    }
}
