/*
 * Plain mutable holder that pairs an enabled flag with an int value and its text.
 */
package com.beltetor.solo.plugin.live.course.event;

public class EvaluationEventData {
    public boolean enabled;
    public int value;
    public String text;
}
