package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.AtUser;
import com.beltetor.solo.utils.IntentUtils;

/**
 * Highlights an "@nick" and opens that user's page when tapped.
 */
public class UserNickSpan extends ClickableSpan {

    private final Context context;

    private final AtUser atUser;

    public UserNickSpan(Context context, AtUser atUser) {
        this.context = context;
        this.atUser = atUser;
    }

    @Override
    public void onClick(View widget) {
        if (atUser != null && atUser.getUserId() != null) {
            context.startActivity(IntentUtils.getUserDetailIntentById(atUser.getUserId(), context));
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(ContextCompat.getColor(context, R.color.primary));
        ds.setUnderlineText(false);
    }
}
