/*
 * A quantity stepper made of a minus button, an editable count and a plus button in a horizontal
 * row. Button clicks move the stored value by stepLength. Changes go through setCurrentValue(int,
 * boolean), which clamps to [minValue, maxValue], calls beforeChange, lets interceptOnChange keep
 * the old value, rewrites the text and then calls onChange; the init flag skips both listeners and
 * the interception. While the field is enabled, getCurrentValue prefers the typed text, so the
 * shown number and the stored value can differ until the next setCurrentValue.
 */
package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.beltetor.solo.host.R;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;

import java.math.BigDecimal;

public class TuoOrderItemCounter extends LinearLayout implements View.OnClickListener {

    /**
     * Receives the clamped new value before it is stored, even when interceptOnChange then keeps
     * the old one.
     */
    private BeforeChangeListener beforeChangeListener;

    /**
     * Called only when a non-initial call has changed, stored and displayed the value.
     */
    private OnChangeListener onChangeListener;

    private View widget;

    private int maxValue;

    private int minValue;

    //每次增加或者减少的数目
    private int stepLength = 1;

    private boolean interceptOnChange;//不改变内部值，拦截当前的修改

    public int getStepLength() {
        return stepLength;
    }

    public void setStepLength(int stepLength) {
        this.stepLength = stepLength;
    }

    public boolean isInterceptOnChange() {
        return interceptOnChange;
    }

    public void setInterceptOnChange(boolean interceptOnChange) {
        this.interceptOnChange = interceptOnChange;
    }

    public int getMaxValue() {
        return maxValue;
    }

    /**
     * Raising the bound above the stored value re-enables plus. Lowering it below clamps through
     * setCurrentValue, which notifies listeners and obeys interceptOnChange.
     */
    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;

        if (maxValue > currentValue) {
            increase.setEnabled(true);
        } else if (maxValue < currentValue) {
            setCurrentValue(maxValue);
        }
    }

    public int getMinValue() {
        return minValue;
    }

    /**
     * Same rules as setMaxValue, for the lower bound and the minus button.
     */
    public void setMinValue(int minValue) {
        this.minValue = minValue;
        if (minValue < currentValue) {
            decrease.setEnabled(true);
        } else if (minValue > currentValue) {
            setCurrentValue(minValue);
        }
    }

    public int getCurrentValue() {
        // While the field is editable, the typed text wins over the stored value, clamped to
        // [minValue, maxValue] as setCurrentValue clamps it. BigDecimal accepts "2.7", and
        // intValue truncates it to 2. Empty or non-numeric text falls back to the stored value.
        if (count.isEnabled()) {
            try {
                return Math.max(minValue, Math.min(maxValue, new BigDecimal(count.getText().toString()).intValue()));
            } catch (NumberFormatException e) {
                return currentValue;
            }
        }
        return currentValue;
    }

    private int currentValue;

    private ImageView increase;

    private ImageView decrease;

    private EditText count;

    public TuoOrderItemCounter(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TuoOrderItemCounter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public void setBeforeChangeListener(BeforeChangeListener beforeChangeListener) {
        this.beforeChangeListener = beforeChangeListener;
    }

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    public void setCurrentValue(int currentValue) {
        setCurrentValue(currentValue, false);
    }

    /**
     * currentValue is stored first so the bound setters compare against it, and they may clamp and
     * notify listeners. The final init call then stores and shows the clamped value without
     * listeners or interception, so initValue(10, 1, 15) ends at 10.
     */
    public void initValue(int maxValue, int mixValue, int currentValue) {
        this.currentValue = currentValue;
        setMaxValue(maxValue);
        setMinValue(mixValue);
        setCurrentValue(currentValue, true);
    }

    /**
     * Max is applied before min, so when min exceeds max the result is min. With bounds 1..10, 0
     * becomes 1 and 12 becomes 10.
     */
    public void setCurrentValue(int currentValue, boolean init) {

        if (currentValue > maxValue) {
            currentValue = maxValue;
        }
        if (currentValue < minValue) {
            currentValue = minValue;
        }

        // Compared with the stored value, not with the typed text.
        boolean changed = this.currentValue != currentValue;

        if (!init && changed && beforeChangeListener != null) {
            beforeChangeListener.beforeChange(currentValue);
        }

        // With interception on, non-initial calls end here after beforeChange has run, leaving the
        // value and the text untouched.
        if (init || !interceptOnChange) {
            this.currentValue = currentValue;
        } else {//不发生改变
            return;
        }

        // The text is rewritten even when the value is unchanged, which replaces whatever was
        // typed.
        count.setText(String.valueOf(currentValue));

        if (!init && onChangeListener != null) {
            if (changed) {
                onChangeListener.onChange(currentValue);
            }
        }
    }

    public void setEnableEdit(boolean enable) {
        count.setEnabled(enable);
    }

    /**
     * The text size comes from android:textSize or the sp_12 dimension, both already converted to
     * pixels, hence COMPLEX_UNIT_PX.
     */
    private void init(Context context, AttributeSet attrs) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        widget = inflater.inflate(R.layout.self_order_item_counter, this);
        increase = (ImageView) widget.findViewById(R.id.iv_order_item_counter_increase);
        decrease = (ImageView) widget.findViewById(R.id.iv_order_item_counter_decrease);
        count = (EditText) widget.findViewById(R.id.tv_order_item_counter_count);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.tuo_order_item_counter);
        int textSizeDefault = DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(getContext(), R.dimen.sp_12);
        int textSize = a.getDimensionPixelSize(R.styleable.tuo_order_item_counter_android_textSize, textSizeDefault);
        a.recycle();
        count.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        increase.setOnClickListener(this);
        decrease.setOnClickListener(this);

        setOrientation(HORIZONTAL);
    }

    /**
     * Both button widths are set to the height from the spec before measuring, so the buttons come
     * out square when the height is exact.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        increase.getLayoutParams().width = sizeHeight;
        decrease.getLayoutParams().width = sizeHeight;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Enabled states follow the value after the step. With min 1, max 10, step 1 and a stored 2,
     * minus is disabled because 1 > 1 is false, plus is enabled because 1 < 10, and then 1 is
     * stored. Steps start from the stored value, not from the typed text.
     */
    @Override
    public void onClick(View v) {
        if (v == decrease) {
            decrease.setEnabled(currentValue - stepLength > minValue);
            increase.setEnabled(currentValue - stepLength < maxValue);
            if (currentValue > minValue) {
                setCurrentValue(Math.max(minValue, currentValue - stepLength));
            }
        } else if (v == increase) {
            decrease.setEnabled(currentValue + stepLength > minValue);
            increase.setEnabled(currentValue + stepLength < maxValue);
            if (currentValue < maxValue) {
                setCurrentValue(Math.min(maxValue, currentValue + stepLength));
            }
        }
    }

    /**
     * With the field disabled, getCurrentValue ignores the text and returns the stored value.
     */
    public void onNotEdition() {
        decrease.setEnabled(false);
        increase.setEnabled(false);
        count.setEnabled(false);
    }

    public interface BeforeChangeListener {
        void beforeChange(int newValue);
    }

    public interface OnChangeListener {
        void onChange(int newValue);
    }
}
