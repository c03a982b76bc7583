// Stand-in for the score engine core, which is not in the tree: a sound font.
package beltetor.solo.score.song.model;

/**
 * A sound font file for one instrument (bank and program).
 */
public class Soundfont {

    private final int bank;
    private final int program;
    private final String path;

    public Soundfont(int bank, int program, String path) {
        this.bank = bank;
        this.program = program;
        this.path = path;
    }

    public int getBank() {
        return bank;
    }

    public int getProgram() {
        return program;
    }

    public String getPath() {
        return path;
    }
}
