/*
 * Shows a play score in one TextView. Any item that implements the nested IProvider can supply the
 * text. Null data or any other type leaves the previous text unchanged.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_play_score)
public class PlayScoreViewHolder extends BaseWaterfallViewHolder {

    private TextView playScore;

    public PlayScoreViewHolder(View view, Context context) {
        super(view, context);
        playScore = (TextView) view.findViewById(R.id.tv_play_score);
    }

    @Override
    public void bindData(int position, @Nullable Object data, Context ctx) {
        if (data != null && data instanceof IProvider) {
            IProvider provider = (IProvider) data;
            playScore.setText(provider.getPlayScore());
        }
    }

    /**
     * Contract for items this holder can show. The score arrives as ready-made display text.
     */
    public interface IProvider {
        String getPlayScore();
    }
}
