package com.beltetor.solo.utils;

import android.media.SoundPool;

/**
 * 训练倒计时的音效。
 */
public class SoundManager {

    /**
     * 倒计时音效（countdown、countdown_finish，按载入顺序）全部载入后的 SoundPool，由 Application
     * 设置；载入完成前为 null。
     */
    public static SoundPool soundPool;
}
