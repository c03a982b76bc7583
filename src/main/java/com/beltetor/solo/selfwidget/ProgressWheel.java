/*
 * Plain View with only the three standard constructors, so it can be inflated from layouts, and no
 * drawing or behavior of its own.
 */
package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ProgressWheel extends View {
	public ProgressWheel(Context context) {
        super(context);
    }

	public ProgressWheel(Context context, AttributeSet attrs) {
	    super(context, attrs);
	}

	public ProgressWheel(Context context, AttributeSet attrs, int defStyle) {
	   super(context, attrs, defStyle);
	}
}
