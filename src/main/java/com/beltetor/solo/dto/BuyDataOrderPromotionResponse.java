package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * 订单级促销
 */
public class BuyDataOrderPromotionResponse implements Serializable {
    private Long id;
    private String name;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
