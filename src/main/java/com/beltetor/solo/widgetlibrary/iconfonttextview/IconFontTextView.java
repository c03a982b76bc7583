package com.beltetor.solo.widgetlibrary.iconfonttextview;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Text view that draws its text with the app's icon font (assets/iconfont.ttf), so icon code
 * points show as icons. The typeface is loaded once and shared.
 */
public class IconFontTextView extends AppCompatTextView {

    private static final String ICON_FONT_PATH = "iconfont.ttf";

    private static Typeface iconTypeface;

    public IconFontTextView(Context context) {
        super(context);
        init(context);
    }

    public IconFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public IconFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        if (iconTypeface == null) {
            try {
                iconTypeface = Typeface.createFromAsset(context.getAssets(), ICON_FONT_PATH);
            } catch (RuntimeException e) {
                // Without the font file the text keeps the default typeface.
                return;
            }
        }
        setTypeface(iconTypeface);
    }
}
