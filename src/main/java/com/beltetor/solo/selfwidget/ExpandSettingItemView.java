/*
 * Builds one settings row from an inflated layout with a left label, an optional left icon, a
 * right text, a center edit field, an optional right arrow and a split line. Settings come either
 * from XML attributes read in the constructor or from a Config passed to setConfig. Both paths
 * store values in fields and then call refreshContent, which pushes every field onto the child
 * views in a fixed order. Setters update the cached field and the matching child, and most of them
 * also force that child visible. When the row has a click listener, dispatchTouchEvent turns any
 * finger lift into a click on the whole row.
 */
package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.library.AppActivityTracker;
import com.beltetor.solo.host.R;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;

public class ExpandSettingItemView extends RelativeLayout {

    private boolean isShowLine;
    private TextView tv_left;
    private TextView tv_right;
    private TuoEditText etv_center;
    private ImageView iv_left_icon;
    private ImageView iv_arrow;
    private boolean isShowArrow;
    private String leftContent;
    private String rightContent;
    private String centerContent;
    private String centerHint;
    private int arrowRes;
    private boolean isShowIcon;
    private int leftIconRes;
    private int leftTextColor;
    private int rightTextColor;
    private int centerTextColor;
    private float leftTextSize;
    private float rightTextSize;
    private float centerTextSize;
    /**
     * Pixel margins for the left and right texts; only positive values ever reach the layout
     * params, see setLeftMargin.
     */
    private int rightMargin = 0;
    private int leftMargin = 0;
    private int rightTextGravity;

    public ExpandSettingItemView(Context context) {
        this(context, null);
    }

    public ExpandSettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The child views must be found before the attributes are applied, because refreshContent
        // and the setOnTouchListener call below use them.
        init(context);
        setBackgroundColor(Color.WHITE);
        TypedArray a = context
                .obtainStyledAttributes(attrs, R.styleable.ExpandSettingItemView);
        isShowIcon = a.getBoolean(R.styleable.ExpandSettingItemView_mIsShowIcon, false);
        leftContent = a.getString(R.styleable.ExpandSettingItemView_leftContent);
        rightContent = a.getString(R.styleable.ExpandSettingItemView_rightContent);
        centerContent = a.getString(R.styleable.ExpandSettingItemView_centerContent);
        centerHint = a.getString(R.styleable.ExpandSettingItemView_centerHint);
        isShowArrow = a.getBoolean(R.styleable.ExpandSettingItemView_mIsShowArrow, false);
        arrowRes = a.getResourceId(R.styleable.ExpandSettingItemView_arrowRes, R.drawable.arrow_right);
        leftIconRes = a.getResourceId(R.styleable.ExpandSettingItemView_leftIconRes, R.drawable.arrow_left_white);
        isShowLine = a.getBoolean(R.styleable.ExpandSettingItemView_mIsShowLine, true);
        // getDimensionPixelSize returns whole pixels, so the stored floats are integral; when the
        // attribute is absent the fallback converts 14sp through sp2px.
        rightTextSize = a.getDimensionPixelSize(R.styleable.ExpandSettingItemView_rightTextSize, DisplayUtilDoNotUseEverAgin.sp2px(getContext(), 14.0F));
        leftTextSize = a.getDimensionPixelSize(R.styleable.ExpandSettingItemView_leftTextSize, DisplayUtilDoNotUseEverAgin.sp2px(getContext(), 14.0F));
        centerTextSize = a.getDimensionPixelSize(R.styleable.ExpandSettingItemView_centerTextSize, DisplayUtilDoNotUseEverAgin.sp2px(getContext(), 13.0F));
        rightMargin = a.getDimensionPixelSize(R.styleable.ExpandSettingItemView_rightPadding, 0);
        leftMargin = a.getDimensionPixelSize(R.styleable.ExpandSettingItemView_leftPadding, 0);
        rightTextColor = a.getColor(R.styleable.ExpandSettingItemView_rightTextColor, DisplayUtilDoNotUseEverAgin.getColor(getContext(), R.color.primaryTextColor));
        leftTextColor = a.getColor(R.styleable.ExpandSettingItemView_leftTextColor, DisplayUtilDoNotUseEverAgin.getColor(getContext(), R.color.primaryTextColor));
        centerTextColor = a.getColor(R.styleable.ExpandSettingItemView_centerTextColor, DisplayUtilDoNotUseEverAgin.getColor(getContext(), R.color.deepSplitColor));
        // Without the attribute the right text is aligned to the right edge.
        rightTextGravity = a.getInt(R.styleable.ExpandSettingItemView_rightTextGravity, Gravity.RIGHT);
        a.recycle();
        // Runs after recycle because every attribute value is now copied into a field.
        refreshContent();
        etv_center.setOnTouchListener(null);
    }

    // 刷新最新的内容
    private void refreshContent() {
        // Order matters: setRightContent hides the center field and recolors the right text when
        // the center text is empty, then setCenterContent and setCenterHint make the field visible
        // again, and setRightTextColor below restores rightTextColor. Example: with rightContent
        // "On" and centerContent null, the center field goes GONE at setRightContent but is
        // VISIBLE again after setCenterContent.
        setShowArrow(isShowArrow);
        setLeftContent(leftContent);
        setRightContent(rightContent);
        setShowArrow(isShowArrow);
        setCenterContent(centerContent);
        setCenterHint(centerHint);
        // setArrowRes would force the arrow visible, so it runs only when the arrow should show;
        // otherwise setShowArrow has already set it GONE.
        if (isShowArrow) {
            setArrowRes(arrowRes);
        }
        // setLeftIconRes also forces its view visible; when isShowIcon is false nothing here
        // changes the icon's visibility.
        if (isShowIcon) {
            setLeftIconRes(leftIconRes);
        }
        // The split line is only hidden here; a true isShowLine leaves it as it is.
        if (!isShowLine) {
            hideLine();
        }
        setLeftTextSize(leftTextSize);
        setRightTextSize(rightTextSize);
        setCenterTextSize(centerTextSize);
        setLeftTextColor(leftTextColor);
        setRightTextColor(rightTextColor);
        setRightGravity(rightTextGravity);
        // Margins of 0 or less are skipped by these setters, so the layout's own margins stay.
        setLeftMargin(leftMargin);
        setRightMargin(rightMargin);
    }

    private void init(Context context) {
        // attachToRoot is true, so the layout's children become children of this row and the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.extend_setting_view, this, true);
        tv_left = (TextView) findViewById(R.id.tv_left);
        tv_right = (TextView) findViewById(R.id.tv_right);
        etv_center = (TuoEditText) findViewById(R.id.etv_center);
        iv_left_icon = (ImageView) findViewById(R.id.iv_left);
        iv_arrow = (ImageView) findViewById(R.id.iv_right);
    }

    /**
     * Makes a hidden or GONE child visible again before it receives content.
     */
    private void prepareSetContent(View view) {
        if (view.getVisibility() != View.VISIBLE)
            view.setVisibility(View.VISIBLE);
    }

    private void changeViewStatus(View view, boolean isShow) {
        view.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void setShowIcon(boolean isShowIcon) {
        this.isShowIcon = isShowIcon;
        changeViewStatus(iv_left_icon, isShowIcon);
    }

    public void setLeftContent(String content) {
        this.leftContent = content;
        prepareSetContent(tv_left);
        tv_left.setText(content);
    }

    public void setRightContent(String content) {
        this.rightContent = content;
        prepareSetContent(tv_right);
        tv_right.setText(content);
        // With an empty center field the row shows as a plain label and value pair: the center
        // field goes GONE and the right text takes centerTextColor.
        if (TextUtils.isEmpty(etv_center.getText())) {
            removeCenterHint();
            setRightTextColor(centerTextColor);
        }
    }

    public void setRightContent(String content, int drawable) {
        this.rightContent = content;
        prepareSetContent(tv_right);
        tv_right.setText(content);
        Drawable dd = getResources().getDrawable(drawable);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first; without this the icon would get whatever bounds it already had.
        dd.setBounds(0, 0, dd.getMinimumWidth(), dd.getMinimumHeight());
        tv_right.setCompoundDrawables(null, null, dd, null);
        tv_right.setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.dp_5));
        if (TextUtils.isEmpty(etv_center.getText())) {
            removeCenterHint();
            setRightTextColor(centerTextColor);
        }
    }

    public void setRightClickListener(OnClickListener onClickListener) {
        tv_right.setOnClickListener(onClickListener);
    }

    /**
     * The center field is made visible even when the hint is null.
     */
    public void setCenterHint(String content) {
        this.centerHint = content;
        prepareSetContent(etv_center);
        etv_center.setHint(centerHint);
    }

    /**
     * Hides the whole center field, text and hint alike.
     */
    public void removeCenterHint() {
        if (etv_center.getVisibility() != View.GONE)
            etv_center.setVisibility(View.GONE);
    }

    public void setCenterContent(String centerContent) {
        this.centerContent = centerContent;
        prepareSetContent(etv_center);
        etv_center.setText(centerContent);
    }

    public void setShowArrow(boolean isShowArrow) {
        this.isShowArrow = isShowArrow;
        changeViewStatus(iv_arrow, isShowArrow);
    }

    public void setArrowRes(int arrowRes) {
        this.arrowRes = arrowRes;
        prepareSetContent(iv_arrow);
        iv_arrow.setImageResource(arrowRes);
    }

    public void setLeftIconRes(int leftIconRes) {
        this.leftIconRes = leftIconRes;
        prepareSetContent(iv_left_icon);
        iv_left_icon.setImageResource(leftIconRes);
    }

    public void setText(String txt) {
        setRightContent(txt);
    }

    public void setLabel(String txt) {
        setLeftContent(txt);
    }

    /**
     * Returns the cached value last passed to setLeftContent, setLabel or setConfig, not the live
     * text.
     */
    public String getLabelContent() {
        return leftContent;
    }

    public String getTextContent() {
        return rightContent;
    }

    /**
     * Sizes are raw pixels, matching the pixel values read from attributes or dimens.
     */
    public void setRightTextSize(float rightTextSize) {
        tv_right.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);
    }

    public void setRightTextColor(int rightTextColor) {
        tv_right.setTextColor(rightTextColor);
    }

    public void setLeftTextSize(float leftTextSize) {
        tv_left.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize);
    }

    public void setCenterTextSize(float centerTextSize) {
        etv_center.setTextSize(TypedValue.COMPLEX_UNIT_PX, centerTextSize);
    }

    public void setCenterTextColor(int centerTextColor) {
        etv_center.setTextColor(centerTextColor);
    }

    public void setLeftTextColor(int leftTextColor) {
        tv_left.setTextColor(leftTextColor);
    }

    /**
     * Reads the live text, so it includes what the user typed, unlike the centerContent field,
     * which holds only the last value set.
     */
    public String getCenterContent() {
        return etv_center.getText().toString();
    }

    public void hideLine() {
        findViewById(R.id.view_splitline).setVisibility(View.GONE);
    }

    public EditText getCenterEtv() {
        return etv_center;
    }

    /**
     * Re-enables the field, for example after onNotEdition disabled it.
     */
    public void enableCenterEtv() {
        etv_center.setEnabled(true);
        etv_center.setFocusable(true);
        etv_center.setFocusableInTouchMode(true);
    }

    public void setInputType(int inputType) {
        etv_center.setInputType(inputType);
    }

    public void setRightGravity(int gravity) {
        tv_right.setGravity(gravity);
    }

    public void setLeftMargin(int leftMargin) {
        // Non-positive values are ignored and the field is not updated. Example: after
        // setLeftMargin(16), setLeftMargin(0) leaves the 16 px margin in place.
        if (leftMargin <= 0) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) tv_left.getLayoutParams();
        layoutParams.leftMargin = leftMargin;
        tv_left.setLayoutParams(layoutParams);
        this.leftMargin = leftMargin;
    }

    public void setRightMargin(int rightMargin) {
        if (rightMargin <= 0) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) tv_right.getLayoutParams();
        layoutParams.rightMargin = rightMargin;
        tv_right.setLayoutParams(layoutParams);
        this.rightMargin = rightMargin;
    }

    /**
     * Defaults are computed whenever a Config is created, reading resources through the
     * application returned by AppActivityTracker, so that application must be available by then.
     * They differ from the XML defaults: the left text is 12sp instead of 14sp, the center color
     * is grayFillColor and the split line is off.
     */
    public static class Config {
        public boolean isShowLine = false;
        public boolean isShowArrow = false;
        public boolean isShowIcon = false;
        public int arrowRes = R.drawable.arrow_right;
        public int leftIconRes = R.drawable.arrow_left_white;
        public String leftContent;
        public String rightContent;
        public String centerContent;
        public String centerHint;
        public int rightMargin = 0;
        public int leftMargin = 0;
        public float rightTextSize = DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(AppActivityTracker.getApplication(), R.dimen.sp_14);
        public float leftTextSize = DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(AppActivityTracker.getApplication(), R.dimen.sp_12);
        public float centerTextSize = DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(AppActivityTracker.getApplication(), R.dimen.sp_13);
        public int rightTextColor = DisplayUtilDoNotUseEverAgin.getColor(AppActivityTracker.getApplication(), R.color.primaryTextColor);
        public int leftTextColor = DisplayUtilDoNotUseEverAgin.getColor(AppActivityTracker.getApplication(), R.color.primaryTextColor);
        public int centerTextColor = DisplayUtilDoNotUseEverAgin.getColor(AppActivityTracker.getApplication(), R.color.grayFillColor);
        public OnClickListener onClickListener = null;
    }

    /**
     * isShowIcon and rightTextGravity are not copied and keep their current values. The listener
     * goes on the row itself, where dispatchTouchEvent uses it.
     */
    public void setConfig(Config config) {
        isShowLine = config.isShowLine;
        isShowArrow = config.isShowArrow;
        arrowRes = config.arrowRes;
        leftIconRes = config.leftIconRes;
        leftContent = config.leftContent;
        rightContent = config.rightContent;
        centerContent = config.centerContent;
        rightMargin = config.rightMargin;
        leftMargin = config.leftMargin;
        leftTextColor = config.leftTextColor;
        rightTextColor = config.rightTextColor;
        centerTextColor = config.centerTextColor;
        leftTextSize = config.leftTextSize;
        rightTextSize = config.rightTextSize;
        centerTextSize = config.centerTextSize;
        centerHint = config.centerHint;
        setOnClickListener(config.onClickListener);
        refreshContent();
    }

    public TuoEditText getEditText() {
        return etv_center;
    }

    /**
     * Turns the row read-only. The field is disabled, the right text takes the center color, the
     * arrow hides, and the row loses its click listener, so dispatchTouchEvent no longer
     * intercepts taps.
     */
    public void onNotEdition() {
        setCenterTextColor(centerTextColor);
        etv_center.setEnabled(false);
        setRightTextColor(centerTextColor);
        setShowArrow(false);
        setOnClickListener(null);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_UP is taken over, so DOWN and MOVE still reach the children. When a listener
        // exists, the row's click fires on any lift, even after the finger moved. The children
        // never see that lift, so a child's own click, such as one set with setRightClickListener,
        // does not fire.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (this.hasOnClickListeners()) {
                callOnClick();
                return true;
            }
        }
        return super.dispatchTouchEvent(event);
    }
}
