/*
 * Pairs an int visibility value with a Class, both given to the constructor and replaceable
 * through setters.
 */
package com.beltetor.solo.dto.event;

public class EventRedPoint {

    private int visibility;
    /**
     * Raw Class type, so a class of any kind can be stored.
     */
    private Class classType;

    public EventRedPoint(int visibility, Class classType) {
        this.visibility = visibility;
        this.classType = classType;
    }


    public int getVisibility() {
        return visibility;
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }

    public Class getClassType() {
        return classType;
    }

    public void setClassType(Class classType) {
        this.classType = classType;
    }
}
