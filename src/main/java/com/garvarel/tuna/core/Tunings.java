/*
 * Static catalogue of the built-in tunings. The index constants, stringFrets rows and tuningNames
 * entries line up by position, so adding a tuning means adding to all three in the same place.
 * getTunings builds the Tuning objects once and returns the same cached array afterwards;
 * getLocalizedNames resolves each name as a string resource and caches the resulting set.
 */
package com.garvarel.tuna.core;

import android.content.Context;

import java.util.HashSet;

public class Tunings {
    public static final int GUITAR_STANDARD = 0;
    public static final int GUITAR_DROP_D = 1;
    public static final int GUITAR_OPEN_D = 2;
    public static final int UKULELE_STANDARD = 3;


    private static int[][] stringFrets = new int[][]{
            // standard guitar
            {4, 9, 14, 19, 23, 28},
            // drop D
            {2, 9, 14, 19, 23, 28},
            // open D
            {2, 9, 14, 18, 21, 26},
            // ukulele
            {31, 24, 28, 33}
    };

    private static String[] tuningNames = new String[]{"guitar_standard", "guitar_drop_d", "guitar_open_d", "ukulele_standard"};

    private static Tuning[] tuningsCache;

    private static HashSet<String> localizedNames;

    public static Tuning[] getTunings() {
        if (tuningsCache == null) {
            tuningsCache = new Tuning[tuningNames.length];
            for (int i = 0; i < tuningNames.length; i++) {
                // Each Tuning shares its stringFrets row rather than a copy.
                tuningsCache[i] = new Tuning(tuningNames[i], stringFrets[i]);
            }
        }

        return tuningsCache;
    }

    public static HashSet<String> getLocalizedNames(Context ctx){
        // Built once from the first context passed; later calls return the same set even with
        // another context.
        if(localizedNames == null){
            localizedNames = new HashSet<>();
            for(String s: tuningNames){
                // Looks the resource up by the tuning's name string, so a string resource with
                // that exact name must exist.
                int resId = ctx.getResources().getIdentifier(s, "string", ctx.getPackageName());
                localizedNames.add(ctx.getString(resId));
            }
        }

        return localizedNames;
    }

}
