/*
 * Bottom bar for the course detail page. It paints itself white and inflates its layout into
 * itself. It then holds the sign-up button, the shopping-cart button, the chat and teacher
 * containers, and a sold-out card. Callers attach click handlers through the setters. showSoldOut
 * replaces both purchase buttons with the sold-out card and its message. Every setter relies on
 * the constructor having found its view in the inflated layout.
 */
package com.beltetor.solo.plugin.live.course.view;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.plugin.live.R;

/**
 * 课程详情页面底部浮层视图
 */
public class CourseBottomLinear extends RelativeLayout {
    private TextView btnSignUp;
    private LinearLayout chatContainer;
    private LinearLayout teacherContainer;
    private TextView disableText;
    private CardView soldOutCard;
    private TextView shoppingCartButton;


    public CourseBottomLinear(Context context) {
        // Chains through to the three-argument constructor, so every creation path sets the
        // background, inflates and looks up views.
        this(context, null);
    }

    public CourseBottomLinear(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CourseBottomLinear(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setBackgroundColor(DisplayUtils.getColorValue(context, R.color.white));
        // Inflation must come before the findViewById calls, because those lookups search the
        // children added here and would return null otherwise.
        inflate(context, R.layout.view_course_bottom_linear, this);

        btnSignUp = (TextView) findViewById(R.id.btn_sign_up);
        soldOutCard = (CardView) findViewById(R.id.cv_sold_out);
        disableText = (TextView) findViewById(R.id.tv_disable);
        chatContainer = (LinearLayout) findViewById(R.id.ll_chat_container);
        teacherContainer = (LinearLayout) findViewById(R.id.ll_teacher_container);
        shoppingCartButton = (TextView) findViewById(R.id.bt_set_shopping_cart);
    }

    public void setSignUpClickListener(OnClickListener listener) {
        btnSignUp.setOnClickListener(listener);
    }

    public void setShoppingCartClickListener(OnClickListener listener){
        shoppingCartButton.setOnClickListener(listener);
    }

    public void setChatClickListener(OnClickListener listener) {
        chatContainer.setOnClickListener(listener);
    }

    public void setTeacherClickListener(OnClickListener listener) {
        teacherContainer.setOnClickListener(listener);
    }

    /**
     * This is one-way: nothing in this class makes the sign-up and cart buttons visible again or
     * hides the card, so the bar keeps the sold-out state for the life of this view.
     */
    public void showSoldOut(String text) {
        btnSignUp.setVisibility(GONE);
        shoppingCartButton.setVisibility(GONE);
        disableText.setText(text);
        soldOutCard.setVisibility(VISIBLE);
    }

    public void setSignUpText(String text) {
        this.btnSignUp.setText(text);
    }
}
