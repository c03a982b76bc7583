package com.beltetor.solo.scanner;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

/**
 * 解码过程中发现可能的定位点时刷新取景框
 */
final class FinderBounds implements ResultPointCallback {
    private final FinderView finderView;

    FinderBounds(FinderView finderView) {
        this.finderView = finderView;
    }

    @Override
    public void foundPossibleResultPoint(ResultPoint point) {
        finderView.postInvalidate();
    }
}
