/*
 * Builds a settings row with an icon, a label, a trailing arrow and three kinds of notification
 * marker: a count badge, a dot and a text label. Both constructors run init, which inflates the
 * row and looks up its views. Only the two-argument constructor also reads XML attributes and
 * pushes them through the public setters, so a row built from code keeps its layout's visibilities
 * until the setters are called.
 */
package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.host.R;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;

public class SettingItemView extends RelativeLayout {

    private ImageView iv_arrow_right;

    private CharSequence label;
    private int iconResId;

    private boolean isShowArrow;
    private boolean isShowNotificationNum;
    private boolean isShowNotificationString;
    private boolean isShowNotificationDot;

    public void setLabel(CharSequence label) {
        this.label = label;
        tv_label.setText(label);
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
        // An id of 0 means no icon, so the icon is set GONE and the label moves into its space;
        // any other id is loaded and shown.
        if (iconResId == 0) {
            iv_icon.setVisibility(GONE);
        } else {
            iv_icon.setImageResource(iconResId);
            iv_icon.setVisibility(VISIBLE);
        }
    }

    public void setIsShowArrow(boolean isShowArrow) {
        this.isShowArrow = isShowArrow;
        // The arrow and the count badge use INVISIBLE when hidden and keep their space; the dot
        // and the text marker use GONE and give their space up.
        iv_arrow_right.setVisibility(isShowArrow ? VISIBLE : View.INVISIBLE);
    }

    public void setIsShowNotificationNum(boolean isShowNotificationNum) {
        this.isShowNotificationNum = isShowNotificationNum;
        notificationNumView.setVisibility(isShowNotificationNum ? VISIBLE : View.INVISIBLE);
    }

    public void setIsShowNotificationDot(boolean isShowNotificationDot) {
        this.isShowNotificationDot = isShowNotificationDot;
        sdvNotificationDot.setVisibility(isShowNotificationDot ? VISIBLE : View.GONE);
    }

    public void setIsShowNotificationString(boolean isShowNotificationString, String text) {
        this.isShowNotificationString = isShowNotificationString;
        tvNotificationText.setVisibility(isShowNotificationString ? VISIBLE : View.GONE);
        // Text, colour and drawable change only when the marker is being shown; hiding it leaves
        // the last values on the view.
        if (isShowNotificationString) {
            tvNotificationText.setText(text);
        }
    }

    /**
     * This needs a separate name because the (boolean, String, int) signature is already taken by
     * the overload whose int is a drawable resource.
     */
    public void setIsShowNotificationStringWithColor(boolean isShowNotificationString, String text, int colorRes) {
        this.isShowNotificationString = isShowNotificationString;
        tvNotificationText.setVisibility(isShowNotificationString ? VISIBLE : View.GONE);
        if (isShowNotificationString) {
            tvNotificationText.setText(text);
            tvNotificationText.setTextColor(getContext().getResources().getColor(colorRes));
        }
    }

    public void setIsShowNotificationString(boolean isShowNotificationString, String text, int drawableRes) {
        this.isShowNotificationString = isShowNotificationString;
        tvNotificationText.setVisibility(isShowNotificationString ? VISIBLE : View.GONE);
        if (isShowNotificationString) {
            tvNotificationText.setText(text);

            Drawable drawable = DisplayUtilDoNotUseEverAgin.getDrawable(getContext(), drawableRes);
            // setCompoundDrawables draws with the bounds already set, so they are fixed to the
            // drawable's minimum width and height first, which gives its natural size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvNotificationText.setCompoundDrawablePadding(DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(getContext(), R.dimen.dp_5));
            // The drawable sits to the right of the text; hiding the marker later does not remove
            // it, but clearTvNotificationTextDrawable does.
            tvNotificationText.setCompoundDrawables(null, null, drawable, null);
        }
    }

    public void clearTvNotificationTextDrawable() {
        tvNotificationText.setCompoundDrawables(null, null, null, null);
    }

    public TextView getTvNotificationText() {
        return tvNotificationText;
    }

    /**
     * Only the field is swapped here; the given view is not added to this layout, and later
     * notification-text setters and getTvNotificationText act on it instead of the inflated one.
     */
    public void setTvNotificationText(TextView tvNotificationText) {
        this.tvNotificationText = tvNotificationText;
    }

    public NotificationNumView getNotificationNumView() {
        return notificationNumView;
    }

    private ImageView iv_icon;
    private TextView tv_label;
    private NotificationNumView notificationNumView;
    private TextView tvNotificationText;
    private SimpleDraweeView sdvNotificationDot;

    public SettingItemView(Context context) {
        super(context);
        init(context);
    }

    public SettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

        // The label and icon default to null and 0, while the arrow and count badge default to
        // shown.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SettingItemView);

        label = typedArray.getString(R.styleable.SettingItemView_label);
        iconResId = typedArray.getResourceId(R.styleable.SettingItemView_itemIcon, 0);
        isShowArrow = typedArray.getBoolean(R.styleable.SettingItemView_isShowArrow, true);
        isShowNotificationNum = typedArray.getBoolean(R.styleable.SettingItemView_isShowNotificationNum, true);

        setLabel(label);
        setIconResId(iconResId);
        setIsShowArrow(isShowArrow);
        setIsShowNotificationNum(isShowNotificationNum);

        typedArray.recycle();
    }

    public void setNotificationNumViewNum(long num) {
        notificationNumView.setNumber(num);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.self_setting_item, this);
        iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
        tv_label = (TextView) view.findViewById(R.id.tv_label);
        sdvNotificationDot = (SimpleDraweeView) view.findViewById(R.id.sdv_notification_dot);
        tvNotificationText = (TextView) view.findViewById(R.id.tv_notification_text);
        notificationNumView = (NotificationNumView) view.findViewById(R.id.notificationNumView);
        iv_arrow_right = (ImageView) view.findViewById(R.id.iv_arrow_right);

        // This replaces any padding set in XML, because the super call applies the XML padding
        // before init runs.
        int pad = dp2px(context, 15);
        setPadding(pad, pad, pad, pad);
    }

    /**
     * Converts dp to pixels by screen density and rounds the result; for example, 15dp at density
     * 1.5 is 22.5px, which rounds to 23.
     */
    private static int dp2px(Context context, float dpValue) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics()));
    }

    public void setTvLabelPadding(int left, int top, int right, int bottom) {
        tv_label.setPadding(left, top, right, bottom);
    }

    public void seTvLabelMaxLine(int maxLine) {
        tv_label.setMaxLines(maxLine);
    }
}
