/*
 * Contract for a popup that can be shown, checked for visibility and dismissed.
 */
package beltetor.solo.score.android.view.common;

public interface Popup {

    String TAG = "a";

    void show();

    boolean isVisible();

    void dismiss();
}
