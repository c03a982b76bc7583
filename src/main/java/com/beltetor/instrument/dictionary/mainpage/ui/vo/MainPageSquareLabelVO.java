/*
 * Wraps a MainPageLabel in its own type so a multi-type list can tell square label items from
 * circle ones by class alone; it adds no behaviour.
 */
package com.beltetor.instrument.dictionary.mainpage.ui.vo;

import com.beltetor.instrument.dictionary.mainpage.bo.MainPageLabel;

public class MainPageSquareLabelVO {
    private MainPageLabel mainPageLabel;

    public MainPageSquareLabelVO(MainPageLabel mainPageLabel) {
        this.mainPageLabel = mainPageLabel;
    }

    public MainPageLabel getMainPageLabel() {
        return mainPageLabel;
    }

    public void setMainPageLabel(MainPageLabel mainPageLabel) {
        this.mainPageLabel = mainPageLabel;
    }
}
