/*
 * Sets a view's height from the screen width so that half of the width left after 55dp of spacing
 * keeps a 160:204 width-to-height ratio.
 */
package com.beltetor.solo.plugin.community.hot.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.plugin.community.R;

public class HotPageLayoutHelper {

    public static void adjustImageHeight(Context context, View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        int imageWidth = (DisplayUtils.getScreenWidth() - DisplayUtils.getDimensionPx(context,R.dimen.dp_55)) / 2 - 0;
        // The multiplication comes before the division to keep integer precision; the view must
        // already have layout params. Example: a 1080px screen with 55dp = 165px gives a width of
        // (1080-165)/2 = 457 and a height of 204*457/160 = 582.
        layoutParams.height = 204 * imageWidth / 160;
        view.setLayoutParams(layoutParams);
    }
}
