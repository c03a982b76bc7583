/*
 * Adds the span sizes of positions 0 to position-1 by calling getSpanSize on each. It returns 0
 * when position ≤ 0, and each call costs time linear in position.
 */
package com.beltetor.solo.selfwidget.recyclerview;

import android.support.v7.widget.GridLayoutManager;

public abstract class TuoSpanSizeLoopup extends GridLayoutManager.SpanSizeLookup{

    /**
     * 获取前N个Item的SpanSize之和
     * @param position 第N个Item
     * @return 前N个Item列数的总和
     */
    public int getPrevTotalSpanSize(int position) {
        int sum = 0;
        for (int i = 0; i < position; i++) {
            sum += getSpanSize(i);
        }
        return sum;
    }
}
