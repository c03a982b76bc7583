/*
 * Shows an HTML string as rich text in an EmojiconTextView that is itself the item view.
 * HtmlTextViewUtil turns the HTML into spans. Tapping an at-user span opens that user's detail
 * screen, and tapping a URL span goes through Router. LinkMovementMethod is what lets those spans
 * respond to touches. bindData keeps the last string and skips re-parsing when the same content is
 * bound again.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.host.R;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.widgetlibrary.htmltextview.HtmlTextViewUtil;

@TuoViewHolderWithView(view = EmojiconTextView.class)
public class RichTextViewHolder extends BaseWaterfallViewHolder {

    protected EmojiconTextView richTextView;
    protected HtmlTextViewUtil htmlTextViewUtil;
    private String content;

    public RichTextViewHolder(View itemView) {
        super(itemView);
        richTextView = (EmojiconTextView) itemView;
        // The padding works out to 20dp on the left, right and bottom, with half of that, 10dp, on
        // top.
        int horizontalPadding = DisplayUtils.dp2px(20);
        int verticalPadding=horizontalPadding/2;
        richTextView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, horizontalPadding);
        richTextView.setLineSpacing(0, 1.3f);
        richTextView.setTextColor(DisplayUtils.getColorValue(R.color.textPrimary));
        // Without this movement method the clickable spans built by fromHtml would not receive
        // taps.
        richTextView.setMovementMethod(LinkMovementMethod.getInstance());
        htmlTextViewUtil = new HtmlTextViewUtil(new HtmlTextViewUtil.AtUserSpanClickListener() {
            @Override
            public void onAtUserSpanClicked(long userId) {
                context.startActivity(IntentUtils.getUserDetailIntentById(userId, context));
            }
        }, new HtmlTextViewUtil.UrlSpanClickListener() {
            @Override
            public void onUrlSpanClicked(String urlPath) {
                Router.route(urlPath, context);
            }
        });
    }

    @Override
    public void bindData(int position, Object dataItem, Context context) {
        // Rebinding equal content leaves the existing spans in place; an empty string clears the
        // text instead of being parsed.
        if (content == null || !content.equals(dataItem)) {
            content = (String) dataItem;
            if (StringUtils2.isEmpty(content)) {
                richTextView.setText("");
            } else {
                Spanned spanned = htmlTextViewUtil.fromHtml(context, content);
                richTextView.setText(spanned);
            }
        }
    }
}
