// Stand-in for the score engine core, which is not in the tree: the software synthesizer.
package beltetor.solo.score.android.sound;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * A small software synthesizer. Plucked instruments (guitars, basses, plucked strings) sound as a
 * plucked string, other programs as a tone with a few harmonics, and the drum channel as noise or
 * pitched thumps. Each note stops by itself after its length.
 */
public class Synthesizer {

    private static final float MASTER_GAIN = 0.3f;

    private final int sampleRate;
    private final List<Voice> voices = new ArrayList<Voice>();
    private final Random random = new Random(1);
    private float[] mix = new float[0];

    public Synthesizer(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    /**
     * Starts a note. Gain is 0..1; the note lasts lengthSamples, then fades out.
     */
    public synchronized void noteOn(int midiNote, float gain, int program, boolean percussion, int lengthSamples) {
        if (gain <= 0) {
            return;
        }
        if (percussion) {
            voices.add(new DrumVoice(midiNote, gain));
        } else if (isPlucked(program)) {
            voices.add(new PluckVoice(frequency(midiNote), gain, lengthSamples));
        } else {
            voices.add(new ToneVoice(frequency(midiNote), gain, lengthSamples));
        }
        // keeps the load bounded: the oldest voices go first
        while (voices.size() > 48) {
            voices.remove(0);
        }
    }

    /**
     * A metronome tick; the first beat of a measure is higher.
     */
    public synchronized void click(boolean accent, float gain) {
        if (gain > 0) {
            voices.add(new ClickVoice(accent ? 1600f : 1000f, gain));
        }
    }

    public synchronized void allNotesOff() {
        voices.clear();
    }

    /**
     * Mixes every sounding voice into the buffer.
     */
    public synchronized void render(short[] out, int count) {
        if (mix.length < count) {
            mix = new float[count];
        }
        for (int i = 0; i < count; i++) {
            mix[i] = 0;
        }
        Iterator<Voice> it = voices.iterator();
        while (it.hasNext()) {
            Voice voice = it.next();
            voice.render(mix, count);
            if (voice.isDone()) {
                it.remove();
            }
        }
        for (int i = 0; i < count; i++) {
            float v = mix[i] * MASTER_GAIN;
            // soft clip
            v = v / (1f + Math.abs(v));
            out[i] = (short) (v * 32767);
        }
    }

    static boolean isPlucked(int program) {
        return (program >= 24 && program <= 39) || (program >= 104 && program <= 107) || program == 46;
    }

    static float frequency(int midiNote) {
        return (float) (440.0 * Math.pow(2.0, (midiNote - 69) / 12.0));
    }

    private abstract static class Voice {
        abstract void render(float[] mix, int count);

        abstract boolean isDone();
    }

    /**
     * Plucked string: a delay line filled with noise and smoothed on every pass.
     */
    private class PluckVoice extends Voice {
        private final float[] line;
        private int index;
        private final float gain;
        private int remaining;
        private int release;
        private static final int RELEASE = 2205;

        PluckVoice(float frequency, float gain, int lengthSamples) {
            int size = Math.max(2, Math.round(sampleRate / frequency));
            line = new float[size];
            for (int i = 0; i < size; i++) {
                line[i] = random.nextFloat() * 2f - 1f;
            }
            this.gain = gain;
            this.remaining = Math.max(lengthSamples, sampleRate / 20);
            this.release = RELEASE;
        }

        @Override
        void render(float[] mix, int count) {
            for (int i = 0; i < count && release > 0; i++) {
                int next = (index + 1) % line.length;
                float value = line[index];
                line[index] = 0.4985f * (value + line[next]);
                index = next;
                float env = 1f;
                if (remaining > 0) {
                    remaining--;
                } else {
                    env = release / (float) RELEASE;
                    release--;
                }
                mix[i] += value * gain * env;
            }
        }

        @Override
        boolean isDone() {
            return release <= 0;
        }
    }

    /**
     * A tone of three harmonics with a short attack, a gentle decay and a release.
     */
    private class ToneVoice extends Voice {
        private final float step;
        private float phase;
        private final float gain;
        private int age;
        private final int length;
        private int release;
        private static final int RELEASE = 3528;

        ToneVoice(float frequency, float gain, int lengthSamples) {
            this.step = (float) (2 * Math.PI * frequency / sampleRate);
            this.gain = gain;
            this.length = Math.max(lengthSamples, sampleRate / 20);
            this.release = RELEASE;
        }

        @Override
        void render(float[] mix, int count) {
            int attack = sampleRate / 100;
            for (int i = 0; i < count && release > 0; i++) {
                float env;
                if (age < attack) {
                    env = age / (float) attack;
                } else {
                    env = 0.6f + 0.4f * (float) Math.exp(-(age - attack) / (sampleRate * 0.3));
                }
                if (age >= length) {
                    env *= release / (float) RELEASE;
                    release--;
                }
                float s = (float) (Math.sin(phase) + 0.4 * Math.sin(2 * phase) + 0.2 * Math.sin(3 * phase)) / 1.6f;
                mix[i] += s * env * gain;
                phase += step;
                if (phase > 2 * Math.PI) {
                    phase -= (float) (2 * Math.PI);
                }
                age++;
            }
        }

        @Override
        boolean isDone() {
            return release <= 0;
        }
    }

    /**
     * Drum sounds by General MIDI key: bass drums are a falling thump, cymbals and hi-hats a
     * bright noise, everything else a short noise burst.
     */
    private class DrumVoice extends Voice {
        private final int key;
        private final float gain;
        private final int length;
        private int age;
        private float phase;
        private float last;

        DrumVoice(int key, float gain) {
            this.key = key;
            this.gain = gain;
            if (isCymbal(key)) {
                length = sampleRate * (key == 42 || key == 44 ? 1 : 6) / 10;
            } else {
                length = sampleRate / 5;
            }
        }

        private boolean isCymbal(int key) {
            return key == 42 || key == 44 || key == 46 || (key >= 49 && key <= 53) || key == 55 || key == 57 || key == 59;
        }

        @Override
        void render(float[] mix, int count) {
            for (int i = 0; i < count && age < length; i++) {
                float env = 1f - age / (float) length;
                env *= env;
                float s;
                if (key == 35 || key == 36) {
                    float f = 50f + 90f * env;
                    phase += (float) (2 * Math.PI * f / sampleRate);
                    s = (float) Math.sin(phase);
                } else {
                    float noise = random.nextFloat() * 2f - 1f;
                    if (isCymbal(key)) {
                        s = noise - last;
                        last = noise;
                    } else {
                        s = noise;
                    }
                }
                mix[i] += s * env * gain;
                age++;
            }
        }

        @Override
        boolean isDone() {
            return age >= length;
        }
    }

    private class ClickVoice extends Voice {
        private final float step;
        private final float gain;
        private final int length;
        private int age;

        ClickVoice(float frequency, float gain) {
            this.step = (float) (2 * Math.PI * frequency / sampleRate);
            this.gain = gain;
            this.length = sampleRate * 3 / 100;
        }

        @Override
        void render(float[] mix, int count) {
            for (int i = 0; i < count && age < length; i++) {
                float env = 1f - age / (float) length;
                mix[i] += (float) Math.sin(step * age) * env * gain;
                age++;
            }
        }

        @Override
        boolean isDone() {
            return age >= length;
        }
    }
}
