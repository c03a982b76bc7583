/*
 * A full-width row sized by the dp_40 dimension. The constructor finds tv_desc once and fixes the
 * row size. bindData sets the description and makes a tap on that text start the item's Intent.
 */
package com.beltetor.solo.learn_music.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetor.solo.R;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.finger_vh_learn_music_watch_more)
public class LearnMusicWatchMoreVH extends BaseWaterfallViewHolder {
    public interface WatchMoreData {
        String getDesc();

        Intent getIntent();
    }

    private TextView tvDesc;

    public LearnMusicWatchMoreVH(View itemView) {
        super(itemView);
        tvDesc = (TextView) itemView.findViewById(R.id.tv_desc);
        // getDimension returns pixels as a float and the cast truncates it, so a dimension of 53.2
        // px becomes a height of 53.
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) context.getResources()
                .getDimension(R.dimen.dp_40)));
    }

    @Override
    public void bindData(int position, Object data, final Context context) {
        if (data != null && data instanceof WatchMoreData) {
            final WatchMoreData vhData = (WatchMoreData) data;
            tvDesc.setText(vhData.getDesc());
            tvDesc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getIntent runs at tap time, and the Intent is started from the context
                    // passed to bindData, not from the holder's own field.
                    context.startActivity(vhData.getIntent());
                }
            });
        }
    }
}
