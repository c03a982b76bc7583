/*
 * Carries no data; VipChapterCoursewareFragment reloads its list when it receives one.
 */
package com.beltetor.solo.plugin.pro.courseware.event;

import java.io.Serializable;

public class VipCoursewareRefreshEvent implements Serializable {


}
