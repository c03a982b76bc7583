/*
 * Receives each detected frequency; AudioRecordFreqCore passes -1 while it has no estimate.
 */
package com.garvarel.tuna.core;

public interface FreqListener {
    public void onFrequency(float frequency);
}
