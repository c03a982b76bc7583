/*
 * Interface for a source that has a selectable option with an id and a name, plus a list of course
 * options that can be reloaded or cleared.
 */
package com.beltetor.solo.view.search.general;

import com.beltetor.solo.live.models.http.CourseItemOptionResponse;

import java.util.List;

public interface CourseOptionsSource {
    Long getOptionId();

    String getOptionName();

    boolean isOptionSelected();

    List<CourseItemOptionResponse> getOptions();

    void reloadOptions();

    void clearOptions();
}
