// Stand-in for ExoPlayer 1 (r1.5 API, not served): the audio output's capabilities.
package com.google.android.exoplayer.audio;

import android.content.Context;

public final class AudioCapabilities {
    public static final AudioCapabilities DEFAULT_AUDIO_CAPABILITIES = new AudioCapabilities(2);

    private final int maxChannelCount;

    AudioCapabilities(int maxChannelCount) {
        this.maxChannelCount = maxChannelCount;
    }

    public static AudioCapabilities getCapabilities(Context context) {
        return DEFAULT_AUDIO_CAPABILITIES;
    }

    public int getMaxChannelCount() {
        return maxChannelCount;
    }
}
