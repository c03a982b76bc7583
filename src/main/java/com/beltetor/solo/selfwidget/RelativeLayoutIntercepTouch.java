/*
 * A RelativeLayout subclass with no behaviour of its own: its three constructors pass straight to
 * the matching RelativeLayout constructors, so it acts just like its parent class.
 */
package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RelativeLayoutIntercepTouch extends RelativeLayout{


    public RelativeLayoutIntercepTouch(Context context) {
        super(context);
    }

    public RelativeLayoutIntercepTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RelativeLayoutIntercepTouch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
