package com.beltetor.solo.query;

import com.beltetor.library.net.query.BaseQuery;

import java.io.Serializable;

/**
 * Query for the feedback (moments) of one training level: trainingLevelType names the level kind
 * (set, chapter) and trainingLevelTypeId its id.
 */
public class TrainFeedbackQuery extends BaseQuery implements Serializable {

    public boolean queryFromSet;

    public int trainingLevelType;

    public Long trainingLevelTypeId;

}
