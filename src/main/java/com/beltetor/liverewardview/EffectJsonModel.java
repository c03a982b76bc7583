package com.beltetor.liverewardview;

/**
 * One entry of effects/effect.json: the name of a live room effect and the lottie json file that
 * plays it.
 */
public class EffectJsonModel {

    private String effectName;

    private String jsonName;

    public String getEffectName() {
        return effectName;
    }

    public void setEffectName(String effectName) {
        this.effectName = effectName;
    }

    public String getJsonName() {
        return jsonName;
    }

    public void setJsonName(String jsonName) {
        this.jsonName = jsonName;
    }
}
