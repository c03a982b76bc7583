/*
 * Plays a post's video either inline over its list item or as a small floating window once that
 * item leaves the list, switching between the two from the list adapter's attach and detach
 * callbacks. setContainer wires these callbacks and a scroll listener, and they call
 * enterInlineMode, enterFloatMode and updateTranslationY for the item at adapterPosition. In
 * inline mode, onTouchEvent gives taps and horizontal drags to the player and replays vertical
 * drags into the RecyclerView so the list scrolls under the finger. In float mode,
 * handleFloatTouch drags the window sideways and stops playback when it is dragged past a third of
 * the screen. mode, adapterPosition and itemView are the shared state, and reset returns them to
 * inline with no position.
 */
package com.beltetor.solo.view.post;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.nineoldandroids.view.ViewHelper;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.media.TuoVideoMediaPlayer;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragmentAdapter;

public class PostDetailFloatVideoView extends TuoVideoMediaPlayer {
    public static int MODE_FLOAT = 1;
    public static int MODE_INLINE = 2;
    /**
     * Current mode, starting inline; onTouchEvent, the attach listener and reset all branch on it.
     */
    public int mode = MODE_INLINE;

    public PostDetailFloatVideoView(Context context) {
        super(context);
        initClickListener(context);
    }

    public PostDetailFloatVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initClickListener(context);
    }

    @Override
    public void initLayout(Context context) {
        super.initLayout(context);
        // Runs after super.initLayout so the inflated close view can be found; its parent must be
        // a FrameLayout for the cast below.
        closeView = findViewById(R.id.float_close_view);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) closeView.getLayoutParams();
        layoutParams.width = DisplayUtils.getDimensionPx(R.dimen.dp_40);
        layoutParams.height = layoutParams.width;
        int closeViewPaddingLeft = DisplayUtils.getDimensionPx(R.dimen.dp_5);
        int closeViewPaddingRight = DisplayUtils.getDimensionPx(R.dimen.dp_15);
        // Padding is 5dp on the left and top and 15dp on the right and bottom, so the icon sits
        // toward the top-left of the 40dp touch area.
        closeView.setPadding(closeViewPaddingLeft, closeViewPaddingLeft, closeViewPaddingRight, closeViewPaddingRight);
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                stop();
            }
        });
    }

    /**
     * Touch-down state for the inline gesture: raw screen coordinates, this view's top at that
     * moment, and whether the gesture has passed the slop and in which direction.
     */
    float touchDownX;
    float touchDownY;
    float touchDownTop;
    boolean isHorizontalDrag;
    boolean isDragging;
    /**
     * Pixels of movement along either axis before a gesture counts as a drag; for example dx 50
     * and dy 10 pass it and make a horizontal drag.
     */
    float touchSlop = 40;
    /**
     * Copy of the ACTION_DOWN event, replayed to the RecyclerView once a vertical drag is found so
     * the list sees the gesture from its start.
     */
    private MotionEvent downEvent;

    /**
     * List holding the video's item, set by setContainer; inline vertical drags and the floating
     * click both call into it.
     */
    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Adapter position of the item the video belongs to; reset sets it to -1, and the attach,
     * detach and scroll handlers act only for this position.
     */
    private int adapterPosition;

    /**
     * Item view last passed to applyMode; its padding and height give the inline size and margin.
     */
    private View itemView;
    private View closeView;

    public int getCurrentAdapterPosition() {
        return adapterPosition;
    }

    public void setCurrentAdapterPosition(int adapterPosition) {
        this.adapterPosition = adapterPosition;
    }

    public RecyclerView getContainer() {
        return recyclerView;
    }

    /**
     * Sends clicks to the player's own onClick, the inline behaviour; applyMode swaps this
     * listener for each mode.
     */
    private void initClickListener(Context context) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PostDetailFloatVideoView.super.onClick(v);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mode == MODE_FLOAT) {
            return handleFloatTouch(event);
        } else {
            // In full screen the inline drag handling is skipped and every event goes to the
            // player.
            if (isFullScreen)
                return super.onTouchEvent(event);
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Records the start point and clears the drag state; the down event also goes
                    // to the player so a tap can still register.
                    touchDownX = event.getRawX();
                    touchDownY = event.getRawY();

                    touchDownTop = getTop();
                    isHorizontalDrag = false;
                    isDragging = false;
                    downEvent = MotionEvent.obtain(event);

                    super.onTouchEvent(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Once a gesture is classified, later moves skip the slop test: vertical drags
                    // go to the list and horizontal ones to the player.
                    if (isDragging && !isHorizontalDrag) {
                        recyclerView.onTouchEvent(offsetEvent(event));
                        return true;
                    }

                    if (isDragging && isHorizontalDrag) {
                        super.onTouchEvent(event);
                        return true;
                    }

                    // The first move past the slop decides the direction by the larger axis: with
                    // slop 40, dx 30 and dy 45 gives a vertical drag. For a vertical drag the
                    // saved down event is sent first so the RecyclerView starts scrolling from the
                    // original touch point.
                    if (!isDragging) {
                        float dx = Math.abs(event.getRawX() - touchDownX);
                        float dy = Math.abs(event.getRawY() - touchDownY);
                        if (dx > touchSlop || dy > touchSlop) {
                            isHorizontalDrag = dx > dy;
                            isDragging = true;

                            if (!isHorizontalDrag) {
                                recyclerView.onTouchEvent(offsetEvent(downEvent));
                            }
                        }
                    }

                    // Also forwards the move that just crossed the slop, so the list moves on that
                    // same event.
                    if (isDragging && !isHorizontalDrag) {
                        recyclerView.onTouchEvent(offsetEvent(event));
                        return true;
                    }

                    if (!isDragging) {
                        return super.onTouchEvent(event);
                    }

                    // Reached only by the move that first classifies a horizontal drag; that event
                    // is consumed without reaching the player.
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // The end of a vertical drag goes to the list so it can finish its scroll;
                    // every other gesture end goes to the player.
                    if (isDragging && !isHorizontalDrag) {
                        recyclerView.onTouchEvent(offsetEvent(event));
                    } else {
                        super.onTouchEvent(event);
                    }
                    break;
            }
            // Returning true after ACTION_DOWN keeps the rest of the gesture coming to this view.
            return true;
        }
    }

    // Shifts the raw Y by this view's top at touch-down so the RecyclerView can handle the event
    private MotionEvent offsetEvent(MotionEvent event) {
        // Builds a single-pointer event from the raw coordinates; raw Y 900 with touchDownTop 300
        // gives y 600 for the list.
        return MotionEvent.obtain(event.getDownTime(), event.getEventTime(), event.getAction(), event.getRawX(), event.getRawY() - touchDownTop, event.getMetaState());
    }

    /**
     * Raw X of the last handled float-mode event, and this view's left at touch-down.
     */
    private int dragStartX = 0;
    private int dragStartLeft = 0;

    /**
     * Moves the floating window sideways with layout, clamped to the screen. On release it either
     * stops playback or lays the window back out, and it passes the release to the player as a
     * click when the window moved 20 px or less.
     */
    public boolean handleFloatTouch(MotionEvent event) {
        boolean isHandleDrag = true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragStartX = (int) event.getRawX();
                dragStartLeft = getLeft();
                return super.onTouchEvent(event);
            case MotionEvent.ACTION_MOVE:
                isHandleDrag = true;
                // Moves by the change since the previous event and then resets dragStartX, so each
                // move adds to the last: left 200 with raw X going from 500 to 470 gives left 170.
                int changeDx = (int) event.getRawX() - dragStartX;
                int left = getLeft() + changeDx;
                int right = getRight() + changeDx;
                // Clamps to the screen: a left below 0 becomes 0, and a right past the screen
                // width becomes width - 1, keeping the view's width in both cases.
                if (left < 0) {
                    left = 0;
                    right = left + getWidth();
                }
                if (right > DisplayUtils.getScreenWidth()) {
                    right = DisplayUtils.getScreenWidth() - 1;
                    left = right - getWidth();
                }
                // Only layout() moves the view; its layout params keep their old leftMargin, which
                // a later layout pass applies again.
                layout(left, getTop(), right, getBottom());
                dragStartX = (int) event.getRawX();
                break;
            case MotionEvent.ACTION_UP:
                isHandleDrag = true;
                // Total sideways travel since touch-down; on a 1080 px screen, more than 360 px
                // stops playback, otherwise the window goes back to its starting left.
                int dx = getLeft() - dragStartLeft;
                if (Math.abs(dx) > DisplayUtils.getScreenWidth() / 3) {
                    stop();
                } else {
                    layout(dragStartLeft, getTop(), DisplayUtils.getScreenWidth(), getBottom());
                }
                // Travel of 20 px or less counts as a click, and the player's touch result is what
                // gets returned.
                boolean isClick = Math.abs(dx) <= 20;
                if (isClick)
                    isHandleDrag = super.onTouchEvent(event);
                break;
        }
        return isHandleDrag;
    }

    @Override
    public void fullScreen() {
        // Expects FrameLayout params: the height is set to the screen width and the left margin
        // cleared before the player switches to full screen.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutParams;
        params.height = DisplayUtils.getScreenWidth();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.leftMargin = 0;
        super.fullScreen();
    }

    @Override
    public void closeFullScreen() {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutParams;
        // Restores the inline size from the item view: its height, and the screen width less its
        // side padding; with no item view the params stay as they were.
        if (itemView != null) {
            params.height = itemView.getHeight();
            params.width = DisplayUtils.getScreenWidth() - itemView.getPaddingLeft() - itemView.getPaddingRight();
            params.leftMargin = itemView.getPaddingLeft();
        }
        super.closeFullScreen();
    }

    /**
     * The adapter must be a WaterfallListFragmentAdapter and the layout manager a
     * LinearLayoutManager, or the casts throw. Inline vertical drags and the floating click need
     * this container to be set first.
     */
    public void setContainer(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        adapter = recyclerView.getAdapter();
        layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        ((WaterfallListFragmentAdapter) adapter).setAttachListener(new WaterfallListFragmentAdapter.ViewAttachListener() {
            @Override
            public void onViewAttached(RecyclerView.ViewHolder holder) {
                // When the video's item comes back on screen while floating, the video returns
                // inline and lines up with the item.
                if (holder.getAdapterPosition() == adapterPosition) {
                    if (mode == MODE_FLOAT) {
                        enterInlineMode(holder.itemView);
                        updateTranslationY(holder.itemView);
                    }
                }
            }

            @Override
            public void onViewDetached(RecyclerView.ViewHolder holder) {
                // When the video's item leaves the list, the video becomes the floating window
                // whatever its current mode.
                if (holder.getAdapterPosition() == adapterPosition) {
                    enterFloatMode(holder.itemView);
                }
            }
        });
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Keeps the inline video level with its item on every scroll step.
                updateFloatPosition();
            }
        });
    }

    public void applyMode(int mode, View itemView) {
        // Does nothing until the player has a data source, because the inline height depends on
        // its proportion.
        if (videoDataSource == null)
            return;

        this.itemView = itemView;
        this.mode = mode;

        float fitSize = videoDataSource.getProportion();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
        if (mode == MODE_INLINE) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    PostDetailFloatVideoView.super.onClick(v);
                }
            });
            layoutParams.width = DisplayUtils.getScreenWidth() - itemView.getPaddingLeft() - itemView.getPaddingRight();
            // Inline height is width divided by proportion: a 1080 px screen with 30 px padding on
            // each side gives width 1020, and proportion 1.7 gives height 600.
            layoutParams.height = (int) (layoutParams.width / fitSize);
            layoutParams.leftMargin = itemView.getPaddingLeft();

            changeSurfaceViewRatio(false);
        } else if (mode == MODE_FLOAT) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the floating window stops any fling and scrolls the list to the
                    // video's item, placing it 15dp below the top.
                    recyclerView.stopScroll();
                    ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(adapterPosition, DisplayUtils.getDimensionPx(R.dimen.dp_15));
                }
            });
            // The float size is 140 units of a 375-unit-wide screen, square: a 1080 px screen
            // gives 403 px and a leftMargin of 1080 - 403 + 1 = 678.
            layoutParams.width = (int) (DisplayUtils.getScreenWidth() / 375f * 140);
            layoutParams.height = layoutParams.width;
            layoutParams.leftMargin = DisplayUtils.getScreenWidth() - layoutParams.width + 1;
            changeSurfaceViewRatio(true);
        }
    }

    // Aligns this view with the content top of the given item view
    public void updateTranslationY(View itemView) {
        // For example, item top 500, item top padding 20 and this view's top 0 give a translation
        // of 520.
        if (itemView != null)
            ViewHelper.setTranslationY(this, itemView.getTop() + itemView.getPaddingTop() - getTop());
    }

    @Override
    public void reset() {
        // In full screen only the player's reset runs; otherwise the view is hidden, unlinked from
        // its position and returned to inline sizing first.
        if (!isFullScreen) {
            this.setVisibility(GONE);
            adapterPosition = -1;
            enterInlineMode(itemView);
            changeSurfaceViewRatio(false);
        }
        super.reset();
    }

    public void enterFloatMode(View itemView) {
        this.mode = MODE_FLOAT;
        // Shows the close button and hides the controller before resizing, then clears the
        // vertical translation used to follow the item inline.
        closeView.setVisibility(View.VISIBLE);
        hideController();
        setIsAllowControllerVisible(false);
        applyMode(PostDetailFloatVideoView.MODE_FLOAT, itemView);
        ViewHelper.setTranslationY(this, 0);
    }

    public void enterInlineMode(View itemView) {
        this.mode = MODE_INLINE;
        // Hides the close button and allows the controller again; the vertical alignment is left
        // to a separate updateTranslationY call.
        closeView.setVisibility(View.GONE);
        setIsAllowControllerVisible(true);
        applyMode(PostDetailFloatVideoView.MODE_INLINE, itemView);
    }

    public void updateFloatPosition() {
        if (layoutManager == null) return;
        // Realigns only while the item is in the visible range, where findViewByPosition can
        // return its view; -1 means no video item.
        if (adapterPosition != -1 && adapterPosition >= layoutManager.findFirstVisibleItemPosition() && adapterPosition <= layoutManager.findLastVisibleItemPosition()) {
            updateTranslationY(layoutManager.findViewByPosition(adapterPosition));
        }
    }
}
