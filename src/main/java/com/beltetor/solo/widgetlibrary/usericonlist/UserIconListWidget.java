package com.beltetor.solo.widgetlibrary.usericonlist;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltetor.solo.widgetlibrary.R;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidgetVO;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;

/**
 * A row of small user icons followed by a caption, for example the users who rewarded a post.
 */
public class UserIconListWidget extends LinearLayout {

    private static final int MAX_ICONS = 8;

    private final LinearLayout iconContainer;

    private final TextView descView;

    public UserIconListWidget(Context context) {
        this(context, null);
    }

    public UserIconListWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        iconContainer = new LinearLayout(context);
        iconContainer.setOrientation(HORIZONTAL);
        addView(iconContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        descView = new TextView(context);
        descView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        descView.setTextColor(DisplayUtilDoNotUseEverAgin.getColor(context, R.color.counter_text_color));
        LayoutParams descParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        descParams.leftMargin = DisplayUtilDoNotUseEverAgin.dp2px(context, 8);
        addView(descView, descParams);
    }

    /**
     * Shows at most eight icons, in list order.
     */
    public void receiveData(UserIconListWidgetVO data) {
        iconContainer.removeAllViews();
        int size = DisplayUtilDoNotUseEverAgin.dp2px(getContext(), 28);
        int gap = DisplayUtilDoNotUseEverAgin.dp2px(getContext(), 4);
        if (data.getUserIcons() != null) {
            int count = Math.min(MAX_ICONS, data.getUserIcons().size());
            for (int i = 0; i < count; i++) {
                UserIconWidgetVO iconVO = data.getUserIcons().get(i);
                UserIconWidget iconWidget = new UserIconWidget(getContext());
                LayoutParams params = new LayoutParams(size, size);
                if (i > 0) {
                    params.leftMargin = gap;
                }
                iconContainer.addView(iconWidget, params);
                iconWidget.showIcon(iconVO);
            }
        }
        descView.setText(data.getDesc());
    }
}
