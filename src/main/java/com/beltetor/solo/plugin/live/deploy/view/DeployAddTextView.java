/*
 * TextView that draws a circular add icon, 18dp square, to the left of its text with 5dp spacing;
 * every constructor chains to the three-argument one, so the icon is set however the view is
 * built.
 */
package com.beltetor.solo.plugin.live.deploy.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.host.R;

public class DeployAddTextView extends TextView{

    public DeployAddTextView(Context context) {
        this(context,null);
    }

    public DeployAddTextView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public DeployAddTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Bounds must be set before setCompoundDrawables, which uses them unchanged.
        Drawable drawable = DisplayUtils.getDrawableValue(R.drawable
                .course_icon_circle_add);
        drawable.setBounds(0, 0, DisplayUtils.getDimensionPx(R.dimen.dp_18),
                DisplayUtils.getDimensionPx(R.dimen.dp_18));
        setCompoundDrawables(drawable,null,null,null);
        setCompoundDrawablePadding(DisplayUtils.getDimensionPx(R.dimen.dp_5));
    }
}
