/*
 * Shows an opus's description and its first hashtag as a clickable topic. The constructor records
 * the topic view's inflated text size and padding. When a description exists, bindData restores
 * those values; when it does not, bindData hides the description and sizes the topic from
 * dimension resources instead. Tapping the topic opens the tag page for the hashtag stored in the
 * view's tag and logs a statistics event.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.solo.R;
import com.beltetor.purchase.homework.bo.OpusInfo;
import com.beltetor.solo.utils.EmojiTextUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.utils.StatisticsUtils;
import com.beltetor.solo.utils.IntentFactory;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewHolder2;

public class OpusDescAndTopicViewHolder extends WaterfallViewHolder2 {

    public EmojiconTextView desc;
    public TextView topic;
    private final float defaultTopicTextSize;
    private final int defaultTopicPaddingLeft, defaultTopicPaddingTop, defaultTopicPaddingRight, defaultTopicPaddingBottom;

    public OpusDescAndTopicViewHolder(View itemView, final Context ctx) {
        super(itemView);
        desc = (EmojiconTextView) itemView.findViewById(R.id.desc);
        topic = (TextView) itemView.findViewById(R.id.topic);
        // getTextSize is in pixels, which matches the COMPLEX_UNIT_PX used to restore it. The
        // saved values are needed because a recycled holder may still carry the other branch's
        // size and padding.
        defaultTopicTextSize = topic.getTextSize();
        defaultTopicPaddingLeft = topic.getPaddingLeft();
        defaultTopicPaddingTop = topic.getPaddingTop();
        defaultTopicPaddingRight = topic.getPaddingRight();
        defaultTopicPaddingBottom = topic.getPaddingBottom();
        topic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hashtag is read back from the view tag set in bindData. With no hashtags the
                // tag is the empty string, and a click still builds a tag intent for it.
                Intent intent = IntentFactory.getTagIntent((String)topic.getTag(), ctx);
                ctx.startActivity(intent);

                StatisticsUtils.onEvent(ctx, "e13", new String[]{"tagName", (String) topic.getTag()});
            }
        });
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        OpusInfo opusInfo = (OpusInfo) data;

        if (StringUtils2.isNotEmpty(opusInfo.getOpusDesc())) {
            EmojiTextUtils.setEmojiText(context,desc, opusInfo.getOpusDesc());

            desc.setVisibility(View.VISIBLE);
            topic.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTopicTextSize);
            topic.setPadding(defaultTopicPaddingLeft, defaultTopicPaddingTop, defaultTopicPaddingRight, defaultTopicPaddingBottom);
        } else {
            desc.setVisibility(View.GONE);

            // getDimensionPixelSize already returns pixels, hence COMPLEX_UNIT_PX instead of
            // setTextSize's default sp unit.
            topic.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.new_font2));
            int padding = context.getResources().getDimensionPixelSize(R.dimen.base_onehalf_margin);
            // Vertical padding is half the horizontal padding under integer division. For example,
            // a 13px dimension gives 13 left and right and 6 top and bottom.
            topic.setPadding(padding, padding/2, padding, padding/2);
        }

        // Only the first hashtag is shown. The text gets a "#" prefix, while the tag keeps the
        // bare name for the click handler.
        if(CollectionUtils.isNotEmpty(opusInfo.getHashtags())){
            topic.setText("#" + opusInfo.getHashtags().get(0));
            topic.setTag(opusInfo.getHashtags().get(0));
        }else{
            // Clearing both text and tag stops a recycled holder from showing or opening the
            // previous opus's hashtag.
            topic.setText("");
            topic.setTag("");
        }
    }

}
