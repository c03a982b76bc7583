/*
 * Builds the rows of a message detail list: each row shows a relative time, the message text with
 * clickable spans, and a thumbnail slot that is a cover image, a title block or left empty, chosen
 * from the message type and its params map. getView binds the row and stores the row's position in
 * the cover's tag. onClick reads that tag back, so tapping a cover opens the post or item named in
 * that row's params. The adapter itself is the single click listener for every cover.
 */
package com.beltetor.solo.view.message;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.solo.R;
import com.beltetor.solo.common.TuoBaseAdapter;
import com.beltetor.solo.dto.UserMessage;
import com.beltetor.solo.dto.UserMessageType;
import com.beltetor.solo.utils.ClickableSpanUtil;
import com.beltetor.solo.utils.DateParseUtil;
import com.beltetor.solo.utils.ImageLoader;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.ViewCacheUtils;

import java.util.Map;

/**
 * Rows are UserMessage objects supplied through TuoBaseAdapter, and context comes from that base
 * class.
 */
class CommonMessageDetailAdapter extends TuoBaseAdapter<UserMessage> implements View.OnClickListener {

    public CommonMessageDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the message's own id rather than its list position.
        return this.getItem(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cover listener is attached only when a view is first inflated; recycled views keep
        // it, so each view gets it once.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.message_detail_item, null);
            SimpleDraweeView cover = ViewCacheUtils.findViewWithCache(convertView, R.id.cover);
            cover.setOnClickListener(this);
        }
        UserMessage data = getItem(position);
        SimpleDraweeView cover = ViewCacheUtils.findViewWithCache(convertView, R.id.cover);
        TextView time = ViewCacheUtils.findViewWithCache(convertView, R.id.time);
        EmojiconTextView desc = ViewCacheUtils.findViewWithCache(convertView, R.id.content);
        LinearLayout container = ViewCacheUtils.findViewWithCache(convertView, R.id.pure_character_container);
        TextView character = ViewCacheUtils.findViewWithCache(convertView, R.id.character);
        View upLine = ViewCacheUtils.findViewWithCache(convertView, R.id.up_line);
        // The first row hides its upper connector line; INVISIBLE keeps the space so every row
        // keeps the same layout.
        if (position == 0) {
            upLine.setVisibility(View.INVISIBLE);
        } else {
            upLine.setVisibility(View.VISIBLE);
        }
        // The position tag is rewritten on every bind because a recycled view still carries its
        // old row's position, which onClick would otherwise use.
        cover.setTag(position);
        // Follow messages have no thumbnail, so the drawable is cleared and both the cover and the
        // title block are hidden.
        if (data.getType() == UserMessageType.FOLLOWING) {
            cover.setImageDrawable(null);
            cover.setVisibility(View.INVISIBLE);
            container.setVisibility(View.INVISIBLE);
        } else {
            cover.setVisibility(View.VISIBLE);
            // Item comments take their picture from params "itemCover" and fall back to the
            // default cover when params or that key is missing.
            if (data.getType().equals(UserMessageType.ITEM_COMMENT) || data.getType().equals(UserMessageType.ITEM_COMMENT_ATUSER)) {
                if (data.getParams() != null && data.getParams().get("itemCover") != null) {
                    ImageLoader.displayImage(cover, (String) data.getParams().get("itemCover"), "?imageView2/1/w/160", ScalingUtils.ScaleType.CENTER_CROP);
                    container.setVisibility(View.INVISIBLE);
                } else {
                    ImageLoader.displayImage(cover, R.drawable.default_cover);
                    cover.setVisibility(View.VISIBLE);
                    container.setVisibility(View.INVISIBLE);
                }
            } else if (data.getParams() != null && data.getParams().get("opusCover") != null) {
                String opusType = (String) data.getParams().get("opusType");
                if (opusType.equals("3")) {
                    cover.setVisibility(View.INVISIBLE);
                    container.setVisibility(View.VISIBLE);
                    character.setText((String) data.getParams().get("postsTitle"));
                } else {
                    cover.setVisibility(View.VISIBLE);
                    container.setVisibility(View.INVISIBLE);
                    ImageLoader.displayImage(cover, (String) data.getParams().get("opusCover"), "?imageView2/1/w/160");
                }
            } else if (data.getParams() != null && data.getParams().get("opusType") != null && Integer.parseInt((String) data.getParams().get("opusType")) == 1) {
                // audio post
                ImageLoader.displayImage(cover, R.drawable.audio_default_cover);
                // The opusType branches are reached only when opusCover is absent; for example
                // params {opusType: "1"} with no cover shows the audio default image set just
                // above.
                cover.setVisibility(View.VISIBLE);
                container.setVisibility(View.INVISIBLE);
            } else if (data.getParams() != null && data.getParams().get("opusType") != null && Integer.parseInt((String) data.getParams().get("opusType")) == 3) {
                // text-only post
                cover.setVisibility(View.INVISIBLE);
                // Same title block as the cover branch with opusType "3", reached here when no
                // cover was sent.
                container.setVisibility(View.VISIBLE);
                character.setText((String) data.getParams().get("postsTitle"));

            } else if (data.getParams() != null && data.getParams().get("opusType") != null) {
                ImageLoader.displayImage(cover, R.drawable.default_cover);
                cover.setVisibility(View.VISIBLE);
                container.setVisibility(View.INVISIBLE);
            } else {
                ImageLoader.displayImage(cover, R.drawable.default_cover);
                cover.setVisibility(View.VISIBLE);
                container.setVisibility(View.INVISIBLE);
            }
        }
        // gmtCreate is turned into display text by DateParseUtil.parse2mean.
        time.setText(DateParseUtil.parse2mean(data.getGmtCreate()));
        desc.setText(data.getContent());
        // Span parsing runs after setText so it works on this row's content rather than the text
        // left by a recycled row.
        ClickableSpanUtil.parseSpan(context, desc, false);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // The tag holds the Integer stored in getView; toString and parseInt recover the row
        // index.
        int position = Integer.parseInt(v.getTag().toString());
        UserMessage userMessage = getItem(position);
        // System messages never navigate. opusId takes precedence over itemId, both are read as
        // Strings and parsed to long, and the message is attached as the "userMessage" extra.
        if (userMessage.getType() != UserMessageType.SYSTEM_MESSAGE) {
            Map<String, Object> params = userMessage.getParams();
            if (params != null && params.containsKey("opusId")) {
                Intent intent = IntentUtils.redirectToPostDetail(context, Long.parseLong((String) params.get("opusId")));
                intent.putExtra("userMessage", userMessage);
                context.startActivity(intent);
            } else if (params != null && params.containsKey("itemId")) {
                Intent intent = IntentUtils.redirectToItemDetail(Long.parseLong((String) params.get("itemId")), context);
                intent.putExtra("userMessage", userMessage);
                context.startActivity(intent);
            }
        }
    }

}
