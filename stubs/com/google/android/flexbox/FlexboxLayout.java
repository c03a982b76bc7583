// Stand-in for Google's FlexboxLayout (the served 3.0.0 is built on androidx, which this support-library app does not have):
// lays its children out in rows, left to right, starting a new row when a child does not fit
// (with wrap on), spreads each row's free space by justifyContent and flexGrow, and honours margins
// and minimum widths.
package com.google.android.flexbox;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FlexboxLayout extends ViewGroup {
    private int flexWrap = FlexWrap.NOWRAP;
    private int justifyContent = JustifyContent.FLEX_START;
    private final List<int[]> rows = new ArrayList<>();

    public FlexboxLayout(Context context) {
        this(context, null);
    }

    public FlexboxLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlexboxLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("flexWrap".equals(attrs.getAttributeName(i))) {
                flexWrap = attrs.getAttributeIntValue(i, FlexWrap.NOWRAP);
            }
        }
    }

    public int getFlexWrap() {
        return flexWrap;
    }

    public void setFlexWrap(int flexWrap) {
        if (this.flexWrap != flexWrap) {
            this.flexWrap = flexWrap;
            requestLayout();
        }
    }

    public int getJustifyContent() {
        return justifyContent;
    }

    public void setJustifyContent(int justifyContent) {
        if (this.justifyContent != justifyContent) {
            this.justifyContent = justifyContent;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        rows.clear();
        int rowStart = 0;
        int rowWidth = 0;
        int rowHeight = 0;
        int totalHeight = 0;
        int widest = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            if (child.getMeasuredWidth() < lp.minWidth) {
                child.measure(MeasureSpec.makeMeasureSpec(lp.minWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), MeasureSpec.EXACTLY));
            }
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (flexWrap != FlexWrap.NOWRAP && rowWidth > 0 && rowWidth + w > maxWidth) {
                rows.add(new int[]{rowStart, i, rowWidth, rowHeight});
                totalHeight += rowHeight;
                widest = Math.max(widest, rowWidth);
                rowStart = i;
                rowWidth = 0;
                rowHeight = 0;
            }
            rowWidth += w;
            rowHeight = Math.max(rowHeight, h);
        }
        if (rowWidth > 0 || rowStart < count) {
            rows.add(new int[]{rowStart, count, rowWidth, rowHeight});
            totalHeight += rowHeight;
            widest = Math.max(widest, rowWidth);
        }
        int width = resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int available = r - l - getPaddingLeft() - getPaddingRight();
        int top = getPaddingTop();
        for (int[] row : rows) {
            int free = Math.max(0, available - row[2]);
            float growTotal = 0;
            int visible = 0;
            for (int i = row[0]; i < row[1]; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == GONE) continue;
                growTotal += ((LayoutParams) child.getLayoutParams()).flexGrow;
                visible++;
            }
            float left = getPaddingLeft();
            float gap = 0;
            if (growTotal <= 0 && visible > 0) {
                switch (justifyContent) {
                    case JustifyContent.FLEX_END:
                        left += free;
                        break;
                    case JustifyContent.CENTER:
                        left += free / 2f;
                        break;
                    case JustifyContent.SPACE_BETWEEN:
                        gap = visible > 1 ? free / (float) (visible - 1) : 0;
                        break;
                    case JustifyContent.SPACE_AROUND:
                        gap = free / (float) visible;
                        left += gap / 2f;
                        break;
                    default:
                        break;
                }
            }
            for (int i = row[0]; i < row[1]; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == GONE) continue;
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                int w = child.getMeasuredWidth();
                if (growTotal > 0 && lp.flexGrow > 0) {
                    w += (int) (free * lp.flexGrow / growTotal);
                    child.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), MeasureSpec.EXACTLY));
                }
                int cl = (int) left + lp.leftMargin;
                int ct = top + lp.topMargin;
                child.layout(cl, ct, cl + w, ct + child.getMeasuredHeight());
                left += w + lp.leftMargin + lp.rightMargin + gap;
            }
            top += row[3];
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof LayoutParams) return new LayoutParams((LayoutParams) p);
        if (p instanceof MarginLayoutParams) return new LayoutParams((MarginLayoutParams) p);
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        private float flexGrow;
        private int minWidth;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(LayoutParams source) {
            super((MarginLayoutParams) source);
            flexGrow = source.flexGrow;
            minWidth = source.minWidth;
        }

        public float getFlexGrow() {
            return flexGrow;
        }

        public void setFlexGrow(float flexGrow) {
            this.flexGrow = flexGrow;
        }

        public int getMinWidth() {
            return minWidth;
        }

        public void setMinWidth(int minWidth) {
            this.minWidth = minWidth;
        }
    }
}
