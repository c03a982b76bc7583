/*
 * Serializable A/B config as stored by ABTestStorage, made of a constants section and a route map;
 * the no-argument constructor and setters let JSON parsing fill it.
 */
package com.beltetor.solo.ab.dto;

import java.io.Serializable;
import java.util.Map;

public class ABTestConfig implements Serializable {
    private ABConfigConstants constant;

    /**
     * Maps route paths to replacement paths; null when absent.
     */
    private Map<String, String> router;

    public ABTestConfig() {
    }

    public ABTestConfig(ABConfigConstants constant, Map<String, String> router) {
        this.constant = constant;
        this.router = router;
    }

    public ABConfigConstants getConstant() {
        return constant;
    }

    public void setConstant(ABConfigConstants constant) {
        this.constant = constant;
    }

    public Map<String, String> getRouter() {
        return router;
    }

    public void setRouter(Map<String, String> router) {
        this.router = router;
    }
}
