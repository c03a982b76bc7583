package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.beltetor.solo.host.R;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;

public class IndexPageMsgWidget extends RelativeLayout {
    private ImageView iv_msg;
    private NotificationNumView notificationNumView;

    public IndexPageMsgWidget(Context context) {
        super(context);
        init();
    }

    public IndexPageMsgWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IndexPageMsgWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void setUnReadNumber(long number) {
        notificationNumView.setNumber(number);
        notificationNumView.setVisibility(number > 0 ? VISIBLE : GONE);
    }

    public long getUnReadNumber() {
        return notificationNumView.getNumber();
    }

    public void init() {
        int padding = DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(getContext(), R.dimen.dp_15);
        View root = LayoutInflater.from(getContext()).inflate(R.layout.self_index_page_msg_widget, this);
        iv_msg = (ImageView) root.findViewById(R.id.iv_msg);
        notificationNumView = (NotificationNumView) root.findViewById(R.id.notification_num);
        setPadding(padding, padding, padding, padding);
    }


}
