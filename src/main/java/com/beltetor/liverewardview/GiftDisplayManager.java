/*
 * Shows gift messages as animated rows in a vertical LinearLayout, with at most three rows at a
 * time. attach binds the layout and starts a Timer whose task hops to the main thread every 100
 * ms. Each tick it removes one row that has been on screen for 3000 ms or more, then re-posts
 * every queued gift to showGift. showGift finds or builds the row for a gift-and-sender pair and
 * queues the gift when the layout is full and replacing is off. updateGiftView bumps the count,
 * stamps the shown time and animates. Shared state is the static pending queue plus the timestamps
 * kept as tags on each row's icon view, and release stops the timer and detaches the layout.
 */
package com.beltetor.liverewardview;

import com.beltetor.liverewardview.R;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.beltetor.liverewardview.AnimationHelper.BounceAnimator;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class GiftDisplayManager {
    /**
     * 同时展示礼物的最大数量
     */
    public static final int MAX_VISIBLE_GIFTS = 3;

    /**
     * 礼物进场与退场动画
     */
    private TranslateAnimation inAnimation, outAnimation;

    /**
     * 检查礼物是否已过最大显示时长的周期
     */
    public static final int CHECK_PERIOD_MS = 100;

    /**
     * 礼物最大显示时长
     */
    public static final int DISPLAY_DURATION_MS = 3000;

    /**
     * 等待播放的礼物队列
     */
    private static ArrayList<GiftMessage> pendingGifts = new ArrayList<>();

    /**
     * Taken from the attached layout in attach and cleared in release; used to load the animations
     * and to build new rows.
     */
    private Context context;

    /**
     * Null until attach and after release; the timer task checks it before posting and again
     * inside the posted runnable.
     */
    private LinearLayout container;

    /**
     * Created in startTimer, then cancelled and cleared in release.
     */
    private Timer timer;

    /**
     * 缓存复用的 ContentView
     */
    private List<View> recycledViews = new ArrayList<>();

    /**
     * 数字动画播放器
     */
    private BounceAnimator numberAnimator = new BounceAnimator();

    /**
     * 是否允许超过最大同时显示数时自动移除之前的展示
     */
    private boolean replaceEnabled = true;

    /**
     * 绑定用于展示礼物的垂直 LinearLayout
     */
    public void attach(LinearLayout linearLayout) {
        // Rows are stacked and placed by child index from the top, so a null or horizontal layout
        // is rejected.
        if (linearLayout == null || linearLayout.getOrientation() == LinearLayout.HORIZONTAL) {
            throw new RuntimeException("礼物布局必须使用垂直的线性布局");
        }
        context = linearLayout.getContext();
        // Each loaded animation is cast to TranslateAnimation, so each resource must be a single
        // translate; removeGift and updateGiftView rely on attach having loaded both.
        inAnimation = (TranslateAnimation) AnimationUtils.loadAnimation(context, R.anim.gift_in);
        outAnimation = (TranslateAnimation) AnimationUtils.loadAnimation(context, R.anim.gift_out);
        container = linearLayout;
        startTimer();
    }

    // 定时检查现在屏幕上显示的礼物
    private void startTimer() {
        // Runs on the Timer's background thread every CHECK_PERIOD_MS, starting at once; all view
        // work is posted to the layout.
        final TimerTask checkTimerTask = new TimerTask() {
            @Override
            public void run() {
                final LinearLayout layout = container;
                if (layout == null) {
                    return;
                }
                // Rows and the pending queue are only touched on the main thread.
                layout.post(new Runnable() {
                    @Override
                    public void run() {
                        // release may have cleared container between the background check and this
                        // main-thread run.
                        if (container == null) {
                            return;
                        }
                        if (container != null) {
                            int size = container.getChildCount();
                            // Rows are checked top to bottom and only the first expired one is
                            // handled per tick, and the return also skips draining the queue that
                            // tick; a row stamped at t=0 goes at the first tick at or after
                            // t=3000, so it can last up to about 3100 ms.
                            for (int i = 0; i < size; i++) {
                                if (System.currentTimeMillis() - getLastShownTime(i) >= DISPLAY_DURATION_MS) {
                                    removeGift(i);
                                    return;
                                }
                            }
                        }
                        // showGift can put the same gift back into pendingGifts (full layout, or a
                        // gift that can play again), so calling it inside this loop could keep the
                        // loop from ending; posting lets the queue empty first.
                        while (pendingGifts.size() > 0) {
                            final GiftMessage gift = pendingGifts.remove(0);
                            // Each queued gift is posted to a later main-thread pass instead of
                            // being shown inside this loop.
                            container.post(new Runnable() {
                                @Override
                                public void run() {
                                    showGift(gift);
                                }
                            });
                        }
                    }
                });
            }
        };
        timer = new Timer();
        // Delay 0 and period 100 ms; the Timer thread keeps running until release cancels it.
        timer.schedule(checkTimerTask, 0, CHECK_PERIOD_MS);
    }

    /**
     * 展示一次礼物 (需要在主线程调用)
     */
    public void showGift(GiftMessage gift) {
        View giftView;
        // Rows are keyed by the gift key joined with the sender, so a repeat of the same gift from
        // the same sender updates the existing row. For example, key "1" and sender "ab" give the
        // tag "1ab".
        String viewKey = gift.getGiftKey() + gift.getSenderName();
        boolean newGift = false;
        // A match means a row for this gift from this sender is already on screen, so it is
        // updated instead of adding a new one.
        giftView = container.findViewWithTag(viewKey);
        // 如果是新礼物
        if (giftView == null) {
            newGift = true;
            // 如果超过最大显示数量
            if (container.getChildCount() >= MAX_VISIBLE_GIFTS) {
                // 如果允许出现更多礼物 则移除最近一次展示的, 否则直接终止, 放入礼物队列
                if (canShowMore()) {
                    // The row count was already checked, so here the choice depends only on
                    // replaceEnabled; the removed row leaves only after its out animation ends, so
                    // the layout can briefly hold more than MAX_VISIBLE_GIFTS rows.
                    removeOldest();
                } else {
                    // The gift is queued as it is; a later timer tick re-posts it to showGift and
                    // it is tried again.
                    pendingGifts.add(gift);
                    return;
                }
            }
            // 复用 or 创建新 View
            giftView = obtainView(gift);
            // A reused view gets its new tag here, replacing the tag of the gift it showed before.
            giftView.setTag(viewKey);
            Log.e("devuser", "showGift: " + gift.toString());
        }
        updateGiftView(giftView, gift, newGift);
    }

    private void updateGiftView(final View giftView, final GiftMessage gift, boolean newGift) {
        // 展示一次新礼物 或 一次的连续礼物以及Combo
        final MagicTextView numText = (MagicTextView) giftView.findViewById(R.id.giftNum);
        // nextPlayIndex advances the gift's combo counter; an index of 3 shows as "x3", and the
        // same number is kept as the text view's tag.
        int currentPlayIndex = gift.nextPlayIndex();

        numText.setText("x" + currentPlayIndex);
        numText.setTag(currentPlayIndex);
        // A gift that can still play goes back in the queue, so the timer re-posts it and the
        // existing row is updated again on that pass.
        if (gift.canPlay()) {
            pendingGifts.add(gift);
        }
        // Restamping on every update restarts the row's 3000 ms window, so a running combo keeps
        // its row on screen.
        markShown(giftView);
        if (newGift) {
            // The row tag starts with the gift key, so x is the numeric value of the key's first
            // character; a digit gives its own value.
            int x = Character.getNumericValue(giftView.getTag().toString().charAt(0));
            if (container.getChildCount() == 0) {
                container.addView(giftView);
            } else if (container.getChildCount() > 0) {
                int tmpNumber = Character.getNumericValue(container.getChildAt(0).getTag().toString().charAt(0));
                // For example, a new key "1" against a top row tagged "2ab" gives 1 < 2 and goes
                // on top, "2" goes second and "5" goes to the bottom.
                if (x < tmpNumber) {
                    //插在最上面一条
                    container.addView(giftView, 0);
                } else if (x == tmpNumber) {
                    //插在第2行
                    container.addView(giftView, 1);
                } else {
                    //正常插在底部
                    container.addView(giftView);
                }
            }
            container.invalidate();
            giftView.startAnimation(inAnimation); // 出现动画
            // The count bounces only once the slide-in ends, so the bounce plays on a row that has
            // stopped moving.
            inAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    numberAnimator.playBounce(numText);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } else {
            // An existing row is already in place, so its count bounces at once.
            numberAnimator.playBounce(numText);
        }

    }

    /**
     * Replacing needs replaceEnabled and at least MAX_VISIBLE_GIFTS rows present.
     */
    private boolean canShowMore() {
        return container.getChildCount() >= MAX_VISIBLE_GIFTS && replaceEnabled;
    }

    /**
     * Picks, among the first MAX_VISIBLE_GIFTS rows, the row whose shown time is largest, which is
     * the most recently stamped row; times 1000, 3000 and 2000 select index 1.
     */
    private void removeOldest() {
        // Starting at 0 means any real timestamp beats it, so a row is chosen whenever the rows
        // carry stamps.
        long oldestShownTime = 0;
        int oldestIndex = -1;
        for (int i = 0, count = MAX_VISIBLE_GIFTS; i < count; i++) {
            long shownTime = getLastShownTime(i);
            if (shownTime > oldestShownTime) {
                oldestShownTime = shownTime;
                oldestIndex = i;
            }
        }
        removeGift(oldestIndex);
    }

    /**
     * Reads the Long stamped by markShown on the row's icon view; index must lie within the
     * container's children.
     */
    private long getLastShownTime(int index) {
        return (long) container.getChildAt(index).findViewById(R.id.iv_gift_user_icon).getTag();
    }

    private void markShown(View giftView) {
        giftView.findViewById(R.id.iv_gift_user_icon).setTag(System.currentTimeMillis());
    }

    private View obtainView(final GiftMessage gift) {
        View giftView;
        // The first cached view is reused when there is one; otherwise a new LPGiftView is built
        // for this gift.
        if (recycledViews.size() > 0) {
            giftView = recycledViews.get(0);
            recycledViews.remove(giftView);
        } else {
            giftView = new LPGiftView(context, gift);
            container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {

                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    recycledViews.add(v);
                }
            });
        }
        return giftView;
    }

    private void removeGift(final int index) {
        // 已经有了移除动画 就算了
        final View view = container.getChildAt(index);
        // A row that already has an animation attached is left alone, so the timer can reach the
        // same expired row on many ticks without restarting its exit.
        if (view.getAnimation() != null) {
            return;
        }
        outAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removes the row captured when removeGift was called, once the out animation
                // ends.
                container.removeView(view);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // The animation start is posted to the main thread.
        container.post(new Runnable() {
            @Override
            public void run() {
                view.startAnimation(outAnimation);
            }
        });
    }

    /**
     * Cancels the timer before clearing the layout so no new ticks post work; attach must be
     * called again before showGift is used.
     */
    public void release() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        container.removeAllViews();
        container = null;
        context = null;
    }
}
