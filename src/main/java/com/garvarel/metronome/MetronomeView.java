/*
 * Builds the metronome screen and keeps tempo, beats per bar and note value in its own fields.
 * Every change from the beat spinner, the dial or the +/- buttons is pushed to the engine and to
 * the displayer. Playback runs in a PlayTask, whose background method copies those fields into its
 * MetronomeEngine and stays in playLoop until stopped. An AsyncTask can run only once, so stopping
 * play stops that engine and replaces the task, and with it the engine. The music stream volume is
 * saved at construction and set back in release.
 */
package com.garvarel.metronome;

import android.content.Context;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.garvarel.R;
import com.garvarel.base.InstrumentToolBaseView;

/**
 * 节拍器
 * 实现思路大体上是:
 * 在MetronomeView里管理MetroDisplayer和BpmsCtrlLoop
 * 在MetronomeView里控制一个异步任务里的一个线程engine
 */
public class MetronomeView extends InstrumentToolBaseView implements View.OnClickListener,
        View.OnLongClickListener {

    private PlayTask playTask;
    private MetroDisplayer displayer;
    private BpmsCtrlLoop loopControl;
    private int bpm = 60;
    private int noteValue = 4;
    private int beats = 4;
    private double tickFrequency = 1046.50;
    private double tockFrequency = 1567.98;
    private View minusButton;
    private View plusButton;
    final int indexZero = 0;
    final int indexOne = 1;
    final int indexTwo = 2;
    final int indexThree = 3;
    final int indexFour = 4;
    final int indexFive = 5;
    /**
     * Positions 0 to 5 map to 1/4, 2/4, 3/4, 4/4, 3/8 and 6/8; any other position passes 0 beats
     * and a note value of 0.
     */
    private AdapterView.OnItemSelectedListener spinnerListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
            int beats = 0,note = 0;
            switch (position) {
                case indexZero:
                    beats = 1;
                    note = 4;
                    break;
                case indexOne:
                    beats = 2;
                    note = 4;
                    break;
                case indexTwo:
                    beats = 3;
                    note = 4;
                    break;
                case indexThree:
                    beats = 4;
                    note = 4;
                    break;
                case indexFour:
                    beats = 3;
                    note = 8;
                    break;
                case indexFive:
                    beats = 6;
                    note = 8;
                    break;
            }
            MetronomeView.this.beats = beats;
            MetronomeView.this.noteValue = note;
            playTask.setBeats(beats);
            playTask.setNoteValue(note);
            // setTotalBeats comes first because setNotes builds the signature text from the beat
            // count.
            displayer.setTotalBeats(beats);
            displayer.setNotes(note);
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    };
    private AudioManager audioManager;
    /**
     * Music stream volume read at construction; release writes it back.
     */
    private short savedVolume;
    final int shortStep = 1;
    final int longStep = 10;

    public MetronomeView(Context context) {
        this(context, null);
    }

    public MetronomeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        // Created after initViews. Each PlayTask builds an engine whose constructor already opens
        // and starts an audio track.
        playTask = new PlayTask();
        audioManager = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);
        savedVolume = (short) audioManager
                .getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public void pause() {
        displayer.pause();
    }

    public void start() {
        displayer.start();
    }

    public void release() {
        displayer.stop();
        // The engine is null after play has been stopped through the dial, so it is not stopped a
        // second time.
        if(playTask.getEngine()!=null) {
            playTask.stopEngine();
        }
        Runtime.getRuntime().gc();
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume,
                AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.metro_view, this);
        Spinner spinner = (Spinner) findViewById(R.id.beatspinner);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(),R.layout.spinner_default,
                getResources().getStringArray(R.array.beats));
        spinner.setAdapter(adapter);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spinner.setOnItemSelectedListener(spinnerListener);
        displayer = (MetroDisplayer) findViewById(R.id.tdisplayer);
        loopControl = (BpmsCtrlLoop) findViewById(R.id.rotateImg);
        loopControl.setController(new BpmsCtrlLoop.LoopListener() {
            boolean playing;

            @Override
            public void onPlayToggled(boolean playing) {
                this.playing = playing;
                if (this.playing) {
                    // On newer systems the blocking loop runs on the shared thread pool, so it
                    // does not hold the serial executor that other AsyncTasks wait on.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                        playTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void[]) null);
                    } else {
                        playTask.execute();
                    }
                    displayer.start();
                } else {
                    displayer.rememberLed();
                    playTask.stopEngine();
                    // A finished AsyncTask cannot run again, so a new PlayTask with a fresh engine
                    // is made ready for the next play.
                    playTask = new PlayTask();
                    Runtime.getRuntime().gc();
                }
            }

            @Override
            public void onBpmChanged(double v) {
                // Truncates the dial's fractional value, so 72.9 becomes 72; the dial keeps its
                // own unrounded value.
                bpm = (int) v;
                playTask.setBpm(bpm);
                displayer.setBpm(bpm);
            }
        });
        minusButton = findViewById(R.id.btn_minus);
        plusButton = findViewById(R.id.btn_plus);
        minusButton.setOnClickListener(this);
        minusButton.setOnLongClickListener(this);
        plusButton.setOnClickListener(this);
        plusButton.setOnLongClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == minusButton) {
            // Keeps one-step changes within 30 to 500.
            if(bpm<=BpmsCtrlLoop.MIN_BPM) {
                return;
            }
            bpm -= shortStep;
        } else if (v == plusButton) {
            if(bpm>=BpmsCtrlLoop.MAX_BPM) {
                return;
            }
            bpm += shortStep;
        }
        // playTask.setBpm also rebuilds the engine buffers, so a running loop uses the new beat
        // length from the next beat on.
        playTask.setBpm(bpm);
        displayer.setBpm(bpm);
        loopControl.setBpms(bpm);
    }

    @Override
    public boolean onLongClick(View v) {
        if (v == minusButton) {
            // Guards at 40 and 490 keep a 10 step within 30 to 500; for example, 45 goes to 35,
            // but 40 is refused.
            if(bpm<=40) {
                // Returning false leaves the long press unconsumed, so releasing it can still run
                // onClick's one-step change.
                return false;
            }
            bpm -= longStep;
        } else if (v == plusButton) {
            if(bpm>=BpmsCtrlLoop.MAX_BPM-10) {
                return false;
            }
            bpm += longStep;
        }
        playTask.setBpm(bpm);
        displayer.setBpm(bpm);
        loopControl.setBpms(bpm);
        return true;
    }

    /**
     * 节拍播放AsyncTask
     */
    private class PlayTask extends AsyncTask<Void, Void, String> {

        /**
         * Built together with the task, so every new PlayTask opens its own audio track.
         */
        MetronomeEngine engine = new MetronomeEngine(displayer);

        @Override
        protected String doInBackground(Void... params) {
            return runEngine(params);
        }

        protected String runEngine(Void... params) {
            // A local copy, so stopEngine clearing the field does not affect a loop that is
            // already running.
            MetronomeEngine engine = this.engine;
            if (engine != null) {
                // Reads the view's current values on the background thread at the moment playback
                // starts.
                engine.setBeats(MetronomeView.this.beats);
                engine.setNoteValue(MetronomeView.this.noteValue);
                engine.setBpm(MetronomeView.this.bpm);
                engine.setTickFrequency(tickFrequency);
                engine.setTockFrequency(tockFrequency);
                engine.playLoop();
            }
            return null;
        }

        public void stopEngine() {
            if (engine != null) {
                engine.stopPlaying();
                // Cleared so that setBeats and setNoteValue skip the released engine.
                engine = null;
            }
        }

        public void setBpm(int bpm) {
            engine.setBpm(bpm);
            engine.buildBuffers();
        }

        public MetronomeEngine getEngine() {
            return engine;
        }

        public void setBeats(int beats) {
            if (engine != null) {
                // Beats only bound the beat counter, so no rebuild is needed here; note value and
                // tempo change the beat length, so those setters do rebuild.
                engine.setBeats(beats);
            }
        }

        public void setNoteValue(int noteValue) {
            if (engine != null) {
                engine.setNoteValue(noteValue);
                engine.buildBuffers();
            }
        }
    }
}
