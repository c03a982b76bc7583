/*
 * Bundles a course-with-evaluation record with two string labels, a sensor tag and a module name,
 * so they travel together as one Serializable object. The constructor sets all three, and the
 * setters can replace each one later.
 */
package com.beltetor.solo.live.models.common;

import java.io.Serializable;

public class LiveHighOptionProvider implements Serializable {
    /**
     * The data object is stored by reference, not copied, so changes made through getmData are
     * seen by every holder of this provider.
     */
    private CourseItemWithEvaluationResponse mData;
    private String sensorTag;
    private String moduleName;

    public LiveHighOptionProvider(CourseItemWithEvaluationResponse data, String sensorTag, String moduleName) {
        this.mData = data;
        this.sensorTag = sensorTag;
        this.moduleName = moduleName;
    }

    public CourseItemWithEvaluationResponse getmData() {
        return mData;
    }

    public void setmData(CourseItemWithEvaluationResponse mData) {
        this.mData = mData;
    }

    public String getSensorTag() {
        return sensorTag;
    }

    public void setSensorTag(String sensorTag) {
        this.sensorTag = sensorTag;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }
}
