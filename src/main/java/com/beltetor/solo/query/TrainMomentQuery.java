package com.beltetor.solo.query;

/**
 * Feedback query handed between training screens; umengParams is the statistics label of the page
 * that opened the list.
 */
public class TrainMomentQuery extends TrainFeedbackQuery {

    public String umengParams;

}
