/*
 * Caches findViewById results in a SparseArray stored as the parent view's tag and keyed by id, so
 * repeated lookups skip the view tree.
 */
package com.beltetor.solo.utils;

import android.util.SparseArray;
import android.view.View;

public class ViewCacheUtils {
    public static <T extends View> T findViewWithCache(View v, int viewId) {
        // The tag must be unused or already this array, because it is cast directly.
        SparseArray<View> nameViewArray = (SparseArray<View>) v.getTag();
        if (nameViewArray == null) {
            nameViewArray = new SparseArray<>();
            v.setTag(nameViewArray);
        }
        T retView = (T) nameViewArray.get(viewId);
        if (retView == null) {
            retView = (T) v.findViewById(viewId);
            nameViewArray.put(viewId, retView);
        }
        return retView;
    }
}
