/*
 * Supplies the guitar's six strings to the shared tuner view: their note names, the center image
 * for each string, the reference samples, and the tuning and layout indices. The base class reads
 * all of these through its abstract getters.
 */
package com.garvarel.tuna;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;

import com.garvarel.R;

/**
 * 吉他拾音
 */
public class GuitarTunaView extends InstrumentTunaView {

    private String[] noteNames = new String[]{"E2", "A2", "D3", "G3", "B3", "E4"};

    /**
     * Ordered like noteNames, so button 0 (E2, labelled string 6) gets tune_guitar_6, and button 5
     * (E4, string 1) gets tune_guitar_1.
     */
    private int[] noteCenterImages = new int[]{
            R.mipmap.tune_guitar_6,
            R.mipmap.tune_guitar_5,
            R.mipmap.tune_guitar_4,
            R.mipmap.tune_guitar_3,
            R.mipmap.tune_guitar_2,
            R.mipmap.tune_guitar_1
    };

    /**
     * initViews is called here, not from the base constructor, because field initializers such as
     * noteNames only run after super() returns; from the base constructor the getters would still
     * return null.
     */
    public GuitarTunaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    @Override
    protected String[] getNoteStringArray() {
        return noteNames;
    }

    @Override
    protected int getInstrumentImage() {
        return R.mipmap.tune_guitar;
    }

    @Override
    protected int[] getNoteCenterImageArray(){
        return noteCenterImages;
    }
    @Override
    protected SparseArray<Integer> getStringTuneArray() {
        SparseArray<Integer> soundMap = new SparseArray<>();
        // Keys are button positions 0 to 5, matching noteNames. soundPool already exists here
        // because initViews creates it before calling this method.
        soundMap.put(0, soundPool.load(getContext(), R.raw.guitar_c_e2, soundPriority));
        soundMap.put(1, soundPool.load(getContext(), R.raw.guitar_c_a2, soundPriority));
        soundMap.put(2, soundPool.load(getContext(), R.raw.guitar_c_d3, soundPriority));
        soundMap.put(3, soundPool.load(getContext(), R.raw.guitar_c_g3, soundPriority));
        soundMap.put(4, soundPool.load(getContext(), R.raw.guitar_c_b3, soundPriority));
        soundMap.put(5, soundPool.load(getContext(), R.raw.guitar_c_e4, soundPriority));

        return soundMap;
    }

    /**
     * 吉他索引配置为0
     * @return
     */
    @Override
    protected int getInstrumentIndex() {
        // Selects the entry of Tunings.getTunings() whose string indices are used for this
        // instrument.
        return 0;
    }

    /**
     * 吉他基础单位，设置为0
     * @return
     */
    @Override
    public int getCurrentInstrument() {
        // Stored as InstrumentToolBaseView.baseUnit, which picks the case 0 paddings in MultiGroup
        // and TunaButton.
        return 0;
    }
}
