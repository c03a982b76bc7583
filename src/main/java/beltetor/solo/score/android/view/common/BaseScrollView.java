/*
 * Vertical counterpart of the horizontal scroller. It pushes the scroll offset to listeners on
 * every touch event, before the platform applies that event. After release it polls every 5 ms
 * through scrollHandler until the offset stops changing. lastScrollY and lastScrollX are shared by
 * both paths and hold the offset last compared.
 */
package beltetor.solo.score.android.view.common;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class BaseScrollView extends ScrollView implements Scrollable{

    public static final String TAG = BaseScrollView.class.getSimpleName();

    private int lastScrollY;
    private int lastScrollX;

    private List<ScrollListener> scrollListeners = new ArrayList<ScrollListener>();

    public BaseScrollView(Context context) {
        super(context);
    }

    public BaseScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // 滚动未停止时持续轮询位置并通知监听器
    private Handler scrollHandler = new Handler() {
        // A check repeats only while the offset has moved since the previous check. With y going
        // 300, 360, 360 after release, listeners hear 360 twice and the loop stops, so they always
        // get a final settled position.
        public void handleMessage(Message msg) {
            int scrollY = BaseScrollView.this.getScrollY();
            int scrollX = BaseScrollView.this.getScrollX();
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
                // The position is refreshed inside the loop. With no listeners, lastScrollY and
                // lastScrollX keep older values, so the first poll after release may see a change
                // and run one extra check.
                lastScrollY = this.getScrollY();
                lastScrollX = this.getScrollX();
                listener.onScroll(lastScrollY,lastScrollX);
            }
        }
        if(ev.getAction() == MotionEvent.ACTION_UP) {
            scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(), 5);
        }
        return super.onTouchEvent(ev);
    }

    public void addOnScrollListener(ScrollListener listener) {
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
