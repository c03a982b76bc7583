/*
 * Generates the metronome clicks. buildBuffers turns bpm and note value into one short tone plus a
 * silence whose lengths add up to one beat. playLoop writes the tock tone on beat 1 and the tick
 * tone on other beats, each followed by the silence, and lights the matching LED. The writes block
 * inside TonePlayer, which is what paces the loop. The setters must run before buildBuffers; a
 * zero bpm or note value leaves the buffers unbuilt.
 */
package com.garvarel.metronome;

/**
 * 打拍子的引擎
 */
public class MetronomeEngine {
    private int beats;
    private int noteValue;
    private double bpm;
    private double tickFrequency;
    private double tockFrequency;
    private double[] tickBuffer;
    private double[] tockBuffer;
    private double[] silenceBuffer;
    /**
     * 静音采样数
     */
    private int silenceSamples;
    /**
     * 采样数
     */
    private final int TONE_SAMPLES = 500;
    /**
     * 四分音符除数
     */
    private final int QUARTER_DIVISOR = 4;
    /**
     * Cleared by stopPlaying on another thread and read by playLoop, hence volatile.
     */
    public volatile boolean playing = true;
    /**
     * 1-based, and kept between calls to playLoop.
     */
    private int currentBeat = 1;
    private TonePlayer player;
    MetroDisplayer displayer;

    public MetronomeEngine(MetroDisplayer displayer) {
        if(player == null) {
            player = new TonePlayer(8000, displayer);
        }
        player.startTrack();
        this.displayer = displayer;
    }

    public void buildBuffers() {
        if(bpm == 0 || noteValue == 0) {
            return;
        }
        // 每拍采样数 = (60 / 每分钟的拍数) * 采样率 * 4 / 音符时值
        double loopSamples = 8000 * ((double) (60 / bpm)) * QUARTER_DIVISOR / noteValue;
        // Example: 60 BPM in quarters gives 8000 × 1 × 4 / 4 = 8000 samples per beat, leaving 7500
        // of silence; 120 BPM in eighths gives 2000 samples and 1500 of silence.
        silenceSamples = (int) (loopSamples - TONE_SAMPLES);    //计算出静音的采样数
        tickBuffer = new double[TONE_SAMPLES];  //Tick为普通节拍播放，声音buffer数据为TONE_SAMPLES
        tockBuffer = new double[TONE_SAMPLES];  //Tock为for循环第一次播放的节拍，即每个小节的第一个节奏的声音
        // When a beat is shorter than the tone, the count is negative and the silence is empty, so
        // a beat lasts at least 500 samples. For example, 500 BPM in eighths gives 480 samples.
        silenceBuffer = new double[silenceSamples > 0 ? silenceSamples : 0];    //静音buffer
        double[] tick = player.generateSine(TONE_SAMPLES, 8000, tickFrequency);   //生成正弦波
        double[] tock = player.generateSine(TONE_SAMPLES, 8000, tockFrequency);   //生成正弦波
        for (int i = 0; i < TONE_SAMPLES; i++) {
            tickBuffer[i] = tick[i];    //给tickBuffer赋值
            tockBuffer[i] = tock[i];    //给tockBuffer赋值
        }
        for (int i = 0; i < silenceSamples; i++) {
            silenceBuffer[i] = 0d;  //给silence的buffer赋值
        }
    }

    /**
     * 打节奏类的核心方法
     */
    public void playLoop() {
        buildBuffers();
        // The buffer fields are read on every pass, so buffers rebuilt from another thread take
        // effect at the next beat.
        while (true) {
            if (currentBeat == 1) { //第一拍为拍声
                player.writeSamples(tockBuffer);
            } else {    //其他为敲打声
                player.writeSamples(tickBuffer);
            }
            displayer.setCurrentLed(currentBeat);   //设置当前亮起的led
            player.writeSamples(silenceBuffer);     //播放拍与拍之间的静音
            currentBeat++;  //beat++
            if (currentBeat > beats) {  //如果超过了当前总拍数，便重置
                currentBeat = 1;
            }
            // The flag is checked only after a full beat has been written.
            if (!playing) { //如果暂停结束循环
                break;
            }
        }
    }

    /**
     * 暂停时的操作
     */
    public void stopPlaying() {
        // The flag is cleared before the track is released; the loop ends after its current beat.
        playing = false;
        player.release();
    }

    public double getBpm() {
        return bpm;
    }

    public void setBpm(int bpm) {
        this.bpm = bpm;
    }

    public int getNoteValue() {
        return noteValue;
    }

    public void setNoteValue(int noteValue) {
        this.noteValue = noteValue;
    }

    public int getBeats() {
        return beats;
    }

    public void setBeats(int beats) {
        this.beats = beats;
    }

    public double getTickFrequency() {
        return tickFrequency;
    }

    public void setTickFrequency(double tickFrequency) {
        this.tickFrequency = tickFrequency;
    }

    public double getTockFrequency() {
        return tockFrequency;
    }

    public void setTockFrequency(double tockFrequency) {
        this.tockFrequency = tockFrequency;
    }
}
