/*
 * Connects the course fragment to its layout. The constructor looks up each required view by id in
 * the inflated source, assigns it to the matching fragment field, and attaches click listeners to
 * the category and search views that forward to onCategoryClicked and onSearchClicked. The
 * fragment creates this through ButterKnife.bind in onCreateView and calls unbind in
 * onDestroyView, which clears the fields and the listeners.
 */
package com.beltetor.solo.index.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.R;
import com.beltetor.solo.view.shopping_cart.view.widget.ShoppingCartNumView;
import com.beltetor.solo.view.shopping_cart.view.widget.ShoppingCartView;

public class FingerCourseFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as released.
     */
    private FingerCourseFragment target;

    /**
     * Kept only so that unbind can detach their click listeners.
     */
    private View categoryView;
    private View searchView;

    @UiThread
    public FingerCourseFragment_ViewBinding(final FingerCourseFragment target, View source) {
        this.target = target;

        View view;
        // The required lookups throw when a view is missing or has the wrong type, and the message
        // names the field.
        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_change_category, "field 'tvChangeCategory' and method 'onCategoryClicked'");
        target.tvChangeCategory = Utils.castView(view, R.id.tv_change_category, "field 'tvChangeCategory'", TextView.class);
        categoryView = view;
        // The debouncing listener ignores further clicks until it re-enables itself on the next
        // main-thread pass, so a double tap opens only one page.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCategoryClicked();
            }
        });
        target.vShoppingCartNum = Utils.findRequiredViewAsType(source, R.id.v_shopping_cart_num, "field 'vShoppingCartNum'", ShoppingCartNumView.class);
        view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onSearchClicked'");
        target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSearchClicked();
            }
        });
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
        target.ivArrowDown = Utils.findRequiredViewAsType(source, R.id.iv_arrow_down, "field 'ivArrowDown'", ImageView.class);
        // A plain View lookup with no cast, because the fragment only sets its height.
        target.vStatusBarPlace = Utils.findRequiredView(source, R.id.v_status_bar_place, "field 'vStatusBarPlace'");
        target.vShoppingCart = Utils.findRequiredViewAsType(source, R.id.v_shopping_cart, "field 'vShoppingCart'", ShoppingCartView.class);
        target.sdvFloatingBt = Utils.findRequiredViewAsType(source, R.id.sdv_floating_bt, "field 'sdvFloatingBt'", SimpleDraweeView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FingerCourseFragment target = this.target;
        // A second unbind throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llTop = null;
        target.tvChangeCategory = null;
        target.vShoppingCartNum = null;
        target.llSearch = null;
        target.ivSearch = null;
        target.tvSearch = null;
        target.ivArrowDown = null;
        target.vStatusBarPlace = null;
        target.vShoppingCart = null;
        target.sdvFloatingBt = null;

        // Detaching the listeners drops their reference to the fragment.
        categoryView.setOnClickListener(null);
        categoryView = null;
        searchView.setOnClickListener(null);
        searchView = null;
    }
}
