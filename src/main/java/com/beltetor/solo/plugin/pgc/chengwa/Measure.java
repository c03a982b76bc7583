/*
 * Holds a Long value given at construction, plus a public count starting at 0 and a public total
 * left null.
 */
package com.beltetor.solo.plugin.pgc.chengwa;

public class Measure {

    private Long value = 0L;

    public Measure(Long value){
        this.value = value;
    }

    public Long getValue() {
        return value;
    }

    public int count = 0;
    public Long total;
}
