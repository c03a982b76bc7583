package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltetor.solo.dto.ForumInfoResponse;
import com.beltetor.solo.host.R;

import java.util.ArrayList;

/**
 * Tab strip of the sub-forums of one forum. The tab of the current forum is selected and follows
 * the bound pager; tapping a tab reports the forum and its siblings to the listener.
 */
public class ForumSelectWidget extends HorizontalScrollView {

    private final LinearLayout tabContainer;

    private ForumInfoResponse fatherForumInfo;

    private ForumInfoResponse currentForumInfo;

    private ArrayList<ForumInfoResponse> subForumInfos = new ArrayList<>();

    private ForumSelectListener forumSelectListener;

    public ForumSelectWidget(Context context) {
        this(context, null);
    }

    public ForumSelectWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position >= 0 && position < subForumInfos.size()) {
                    currentForumInfo = subForumInfos.get(position);
                    updateSelection();
                }
            }
        });
    }

    public void setForumSelectListener(ForumSelectListener forumSelectListener) {
        this.forumSelectListener = forumSelectListener;
    }

    public ForumInfoResponse getFatherForumInfo() {
        return fatherForumInfo;
    }

    public void setFatherForumInfo(ForumInfoResponse fatherForumInfo) {
        this.fatherForumInfo = fatherForumInfo;
    }

    public ForumInfoResponse getCurrentForumInfo() {
        return currentForumInfo;
    }

    public void setCurrentForumInfo(ForumInfoResponse currentForumInfo) {
        this.currentForumInfo = currentForumInfo;
    }

    public ArrayList<ForumInfoResponse> getSubForumInfos() {
        return subForumInfos;
    }

    public void setSubForumInfos(ArrayList<ForumInfoResponse> subForumInfos) {
        this.subForumInfos = subForumInfos == null ? new ArrayList<ForumInfoResponse>() : subForumInfos;
    }

    /**
     * Rebuilds the tabs from the sub-forums.
     */
    public void refresh() {
        tabContainer.removeAllViews();
        int padding = getResources().getDimensionPixelSize(R.dimen.dp_10);
        for (final ForumInfoResponse forum : subForumInfos) {
            TextView tab = new TextView(getContext());
            tab.setText(forum.getForumName());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentForumInfo = forum;
                    updateSelection();
                    if (forumSelectListener != null) {
                        forumSelectListener.onForumSelected(forum, subForumInfos);
                    }
                }
            });
            tabContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        updateSelection();
    }

    private void updateSelection() {
        for (int i = 0; i < tabContainer.getChildCount() && i < subForumInfos.size(); i++) {
            View tab = tabContainer.getChildAt(i);
            boolean selected = currentForumInfo != null && currentForumInfo.getForumId() != null
                    && currentForumInfo.getForumId().equals(subForumInfos.get(i).getForumId());
            tab.setSelected(selected);
            if (tab instanceof TextView) {
                ((TextView) tab).setTextColor(getResources().getColor(selected ? R.color.primary : R.color.color_3));
            }
            if (selected) {
                smoothScrollTo(Math.max(0, tab.getLeft() - getWidth() / 2 + tab.getWidth() / 2), 0);
            }
        }
    }

    public interface ForumSelectListener {
        void onForumSelected(ForumInfoResponse selectedForum, ArrayList<ForumInfoResponse> subForumInfo);
    }
}
