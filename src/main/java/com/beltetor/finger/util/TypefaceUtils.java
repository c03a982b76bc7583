/*
 * Loads an OpenType font file bundled in the app's assets folder and returns it as a Typeface.
 */
package com.beltetor.finger.util;

import android.content.Context;
import android.graphics.Typeface;

public class TypefaceUtils {

    public static Typeface getHurmeTypeface(Context context){
        String fontPath = "font/HurmeDesign.otf";
        return Typeface.createFromAsset(context.getAssets(), fontPath);
    }

}
