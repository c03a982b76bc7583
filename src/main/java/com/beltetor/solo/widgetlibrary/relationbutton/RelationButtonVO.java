package com.beltetor.solo.widgetlibrary.relationbutton;

/**
 * Relation shown by RelationButtonWidget: 0 not followed, 1 followed, 2 followed by the other
 * user only, 3 mutual, 4 hidden (the user himself).
 */
public class RelationButtonVO {

    private int relation;

    public RelationButtonVO(int relation) {
        this.relation = relation;
    }

    public int getRelation() {
        return relation;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }
}
