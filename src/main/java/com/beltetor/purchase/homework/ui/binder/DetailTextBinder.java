/*
 * Binds a rich-text block. Each bind restyles the text view, builds an HTML helper for @-mentions
 * and links, and sets the parsed content, clearing the text when the item has none.
 */
package com.beltetor.purchase.homework.ui.binder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.purchase.R;
import com.beltetor.purchase.homework.ui.vo.HWDetailTextVO;
import com.beltetor.solo.widgetlibrary.htmltextview.HtmlTextViewUtil;

public class DetailTextBinder extends me.drakeet.multitype.ItemViewBinder {
    /**
     * 用于帖子中的@和富文本链接
     */
    protected HtmlTextViewUtil htmlHelper;

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        bindDetailText((DetailTextViewHolder) holder, (HWDetailTextVO) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @NonNull
    protected DetailTextViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.vh_post_detail_text, parent, false);
        return new DetailTextViewHolder(itemView);
    }

    protected void bindDetailText(@NonNull DetailTextViewHolder holder, @NonNull HWDetailTextVO detailTextVO) {
        //设置内容文字样式
        int padding = DisplayUtils.dp2px(10f);
        // Padding is 10dp on the sides and bottom and half that on top. Styling is reapplied on
        // every bind so recycled views always match.
        holder.contentText.setPadding(padding, padding / 2, padding, padding);
        holder.contentText.setLineSpacing(0, 1.3f);
        holder.contentText.setTextColor(DisplayUtils.getColorValue(R.color.textPrimary));
        // LinkMovementMethod lets taps reach the clickable spans that fromHtml produces.
        holder.contentText.setMovementMethod(LinkMovementMethod.getInstance());
        // A new helper replaces the field on every bind, so the field holds the one from the most
        // recently bound row. Its listeners take no action on mention or URL taps.
        htmlHelper = new HtmlTextViewUtil(new HtmlTextViewUtil.AtUserSpanClickListener() {
            @Override
            public void onAtUserSpanClicked(long id) {
            }
        }, new HtmlTextViewUtil.UrlSpanClickListener() {
            @Override
            public void onUrlSpanClicked(String url) {

            }
        });
        if (detailTextVO.getContent() != null) {
            holder.contentText.setText(htmlHelper.fromHtml(holder.contentText.getContext(), detailTextVO.getContent()));
        } else {
            // Null content clears the text so a recycled view doesn't show the previous item's
            // words.
            holder.contentText.setText(null);
        }
    }
    static class DetailTextViewHolder extends RecyclerView.ViewHolder {
        //文字部分
        EmojiconTextView contentText;

        public DetailTextViewHolder(@NonNull View itemView) {
            super(itemView);
            contentText = (EmojiconTextView) itemView.findViewById(R.id.tv_text_content);

        }
    }

}
