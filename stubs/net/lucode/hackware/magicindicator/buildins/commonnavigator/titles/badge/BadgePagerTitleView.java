// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): a title with a badge (e.g. a red dot).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Wraps a title and shows a badge view over it, placed by an x and a y rule. With auto-cancel
 * the badge goes away once its title is selected.
 */
public class BadgePagerTitleView extends FrameLayout implements IMeasurablePagerTitleView {

    private IPagerTitleView innerPagerTitleView;
    private View badgeView;
    private boolean autoCancelBadge = true;
    private BadgeRule xBadgeRule;
    private BadgeRule yBadgeRule;

    public BadgePagerTitleView(Context context) {
        super(context);
    }

    public IPagerTitleView getInnerPagerTitleView() {
        return innerPagerTitleView;
    }

    public void setInnerPagerTitleView(IPagerTitleView innerPagerTitleView) {
        if (this.innerPagerTitleView == innerPagerTitleView) {
            return;
        }
        this.innerPagerTitleView = innerPagerTitleView;
        removeAllViews();
        if (innerPagerTitleView instanceof View) {
            addView((View) innerPagerTitleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (badgeView != null) {
            addView(badgeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public View getBadgeView() {
        return badgeView;
    }

    public void setBadgeView(View badgeView) {
        if (this.badgeView == badgeView) {
            return;
        }
        if (this.badgeView != null) {
            removeView(this.badgeView);
        }
        this.badgeView = badgeView;
        if (badgeView != null) {
            addView(badgeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public boolean isAutoCancelBadge() {
        return autoCancelBadge;
    }

    public void setAutoCancelBadge(boolean autoCancelBadge) {
        this.autoCancelBadge = autoCancelBadge;
    }

    public void setXBadgeRule(BadgeRule xBadgeRule) {
        this.xBadgeRule = xBadgeRule;
    }

    public void setYBadgeRule(BadgeRule yBadgeRule) {
        this.yBadgeRule = yBadgeRule;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (badgeView == null || !(innerPagerTitleView instanceof View)) {
            return;
        }
        View inner = (View) innerPagerTitleView;
        int contentRight = innerPagerTitleView instanceof IMeasurablePagerTitleView
                ? inner.getLeft() + ((IMeasurablePagerTitleView) innerPagerTitleView).getContentRight()
                : inner.getRight();
        int w = badgeView.getMeasuredWidth();
        int h = badgeView.getMeasuredHeight();
        int x = badgeView.getLeft();
        int y = badgeView.getTop();
        if (xBadgeRule != null && xBadgeRule.getAnchor() == BadgeAnchor.RIGHT_EDGE_CENTER_X) {
            x = contentRight - w / 2 + xBadgeRule.getOffset();
        }
        if (yBadgeRule != null && yBadgeRule.getAnchor() == BadgeAnchor.CENTER_Y) {
            y = (getHeight() - h) / 2 + yBadgeRule.getOffset();
        }
        badgeView.layout(x, y, x + w, y + h);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        if (innerPagerTitleView != null) {
            innerPagerTitleView.onSelected(index, totalCount);
        }
        if (autoCancelBadge) {
            setBadgeView(null);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (innerPagerTitleView != null) {
            innerPagerTitleView.onDeselected(index, totalCount);
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        if (innerPagerTitleView != null) {
            innerPagerTitleView.onLeave(index, totalCount, leavePercent, leftToRight);
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        if (innerPagerTitleView != null) {
            innerPagerTitleView.onEnter(index, totalCount, enterPercent, leftToRight);
        }
    }

    private IMeasurablePagerTitleView measurable() {
        return innerPagerTitleView instanceof IMeasurablePagerTitleView ? (IMeasurablePagerTitleView) innerPagerTitleView : null;
    }

    @Override
    public int getContentLeft() {
        return measurable() != null ? getLeftOfInner() + measurable().getContentLeft() : 0;
    }

    @Override
    public int getContentTop() {
        return measurable() != null ? measurable().getContentTop() : 0;
    }

    @Override
    public int getContentRight() {
        return measurable() != null ? getLeftOfInner() + measurable().getContentRight() : getWidth();
    }

    @Override
    public int getContentBottom() {
        return measurable() != null ? measurable().getContentBottom() : getHeight();
    }

    private int getLeftOfInner() {
        return innerPagerTitleView instanceof View ? ((View) innerPagerTitleView).getLeft() : 0;
    }
}
