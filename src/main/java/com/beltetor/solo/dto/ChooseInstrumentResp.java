package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.ArrayList;

public class ChooseInstrumentResp implements Serializable {

    private ArrayList<MusicalPreferencesResponse> musicalPreferencesList;

    public ArrayList<MusicalPreferencesResponse> getMusicalPreferencesList() {
        return musicalPreferencesList;
    }

    public void setMusicalPreferencesList(ArrayList<MusicalPreferencesResponse> musicalPreferencesList) {
        this.musicalPreferencesList = musicalPreferencesList;
    }
}
