/*
 * Shows an opus's creation date and its first hashtag. Tapping the hashtag opens that topic, using
 * the hashtag stored in the view's tag. Tapping the row opens the opus held in `opusInfo`, which
 * bindData sets, so bindData must run before a tap.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.beltetor.solo.R;
import com.beltetor.purchase.homework.bo.OpusInfo;
import com.beltetor.solo.utils.DateUtils;
import com.beltetor.solo.utils.IntentFactory;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewHolder2;
import com.beltetor.solo.view.topic.TopicDetail;

public class TimeAndTagViewHolder extends WaterfallViewHolder2 {

    public TextView time;
    public TextView topic;
    public OpusInfo opusInfo;

    public TimeAndTagViewHolder(View view, final Context ctx) {
        super(view);
        time = (TextView) view.findViewById(R.id.time);
        topic = (TextView) view.findViewById(R.id.topic);
        topic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null tag means the opus has no hashtag, so the tap does nothing.
                if (view.getTag() != null) {
                    Intent intent = IntentFactory.createTopicIntent((String) view.getTag(), ctx);
                    ctx.startActivity(intent);
                }
            }
        });
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = IntentFactory.createOpusIntent(opusInfo.getOpusId(), ctx);
                ctx.startActivity(intent);
            }
        });
    }

    @Override
    public void bindData(int position, Object model, Context context) {
        this.opusInfo = (OpusInfo) model;
        time.setText(DateUtils.formatDate(opusInfo.getGmtCreate()));

        // In a TopicDetail screen a visible topic label is hidden. After that, the label is GONE,
        // so later binds take the other branches. Those branches change the text and tag but never
        // make the label visible again.
        if (topic.getVisibility() == View.VISIBLE && context.getClass().getName().equals(TopicDetail.class.getName())) {
            topic.setVisibility(View.GONE);
        } else if (CollectionUtils.isNotEmpty(opusInfo.getHashtags())) {
            topic.setText("#" + opusInfo.getHashtags().get(0));
            topic.setTag(opusInfo.getHashtags().get(0));
        } else {
            // Clearing the tag turns off the topic tap for an opus without hashtags.
            topic.setTag(null);
            topic.setText("");
        }
    }
}
