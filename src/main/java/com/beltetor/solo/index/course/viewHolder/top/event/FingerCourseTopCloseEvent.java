/*
 * Posted by the top pager adapter when both its head-picture and banner lists are empty.
 */
package com.beltetor.solo.index.course.viewHolder.top.event;

import java.io.Serializable;

public class FingerCourseTopCloseEvent implements Serializable {
}
