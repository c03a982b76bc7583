/*
 * Sets the width and the left and top offsets of each square label cell, so labels in a row are
 * evenly spaced with fixed outer and inner gaps whatever the grid's own span widths are.
 * getItemOffsets skips unbound views and passes the position to calculateSquareLabel. That method
 * ignores any item that is not a MainPageSquareLabelVO, finds the label's index among the labels
 * through firstIndexOf, derives its column and writes the offsets.
 */
package com.beltetor.instrument.dictionary.mainpage.ui;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.beltetor.instrument.dictionary.mainpage.ui.vo.MainPageSquareLabelVO;
import com.beltetor.library.util.DisplayUtils;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class MainPageContentItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        MultiTypeAdapter adapter = (MultiTypeAdapter) parent.getAdapter();
        int itemPosition = parent.getChildAdapterPosition(view);
        // A view that is being removed or is not yet bound has no adapter position, and indexing
        // the item list with it would fail.
        if (itemPosition == RecyclerView.NO_POSITION) {
            return;
        }
        calculateSquareLabel(outRect, view, parent, itemPosition, adapter);
    }

    private void calculateSquareLabel(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, int itemPosition, MultiTypeAdapter adapter) {
        List<?> list = adapter.getItems();
        if (list.get(itemPosition).getClass() != MainPageSquareLabelVO.class) {
            return;
        }
        // index of this label among the square labels
        int labelPosition = itemPosition - firstIndexOf(adapter, MainPageSquareLabelVO.class);

        GridLayoutManager manager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.SpanSizeLookup lookup = manager.getSpanSizeLookup();
        int groupCount = lookup.getSpanSize(itemPosition);
        // Labels per row is the total span count divided by this item's span size; for example, 10
        // spans with a span size of 2 gives 5 labels per row.
        int spanCount = manager.getSpanCount() / groupCount;

        // The screen width, less margins of 10 dp and 20 dp and a 5 dp gap between neighbours, is
        // shared equally among the row's labels.
        int w = (DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(10.0F) - DisplayUtils.dp2px(20.0F) - (spanCount - 1) * DisplayUtils.dp2px(5.0F)) / (spanCount);
        view.getLayoutParams().width = w;

        int left;
        int realPosition = labelPosition;

        // column inside the row: first four labels, then two, then rows of five
        if (labelPosition < 4) {
            left = (DisplayUtils.dp2px(10.0F) + (w + DisplayUtils.dp2px(5.0F)) * labelPosition);
        } else if (labelPosition < 6) {
            left = (DisplayUtils.dp2px(10.0F) + (w + DisplayUtils.dp2px(5.0F)) * (labelPosition - 4));
            realPosition -= 4;
        } else {
            left = (DisplayUtils.dp2px(10.0F) + (w + DisplayUtils.dp2px(5.0F)) * ((labelPosition - 6) % 5));
            realPosition -= 6;
            realPosition = realPosition % 5;
        }

        // A cell's natural start is taken as its column times the screen width per label, and
        // subtracting it turns the target x into an offset from that start. For example,
        // labelPosition 8 gives column 2 and left = 10dp + 2(w + 5dp) - 2*screenWidth/spanCount.
        left = left - ((DisplayUtils.getScreenWidth()) / spanCount) * realPosition;

        outRect.set(left,
                DisplayUtils.dp2px(5.0F),
                0,
                0);
    }

    /**
     * Adapter position of the first item of the given class, or -1.
     */
    private static int firstIndexOf(MultiTypeAdapter adapter, Class<?> clazz) {
        java.util.List<?> items = adapter.getItems();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getClass() == clazz) {
                return i;
            }
        }
        return -1;
    }
}
