/*
 * Holds an arbitrary data payload and a title, plus two flags that start false.
 */
package com.beltetor.solo.live.models.model;

public class CourseConfig {

    public boolean cancelMargin = false;
    public Object data;
    public String title;
    public boolean isFirst = false;

    public CourseConfig(Object data) {
        this.data = data;
    }

}
