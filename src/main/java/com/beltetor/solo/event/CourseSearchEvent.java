package com.beltetor.solo.event;

/**
 * A course search request, heard by the course lists as a FilterEvent: type is the sort type
 * (-3: a new keyword), keyword is what the user typed.
 */
public class CourseSearchEvent extends FilterEvent {

    public CourseSearchEvent(int type) {
        super(type);
    }
}
