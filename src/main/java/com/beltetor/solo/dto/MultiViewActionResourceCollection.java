package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 一段动作的多个机位：按机位 id 取对应的动作资源。
 */
public class MultiViewActionResourceCollection implements Serializable {

    private Map<String, ActionResource> actionResourceMap;
    private List<TrainingView> trainingViewList;

    public Map<String, ActionResource> getActionResourceMap() {
        return actionResourceMap;
    }

    public void setActionResourceMap(Map<String, ActionResource> actionResourceMap) {
        this.actionResourceMap = actionResourceMap;
    }

    public List<TrainingView> getTrainingViewList() {
        return trainingViewList;
    }

    public void setTrainingViewList(List<TrainingView> trainingViewList) {
        this.trainingViewList = trainingViewList;
    }
}
