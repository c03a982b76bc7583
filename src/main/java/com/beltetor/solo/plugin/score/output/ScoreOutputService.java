/*
 * Lets other modules get score views through a routed provider service. init stores the Context
 * that later view building uses; one method wraps data in a waterfall item shown by
 * ViewHolderScore, the other inflates a track row, binds the data at position 0 and returns the
 * bound View.
 */
package com.beltetor.solo.plugin.score.output;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.protocol.score.ScoreProviderService;
import com.beltetor.solo.plugin.score.R;
import com.beltetor.solo.plugin.score.viewholder.ViewHolderScore;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;

@Route(path = "/tools/output", name = "score模块对外服务")
public class ScoreOutputService implements ScoreProviderService {

    /**
     * Set only by init, and getScoreViewHolder inflates and binds with it, so init must run first.
     */
    private Context mContext;

    @Override
    public Object getScoreWaterfallViewDataObject(Object data) {
        return new WaterfallItem(ViewHolderScore.class, data);
    }

    @Override
    public Object getScoreViewHolder(Object data) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.vh_music_track_search_track_list, null);
        ViewHolderScore holder = new ViewHolderScore(v, mContext);
        holder.bindData(0, data, mContext);
        return v;
    }

    @Override
    public void init(Context context) {
        mContext = context;
    }
}
