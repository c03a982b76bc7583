/*
 * Extends ExtraInfo with a label and presets the inherited type to Mode.MODE_ALT in its
 * constructor.
 */
package com.beltetor.solo.plugin.pgc.chengwa;

public class LabeledInfo extends ExtraInfo {

    private String label;

    public LabeledInfo(){
        super.setType(Mode.MODE_ALT);
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
