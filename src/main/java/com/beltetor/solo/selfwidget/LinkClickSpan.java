/*
 * A clickable text span that opens the link held in a StringHolder through IntentUtils' HTML5
 * intent and draws its text underlined in the app's link color.
 */
package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.StringHolder;

public class LinkClickSpan extends ClickableSpan {

    private StringHolder strLink;
    private Context context;

    public LinkClickSpan(Context ctx, StringHolder strLink) {
        super();
        this.context = ctx;
        this.strLink=strLink;
    }

    @Override
    public void onClick(View widget) {
        // The link text is read from the holder at click time, so its current value is the one
        // opened.
        context.startActivity(IntentUtils.getHtml5IntentWithCheck(strLink.getText(),context,true));
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(DisplayUtils.getColorValue(R.color.superLinkColor));
        ds.setUnderlineText(true);
    }
}
