/*
 * Turns SearchEditText into a tap target that opens the general search page instead of taking
 * typed text. The three-argument constructor styles it with a background, hint, left search icon
 * and text settings, and registers the view as its own click listener. The page id passed along on
 * each tap comes from setmFromPage.
 */
package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import com.beltetor.solo.host.R;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;

public class SearchEditTextWithClick extends SearchEditText implements View.OnClickListener {

    /**
     * This stays 0 until setmFromPage is called, and it is sent as fromPage on every tap.
     */
    private int mFromPage;

    public SearchEditTextWithClick(Context context) {
        this(context, null);
    }

    public SearchEditTextWithClick(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public SearchEditTextWithClick(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnClickListener(this);
        int padding = DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(context, R.dimen.dp_4);
        int iconSize = DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(context, R.dimen.dp_24);
        setBackgroundResource(R.drawable.cor_rect_5_white);
        setHint(R.string.general_search_bar_hint);
        setHintTextColor(DisplayUtilDoNotUseEverAgin.getColor(context, R.color.secondaryTextColor));
        setPadding(padding, 0, padding, 0);
        setMaxEms(1);

        Drawable searchIcon = DisplayUtilDoNotUseEverAgin.getDrawable(getContext(), R.drawable.icon_search_min);
        // setCompoundDrawables draws the icon at the bounds it already has, so the bounds are
        // fixed to a dp_24 square first.
        searchIcon.setBounds(0, 0, iconSize, iconSize);
        setCompoundDrawables(searchIcon, null, null, null);
        // With focus disabled, the field cannot start text entry, so a tap reaches onClick
        // instead.
        this.setFocusable(false);

        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        setTextColor(DisplayUtilDoNotUseEverAgin.getColor(context, R.color.color_3));
        setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
    }

    public void setmFromPage(int mFromPage) {
        this.mFromPage = mFromPage;
    }


    @Override
    public void onClick(View v) {
        Router.buildPostcard("/app/general_search")
                .withInt("fromPage", mFromPage)
                .navigation();
    }
}
