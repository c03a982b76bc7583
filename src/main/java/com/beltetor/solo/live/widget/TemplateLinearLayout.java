/*
 * LinearLayout whose children are typed as T, so callers can add and read items without casting.
 * addItem and getChildAt use the normal child list, which getItemCount counts.
 */
package com.beltetor.solo.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class TemplateLinearLayout<T extends View> extends LinearLayout {

    public TemplateLinearLayout(Context context) {
        super(context);
    }

    public TemplateLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TemplateLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getItemCount() {
        return getChildCount();
    }

    public void addItem(T child){
        super.addView(child);
    }

    @SuppressWarnings("unchecked")
    @Override
    public T getChildAt(int index) {
        // Unchecked cast: a child of another type added through addView comes back as T and throws
        // ClassCastException where the caller uses it as T.
        return (T) super.getChildAt(index);
    }
}
