/*
 * Lets a view accept listeners that receive its scroll offsets, vertical first.
 */
package beltetor.solo.score.android.view.common;

public interface Scrollable {

    void addOnScrollListener(ScrollListener Listener);

    interface ScrollListener {
        void onScroll(float scrollY,float scrollX);
    }



}
