// Stand-in for the score engine core, which is not in the tree: the sound of a session.
package beltetor.solo.score.android.sound;

import java.util.HashMap;
import java.util.Map;

import beltetor.solo.score.song.model.Soundfont;
import beltetor.solo.score.util.Logger;
import beltetor.solo.score.util.ScoreContext;

/**
 * The synthesizer and the sound device of a session, and the sound fonts chosen per instrument.
 * The built-in synthesizer makes every instrument's sound itself; a sound font is only recorded.
 */
public class SoundManager {

    private final Synthesizer synthesizer = new Synthesizer(AudioOutput.SAMPLE_RATE);
    private final AudioOutput output = new AudioOutput();
    private final Map<String, Soundfont> soundfonts = new HashMap<String, Soundfont>();

    public static SoundManager getInstance(ScoreContext context) {
        return context.getSingleton(SoundManager.class.getName(), new ScoreContext.Factory<SoundManager>() {
            @Override
            public SoundManager create(ScoreContext context) {
                return new SoundManager();
            }
        });
    }

    public Synthesizer getSynthesizer() {
        return synthesizer;
    }

    public AudioOutput getOutput() {
        return output;
    }

    public void updateSoundfont(Soundfont soundfont) {
        if (soundfont == null) {
            return;
        }
        soundfonts.put(soundfont.getBank() + "-" + soundfont.getProgram(), soundfont);
        Logger.log("TAG_SOUND", "SoundManager->updateSoundfont " + soundfont.getPath());
    }

    public Soundfont getSoundfont(int bank, int program) {
        return soundfonts.get(bank + "-" + program);
    }

    public void release() {
        synthesizer.allNotesOff();
        output.close();
    }
}
