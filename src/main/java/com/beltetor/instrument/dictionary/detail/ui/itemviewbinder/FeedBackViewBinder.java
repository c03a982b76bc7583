/*
 * Shows a fixed feedback notice whose trailing words act as a link to the feedback page. Each bind
 * builds the notice, lays a click span, a color span and an underline over its last five
 * characters, and enables link movement on the TextView so taps reach the click span. The click
 * assembles a prefilled feedback text from the item's content and series id and opens the FAQ
 * route through ARouter, passing it as the urlExtra string.
 */
package com.beltetor.instrument.dictionary.detail.ui.itemviewbinder;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.beltetor.instrument.dictionary.R;
import com.beltetor.instrument.dictionary.detail.ui.vo.FeedBackObject;

import java.net.URLEncoder;

import me.drakeet.multitype.ItemViewBinder;

public class FeedBackViewBinder extends ItemViewBinder<FeedBackObject, FeedBackViewBinder.BasicAttViewHolder> {

    @NonNull
    @Override
    protected BasicAttViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new BasicAttViewHolder(inflater.inflate(R.layout.detail_feed_back_viewholder, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull BasicAttViewHolder holder, @NonNull final FeedBackObject feedbackItem) {
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder();
        String gotoVerify = "*本页面数据均来自品牌官网和旗舰店，如有错误可以向我们反馈";
        spannableBuilder.append(gotoVerify);
        // the last five characters form the clickable feedback link
        int start = spannableBuilder.toString().length() - 5;
        // The notice is 29 UTF-16 units long, so start is 24 and end is 29; if the text is edited,
        // the link moves to whatever five characters come last.
        int end = spannableBuilder.toString().length();
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The item's content is wrapped between a leading # and a fixed suffix ending in
                // #, giving the prefilled feedback text.
                String feedBackContent = "#" + feedbackItem.getContent() + "问题反馈#";
                // %d needs getSeriesId to return an integer type, or String.format throws
                // IllegalFormatConversionException; the text is URL-encoded so characters such as
                // # and & cannot break the parameters after the fragment.
                String feedbackUrlExtra = String.format("?isFeedbackCommit=1#/instrumentLibrary?seriesId=%d&defaultText=%s", feedbackItem.getSeriesId(),
                        URLEncoder.encode(feedBackContent));
                ARouter.getInstance().build("/user/mine_setting_faq")
                        .withString("urlExtra", feedbackUrlExtra)
                        .navigation();
            }
        };
        spannableBuilder.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // The color is given as a hex string and covers the same five characters as the click
        // span.
        spannableBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#25ACFF")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        UnderlineSpan underline = new UnderlineSpan();
        spannableBuilder.setSpan(underline, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // Without LinkMovementMethod the TextView ignores touches on the ClickableSpan and the
        // link never fires.
        holder.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        holder.tvContent.setText(spannableBuilder);
    }


    static class BasicAttViewHolder extends RecyclerView.ViewHolder {
        TextView tvContent;

        public BasicAttViewHolder(@NonNull View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tv_content);
        }
    }
}
