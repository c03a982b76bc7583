package com.beltetor.solo.event;

/**
 * Carries the sort order picked in the classroom column header.
 */
public class ClassroomSortEvent {
    public int sortType;

    public ClassroomSortEvent(int sortType) {
        this.sortType = sortType;
    }

    public int getSortType() {
        return sortType;
    }
}
