/*
 * Shows the shopping-cart item count as a NotificationNumView badge, reading it from
 * ShoppingCartCounter once when constructed and again on each refreshNumber call. A count of zero
 * or below hides the view with GONE, so it takes no layout space, and any positive count shows it.
 * Nothing updates the badge on its own, so callers must call refreshNumber after the count
 * changes.
 */
package com.beltetor.solo.view.shopping_cart.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.beltetor.solo.selfwidget.NotificationNumView;
import com.beltetor.solo.view.shopping_cart.counter.ShoppingCartCounter;

public class ShoppingCartNumView extends NotificationNumView {
    public ShoppingCartNumView(Context context) {
        this(context, null);
    }

    public ShoppingCartNumView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShoppingCartNumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initNumber(context);
    }

    private void initNumber(Context context) {
        long totalNum = ShoppingCartCounter.getShoppingCartCount();
        setNumber(totalNum);

        if (totalNum <= 0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
    }

    public void refreshNumber(){
        long totalNum = ShoppingCartCounter.getShoppingCartCount();
        setNumber(totalNum);

        if (totalNum <= 0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
    }
}
