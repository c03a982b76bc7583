/*
 * Puts plain text on the system clipboard through the ClipboardManager service looked up from the
 * given context.
 */
package com.beltetor.finger.util;

import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardUtils {

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setText(text);
    }

}
