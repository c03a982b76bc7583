/*
 * Smooths a stream of frequency readings in batches of ten using one static window shared by every
 * caller. smooth returns -1 until ten readings have arrived, then empties the window and returns a
 * trimmed average of that batch, so at most one value comes out per ten inputs. trimmedAverage
 * repeatedly strips the highest and lowest reading until the population variance drops to 0.5 or
 * below.
 */
package com.garvarel.tuna.core.impl;

import com.garvarel.base.FingerLog;
import com.garvarel.tuna.core.RingBuffer;

import java.util.ArrayList;
import java.util.Collections;

public class TarsosFreqCalculator {
    private static final int WINDOW_SIZE = 10;

    private static final float VARIANCE_THRESHOLD = 0.5f;

    private static RingBuffer<Float> window = new RingBuffer<Float>(WINDOW_SIZE);

    public static final float smooth(float freq) {
        window.add(freq);
        float windowSize = window.size();

        if (windowSize >= WINDOW_SIZE) {
            ArrayList<Float> freqHistory = new ArrayList<Float>();
            for (int i = 0; i < windowSize; i++) {
                freqHistory.add(window.get(i));
            }

            window.clear();
            return trimmedAverage(freqHistory);
        } else {
            return -1;
        }
    }

    /**
     * Mutates the given list while trimming.
     */
    public static float trimmedAverage(ArrayList<Float> history) {
        int size = history.size();
        if (size <= 0) {
            FingerLog.log("FreqCoreTarsosImpl->calculateFreq 数据都是脏的，返回");
            return -1;
        }

        int i = 0;
        float squaredDiffSum = 0, sum = 0, avg = 0, variance = 0;
        String allHistory = "";
        for (i = 0; i < size; i++) {
            allHistory += String.valueOf(history.get(i)) + ",";
            sum += history.get(i);
        }

        FingerLog.log("FreqCoreTarsosImpl->calculateFreq 最近频率为" + allHistory);

        avg = sum / size;
        for (i = 0; i < size; i++) {
            squaredDiffSum += (avg - history.get(i)) * (avg - history.get(i));
        }

        // Population variance, dividing by size rather than size - 1.
        variance = squaredDiffSum / size;

        FingerLog.log("FreqCoreTarsosImpl->calculateFreq 平均数为 " + avg + ",方差为 " + variance);

        // Example: nine readings of 440 and one 450 give mean 441 and variance 9, so 450 and one
        // 440 are removed; the remaining eight 440s return 440. If trimming empties the list, the
        // result is -1.
        if (variance > VARIANCE_THRESHOLD) {
            Float max = Collections.max(history);
            Float min = Collections.min(history);

            history.remove(max);
            history.remove(min);
            return trimmedAverage(history);
        } else {
            return avg;
        }

    }
}
