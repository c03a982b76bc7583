/*
 * Marker event with no data; its type alone is the message.
 */
package com.beltetor.solo.index.course.viewHolder.top.event;

import java.io.Serializable;

public class FingerCourseHeadPicInVisibleEvent implements Serializable {
}
