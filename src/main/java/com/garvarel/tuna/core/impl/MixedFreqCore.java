package com.garvarel.tuna.core.impl;

import android.content.Context;

import com.garvarel.base.FingerLog;
import com.garvarel.tuna.core.FreqCore;
import com.garvarel.tuna.core.FreqListener;
import com.garvarel.tuna.core.FreqSample;
import com.garvarel.tuna.core.impl.tarsos.TarsosPitchDetector;

/**
 * Merges two pitch sources, the TarsosDSP-based detector and the AudioRecord capture, into one
 * listener. Each source calls handleFreq with its origin tag; readings of -1 are dropped.
 * Own-capture readings are always forwarded, while SDK readings are forwarded unless the last
 * forwarded reading came from own capture less than 2000 ms earlier. init must run before resume,
 * since it creates both sources.
 */
public class MixedFreqCore implements FreqCore {

    private FreqCore tarsosCore;
    private FreqCore selfCore;
    private FreqListener listener;
    private FreqSample lastFreq;

    @Override
    public void init(Context context, FreqListener listener) {
        tarsosCore = new TarsosPitchDetector();
        selfCore = new AudioRecordFreqCore();

        tarsosCore.init(context, new FreqListener() {
            @Override
            public void onFrequency(float frequency) {
                handleFreq(frequency, FreqSample.TYPE_SDK);
            }
        });

        selfCore.init(context, new FreqListener() {
            @Override
            public void onFrequency(float frequency) {
                handleFreq(frequency, FreqSample.TYPE_SELF);
            }
        });

        this.listener = listener;
    }

    /**
     * Synchronized because both sources call in from their own threads and share lastFreq.
     */
    private synchronized void handleFreq(float frequency, int type) {
        if (frequency == -1) {
            return;
        }

        FreqSample sample = new FreqSample(frequency, type);

        if (FreqSample.TYPE_SELF == type) {
            FingerLog.log("FreqCoreMixImpl->handleFreq 收到自采数据 " + frequency);
            publish(sample);
            return;
        }

        if(lastFreq == null){
            FingerLog.log("FreqCoreMixImpl->handleFreq 第一次收到SDK数据 " + frequency);
            publish(sample);
            return;
        }

        if(lastFreq.getType() == FreqSample.TYPE_SDK){
            FingerLog.log("FreqCoreMixImpl->handleFreq 再次收到SDK数据 " + frequency);
            publish(sample);
            return;
        }

        // Example: own reading forwarded at 0 ms, SDK reading at 1500 ms is dropped, one at 2500
        // ms is forwarded.
        if(lastFreq.getType() == FreqSample.TYPE_SELF){
            if(isExpired(lastFreq, sample)) {
                FingerLog.log("FreqCoreMixImpl->handleFreq 自采数据已经过期，收到SDK数据 " + frequency);
                publish(sample);
            }else{
                FingerLog.log("FreqCoreMixImpl->handleFreq 自采数据未过期，收到SDK数据 " + frequency);
            }

            return;
        }
    }

    private void publish(FreqSample freq){
        listener.onFrequency(freq.getFrequency());
        // Records what was forwarded so the next SDK reading can be judged against its origin and
        // time.
        lastFreq = freq;
    }

    private boolean isExpired(FreqSample cached, FreqSample newSample){
        // Absolute difference, so argument order does not matter.
        long diff = Math.abs(cached.getTimestamp() - newSample.getTimestamp());

        return diff > 2000;
    }

    @Override
    public void resume() {
        selfCore.resume();
        tarsosCore.resume();
    }

    @Override
    public void pause() {
        selfCore.pause();
        tarsosCore.pause();
    }
}
