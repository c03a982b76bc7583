/*
 * Stateless serializable class whose instances carry nothing but their type.
 */
package com.beltetor.solo.plugin.pro.course_detail.event;

import java.io.Serializable;

public class CountDownFinishEvent implements Serializable {
}
