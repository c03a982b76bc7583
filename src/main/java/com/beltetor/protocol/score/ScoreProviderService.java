package com.beltetor.protocol.score;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * What the score module offers other modules through ARouter ("/tools/output"): the waterfall item
 * and the bound view of a score card.
 */
public interface ScoreProviderService extends IProvider {

    /**
     * Wraps the given score data (a post content or a music track item) as a waterfall list item.
     */
    Object getScoreWaterfallViewDataObject(Object data);

    /**
     * Inflates and binds a score card for the given data and returns its view.
     */
    Object getScoreViewHolder(Object data);
}
