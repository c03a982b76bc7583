/*
 * Holds the router path strings for training screens, so code that navigates to them shares one
 * constant per screen instead of repeating literals.
 */
package com.beltetor.solo.plugin.pgc;

/**
 * Training module routes.
 */
public class TrainingRoutes {

    public static final String ROUTE_COMPLETE = "/training/complete";

    public static final String ROUTE_COURSE_MARKET = "/training/course_market";
    public static final String ROUTE_CHAPTER_PLAN_LIST = "/training/chapter_plan_list";
    public static final String ROUTE_MY_PURSE_COURSE = "/training/my_purse_course";
    public static final String ROUTE_PGC_PLAY = "/training/pgc_play";
}
