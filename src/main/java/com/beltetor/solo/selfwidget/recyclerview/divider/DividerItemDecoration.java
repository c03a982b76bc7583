/*
 * Adds spacing and colored divider rectangles after RecyclerView items, and linear, grid and
 * staggered-grid layouts each get their own rule for which positions show a divider on the right
 * or bottom. The Builder collects a size, color, margin and visibility provider plus an
 * orientation and a show-last flag, and build() copies them into the decoration. During layout,
 * getItemOffsets asks hasHorizontalDivider and hasVerticalDivider and reserves getDividerSize
 * pixels on the bottom or right edge. During drawing, onDraw walks the attached children with the
 * same checks and paints one shared ColorDrawable into each reserved gap, resetting its bounds and
 * color every time.
 */
package com.beltetor.solo.selfwidget.recyclerview.divider;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.DimenRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.beltetor.solo.selfwidget.recyclerview.divider.DividerProvider.ColorProvider;
import com.beltetor.solo.selfwidget.recyclerview.divider.DividerProvider.MarginProvider;
import com.beltetor.solo.selfwidget.recyclerview.divider.DividerProvider.SizeProvider;
import com.beltetor.solo.selfwidget.recyclerview.divider.DividerProvider.VisibilityProvider;

/**
 * Item Decorator, that draws colored dividers between the items.
 * <p/>
 * This class is constructed by using its {@link DividerItemDecoration.Builder} inner class.
 * <p/>
 */

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Supplies divider thickness. It is null unless a Builder size method was called, and then
     * getDividerSize throws for any position that gets a divider.
     */
    private DividerProvider.SizeProvider mSizeProvider;
    private DividerProvider.VisibilityProvider mVisibilityProvider;
    /**
     * When true, both divider checks return true for every position the visibility provider does
     * not hide, skipping all end-of-list rules.
     */
    private boolean mShowLastDivider;
    /**
     * Insets apply to the drawn rectangle only; the space reserved by getItemOffsets ignores them.
     */
    private DividerProvider.MarginProvider mMarginProvider;
    /**
     * Null unless a color was set; both draw methods then return at once while space is still
     * reserved.
     */
    private DividerProvider.ColorProvider mColorProvider;
    /**
     * One drawable is reused for every divider. Bounds and color are set just before each draw, so
     * no per-divider state carries over.
     */
    private ColorDrawable mDivider;
    /**
     * Holds only HORIZONTAL_LIST or VERTICAL_LIST. The constructor replaces this initial value
     * with the Builder's, which defaults to vertical.
     */
    private int mOrientation = HORIZONTAL_LIST;
    public static final int HORIZONTAL_LIST = LinearLayoutManager.HORIZONTAL;
    public static final int VERTICAL_LIST = LinearLayoutManager.VERTICAL;

    /**
     * Copies the Builder's current settings, so later Builder setter calls do not reach this
     * instance. setOrientation throws IllegalArgumentException here for any orientation other than
     * the two list constants.
     */
    public DividerItemDecoration(Builder builder) {
        mSizeProvider = builder.mSizeProvider;
        mVisibilityProvider = builder.mVisibilityProvider;
        mShowLastDivider = builder.mShowLastDivider;
        mMarginProvider = builder.mMarginProvider;
        mColorProvider = builder.mColorProvider;
        mDivider = new ColorDrawable();
        setOrientation(builder.orientation);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Adapter position, not child index; the same position is passed to every provider and
        // check below.
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Grid and staggered layouts may reserve both edges, and each edge is decided separately
        // per item. GridLayoutManager extends LinearLayoutManager, so this test must come before
        // the linear one.
        if (layoutManager instanceof GridLayoutManager || layoutManager instanceof StaggeredGridLayoutManager) {
            if (hasHorizontalDivider(parent, position) && hasVerticalDivider(parent, position)) {
                // Both edges use the same getDividerSize value, which follows mOrientation rather
                // than the edge: with a vertical setting both sides get the horizontal size.
                outRect.set(0, 0, getDividerSize(position, parent), getDividerSize(position, parent));
            } else if (hasHorizontalDivider(parent, position)) {
                outRect.set(0, 0, 0, getDividerSize(position, parent));
            } else if (hasVerticalDivider(parent, position)) {
                outRect.set(0, 0, getDividerSize(position, parent), 0);
            } else {
                outRect.set(0, 0, 0, 0);
            }
        } else if (layoutManager instanceof LinearLayoutManager) {
            // mOrientation comes from the Builder, not from the LinearLayoutManager, and the two
            // are not compared here. A vertical setting reserves only bottom space, a horizontal
            // one only right space.
            if (mOrientation == VERTICAL_LIST && hasHorizontalDivider(parent, position)) {
                outRect.set(0, 0, 0, getDividerSize(position, parent));
            } else if (mOrientation == HORIZONTAL_LIST && hasVerticalDivider(parent, position)) {
                outRect.set(0, 0, getDividerSize(position, parent), 0);
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Grids draw both kinds. Each draw method re-runs the same per-position checks used for
        // the offsets, so drawing lines up with the reserved gaps.
        if (layoutManager instanceof GridLayoutManager || layoutManager instanceof StaggeredGridLayoutManager) {
            drawHorizontalDivider(c, parent);
            drawVerticalDivider(c, parent);
        } else if (layoutManager instanceof LinearLayoutManager) {
            // A vertical list draws horizontal bands below items; a horizontal list draws vertical
            // bands to their right.
            if (mOrientation == VERTICAL_LIST) {
                drawHorizontalDivider(c, parent);
            } else if (mOrientation == HORIZONTAL_LIST) {
                drawVerticalDivider(c, parent);
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
    }

    /**
     * 获取divider size
     *
     * @param position
     * @param parent
     * @return
     */
    private int getDividerSize(int position, RecyclerView parent) {
        // Chooses by mOrientation only: VERTICAL_LIST returns the provider's horizontal size and
        // HORIZONTAL_LIST its vertical size. For size(4, 8), a vertical decoration yields 4 and a
        // horizontal one yields 8.
        if (mSizeProvider != null) {
            if (mOrientation == VERTICAL_LIST) {
                return mSizeProvider.dividerHorSize(position, parent);
            } else if (mOrientation == HORIZONTAL_LIST) {
                return mSizeProvider.dividerVerSize(position, parent);
            }
        }
        // Reached when no size was configured. mOrientation cannot hold another value because
        // setOrientation rejects it.
        throw new RuntimeException("failed to get size");
    }

    public void setOrientation(int orientation) {
        // Accepts only the two LinearLayoutManager constants, which HORIZONTAL_LIST and
        // VERTICAL_LIST alias.
        if (orientation != LinearLayoutManager.HORIZONTAL && orientation != LinearLayoutManager.VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        mOrientation = orientation;
    }

    public void drawHorizontalDivider(Canvas c, RecyclerView parent) {
        // Without a color nothing is painted, even though getItemOffsets still reserves the gap.
        if (mColorProvider == null) {
            return;
        }
        int childCount = parent.getChildCount();
        // Every attached child is visited; hasHorizontalDivider decides whether it gets a divider.
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            int index = parent.getChildAdapterPosition(view);
            if (hasHorizontalDivider(parent, index)) {
                // The band spans the parent's full inner width for every qualifying child, in
                // grids as well as lists.
                int left = parent.getPaddingLeft();
                int right = parent.getWidth() - parent.getPaddingRight();
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                // Starts just below the child's bottom margin, which is where getItemOffsets
                // placed the reserved space.
                int top = view.getBottom() + params.bottomMargin;
                int bottom = top + getDividerSize(index, parent);
                // The top margin pushes the top down and the bottom margin pulls the bottom up, so
                // both shrink the band. Size 10 with top 2 and bottom 3 draws a 5 px band starting
                // 2 px below the item.
                if (mMarginProvider != null) {
                    left += mMarginProvider.dividerLeftMargin(index, parent);
                    top += mMarginProvider.dividerTopMargin(index, parent);
                    right -= mMarginProvider.dividerRightMargin(index, parent);
                    bottom -= mMarginProvider.dividerBottomMargin(index, parent);
                }
                mDivider.setBounds(left, top, right, bottom);
                // Color is requested per adapter position, so a provider can vary it along the
                // list.
                mDivider.setColor(mColorProvider.color(index, parent));
                mDivider.draw(c);
            }
        }
    }

    public void drawVerticalDivider(Canvas c, RecyclerView parent) {
        if (mColorProvider == null) {
            return;
        }
        int childCount = parent.getChildCount();
        // Every attached child is visited; hasVerticalDivider decides whether it gets a divider.
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            int index = parent.getChildAdapterPosition(view);
            if (hasVerticalDivider(parent, index)) {
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                // Mirrors drawHorizontalDivider on the other axis: full inner height, starting
                // right of the child's right margin, with getDividerSize as width.
                int top = parent.getPaddingTop();
                int bottom = parent.getHeight() - parent.getPaddingBottom();
                int left = view.getRight() + params.rightMargin;
                int right = left + getDividerSize(index, parent);
                if (mMarginProvider != null) {
                    // Left and right margins both narrow the band; top and bottom margins shorten
                    // it within the parent's padding.
                    left += mMarginProvider.dividerLeftMargin(index, parent);
                    top += mMarginProvider.dividerTopMargin(index, parent);
                    right -= mMarginProvider.dividerRightMargin(index, parent);
                    bottom -= mMarginProvider.dividerBottomMargin(index, parent);
                }
                mDivider.setBounds(left, top, right, bottom);
                mDivider.setColor(mColorProvider.color(index, parent));
                mDivider.draw(c);
            }
        }
    }


    private boolean hasVerticalDivider(RecyclerView parent, int pos) {
        // Visibility is checked first, so a hidden position gets no divider even with the
        // show-last flag set.
        if (mVisibilityProvider.shouldHideDivider(pos, parent)) {
            return false;
        }
        if (mShowLastDivider) {
            return true;
        }
        int parentCount = parent.getAdapter().getItemCount();
        // Only the grid branch below reads this offset, although it is computed for every layout.
        int lastDividerPosition = getLastDividerOffset(parent);
        if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager lm = (StaggeredGridLayoutManager) parent.getLayoutManager();
            // findViewByPosition returns null for positions with no attached view, which get no
            // divider.
            View child = lm.findViewByPosition(pos);
            if (child == null) {
                return false;
            }
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) child.getLayoutParams();
            int spanCount = lm.getSpanCount();
            int spanIndex = lp.getSpanIndex();
            if (lm.getOrientation() == StaggeredGridLayoutManager.VERTICAL) {
                // In a vertical staggered grid the spans are columns, so every item outside the
                // rightmost span gets a right divider. With 3 spans, span indexes 0 and 1 do and 2
                // does not.
                return spanIndex < spanCount - 1;
            } else {  //水平布局，遍历itemView，找到spanINdex相等的，且不是本position，前面有position item，则有右边的分割线
                // In a horizontal staggered grid the spans are rows. The call returns one position
                // per span: the last visible item, or the first when reversed. The item gets a
                // right divider only if another reported position shares its span, so the reported
                // item of its own row gets none.
                int[] foo;
                if (lm.getReverseLayout()) {
                    foo = lm.findFirstVisibleItemPositions(null);
                } else {
                    foo = lm.findLastVisibleItemPositions(null);
                }
                for (int anotherpos : foo) {
                    if (anotherpos != pos && anotherpos != RecyclerView.NO_POSITION) {
                        int anotherIndex = ((StaggeredGridLayoutManager.LayoutParams) lm.findViewByPosition(anotherpos).getLayoutParams()).getSpanIndex();
                        if (anotherIndex == spanIndex) {
                            return true;
                        }
                    }
                }
                return false;
            }
        } else if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager lm = (GridLayoutManager) parent.getLayoutManager();
            int spanCount = lm.getSpanCount();
            // With 3 spans of size 1, position 4 sums positions 3 and 4 to 2 and gets a divider,
            // while position 5 reaches 3 and gets none.
            if (lm.getOrientation() == GridLayoutManager.VERTICAL) {
                //只有当此条目所在行的总spansize值不等于GridLayoutManager 的spancount值时才绘制右边的分割线
                return positionTotalSpanSize(lm, pos) != spanCount;
            } else {
                //当水平滚动时，不是最后一个就绘制右边的分割线
                if (lm.getReverseLayout()) {
                    // When reversed, span group 0 is laid out at the far end and has no right
                    // divider.
                    return lm.getSpanSizeLookup().getSpanGroupIndex(pos, spanCount) != 0;
                }
                // Going forward, the items of the last span group are excluded. With 7 items of
                // span size 1 in 3 spans the offset is 1, so positions 0 to 5 get a divider and 6
                // does not.
                return pos < parentCount - lastDividerPosition;
            }
        } else if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            // Linear list: every item gets a divider except the one at the far end. When reversed,
            // position 0 sits at the far end, so it is the one skipped.
            if (((LinearLayoutManager) parent.getLayoutManager()).getReverseLayout()) {
                return pos > 0;
            } else {
                return pos < parentCount - 1;
            }
        } else {
            return false;
        }
    }


    private boolean hasHorizontalDivider(RecyclerView parent, int pos) {
        // Follows the same order as hasVerticalDivider: hidden first, then the show-last flag,
        // then the per-layout rules.
        if (mVisibilityProvider.shouldHideDivider(pos, parent)) {
            return false;
        }
        if (mShowLastDivider) {
            return true;
        }
        int parentCount = parent.getAdapter().getItemCount();
        int lastDividerOffset = getLastDividerOffset(parent);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // GridLayoutManager is tested before LinearLayoutManager because it is a subclass of it.
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager lm = (GridLayoutManager) parent.getLayoutManager();
            int spanCount = lm.getSpanCount();
            if (lm.getOrientation() == GridLayoutManager.VERTICAL) {
                if (lm.getReverseLayout()) {
                    // In a reversed vertical grid the first row is laid out at the far end and
                    // gets no bottom divider.
                    return lm.getSpanSizeLookup().getSpanGroupIndex(pos, spanCount) != 0;
                }
                // Otherwise the last row is excluded. 8 items in 3 spans end with a row of 2,
                // giving offset 2, so positions 0 to 5 get bottom dividers.
                return pos < parentCount - lastDividerOffset;
            } else {
                //只有当此条目所在列的总spansize值不等于GridLayoutManager 的spancount值时才绘制底部分割线
                return positionTotalSpanSize(lm, pos) != spanCount;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager lm = (StaggeredGridLayoutManager) parent.getLayoutManager();
            // findViewByPosition returns null for positions with no attached view, which get no
            // divider.
            View child = lm.findViewByPosition(pos);
            if (child == null) {
                return false;
            }
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) child.getLayoutParams();

            int spanCount = lm.getSpanCount();
            int spanIndex = lp.getSpanIndex();

            if (lm.getOrientation() == StaggeredGridLayoutManager.VERTICAL) {
                if (lm.getReverseLayout()) {
                    // In a reversed vertical staggered grid, the first spanCount positions are
                    // treated as the far-end row and skip the bottom divider; with 2 spans these
                    // are positions 0 and 1.
                    return pos > spanCount - 1;
                } else {
                    // Going forward, the last row is judged by adapter position alone, not by the
                    // span each item was laid into.
                    return !isLastRaw(parent, pos, spanCount, parentCount);
                }
            } else {
                // In a horizontal staggered grid the spans are rows, so every item outside the
                // last span gets a bottom divider.
                return spanIndex < spanCount - 1;
            }
        } else if (layoutManager instanceof LinearLayoutManager) {
            // Linear rule as in hasVerticalDivider: only the far-end item is skipped.
            if (((LinearLayoutManager) parent.getLayoutManager()).getReverseLayout()) {
                return pos > 0;
            } else {
                return pos < parentCount - 1;
            }
        } else {
            return false;
        }
    }


    /**
     * 查询对应item position所在列的总spanSize值
     *
     * @param lm
     * @param position
     * @return
     */
    private int positionTotalSpanSize(GridLayoutManager lm, int position) {
        // Walks backward from the position while items stay in the same span group, summing their
        // span sizes, so the result covers the group only up to and including this position. With
        // 4 spans and sizes 2, 1, 1 in one group, position 1 gives 3 and position 2 gives 4.
        GridLayoutManager.SpanSizeLookup spanSizeLookup = lm.getSpanSizeLookup();
        int spanCount = lm.getSpanCount();
        int spanGroupIndex = spanSizeLookup.getSpanGroupIndex(position, spanCount);
        int totalSpanSize = 0;
        int posIndex = position;
        while (posIndex >= 0 && spanSizeLookup.getSpanGroupIndex(posIndex, spanCount) == spanGroupIndex) {
            totalSpanSize += spanSizeLookup.getSpanSize(posIndex);
            posIndex--;
        }
        return totalSpanSize;
    }


    /**
     * Returns how many trailing positions belong to the last span group, which the grid branches
     * use to exclude them.
     */
    private int getLastDividerOffset(RecyclerView parent) {
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager lm = (GridLayoutManager) parent.getLayoutManager();
            GridLayoutManager.SpanSizeLookup spanSizeLookup = lm.getSpanSizeLookup();
            int spanCount = lm.getSpanCount();
            int itemCount = parent.getAdapter().getItemCount();
            // Scans back to the last item that starts a group (span index 0). 10 items in 4 spans
            // of size 1 find position 8 and return 2.
            for (int i = itemCount - 1; i >= 0; i--) {
                if (spanSizeLookup.getSpanIndex(i, spanCount) == 0) {
                    return itemCount - i;
                }
            }
        } else if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager lm = (StaggeredGridLayoutManager) parent.getLayoutManager();
            // For a staggered grid this is the item count modulo the span count, which is 0 when
            // the count is an exact multiple; the staggered branches do not read it.
            return parent.getAdapter().getItemCount() % lm.getSpanCount();

        }
        // Fallback for linear layouts, and for an empty grid adapter where the scan above finds
        // nothing.
        return 1;
    }

    /**
     * Decides by arithmetic on adapter positions whether pos lies in the trailing row; childCount
     * is the adapter item count passed in by the caller.
     */
    private boolean isLastRaw(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // With 7 items in 3 spans the bound is 7 - 1 = 6, so only position 6 matches.
            if (pos >= childCount - childCount % spanCount)
                return true;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                // Matches the trailing row. Example: 7 items in 3 spans gives pos >= 6.
                // For 9 items the bound is 6, so the last three positions match.
                if (pos >= childCount - ((childCount - 1) % spanCount + 1))//如果是最后一行，则不需要绘制底部
                    return true;
            } else {
                // Matches every spanCount-th position, so with 3 spans these are positions 2, 5
                // and 8.
                if ((pos + 1) % spanCount == 0)//如果是最后一行，则不需要绘制底部
                    return true;
            }
        }
        return false;
    }


    /**
     * Collects providers and flags. Each setter replaces the previous value and returns this for
     * chaining, and build() hands the whole builder to the constructor.
     */
    public static class Builder {

        /**
         * Used for color and dimension lookups, which happen when the setter is called, not at
         * draw time.
         */
        private Context mContext;
        private Resources mResources;

        /**
         * Has no default, so a size must be set before the decoration lays out any item that gets
         * a divider.
         */
        private SizeProvider mSizeProvider;
        /**
         * By default every divider is shown.
         */
        private VisibilityProvider mVisibilityProvider = new VisibilityProvider() {
            @Override
            public boolean shouldHideDivider(int position, RecyclerView parent) {
                return false;
            }
        };
        /**
         * Has no default; without a color the decoration reserves space but draws nothing.
         */
        private ColorProvider mColorProvider;
        /**
         * Default margins are all zero, so a divider fills its whole reserved gap.
         */
        private MarginProvider mMarginProvider = new MarginProvider() {
            @Override
            public int dividerLeftMargin(int position, RecyclerView parent) {
                return 0;
            }

            @Override
            public int dividerRightMargin(int position, RecyclerView parent) {
                return 0;
            }

            @Override
            public int dividerTopMargin(int position, RecyclerView parent) {
                return 0;
            }

            @Override
            public int dividerBottomMargin(int position, RecyclerView parent) {
                return 0;
            }
        };
        private boolean mShowLastDivider = false;

        /**
         * Defaults to vertical; any value other than the two LinearLayoutManager constants makes
         * build() throw.
         */
        private int orientation = LinearLayoutManager.VERTICAL;

        public Builder(Context context) {
            mContext = context;
            mResources = context.getResources();
        }

        /**
         * Set the color resource id of the divider.
         *
         * @param res the resource id
         * @return this builder
         */
        public Builder colorResId(int res) {
            // The resource is resolved once here into a fixed color value.
            return color(ContextCompat.getColor(mContext, res));
        }

        /**
         * Color of the divider
         *
         * @param color
         * @return this builder
         */
        public Builder color(final int color) {
            // Wraps the fixed color in a provider that ignores position.
            return colorProvider(new ColorProvider() {
                @Override
                public int color(int position, RecyclerView parent) {
                    return color;
                }
            });
        }

        /**
         * Color provider definition for the color of the divider that should be positioned at the given position.
         *
         * @param colorProvider
         * @return this builder
         */
        public Builder colorProvider(ColorProvider colorProvider) {
            mColorProvider = colorProvider;
            return this;
        }


        /**
         * Set the size of the divider by resource id.
         *
         * @param res
         * @return this builder
         */
        public Builder sizeResId(@DimenRes int res) {
            int size = 0;
            // A resource id of 0 means no resource and gives a size of 0 without a lookup.
            if (res != 0) {
                size = mResources.getDimensionPixelSize(res);
            }

            return size(size);
        }

        /**
         * Size of the divider.
         *
         * @param size measured in pixels
         * @return this builder
         */
        public Builder size(int size) {
            // Uses the same value for both sizes, so orientation no longer affects thickness.
            return size(size, size);
        }

        /**
         * horSize is used by vertical decorations and verSize by horizontal ones, as chosen in
         * getDividerSize.
         */
        public Builder size(final int horSize, final int verSize) {
            return sizeProvider(new SizeProvider() {
                @Override
                public int dividerHorSize(int position, RecyclerView parent) {
                    return horSize;
                }

                @Override
                public int dividerVerSize(int position, RecyclerView parent) {
                    return verSize;
                }
            });
        }

        /**
         * Set the size provider to change the size of the divider according to the position of the element in the RecyclerView.
         *
         * @param sizeProvider
         * @return this builder
         */
        private Builder sizeProvider(SizeProvider sizeProvider) {
            // Private, so sizes can be set only through the fixed-value methods above.
            mSizeProvider = sizeProvider;
            return this;
        }

        /**
         * Set the margin by resource id.
         *
         * @param marginLeft
         * @param marginTop
         * @param marginRight
         * @param marginBottom
         * @return this builder
         */
        public Builder marginResId(@DimenRes int marginLeft, @DimenRes int marginTop,
                                   @DimenRes int marginRight, @DimenRes int marginBottom) {

            // Each id of 0 maps to a zero margin instead of a resource lookup.
            final int left = marginLeft != 0 ? mResources.getDimensionPixelSize(marginLeft) : 0;
            final int top = marginTop != 0 ? mResources.getDimensionPixelSize(marginTop) : 0;
            final int right = marginRight != 0 ? mResources.getDimensionPixelSize(marginRight) : 0;
            final int bottom = marginBottom != 0 ? mResources.getDimensionPixelSize(marginBottom) : 0;

            return margin(left, top, right, bottom);
        }

        /**
         * Set the divider margin
         *
         * @param marginLeft
         * @param marginTop
         * @param marginRight
         * @param marginBottom
         * @return this builder
         */
        public Builder margin(final int marginLeft, final int marginTop,
                              final int marginRight, final int marginBottom) {
            return marginProvider(new MarginProvider() {
                @Override
                public int dividerLeftMargin(int position, RecyclerView parent) {
                    return marginLeft;
                }

                @Override
                public int dividerRightMargin(int position, RecyclerView parent) {
                    return marginRight;
                }

                @Override
                public int dividerTopMargin(int position, RecyclerView parent) {
                    return marginTop;
                }

                @Override
                public int dividerBottomMargin(int position, RecyclerView parent) {
                    return marginBottom;
                }
            });
        }

        /**
         * Set the margin provider to change the margin of the divider according to the position of the element in the RecyclerView.
         *
         * @param marginProvider
         * @return this builder
         */
        public Builder marginProvider(MarginProvider marginProvider) {
            mMarginProvider = marginProvider;
            return this;
        }


        /**
         * Replaces the default that never hides. Both divider checks call the provider for every
         * position they test.
         */
        public Builder visibilityProvider(VisibilityProvider visibilityProvider) {
            mVisibilityProvider = visibilityProvider;
            return this;
        }


        public Builder showLastDivider() {
            mShowLastDivider = true;
            return this;
        }

        public Builder hideLastDivider() {
            mShowLastDivider = false;
            return this;
        }


        /**
         * Stored unchecked; validation happens in build() through the decoration's setOrientation.
         */
        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        /**
         * Builds the DividerItemDecoration
         *
         * @return the fully configured DividerItemDecoration
         */
        public DividerItemDecoration build() {
            // Each call creates a new decoration from the builder's current values.
            return new DividerItemDecoration(this);
        }

    }

}
