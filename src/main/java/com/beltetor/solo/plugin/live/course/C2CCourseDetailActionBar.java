/*
 * Makes an overlay bar for a course detail screen that turns opaque white as a list scrolls past a
 * 16:9 header image. initView inflates the layout and finds the child views, the setters wire the
 * back and more buttons, and bindScrollListener drives the rest from the list's scroll position.
 * On each scroll event one alpha, taken from the scroll distance, sets the opacity of the floating
 * navigation and the background. The icons fade out over the first half of the header, switch to a
 * second image set, then fade back in over the second half. themeState is the only state kept
 * between scroll events.
 */
package com.beltetor.solo.plugin.live.course;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.Logger2;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.plugin.live.course.view.FloatNavigationView;
import com.beltetor.solo.selfwidget.recyclerview.RecyclerViewWithContextMenu;
import com.beltetor.solo.view.shopping_cart.view.widget.ShoppingCartNumView;
import com.beltetor.solo.view.shopping_cart.view.widget.ShoppingCartView;

public class C2CCourseDetailActionBar extends FrameLayout {

    private FloatNavigationView floatNavigation;
    /**
     * Header height as 16:9 of the screen width, e.g. a 1080 px wide screen gives 607.5 px; all
     * scroll progress is measured against it.
     */
    private float imageHeight = DisplayUtils.getScreenWidth() * 1.0f / 16 * 9;
    /**
     * 0 until the first scroll event, then -1 while the first icon set is shown and 1 for the
     * second, so drawables are reloaded only when scrollY crosses the midpoint.
     */
    private int themeState = 0;
    private RelativeLayout rootLayout;
    private ImageView backView;
    private ImageView moreView;
    private ShoppingCartNumView shoppingCartNumView;
    private ShoppingCartView shoppingCartView;

    public C2CCourseDetailActionBar(@NonNull Context context) {
        super(context);
        initView();
    }

    public C2CCourseDetailActionBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public C2CCourseDetailActionBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.view_c2c_course_detail_actionbar, this);
        rootLayout = (RelativeLayout) findViewById(R.id.rel_root);
        floatNavigation = (FloatNavigationView) findViewById(R.id.v_float_navigation);
        shoppingCartNumView = (ShoppingCartNumView) findViewById(R.id.v_num);
        shoppingCartView = (ShoppingCartView) findViewById(R.id.v_shopping_cart);

        backView = (ImageView) findViewById(R.id.iv_back);
        moreView = (ImageView) findViewById(R.id.iv_more);
    }

    public void setBackListener(OnClickListener listener) {
        backView.setOnClickListener(listener);
    }

    public void setMoreListener(OnClickListener listener) {
        moreView.setOnClickListener(listener);
    }

    /**
     * The field still refers to the detached view, so the scroll listener keeps setting its alpha
     * and image with no visible effect.
     */
    public void removeMoreButton() {
        rootLayout.removeView(moreView);
    }

    public void refreshShoppingCartNumber() {
        // Guarded, unlike the scroll listener, which uses this view without a null check.
        if (shoppingCartNumView != null) {
            shoppingCartNumView.refreshNumber();
        }
    }

    public FloatNavigationView getFloatNavigation() {
        return floatNavigation;
    }

    public void bindScrollListener(final RecyclerViewWithContextMenu recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
                // The listener is attached only to the list passed in, so this cast holds; the
                // distance comes from that list's own tracking of its position.
                int scrollY = ((RecyclerViewWithContextMenu) view).getCurrentScrollY();
                Logger2.log("TAG_SCROLL", "dx = " + dx + "dy = " + dy + "scrollY = " + scrollY + " computeVerticalScrollOffset() = "
                        + recyclerView.computeVerticalScrollOffset());
                float mid = imageHeight / 2;
                // Fraction of the header scrolled past, capped at 1: with a 607.5 px header,
                // scrollY 200 gives about 0.33.
                float alpha = Math.min(1f, scrollY / imageHeight);
                floatNavigation.setAlpha(alpha);
                rootLayout.setBackgroundColor(Color.argb((int) (255 * alpha), 255, 255, 255));
                // Below the midpoint alpha stays under 0.5, so 1 - 2 * alpha fades the first icon
                // set from 1 to 0; scrollY 200 on a 607.5 px header gives about 0.34.
                if (scrollY < mid) {
                    backView.setAlpha(1f - alpha * 2);
                    moreView.setAlpha(1f - alpha * 2);
                    shoppingCartView.setAlpha(1f - alpha * 2);
                    shoppingCartNumView.setAlpha(1f - alpha * 2);
                    if (themeState != -1) {
                        themeState = -1;
                        backView.setImageResource(R.drawable.c2c_course_detail_back_before);
                        moreView.setImageResource(R.drawable.c2c_course_detail_more_before);
                        shoppingCartView.setBackground(DisplayUtils.getDrawableValue(R.drawable.c2c_course_detail_shop_before));
                    }
                } else {
                    // Here alpha runs from 0.5 to 1, so (alpha - 0.5) * 2 fades the second icon
                    // set in from 0 to 1; scrollY 455.6 gives alpha 0.75 and icon alpha 0.5.
                    backView.setAlpha((alpha - 0.5f) * 2);
                    moreView.setAlpha((alpha - 0.5f) * 2);
                    shoppingCartView.setAlpha((alpha - 0.5f) * 2);
                    shoppingCartNumView.setAlpha((alpha - 0.5f) * 2);
                    if (themeState != 1) {
                        themeState = 1;
                        backView.setImageResource(R.drawable.c2c_course_detail_back_after);
                        moreView.setImageResource(R.drawable.c2c_course_detail_more_after);
                        shoppingCartView.setBackground(DisplayUtils.getDrawableValue(R.drawable.c2c_course_detail_shop_after));
                    }
                }

                // once scrolled past the header image, the list is shifted down by up to 60dp
                int scrollOffset = DisplayUtils.dp2px(60f);
                // Grows linearly beyond the header: with a 607.5 px header and a 180 px offset,
                // scrollY 911.25 gives 90 px, and from scrollY 1215 on it stays at 180. Before the
                // header ends temp is negative, so the max below sets 0.
                float temp = (scrollY - imageHeight) / imageHeight * scrollOffset;
                temp = Math.min(temp, scrollOffset);
                if (temp != recyclerView.getTranslationY()) {
                    recyclerView.setTranslationY(Math.max(0, temp));
                }
            }
        });
    }
}
