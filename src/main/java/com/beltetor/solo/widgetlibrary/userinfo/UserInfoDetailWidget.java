package com.beltetor.solo.widgetlibrary.userinfo;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltetor.solo.widgetlibrary.R;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;

/**
 * User info with a 48dp icon, a sex icon and a teacher tag after the nick.
 */
public class UserInfoDetailWidget extends UserInfoWidget {

    private ImageView sexIcon;

    private TextView teacherTag;

    public UserInfoDetailWidget(Context context) {
        super(context);
    }

    public UserInfoDetailWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getIconSizeDp() {
        return 48;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        int gap = DisplayUtilDoNotUseEverAgin.dp2px(context, 4);
        sexIcon = new ImageView(context);
        sexIcon.setVisibility(GONE);
        LayoutParams sexParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        sexParams.leftMargin = gap;
        nickRow.addView(sexIcon, sexParams);

        teacherTag = new TextView(context);
        teacherTag.setText("老师");
        teacherTag.setGravity(Gravity.CENTER);
        teacherTag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        teacherTag.setTextColor(DisplayUtilDoNotUseEverAgin.getColor(context, R.color.white));
        teacherTag.setBackgroundResource(R.drawable.user_info_teacher_tag_bg);
        teacherTag.setPadding(gap, 0, gap, 0);
        teacherTag.setVisibility(GONE);
        LayoutParams tagParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tagParams.leftMargin = gap;
        nickRow.addView(teacherTag, tagParams);
    }

    public void setTeacherTagVisible(boolean visible) {
        teacherTag.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setSex(boolean visible, int sexIconResId) {
        sexIcon.setImageResource(sexIconResId);
        setSexVisible(visible);
    }

    public void setSexVisible(boolean visible) {
        sexIcon.setVisibility(visible ? VISIBLE : GONE);
    }
}
