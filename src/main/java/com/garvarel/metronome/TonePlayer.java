/*
 * Plays raw tones on a streaming mono 16-bit AudioTrack. generateSine produces samples between -1
 * and 1, toPcm16 packs them as little-endian 16-bit PCM, and writeSamples hands the bytes to the
 * track. startTrack must run before writeSamples or release. A failed write is not thrown to the
 * caller; it posts a Toast through the given view instead.
 */
package com.garvarel.metronome;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.view.View;
import android.widget.Toast;

/**
 * 播放节拍器节拍声
 */
public class TonePlayer {
    /** 放音器 */
    private AudioTrack track;
    /** 采样率 */
    private int sampleRate;
    private Context context;
    private View view;

    /**
     * 构造器
     * @param sampleRate 采样率
     * @param view 显示器
     */
    public TonePlayer(int sampleRate, View view) {
        context = view.getContext();
        this.view = view;
        this.sampleRate = sampleRate;
    }

    /**
     * 生成正弦波
     * @param samples   采样
     * @param sampleRate 采样率
     * @param frequency 频率
     * @return 正弦波数据
     */
    public double[] generateSine(int samples, int sampleRate, double frequency) {
        double[] returnedSine = new double[samples];   //创建一个正弦波数据数组，大小为传入的采样数
        for (int i = 0; i < samples; i++) {
            // Samples per cycle: 8000 / 1046.5 ≈ 7.64, so a 500-sample tone holds about 65 cycles
            // and lasts 62.5 ms.
            double period = (double) sampleRate / frequency; //计算出一个周期
            double angle = 2.0 * Math.PI * i / period;  //当前角度
            returnedSine[i] = Math.sin(angle);  //保存角度对应的正弦值
        }
        return returnedSine;
    }

    /**
     * 正弦波转为pcm数据
     * @param samples 一定采样下的采样数
     * @return pcm数据
     */
    public byte[] toPcm16(double[] samples) {
        byte[] buffer = new byte[samples.length * 2];   //新开一个数组，大小为传入采样的两倍
        int i = 0;
        for (double sample : samples) {
            // Example: 1.0 becomes 32767, written as the bytes 0xFF then 0x7F; -1.0 becomes
            // -32767, written as 0x01 then 0x80.
            short maxSample = (short) ((sample * Short.MAX_VALUE));     //先将sample（范围在-1~1之间）乘以最大值，扩大范围
            // Low byte first, the byte order AudioTrack expects for 16-bit PCM.
            buffer[i++] = (byte) (maxSample & 0x00ff);  //取maxSample的低8位，赋给buffer[i]
            buffer[i++] = (byte) ((maxSample & 0xff00) >>> 8);    //取maxSample的高8位，向右移动八位，赋给buffer[i]
        }
        return buffer;
    }

    /**
     * 开启放音器
     */
    public void startTrack() {
        int bufferSize = AudioTrack.getMinBufferSize(sampleRate,    //根据采样率获取放音器的最小缓冲区大小
                AudioFormat.CHANNEL_OUT_MONO,   //单声道输出
                AudioFormat.ENCODING_PCM_16BIT);
        // In stream mode, write blocks until the data fits in the buffer, which holds the caller
        // to real time.
        track = new AudioTrack(//创建AudioTrack放音器对象
                AudioManager.STREAM_MUSIC,  //音乐流
                sampleRate,
                AudioFormat.CHANNEL_OUT_MONO,   //单声道输出
                AudioFormat.ENCODING_PCM_16BIT, //分辨率
                bufferSize,  //缓冲区大小
                AudioTrack.MODE_STREAM);    //流传输模式
        // Playback starts before any data arrives, so streamed samples sound as they are written.
        track.play();
    }

    /**
     * 把pcm格式的声音数据写进采样buffer中去
     * @param samples 采样
     */
    public void writeSamples(double[] samples) {
        byte[] soundData = toPcm16(samples);    //将pcm数据赋给soundData
        try {
            track.write(soundData, 0, soundData.length);    //将soundData里的数据写进放音器缓冲区，soundData.length读出长度
        } catch (Exception e) {
            // This runs on the playback thread, so the Toast is shown on the view's thread through
            // post.
            view.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, "系统异常,请重新打开节拍器", Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * 将流传输停止，释放放音器
     */
    public void release() {
        // The track cannot be used after this until startTrack builds a new one.
        track.stop();   //停止流传输
        track.release();    //释放其占用的本地内存
    }
}
