/*
 * Reports three yes/no flags about a student's access to a course: whether they auditioned,
 * whether they may watch the replay, and whether they signed up. Each flag is an Integer using 0
 * and 1 and stays null until its setter is called.
 */
package com.beltetor.solo.live.models.http;

import java.io.Serializable;

public class StudentViewResponse   implements Serializable {

    /**
     * 试听状态 0-未试听，1-已试听
     */
    private Integer isAuditioned;
    /**
     * 回课状态 0-不可观看，1-可观看
     */
    private Integer isCanWatchReplay;
    /**
     * 报名状态 0-未报名，1-已报名
     */
    private Integer isSignuped;


    public Integer getIsAuditioned() {
        return isAuditioned;
    }

    public void setIsAuditioned(Integer isAuditioned) {
        this.isAuditioned = isAuditioned;
    }

    public Integer getIsCanWatchReplay() {
        return isCanWatchReplay;
    }

    public void setIsCanWatchReplay(Integer isCanWatchReplay) {
        this.isCanWatchReplay = isCanWatchReplay;
    }

    public Integer getIsSignuped() {
        return isSignuped;
    }

    public void setIsSignuped(Integer isSignuped) {
        this.isSignuped = isSignuped;
    }
}
