package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Imports the user's friend relations from a third-party source (override: replace the ones
 * imported before). The list is the request body.
 */
public class UserThirdRelationRequest implements Serializable {

    private Boolean override;
    private String source;
    private List<Map<String, String>> importUserRelationshipsRequestList;

    public Boolean getOverride() {
        return override;
    }

    public void setOverride(Boolean override) {
        this.override = override;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public List<Map<String, String>> getImportUserRelationshipsRequestList() {
        return importUserRelationshipsRequestList;
    }

    public void setImportUserRelationshipsRequestList(List<Map<String, String>> importUserRelationshipsRequestList) {
        this.importUserRelationshipsRequestList = importUserRelationshipsRequestList;
    }
}
