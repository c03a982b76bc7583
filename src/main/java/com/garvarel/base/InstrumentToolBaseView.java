/*
 * Base relative layout that reads the display size when constructed and sets a width scale
 * relative to a 720-pixel reference screen.
 */
package com.garvarel.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class InstrumentToolBaseView extends RelativeLayout {
    public static final int STATE_NONE = 0;
    public static final int STATE_SET = 1;
    public static int baseUnit;
    /**
     * Static, so every instance shares one value, and the most recently constructed view's screen
     * width sets it.
     */
    public static float widthScale;
    public int screenHeight;
    public int screenWidth;

    public InstrumentToolBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getScreenWidth();
        // The decimal separator is forced to '.' so the formatted text parses back with
        // Float.parseFloat in locales that use a comma; a 1000px screen gives 1000/720 = 1.388…,
        // formatted to "1.39".
        DecimalFormat df = new DecimalFormat("#.##");
        DecimalFormatSymbols aDecimalFormatSymbols = new DecimalFormatSymbols();
        aDecimalFormatSymbols.setDecimalSeparator('.');
        df.setDecimalFormatSymbols(aDecimalFormatSymbols);
        // Scale relative to a 720px wide reference screen
        widthScale = Float.parseFloat(df.format(this.screenWidth / 720.0d));
    }

    /**
     * Fills both screenWidth and screenHeight from the default display; the constructor calls it
     * first because widthScale depends on screenWidth.
     */
    public void getScreenWidth() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        this.screenWidth = wm.getDefaultDisplay().getWidth();
        this.screenHeight = wm.getDefaultDisplay().getHeight();
    }
}
