/*
 * Estimates pitch from one PCM buffer with a YIN-style method and keeps a short history of
 * accepted estimates. estimatePitch builds a difference function over lags, normalizes it, finds
 * the first dip below the threshold, refines it by parabolic interpolation and turns the lag into
 * Hz. A new estimate enters the history only if it is close to the current mean; otherwise the
 * oldest entry is dropped. getAverageFrequency then reports the history mean.
 */
package com.garvarel.tuna.core;

import android.util.Log;

import com.garvarel.base.FingerLog;

public class PitchTracker {
    /**
     * Holds at most 10 accepted estimates; rejected or garbage buffers remove the oldest, so stale
     * readings age out.
     */
    RingBuffer<Float> history = new RingBuffer<Float>(10);
    float threshold = 0.05f;   //阈值
    int sampleRate;            //采样率
    float maxFrequency = 5000;
    float tolerance = 10;      //允许的最大波动

    public PitchTracker(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public float getAverageFrequency() {
        // Needs at least three accepted estimates; -1 tells listeners there is no reliable value
        // yet.
        if (history.size() <= 2) {
            FingerLog.log("YinPitchTracker->getFreq history = " + history.size());
            return -1;
        }

        float total = 0;
        String allHistory = "";
        for (int i = 0; i < history.size(); i++) {
            total += history.get(i);
            allHistory += history.get(i).intValue() + ",";
        }

        Log.e("freq:", "average:" + ((int) total / history.size()) + ",[" + allHistory + "]");

        return total / history.size();
    }

    public void estimatePitch(short[] inputs) {
        // 注意：这里的YIN算法只检测了所有数据的前半段数据
        int tau, t, u;
        // Only a quarter of the buffer sets the lag range; the lag loop reads up to index 2n-2,
        // which stays inside the buffer.
        int n = inputs.length / 4;
        float[] r = new float[n];
        float[] d = new float[n];

        for (tau = 0; tau < n; tau++) {
            r[tau] = 0;
            for (u = 1; u < n; u++) {
                float delta = inputs[u] - inputs[u + tau];
                r[tau] += delta * delta;
            }
        }

        d[0] = 1;
        for (t = 1; t < n; t++) {
            float cumulativeSum = 0;
            for (u = 1; u <= t; u++) {
                cumulativeSum += r[u];
            }
            // Cumulative mean normalized difference: t * r[t] / sum of r[1..t]; a zero sum, as for
            // a silent buffer, yields 1.
            d[t] = cumulativeSum == 0 ? 1 : t * r[t] / cumulativeSum;
        }

        tau = 0;

        // Advances while d is still falling or above the 0.05 threshold, so it stops at the first
        // local minimum under the threshold.
        while (tau + 1 < n && (d[tau + 1] <= d[tau] || d[tau] > threshold)) {
            tau += 1;
        }

        // No qualifying dip in the whole range, so the buffer yields nothing and the oldest
        // history entry is dropped.
        if (tau == n - 1) {
            // 所有数据都是垃圾数据
            history.pop();
            return;
        }

        int x0, x1, x2;

        if (tau == 0) {
            x0 = 0;
            x1 = 1;
            x2 = 2;
        } else if (tau == n - 1) {
            x0 = n - 3;
            x1 = n - 2;
            x2 = n - 1;
        } else {
            x0 = tau - 1;
            x1 = tau;
            x2 = tau + 1;
        }

        float b0 = d[x1] - d[x0];
        float b1 = d[x1] - d[x2];

        // 抛物线插值求极小值位置
        int dx0 = x1 - x0;
        int dx2 = x1 - x2;
        double numerator = dx0 * dx0 * b1 - dx2 * dx2 * b0;
        double denominator = dx0 * b1 - dx2 * b0;

        // The parabola vertex shifts the lag by a fraction; when d[x0] equals d[x2] the shift is
        // zero, so lag 100 at 44100 Hz gives 441 Hz.
        float bestFrequency = (float) sampleRate / (float) (x1 - numerator * 0.5 / denominator);

        if(history.size() == 0){
            history.add(bestFrequency);
        }else{
            float todayAverage = 0;
            for (int i = 0; i < history.size(); i++) {
                todayAverage += history.get(i);
            }

            // Accepts only values within 10 Hz of the mean: with mean 440, a 445 is added, while
            // 460 drops the oldest entry instead.
            if(Math.abs(bestFrequency - todayAverage / history.size()) < tolerance){
                history.add(bestFrequency);
            }else{
                history.pop();
            }
        }

    }

}
