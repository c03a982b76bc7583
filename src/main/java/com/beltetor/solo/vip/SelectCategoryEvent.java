/*
 * Carries the category chosen in CategoryPreferences.saveCategory to event bus subscribers. The
 * response is held exactly as passed to the constructor and can be replaced through the setter.
 */
package com.beltetor.solo.vip;

import com.beltetor.solo.dto.MusicalPreferencesBaseResponse;

import java.io.Serializable;

public class SelectCategoryEvent implements Serializable {
    private MusicalPreferencesBaseResponse musicalPreferencesBaseResponse;

    public SelectCategoryEvent(MusicalPreferencesBaseResponse musicalPreferencesBaseResponse) {
        this.musicalPreferencesBaseResponse = musicalPreferencesBaseResponse;
    }

    public MusicalPreferencesBaseResponse getMusicalPreferencesBaseResponse() {
        return musicalPreferencesBaseResponse;
    }

    public void setMusicalPreferencesBaseResponse(MusicalPreferencesBaseResponse musicalPreferencesBaseResponse) {
        this.musicalPreferencesBaseResponse = musicalPreferencesBaseResponse;
    }
}
