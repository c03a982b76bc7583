// Stand-in for the Umeng update SDK (discontinued, not served): the update service cannot be reached from this build, so every check
// answers "time out" (3) and no dialog is shown.
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {
    public static final int STATUS_TIMEOUT = 3;

    private static UmengUpdateListener listener;
    private static boolean autoPopup = true;

    public static void setUpdateListener(UmengUpdateListener updateListener) {
        listener = updateListener;
    }

    public static void setUpdateAutoPopup(boolean popup) {
        autoPopup = popup;
    }

    public static void update(Context context) {
        check();
    }

    public static void forceUpdate(Context context) {
        check();
    }

    public static void showUpdateDialog(Context context, UpdateResponse response) {
    }

    private static void check() {
        if (listener != null) {
            listener.onUpdateReturned(STATUS_TIMEOUT, null);
        }
    }
}
