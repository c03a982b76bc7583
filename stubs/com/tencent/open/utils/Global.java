// Stand-in for the QQ Connect SDK (open_sdk): the SDK's holder of the application context.
package com.tencent.open.utils;

import android.content.Context;

public final class Global {
    private static Context context;

    private Global() {
    }

    public static void setContext(Context ctx) {
        context = ctx;
    }

    public static Context getContext() {
        if (context == null) {
            try {
                // The running application, as the SDK would have been given it at start-up.
                Class<?> at = Class.forName("android.app.ActivityThread");
                context = (Context) at.getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                context = null;
            }
        }
        return context;
    }

    public static String getPackageName() {
        Context ctx = getContext();
        return ctx == null ? "" : ctx.getPackageName();
    }
}
