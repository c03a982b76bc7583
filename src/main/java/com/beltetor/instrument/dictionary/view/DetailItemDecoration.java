/*
 * Styles a grid of attribute cells. getItemOffsets gives each BaseAttribute cell vertical padding
 * and a white background, rounding the outer corners of a two-row block, and onDrawOver draws
 * short gray dividers on cell right edges. Both methods cast the adapter to MultiTypeAdapter and
 * the layout manager to GridLayoutManager, so the RecyclerView must be set up that way, and they
 * match items by exact class.
 */
package com.beltetor.instrument.dictionary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.beltetor.instrument.dictionary.R;
import com.beltetor.instrument.dictionary.detail.ui.vo.BaseAttribute;
import com.beltetor.library.util.DisplayUtils;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 属性格子的分割线、内边距和圆角背景
 */
public class DetailItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Gray 0.5dp stroke shared by every divider, built once so drawing allocates nothing.
     */
    private Paint mPaint;

    public DetailItemDecoration() {
        mPaint = new Paint();
        mPaint.setColor(Color.parseColor("#d8d8d8"));
        mPaint.setStrokeWidth(DisplayUtils.dp2px(0.5f));
    }


    /**
     * Nothing is drawn here: decorations drawn before the children would be hidden by the white
     * cell backgrounds, so dividers go in onDrawOver.
     */
    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        MultiTypeAdapter beltetorMultiTypeAdapter = (MultiTypeAdapter) parent.getAdapter();
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        int childCount = layoutManager.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = layoutManager.getChildAt(i);
            int attributeIndex = parent.getChildAdapterPosition(view);
            // Children being removed or not yet bound have no adapter position and are skipped.
            if (attributeIndex == RecyclerView.NO_POSITION) {
                continue;
            }
            Object attribute = beltetorMultiTypeAdapter.getItems().get(attributeIndex);
            if (attribute.getClass() == BaseAttribute.class) {
                // Positions divisible by 3 get no divider; the test uses the raw adapter position,
                // not the offset from the first BaseAttribute.
                if (attributeIndex % 3 != 0) {
                    /**
                     * 真实分割线 top
                     */
                    int showLineMarginTop = view.getTop() + view.getHeight() / 2 - dip2px(parent.getContext(), 10);
                    // The bottom works out to center + 10dp, so the line is 20dp tall and
                    // centered: a 100px cell at top 0 at density 2 gets a line from 30 to 70px.
                    int showLineMarginBottom = view.getTop() + view.getHeight() / 2 + dip2px(parent.getContext(), 20) - dip2px(parent.getContext(), 10);
                    c.drawLine(view.getRight(), showLineMarginTop, view.getRight(), showLineMarginBottom, mPaint);
                }
            }
        }

    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        MultiTypeAdapter beltetorMultiTypeAdapter = (MultiTypeAdapter) parent.getAdapter();
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        int attributeIndex = parent.getChildAdapterPosition(view);
        // column is how many cells of this span size fit in a row: span count 6 and span size 2
        // give 3.
        int cell = layoutManager.getSpanSizeLookup().getSpanSize(attributeIndex);
        int column = layoutManager.getSpanCount() / cell;
        // Inside the BaseAttribute branch start is never -1, since the current item is one.
        int start = firstIndexOf(beltetorMultiTypeAdapter, BaseAttribute.class);
        Object attribute = beltetorMultiTypeAdapter.getItems().get(attributeIndex);
        if (attribute.getClass() == BaseAttribute.class) {
            // The first three cells from start get more top padding, all later ones more bottom
            // padding.
            if (attributeIndex < start + 3) {
                view.setPadding(0, DisplayUtils.dp2px(25), 0, DisplayUtils.dp2px(15));
            } else {
                view.setPadding(0, DisplayUtils.dp2px(15), 0, DisplayUtils.dp2px(25));
            }

            // Corners assume two rows of column cells: with start 2 and column 3, positions 2, 4,
            // 5 and 7 get the four corners and 3 and 6 plain white.
            if (attributeIndex == start) {
                view.setBackgroundResource(R.drawable.shape_corner_white_20dp_left_top);
            } else if (attributeIndex - start == column - 1) {
                view.setBackgroundResource(R.drawable.shape_corner_white_20dp_right_top);
            } else if (attributeIndex - start == column) {
                view.setBackgroundResource(R.drawable.shape_corner_white_20dp_left_bottom);
            } else if (attributeIndex - start == 2 * column - 1) {
                view.setBackgroundResource(R.drawable.shape_corner_white_20dp_right_bottom);
            } else {
                view.setBackgroundColor(Color.WHITE);
            }


        }

    }

    /**
     * Rounds to the nearest pixel: 10dp at density 2.75 is 27.5, giving 28.
     */
    private int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Adapter position of the first item of the given class, or -1.
     */
    private static int firstIndexOf(MultiTypeAdapter adapter, Class<?> clazz) {
        java.util.List<?> items = adapter.getItems();
        for (int i = 0; i < items.size(); i++) {
            // Exact class comparison, so subclasses of clazz don't match.
            if (items.get(i).getClass() == clazz) {
                return i;
            }
        }
        return -1;
    }
}
