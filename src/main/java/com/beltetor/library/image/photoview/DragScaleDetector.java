/*
 * Turns a raw MotionEvent stream into drag, fling and pinch-scale callbacks on an
 * OnGestureListener. Each event goes first to a ScaleGestureDetector, which reports back through
 * onScale and onScaleEnd on this object. It then passes through updateActivePointer, which tracks
 * which finger drives the drag, and then handleTouchAction, which measures movement from the last
 * stored position. A drag starts only once movement passes the touch slop, and a VelocityTracker
 * held from ACTION_DOWN until ACTION_UP or ACTION_CANCEL supplies the fling speed at release.
 */
package com.beltetor.library.image.photoview;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public class DragScaleDetector implements ScaleGestureDetector.OnScaleGestureListener {
    private final ScaleGestureDetector scaleDetector;
    private final OnGestureListener listener;
    /**
     * Both thresholds come from ViewConfiguration, already scaled for screen density: pixels per
     * second for the fling minimum and pixels for the slop.
     */
    private final float minFlingVelocity;
    private final float touchSlop;

    private static final int INVALID_POINTER_ID = -1;

    private boolean dragging;
    /**
     * An id, not an index, is kept because a finger's id stays fixed while other fingers come and
     * go; the matching index is looked up again for every event in updateActivePointer.
     */
    private int activePointerId = INVALID_POINTER_ID;
    private int activePointerIndex = 0;
    private VelocityTracker velocityTracker;
    float lastTouchX;
    float lastTouchY;

    public DragScaleDetector(Context context, OnGestureListener gestureListener) {
        scaleDetector = new ScaleGestureDetector(context, this);
        listener = gestureListener;
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        touchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        float scaleFactor = scaleGestureDetector.getScaleFactor();
        // Returning false leaves the event unhandled, so ScaleGestureDetector keeps accumulating
        // span change until a usable factor arrives, and NaN or infinity never reaches the
        // listener.
        if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor))
            return false;

        listener.onScale(scaleFactor, scaleGestureDetector.getFocusX(),
                scaleGestureDetector.getFocusY());
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
        // Returning true lets the detector go on to report onScale for this gesture.
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
        listener.onScaleEnd();
    }

    public boolean isScaling() {
        return scaleDetector.isInProgress();
    }

    public boolean isDragging() {
        return dragging;
    }

    private float getActiveX(MotionEvent ev) {
        try {
            // When activePointerIndex is -1 because findPointerIndex found no pointer with the
            // tracked id, the indexed lookup throws and the first pointer's coordinate is used
            // instead.
            return MotionEventCompat.getX(ev, activePointerIndex);
        } catch (Exception e) {
            return ev.getX();
        }
    }

    private float getActiveY(MotionEvent ev) {
        try {
            return MotionEventCompat.getY(ev, activePointerIndex);
        } catch (Exception e) {
            return ev.getY();
        }
    }

    public boolean onTouchEvent(MotionEvent ev) {
        // The scale detector sees every event before drag handling, so one move can be reported
        // both as part of a pinch and as a drag.
        scaleDetector.onTouchEvent(ev);

        final int action = MotionEventCompat.getActionMasked(ev);
        updateActivePointer(action, ev);
        handleTouchAction(action, ev);

        // Returning true for every event keeps the rest of the gesture, including later moves and
        // the final up, coming to this detector.
        return true;
    }

    private void updateActivePointer(int action, MotionEvent ev) {
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = ev.getPointerId(0);
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_CANCEL:
                activePointerId = INVALID_POINTER_ID;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                final int pointerIndex = MotionEventCompat.getActionIndex(ev);
                final int pointerId = MotionEventCompat.getPointerId(ev, pointerIndex);

                // If the lifted finger is the active one, the other of the first two pointers
                // takes over; with id 0 at index 0 and id 1 at index 1, lifting id 0 makes id 1
                // active, and moving lastTouch to its position stops the next move from jumping by
                // the gap between the fingers.
                if (pointerId == activePointerId) {
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;

                    activePointerId = MotionEventCompat.getPointerId(ev, newPointerIndex);
                    lastTouchX = MotionEventCompat.getX(ev, newPointerIndex);
                    lastTouchY = MotionEventCompat.getY(ev, newPointerIndex);
                }
                break;
            case MotionEvent.ACTION_UP:
                activePointerId = INVALID_POINTER_ID;
                break;
        }

        // After up or cancel the id is invalid, so the lookup falls back to pointer id 0;
        // findPointerIndex gives -1 when that id is absent from the event, which getActiveX and
        // getActiveY then absorb.
        activePointerIndex = MotionEventCompat.findPointerIndex(ev,
                activePointerId != INVALID_POINTER_ID ? activePointerId : 0);
    }

    private void handleTouchAction(int action, MotionEvent ev) {
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                velocityTracker = VelocityTracker.obtain();
                if (null != velocityTracker) {
                    velocityTracker.addMovement(ev);
                }

                lastTouchX = getActiveX(ev);
                lastTouchY = getActiveY(ev);
                // dragging is reset only here, so isDragging keeps the previous gesture's answer
                // until the next down.
                dragging = false;
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                final float x = getActiveX(ev);
                final float y = getActiveY(ev);
                final float dx = x - lastTouchX, dy = y - lastTouchY;

                // lastTouch does not move before the slop is crossed, so distance is measured from
                // the down point; with a slop of 8, a total move of dx 6 and dy 8 gives 10, and
                // the first onDrag receives the full (6, 8).
                if (!dragging) {
                    // Use Pythagoras to see if drag length is larger than
                    // touch slop
                    dragging = Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
                }

                if (dragging) {
                    listener.onDrag(dx, dy);
                    lastTouchX = x;
                    lastTouchY = y;

                    // Apart from the down event, only moves made while dragging reach the tracker.
                    if (null != velocityTracker) {
                        velocityTracker.addMovement(ev);
                    }
                }
                break;
            }

            case MotionEvent.ACTION_CANCEL: {
                // Recycle Velocity Tracker
                if (null != velocityTracker) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            }

            case MotionEvent.ACTION_UP: {
                if (dragging) {
                    if (null != velocityTracker) {
                        lastTouchX = getActiveX(ev);
                        lastTouchY = getActiveY(ev);

                        // Compute velocity in pixels per second
                        velocityTracker.addMovement(ev);
                        velocityTracker.computeCurrentVelocity(1000);

                        final float vX = velocityTracker.getXVelocity(), vY = velocityTracker
                                .getYVelocity();

                        // If the velocity is greater than minVelocity, perform
                        // a fling
                        if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity) {
                            // Speed is judged on the faster axis and passed negated; with vX
                            // -1200, vY 300 and a minimum of 50, onFling gets (1200, -300) at the
                            // release position.
                            listener.onFling(lastTouchX, lastTouchY,
                                    -vX, -vY);
                        }
                    }
                }

                // Recycle Velocity Tracker
                if (null != velocityTracker) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            }
        }
    }
}
