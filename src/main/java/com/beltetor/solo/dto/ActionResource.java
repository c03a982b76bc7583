package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * 训练中的一段动作示范；可带多机位的视频集合。
 */
public class ActionResource extends TrainingResource implements Serializable {

    private MultiViewActionResourceCollection multiViewActionResourceCollection;

    public MultiViewActionResourceCollection getMultiViewActionResourceCollection() {
        return multiViewActionResourceCollection;
    }

    public void setMultiViewActionResourceCollection(MultiViewActionResourceCollection multiViewActionResourceCollection) {
        this.multiViewActionResourceCollection = multiViewActionResourceCollection;
    }
}
