/*
 * Supplies the ukulele's four strings to the shared tuner view: the note names G4, C4, E4 and A4,
 * their center images, the reference samples, tuning index 3 and base unit 1.
 */
package com.garvarel.tuna;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;

import com.garvarel.R;

/**
 * 尤克里里拾音
 */
public class UkuleleTunaView extends InstrumentTunaView {

    private String[] noteNames = new String[]{"G4", "C4", "E4", "A4"};
    private int[] noteCenterImages = new int[]{
            R.mipmap.tune_ukulele_1,
            R.mipmap.tune_ukulele_2,
            R.mipmap.tune_ukulele_3,
            R.mipmap.tune_ukulele_4
    };

    /**
     * As in the guitar view, initViews is called here, so noteNames and noteCenterImages are
     * already initialized when the base class reads them.
     */
    public UkuleleTunaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    @Override
    protected String[] getNoteStringArray() {
        return noteNames;
    }

    @Override
    protected int getInstrumentImage() {
        return R.mipmap.tune_ukulele;
    }

    @Override
    protected int[] getNoteCenterImageArray() {
        return noteCenterImages;
    }

    @Override
    protected SparseArray<Integer> getStringTuneArray() {
        SparseArray<Integer> soundMap = new SparseArray<>();
        // Keys 0 to 3 follow noteNames, so G4 at position 0 is labelled string 4.
        soundMap.put(0, soundPool.load(getContext(), R.raw.uk_g4, soundPriority));
        soundMap.put(1, soundPool.load(getContext(), R.raw.uk_c4, soundPriority));
        soundMap.put(2, soundPool.load(getContext(), R.raw.uk_e4, soundPriority));
        soundMap.put(3, soundPool.load(getContext(), R.raw.uk_a4, soundPriority));

        return soundMap;
    }

    @Override
    protected int getInstrumentIndex() {
        return 3;
    }

    /**
     * 尤克里里索引，设置为1
     * @return
     */
    @Override
    public int getCurrentInstrument() {
        // baseUnit 1 selects the case 1 paddings in MultiGroup and TunaButton.
        return 1;
    }
}
