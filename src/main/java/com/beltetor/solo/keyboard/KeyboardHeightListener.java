/*
 * Detects the soft keyboard opening and closing by watching global layout passes of a view: on
 * each pass it compares the root view height with the visible window frame and treats a gap above
 * 200dp as a shown keyboard. Only changes of state are reported, so registered listeners get one
 * onKeyboardShown with the gap in pixels per opening and one onKeyboardHidden per closing, and the
 * last shown gap is kept for getKeyboardHeight.
 */
package com.beltetor.solo.keyboard;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

public class KeyboardHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final View view;
    private final List<Listener> listeners;
    //是否弹出键盘
    private boolean keyboardShown;
    //键盘的高度
    private int keyboardHeight;
    private Context context;

    /**
     * The only public constructor and the only one that sets context, which dpToPx needs on every
     * layout pass.
     */
    public KeyboardHeightListener(View view, Context context) {
        this(view, false);
        this.context = context;
    }

    private KeyboardHeightListener(View view) {
        this(view, false);
    }

    private KeyboardHeightListener(View view, boolean keyboardShown) {
        this.listeners = new LinkedList<>();
        this.view = view;
        this.keyboardShown = keyboardShown;
        view.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }


    @Override
    public void onGlobalLayout() {
        final Rect r = new Rect();
        view.getWindowVisibleDisplayFrame(r);
        // Pixels hidden from the window; for example a root height of 2400 with a frame from 0 to
        // 1500 gives 900, and at density 3 the 200dp threshold is 600px, so 900 counts as shown. A
        // gap exactly equal to the threshold matches neither branch and leaves the state
        // unchanged.
        int heightDiff = view.getRootView().getHeight() - (r.bottom - r.top);
        //虚拟键盘弹出，显示高度精确的键盘高度
        if (!keyboardShown && heightDiff > dpToPx(context, 200)) {
            keyboardShown = true;
            notifyKeyboardShown(heightDiff);
        }
        //虚拟键盘落下
        else if (keyboardShown && heightDiff < dpToPx(context, 200)) {
            keyboardShown = false;
            notifyKeyboardHidden();
        }

    }

    /**
     * Overrides the tracked state without notifying listeners, so the next layout pass reports
     * only a change relative to this value.
     */
    public void setKeyboardShown(boolean keyboardShown) {
        this.keyboardShown = keyboardShown;
    }

    public boolean isKeyboardShown() {
        return keyboardShown;
    }

    public int getKeyboardHeight() {
        return keyboardHeight;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    private void notifyKeyboardShown(int keyboardSize) {
        // Stored before listeners run so they can already read getKeyboardHeight; it is not reset
        // when the keyboard hides.
        this.keyboardHeight = keyboardSize;
        for (Listener listener : listeners) {
            if (listener != null)
                listener.onKeyboardShown(keyboardSize);
        }
    }

    private void notifyKeyboardHidden() {
        for (Listener listener : listeners) {
            if (listener != null)
                listener.onKeyboardHidden();
        }
    }

    private static float dpToPx(Context context, float valueInDp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, valueInDp, metrics);
    }

    public interface Listener {
        public void onKeyboardShown(int keyboardSize);

        public void onKeyboardHidden();

    }
}
