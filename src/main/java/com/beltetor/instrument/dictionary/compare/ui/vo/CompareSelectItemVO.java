/*
 * Mutable row model pairing a product summary with a selection flag; selected starts false and is
 * set both by callers and by the row checkbox when its checked state changes.
 */
package com.beltetor.instrument.dictionary.compare.ui.vo;

import com.beltetor.instrument.dictionary.detail.bo.ProductSimpleInfo;

public class CompareSelectItemVO {
    private boolean selected;
    private ProductSimpleInfo produceSimpleInfo;

    public ProductSimpleInfo getProduceSimpleInfo() {
        return produceSimpleInfo;
    }

    public void setProduceSimpleInfo(ProductSimpleInfo produceSimpleInfo) {
        this.produceSimpleInfo = produceSimpleInfo;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public CompareSelectItemVO(ProductSimpleInfo produceSimpleInfo) {
        this.produceSimpleInfo = produceSimpleInfo;
    }
}
