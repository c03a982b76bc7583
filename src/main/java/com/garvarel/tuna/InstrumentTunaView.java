/*
 * Drives a pitch-based tuner screen: the detector passes frequencies to pitchListener, which
 * smooths them, picks a target note and posts updateUiTask to move the cursor and update the
 * colors and advice text. In auto mode the target is the string nearest the heard frequency; in
 * manual mode it is the string the user locked by tapping a MultiGroup button. The checked state
 * of autoCheckBox switches between the two modes. Subclasses supply names, images, samples and a
 * tuning index, and must call initViews from their own constructor once their fields are set.
 * start and stop resume and pause detection.
 */
package com.garvarel.tuna;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garvarel.R;
import com.garvarel.base.FingerLog;
import com.garvarel.base.InstrumentToolBaseView;
import com.garvarel.tuna.core.FreqCore;
import com.garvarel.tuna.core.FreqListener;
import com.garvarel.tuna.core.Tuning;
import com.garvarel.tuna.core.Tunings;
import com.garvarel.tuna.core.impl.TarsosFreqCalculator;
import com.garvarel.tuna.core.impl.tarsos.TarsosPitchDetector;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public abstract class InstrumentTunaView extends InstrumentToolBaseView {

    /**
     * Largest rounded gap in Hz between target and heard frequency that still counts as in tune: a
     * gap of 0.4 passes, 0.5 does not.
     */
    private static float tuneTolerance = 0.4f;

    /**
     * Locale.US forces a dot as the decimal separator, so Float.valueOf in updateUiTask can parse
     * the formatted text even where the device locale uses a comma.
     */
    static final DecimalFormat freqFormat = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));

    /**
     * Parallel to noteFrequencies, covering the 36 semitones from C2 to B4: index 4 is E2 at
     * 82.407 Hz and index 9 is A2 at 110 Hz. The tuning string values and newNoteIndex are indices
     * into both arrays.
     */
    static final String[] allNoteNames =
            new String[]{"C2", "Db2", "D2", "Eb2", "E2", "F2", "Gb2", "G2", "Ab2", "A2", "Bb2", "B2",
                    "C3", "Db3", "D3", "Eb3", "E3", "F3", "Gb3", "G3", "Ab3", "A3", "Bb3", "B3",
                    "C4", "Db4", "D4", "Eb4", "E4", "F4", "Gb4", "G4", "Ab4", "A4", "Bb4", "B4"};
    static final float noteFrequencies[] = {65.406f, 69.296f, 73.416f, 77.782f, 82.407f, 87.307f, 92.499f, 97.999f, 103.826f, 110.000f, 116.541f, 123.471f,
            130.813f, 138.591f, 146.832f, 155.563f, 164.814f, 174.614f, 184.997f, 195.998f, 207.652f, 220.000f, 233.082f, 246.942f,
            261.626f, 277.183f, 293.665f, 311.127f, 329.628f, 349.228f, 369.994f, 391.995f, 415.305f, 440.000f, 466.164f, 493.883f};

    // 同时播放的最大音频流数，也用作加载优先级
    static final int soundPriority = 1;

    // 当前识别出的频率（末位滤波后）
    private float currentFreq;
    /**
     * Note index that the UI task handled last; comparing it with newNoteIndex lets the task
     * select a new button only when the target note changes.
     */
    private int preNoteIndex;
    // 识别出的新音位（对应全部音名数组中的下标）
    private int newNoteIndex = -1;

    protected SoundPool soundPool;
    /**
     * Maps a string position (button index) to the sound ID returned by soundPool.load.
     */
    protected SparseArray<Integer> stringTuneSounds;
    // 调音方式，默认自动
    private boolean autoMode = true;

    // 调音方式描述
    private TextView modeText;
    // 自动/手动开关
    private CheckBox autoCheckBox;

    // 当前选定弦位置
    private int selectedString;
    // 调音状态
    boolean inTune = false;

    /**
     * Chosen in initViews through getInstrumentIndex. Its getStrings() gives, for each string
     * position, an index into noteFrequencies and allNoteNames, so it needs at least as many
     * entries as getNoteStringArray.
     */
    private Tuning tuning;

    // 按钮组
    private MultiGroup multiGroup;

    private ImageView movingGridView;

    private TextView currentStringText;

    // 识别五线谱上频率的标识光标
    private RelativeLayout cursorContainer;
    private ImageView cursorPic;

    // 调音描述文字
    private TextView tuneDesc;
    private ImageView tuneLine;
    // 移动光标，识别偏低、偏高的文字
    private TextView cursorTips;

    private FreqCore pitchDetector;

    /**
     * Bound to the looper of the thread that constructs the view, so updateUiTask runs on that
     * thread, where the views are touched.
     */
    private Handler handler = new Handler();
    Runnable updateUiTask = new Runnable() {
        @Override
        public void run() {
            // 首先判断是否需要更新选择哪个弦位置，在拾音状态下
            if (preNoteIndex != newNoteIndex && autoMode) {
                FingerLog.log("InstrumentTunaView->run 绘制UI : preNoteIndex = " + preNoteIndex + ", newNoteIndex = " + newNoteIndex);
                setNoteIndex(newNoteIndex);
            }
            preNoteIndex = newNoteIndex;

            // diff is target minus heard, rounded to one decimal: a target of 110.0 and a heard
            // 109.53 give 0.47, formatted as 0.5, which exceeds the tolerance. A positive diff
            // means the string sounds low.
            float diff = Float.valueOf(freqFormat.format(noteFrequencies[newNoteIndex] - currentFreq));
            float cursorOffset;
            if (Math.abs(diff) <= tuneTolerance) {
                // 标准调音状态显示
                inTune = true;
                cursorPic.setImageResource(R.mipmap.tuna_right);
                tuneLine.setImageResource(R.mipmap.tune_line_right);
                FingerLog.log("InstrumentTunaView->run 准确" + diff);
                cursorOffset = 0;
            } else {
                // 非标准调音状态显示
                inTune = false;
                cursorPic.setImageResource(R.mipmap.tuna_top);
                tuneLine.setImageResource(R.mipmap.tune_line_error);
                // Out of tune, the cursor moves in proportion to the relative error; in tune it
                // stays centered at 0.
                cursorOffset = calcCursorOffset(currentFreq);
                FingerLog.log("InstrumentTunaView->run 不准确 " + diff);
            }
            FingerLog.log("InstrumentTunaView->run 光标位置 " + cursorOffset);
            // Only an offset other than -1 moves the cursor and rewrites the texts; otherwise just
            // a log line is written.
            if (cursorOffset != -1) {
                cursorContainer.animate().setDuration(200).translationX(cursorOffset).start();
                // 改变光标并设置偏差提示
                String tips = diff > 0 ? "-" + diff : "+" + (-diff);
                cursorTips.setText(inTune ? "" : tips);
                // Converts the position to the string number printed on the buttons: with six
                // names, position 0 becomes string 6, matching MultiGroup's numbering.
                int mappedString = getNoteStringArray().length - selectedString;
                tuneDesc.setText(inTune ? mappedString + "弦已准确" : String.format("%d弦%s,请%s%d弦旋钮", mappedString, diff > 0 ? "偏低" : "偏高", diff > 0 ? "拧紧" : "拧松", mappedString));
            } else {
                FingerLog.log("InstrumentTunaView->run 光标位置计算异常");
            }
        }
    };

    private int cursorWidth;

    public InstrumentTunaView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflates the shared layout into this view; the views found below, and the MultiGroup
        // found in initViews, come from it.
        LayoutInflater.from(context).inflate(R.layout.tuna_view, this);

        movingGridView = (ImageView) findViewById(R.id.moving_grid_view);
        cursorContainer = (RelativeLayout) findViewById(R.id.cursor_container);
        cursorPic = (ImageView) cursorContainer.findViewById(R.id.cursor_pic_view);

        // Intrinsic width of the cursor image, used as the unit for the tips margin below.
        cursorWidth = getResources().getDrawable(R.mipmap.tuna_top).getIntrinsicWidth();

        tuneLine = (ImageView) findViewById(R.id.iv_tune_line);
        tuneDesc = (TextView) findViewById(R.id.tv_tune_desc);
        currentStringText = (TextView) findViewById(R.id.current_string);

        cursorTips = (TextView) findViewById(R.id.cursor_tips);
        RelativeLayout.LayoutParams tipLabelParam = (RelativeLayout.LayoutParams) cursorTips.getLayoutParams();
        // Keeps the tips' top margin at 48/138 of the cursor width: a 276 px wide cursor gives 96
        // px.
        tipLabelParam.topMargin = (int) (cursorWidth / 138f * 48);

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(context, "请授予音频权限", Toast.LENGTH_LONG).show();
            // The cast requires this view to be created with an Activity context. The permission
            // request is only issued here; its answer is not awaited.
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
        }

        pitchDetector = new TarsosPitchDetector();
        try {
            // pitchListener is a field initializer of this class, so it is already set by the time
            // this line runs after super() returns. An exception from init is caught and reported
            // with a toast.
            pitchDetector.init(getContext(), pitchListener);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "获取音频权限失败，请授予权限", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 计算光标移动的偏移量
     * @param freq
     * @return
     */
    private float calcCursorOffset(float freq) {
        // 调音所占宽度
        int movingGridWidth = movingGridView.getMeasuredWidth();
        // 标准频率
        float standardFreq = noteFrequencies[newNoteIndex];
        // 算出比例
        float ratio = 5 * (freq - standardFreq) / standardFreq;
        // 算出移动总距离
        float offset = ratio * movingGridWidth;
        // 可移动距离边界：半宽的80%
        float limit = movingGridWidth / 2 * 0.8f;
        // The error is scaled fivefold relative to the target, then multiplied by the measured
        // grid width: with width 1000 and target 110, a heard 111.1 gives 0.05 × 1000 = 50 px. The
        // limit, 80% of the integer half-width, is 400 px here and is reached at 8% error; larger
        // offsets are clamped to ±limit with their sign kept. Before layout the measured width is
        // 0, so the offset is 0.
        if (Math.abs(offset) > limit) {
            return limit * (offset > 0 ? 1 :-1);
        }
        return offset;
    }

    /**
     * Runs for each accepted frequency: it picks the target note, then replaces any still-pending
     * UI task with a fresh one, so only the latest reading is drawn.
     */
    private void updateTuning(){
        // 更新调音数据
        newNoteIndex = calculateNoteIndex();
        handler.removeCallbacks(updateUiTask);
        handler.post(updateUiTask);
    }
    /**
     * 当前拾音识别到的频率监听
     */
    FreqListener pitchListener = new FreqListener() {
        @Override
        public void onFrequency(float freq) {
            // A frequency at or below zero, whether raw or after smoothing, is dropped and leaves
            // the display unchanged.
            if(freq>0) {
                currentFreq = TarsosFreqCalculator.smooth(freq);
                if(currentFreq>0) {
                    FingerLog.log("InstrumentTunaView->onFreq 最终频率 " + currentFreq);
                    updateTuning();
                }
            }
        }
    };


    /**
     * Must run after the subclass fields exist, and the order matters: tuning first, soundPool
     * before getStringTuneArray (which loads into it), and setImgResId and setTotalButtons before
     * setData, which builds the buttons from them.
     */
    protected void initViews() {
        // 初始化基础单位
        InstrumentToolBaseView.baseUnit = getCurrentInstrument();
        tuning = Tunings.getTunings()[getInstrumentIndex()];

        soundPool = new SoundPool(soundPriority, AudioManager.STREAM_MUSIC, 0);

        // 加载音频
        stringTuneSounds = getStringTuneArray();

        autoCheckBox = (CheckBox) findViewById(R.id.sw_auto);
        // 设置屏幕保持常亮状态
        autoCheckBox.setKeepScreenOn(true);
        modeText = (TextView) findViewById(R.id.tv_mode_tune);

        multiGroup = (MultiGroup) findViewById(R.id.multigroup);
        multiGroup.setImgResId(getInstrumentImage());
        multiGroup.setTotalButtons(getNoteStringArray().length);
        MultiGroup.SelectListener selectListener = new MultiGroup.SelectListener() {
            @Override
            public void onSelect(int index, boolean lock) {
                FingerLog.log("InstrumentTunaView->clickIndex index = " + index + ",lock = " + lock);
                // Uses the same lock as calculateNoteIndex, so a tap and an auto search cannot
                // interleave their writes to selectedString and the mode.
                synchronized (InstrumentTunaView.this) {
                    // Checked means manual: a newly selected button locks manual mode, while a
                    // deselected one (lock false, index -1) returns to auto through the checkbox
                    // listener below. Only taps reach here; selecting through setCheckOrder does
                    // not call onSelect.
                    autoCheckBox.setChecked(lock);
                    if (lock) {
                        selectedString = index;
                        // Plays the reference sample loaded for this position, with no loop at
                        // rate 1.
                        soundPool.play(stringTuneSounds.get(index), 100, 100, 0, 0, 1);
                        currentStringText.setText(getNoteStringArray()[index]);
                    }
                }
            }
        };

        multiGroup.setData(getNoteStringArray(), getNoteCenterImageArray(), selectListener);
        autoCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // autoMode is always the inverse of the checkbox state.
                autoMode = !isChecked;
                if (isChecked) {
                    FingerLog.log("InstrumentTunaView->onCheckedChanged 切换手动");
                    autoCheckBox.setBackgroundResource(R.mipmap.tuna_manul);
                    modeText.setText("手动拾音");
                } else {
                    FingerLog.log("InstrumentTunaView->onCheckedChanged 切换自动");
                    autoCheckBox.setBackgroundResource(R.mipmap.tuna_auto);
                    modeText.setText("自动拾音");
                }
            }
        });
    }

    public void start() {
        // start and stop only resume and pause the detector that the constructor initialized.
        pitchDetector.resume();
    }

    public void stop() {
        pitchDetector.pause();
    }


    /**
     * Maps a global note index to a button by name: index 9 is A2, which is guitar position 1. If
     * no string has that name, nothing changes. setCheckOrder toggles, so passing the already
     * highlighted button would clear it.
     */
    public void setNoteIndex(int index) {
        String key = allNoteNames[index];
        for (int i = 0; i < getNoteStringArray().length; i++) {

            if (key.equals(getNoteStringArray()[i])) {
                multiGroup.setCheckOrder(i);
                currentStringText.setText(getNoteStringArray()[i]);
                break;
            }
        }
    }

    private int calculateNoteIndex() {
        if (autoMode) {
            FingerLog.log("InstrumentTunaView->calculateNoteIndex 自动模式");
            // Finds the string whose target frequency is nearest in Hz; because the comparison is
            // a strict <, a tie keeps the earlier string. For a heard 100 Hz on guitar, E2 is 17.6
            // away, A2 10 and D3 46.8, so A2 (position 1, note index 9) wins.
            float distance = Float.MAX_VALUE;
            int index = -1;
            int nearest = -1;
            for (int i = 0; i < getNoteStringArray().length; i++) {
                float currentDis = Math.abs(noteFrequencies[tuning.getStrings()[i]] - currentFreq);
                if (currentDis < distance) {
                    nearest = i;
                    distance = currentDis;
                    index = tuning.getStrings()[i];
                }
            }
            // A string tapped meanwhile switched to manual mode; it is kept, not overwritten.
            synchronized (this) {
                if (!autoMode) {
                    return tuning.getStrings()[selectedString];
                }
                selectedString = nearest;
            }

            FingerLog.log("InstrumentTunaView->calculateNoteIndex 找到最接近的弦位置 = " + selectedString);
            return index;
        } else {
            FingerLog.log("InstrumentTunaView->calculateNoteIndex 手动模式，位置 " + selectedString);
            // Manual mode keeps the tapped string as the target, whatever is heard.
            return tuning.getStrings()[selectedString];
        }
    }

    /**
     * Its length sets the button count and the string numbering; the names are matched against
     * allNoteNames in setNoteIndex.
     */
    protected abstract String[] getNoteStringArray();

    protected abstract int getInstrumentImage();

    /**
     * Called from initViews after soundPool exists; the keys must be button positions.
     */
    protected abstract SparseArray<Integer> getStringTuneArray();

    /**
     * Index into Tunings.getTunings().
     */
    protected abstract int getInstrumentIndex();

    /**
     * Stored as InstrumentToolBaseView.baseUnit in initViews.
     */
    public abstract int getCurrentInstrument();

    /**
     * Indexed by button id whenever a button is tapped or set.
     */
    protected abstract int[] getNoteCenterImageArray();
}
