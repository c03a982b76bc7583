/*
 * Builds a settings row for notifications: the constructor inflates the row layout, looks up its
 * avatar, name, date, content and count views, and then applies the itemAvatar and itemName XML
 * attributes. Callers fill in the date and content through the setters after construction. They
 * drive the count badge through setIsShowNotificationNum and setNotificationNumViewNum, or reach
 * the badge view directly with getNotificationNumView.
 */
package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.solo.host.R;

public class SettingItemNotifyView extends RelativeLayout {
    private View view;
    private ImageView iv_avatar;
    private TextView tv_name;
    private TextView tv_date;
    private TextView tv_content;
    private NotificationNumView notificationNumView;


    private String itemName;
    private int avatarIconId;
    private boolean isShowNotificationNum;

    public SettingItemNotifyView(Context context) {
        this(context, null);
    }

    public SettingItemNotifyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingItemNotifyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // init must run before the attributes are applied, because setAvatarIcon and setItemName
        // write to the views it looks up.
        init(context);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SettingItemNotifyView);
        // An absent itemAvatar attribute yields 0, which setAvatarIcon turns into a hidden avatar.
        avatarIconId = typedArray.getResourceId(R.styleable.SettingItemNotifyView_itemAvatar, 0);
        itemName = typedArray.getString(R.styleable.SettingItemNotifyView_itemName);
        setAvatarIcon(avatarIconId);
        setItemName(itemName);
        typedArray.recycle();
    }

    private void setAvatarIcon(int avatarIconId) {
        this.avatarIconId = avatarIconId;
        // The avatar uses INVISIBLE rather than GONE, so an empty avatar still keeps its space and
        // the other views do not shift into it.
        if (avatarIconId == 0) {
            iv_avatar.setVisibility(View.INVISIBLE);
        } else {
            iv_avatar.setImageResource(avatarIconId);
            iv_avatar.setVisibility(VISIBLE);
        }
    }

    private void init(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.self_setting_item_notify, this);
        iv_avatar = (ImageView) view.findViewById(R.id.iv_avatar);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_date = (TextView) view.findViewById(R.id.tv_date);
        tv_content = (TextView) view.findViewById(R.id.tv_content);
        notificationNumView = (NotificationNumView) view.findViewById(R.id.notify_num_view);
    }

    public void setItemName(String name) {
        tv_name.setText(name);
    }

    public void setItemDate(String date) {
        tv_date.setText(date);
    }

    public void setItemContent(String content) {
        tv_content.setText(content);
    }

    public void setIsShowNotificationNum(boolean isShowNotificationNum) {
        this.isShowNotificationNum = isShowNotificationNum;
        // As with the avatar, a hidden badge keeps its space in the row.
        notificationNumView.setVisibility(isShowNotificationNum ? VISIBLE : View.INVISIBLE);
    }

    public void setNotificationNumViewNum(long num) {
        // The number is handed straight to NotificationNumView, which decides how it is shown.
        notificationNumView.setNumber(num);
    }

    public NotificationNumView getNotificationNumView() {
        return notificationNumView;
    }
}
