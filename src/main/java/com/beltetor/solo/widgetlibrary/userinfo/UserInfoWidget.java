package com.beltetor.solo.widgetlibrary.userinfo;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.solo.widgetlibrary.R;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;
import com.beltetor.solo.widgetlibrary.util.FrescoUtil;
import com.beltetor.solo.widgetlibrary.util.StringUtils;

/**
 * User icon, then a column with the nick (plus the level icon) and the description, then an
 * optional right part supplied by the caller. Subclasses choose the icon size.
 */
public class UserInfoWidget extends LinearLayout {

    protected UserIconWidget userIcon;

    protected LinearLayout nickRow;

    protected EmojiconTextView etvNick;

    protected SimpleDraweeView levelIcon;

    protected TextView tvDesc;

    protected FrameLayout rightPart;

    protected boolean isShowLevelIcon = true;

    protected UserInfoWidgetVO data;

    public UserInfoWidget(Context context) {
        this(context, null);
    }

    public UserInfoWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Icon size in dp.
     */
    protected int getIconSizeDp() {
        return 40;
    }

    protected int getNickTextSizeSp() {
        return 14;
    }

    protected void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        int iconSize = DisplayUtilDoNotUseEverAgin.dp2px(context, getIconSizeDp());
        userIcon = new UserIconWidget(context);
        userIcon.setId(R.id.user_icon);
        addView(userIcon, new LayoutParams(iconSize, iconSize));

        LinearLayout textColumn = new LinearLayout(context);
        textColumn.setOrientation(VERTICAL);
        LayoutParams columnParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        columnParams.leftMargin = DisplayUtilDoNotUseEverAgin.dp2px(context, 8);
        addView(textColumn, columnParams);

        nickRow = new LinearLayout(context);
        nickRow.setOrientation(HORIZONTAL);
        nickRow.setGravity(Gravity.CENTER_VERTICAL);
        textColumn.addView(nickRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        etvNick = new EmojiconTextView(context);
        etvNick.setId(R.id.etv_nick);
        etvNick.setTextSize(TypedValue.COMPLEX_UNIT_SP, getNickTextSizeSp());
        etvNick.setTextColor(DisplayUtilDoNotUseEverAgin.getColor(context, R.color.user_info_nick_color));
        etvNick.setSingleLine(true);
        etvNick.setEllipsize(TextUtils.TruncateAt.END);
        nickRow.addView(etvNick, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        int levelSize = DisplayUtilDoNotUseEverAgin.dp2px(context, 14);
        levelIcon = new SimpleDraweeView(context);
        LayoutParams levelParams = new LayoutParams(levelSize, levelSize);
        levelParams.leftMargin = DisplayUtilDoNotUseEverAgin.dp2px(context, 4);
        nickRow.addView(levelIcon, levelParams);

        tvDesc = new TextView(context);
        tvDesc.setId(R.id.tv_desc);
        tvDesc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tvDesc.setTextColor(DisplayUtilDoNotUseEverAgin.getColor(context, R.color.user_info_desc_color));
        tvDesc.setSingleLine(true);
        tvDesc.setEllipsize(TextUtils.TruncateAt.END);
        textColumn.addView(tvDesc, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        rightPart = new FrameLayout(context);
        addView(rightPart, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void receiveData(UserInfoWidgetVO data) {
        this.data = data;
        if (data == null) {
            return;
        }
        userIcon.showIcon(data);
        etvNick.setText(data.getNick());
        if (StringUtils.isNotEmpty(data.getDesc())) {
            tvDesc.setVisibility(VISIBLE);
            tvDesc.setText(data.getDesc());
        } else {
            tvDesc.setVisibility(GONE);
        }
        showLevelIcon();
    }

    private void showLevelIcon() {
        if (isShowLevelIcon && data != null && StringUtils.isNotBlank(data.getLevelIconPath())) {
            levelIcon.setVisibility(VISIBLE);
            FrescoUtil.displayImage(levelIcon, data.getLevelIconPath());
        } else {
            levelIcon.setVisibility(GONE);
        }
    }

    public void setIsShowLevelIcon(boolean isShowLevelIcon) {
        this.isShowLevelIcon = isShowLevelIcon;
        showLevelIcon();
    }

    public void setNickColor(int colorResId) {
        etvNick.setTextColor(DisplayUtilDoNotUseEverAgin.getColor(getContext(), colorResId));
    }

    public void setNickSingleLine(boolean singleLine) {
        etvNick.setSingleLine(singleLine);
        etvNick.setEllipsize(singleLine ? TextUtils.TruncateAt.END : null);
    }

    public void setDesc(CharSequence desc) {
        tvDesc.setVisibility(VISIBLE);
        tvDesc.setText(desc);
    }

    /**
     * Replaces whatever was shown right of the texts.
     */
    public void setRightPart(View view) {
        rightPart.removeAllViews();
        if (view != null) {
            if (view.getParent() instanceof android.view.ViewGroup) {
                ((android.view.ViewGroup) view.getParent()).removeView(view);
            }
            rightPart.addView(view);
        }
    }

    public UserIconWidget getUserIcon() {
        return userIcon;
    }

    public EmojiconTextView getEtvNick() {
        return etvNick;
    }

    public TextView getTvDesc() {
        return tvDesc;
    }
}
