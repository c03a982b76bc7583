package com.beltetor.solo.plugin.live;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Finding and tapping views of a screen by the text the user sees. */
final class LiveTestViews {
    private LiveTestViews() {
    }

    /** The visible text view showing exactly this text (or containing it), or null. */
    static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view of the type in the tree, or null. */
    static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The visible text of a window, one line per text view. */
    static String text(View root) {
        return com.beltetor.solo.AppTest.visibleText(root);
    }

    /** Taps the text, or the nearest ancestor of it that takes taps, as a finger would. */
    static void tap(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" on " + activity.getClass().getSimpleName());
        }
        tap(view);
    }

    /** Taps the text in a window other than the activity's (a dialog, a popup). */
    static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in " + root);
        }
        tap(view);
    }

    /** Taps the text as a finger does: only where the screen shows it, with room, inside the window. */
    static void tapSeen(Activity activity, String text) {
        tap(seen(activity, text));
    }

    /** The text view showing the text where the screen shows it, with room, inside the window. */
    static TextView seen(Activity activity, String text) {
        TextView view = find(activity.getWindow().getDecorView(), text);
        // a list that rebinds its rows (after a follow, say) lays them out again on a later frame, once the
        // server's answer is in: wait for both the clock and the answer, up to five seconds each
        for (int i = 0; i < 50 && (view == null || !view.isShown() || !view.getGlobalVisibleRect(new android.graphics.Rect())); i++) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            view = find(activity.getWindow().getDecorView(), text);
        }
        if (view == null || !view.isShown() || !view.getGlobalVisibleRect(new android.graphics.Rect())) {
            throw new AssertionError("\"" + text + "\" is not seen on " + activity.getClass().getSimpleName() + ":\n" + text(activity.getWindow().getDecorView()));
        }
        return view;
    }

    /** Taps a view a second after what came before, as a person would (the app drops taps that come too fast). */
    static void tap(View view) {
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        View target = view;
        while (!target.hasOnClickListeners() && !(target instanceof android.widget.CompoundButton) && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        if (System.getProperty("live.log") != null) {
            System.out.println("TAP " + target + " listeners=" + target.hasOnClickListeners());
        }
        target.performClick();
    }
}
