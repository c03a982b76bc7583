package com.beltetor.solo.plugin.live.deploy.draft;

import java.util.List;

/**
 * Reads the "not editable" field lists that the server sends with a course, a content or a sku
 * being edited: a field is locked when its name is in the list.
 */
public class NotEditFieldChecker {

    private static final NotEditFieldChecker INSTANCE = new NotEditFieldChecker();

    private NotEditFieldChecker() {
    }

    public static NotEditFieldChecker getInstance() {
        return INSTANCE;
    }

    /**
     * A null or empty list locks nothing.
     */
    public boolean isNotEditable(List<String> notEditFields, String field) {
        return notEditFields != null && field != null && notEditFields.contains(field);
    }

    public boolean isEditable(List<String> notEditFields, String field) {
        return !isNotEditable(notEditFields, field);
    }
}
