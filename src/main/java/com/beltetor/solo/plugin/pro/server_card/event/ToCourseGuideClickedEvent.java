/*
 * Empty event posted when the course guide is clicked on any card.
 */
package com.beltetor.solo.plugin.pro.server_card.event;

import java.io.Serializable;

public class ToCourseGuideClickedEvent implements Serializable {
}
