/*
 * Reports the horizontal scroll position to registered listeners while a finger is on the view and
 * while the scroll keeps moving after the finger lifts. Each touch event first pushes the current
 * position to every listener, and only then does the platform handle the event. On release, a
 * message sent 5 ms later starts scrollHandler, which keeps rescheduling itself until two reads in
 * a row match. lastScrollX and lastScrollY are shared by the touch path and the handler; they hold
 * the position last reported or compared.
 */
package beltetor.solo.score.android.view.common;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

public class BaseHorizonalScrollView extends HorizontalScrollView implements Scrollable {

    public static final String TAG = BaseHorizonalScrollView.class.getSimpleName();

    private int lastScrollY;
    private int lastScrollX;

    private List<ScrollListener> scrollListeners = new ArrayList<ScrollListener>();

    public BaseHorizonalScrollView(Context context) {
        super(context);
    }

    public BaseHorizonalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseHorizonalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // 滚动未停止时持续轮询位置并通知监听器
    private Handler scrollHandler = new Handler() {
        // Trace: a release at x 100 records 100. After 5 ms x is 140, so 140 is recorded, another
        // check is queued and listeners get 140. After another 5 ms x is still 140, so nothing is
        // queued, listeners get 140 once more and polling ends.
        public void handleMessage(Message msg) {
            int scrollY = BaseHorizonalScrollView.this.getScrollY();
            int scrollX = BaseHorizonalScrollView.this.getScrollX();
            if(lastScrollY != scrollY || lastScrollX != scrollX) {
                lastScrollY = scrollY;
                lastScrollX = scrollX;
                scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(), 5);
            }
            if(scrollListeners != null) {
                for (ScrollListener listener : scrollListeners) {
                    listener.onScroll(scrollY,scrollX);
                }
            }
        }
    };

    public boolean onTouchEvent(MotionEvent ev) {
        if(scrollListeners != null) {
            for (ScrollListener listener : scrollListeners) {
                lastScrollY = this.getScrollY();
                lastScrollX = this.getScrollX();
                listener.onScroll(lastScrollY,lastScrollX);
            }
        }
        // Polling starts only on release, because scrolling that goes on after the finger lifts
        // produces no further touch events.
        if(ev.getAction() == MotionEvent.ACTION_UP) {
            scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(), 5);
        }
        return super.onTouchEvent(ev);
    }

    public void addOnScrollListener(ScrollListener listener) {
        // The list is created with the view, so the listener is always added.
        if(scrollListeners != null) {
            this.scrollListeners.add(listener);
        }
    }

    public void removeOnScrollListener(ScrollListener listener) {
        if(scrollListeners != null) {
            this.scrollListeners.remove(listener);
        }
    }
}
