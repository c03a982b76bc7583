/*
 * Builds two kinds of popup: a full-screen PopupWindow that closes on any touch of its content,
 * and a PopupMenu inflated from a menu resource whose clicks go to a MenuItemListener. The first
 * is static and needs no instance; the second is reached through a lazily created singleton.
 */
package com.beltetor.solo.utils;

import android.app.ActionBar;
import android.content.Context;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.PopupWindow;

import com.beltetor.solo.host.R;

public class PopupHelper {

    private static PopupHelper instance;

    private PopupHelper() {

    }

    /**
     * Created on first call without synchronization, then reused.
     */
    public static PopupHelper getInstance() {
        if (instance == null) {
            instance = new PopupHelper();
        }
        return instance;
    }

    /**
     * 创建一个触摸内容时即消失的全屏PopupWindow
     *
     * @param pview PopupWindow中的ContentView
     */
    public static PopupWindow createDismissablePopup(final Context context, View pview, final View view) {
        // Full width and height with focusable set to true, so the popup takes touches and key
        // events while shown.
        final PopupWindow popup = new PopupWindow(pview, ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT, true);
        popup.setTouchable(true);
        // Dims the screen behind the content with a translucent black drawable.
        popup.setBackgroundDrawable(context.getResources().getDrawable(R.color.percent80black));
        popup.getContentView().setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View v, MotionEvent event) {
                // Focus is dropped before dismissing, and the handler returns true so the touch is
                // not passed on to the content.
                popup.setFocusable(false);
                popup.dismiss();
                return true;
            }
        });
        return popup;
    }

    public PopupMenu createPopupMenu(Context context, View anchor, int menuResId,
                                     final PopupHelper.MenuItemListener listener) {
        PopupMenu popupMenu = new PopupMenu(context, anchor);
        popupMenu.getMenuInflater().inflate(menuResId, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // With no listener, clicks are reported as unhandled.
                if (listener == null)
                    return false;
                return listener.onMenuItemSelected(menuItem);
            }
        });
        return popupMenu;
    }

    public interface MenuItemListener {
        boolean onMenuItemSelected(MenuItem menuItem);
    }

}
