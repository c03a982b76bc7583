/*
 * Styles a mentioned user's text in the given colour without an underline. On click it opens that
 * user's detail page through IntentUtils, unless an interceptor set through setInterceptor returns
 * true. The two-argument constructor uses a fixed red.
 */
package com.beltetor.solo.view.common.widget.styling;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.beltetor.solo.utils.AtUser;
import com.beltetor.solo.utils.IntentUtils;

public class UserMentionSpan extends ClickableSpan {
    private AtUser user;
    private Context context;
    private int color;
    private MentionInterceptor interceptor = null;

    public UserMentionSpan(Context context, AtUser atUser, int color) {
        this.context = context;
        this.user = atUser;
        this.color = color;
    }

    public UserMentionSpan(Context context, AtUser atUser) {
        this(context, atUser, Color.parseColor("#E5343E"));
    }

    @Override
    public void onClick(View widget) {
        if (interceptor != null) {
            // A true result consumes the click. Without an interceptor, or on false, navigation
            // proceeds.
            if (interceptor.intercept(user.getUserNick(), user.getUserId()))
                return;
        }
        context.startActivity(IntentUtils.getUserDetailWithNickIntent(user.userId, user.userNick, context));
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(false);
    }

    public void setInterceptor(MentionInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    public interface MentionInterceptor {
        /**
         * Return true to suppress the default navigation to the user page.
         */
        boolean intercept(String userNick, long userId);
    }
}
