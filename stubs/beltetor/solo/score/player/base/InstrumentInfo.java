// Stand-in for the score engine core, which is not in the tree: a General MIDI instrument.
package beltetor.solo.score.player.base;

public class InstrumentInfo {

    private final int program;
    private final String name;

    public InstrumentInfo(int program, String name) {
        this.program = program;
        this.name = name;
    }

    public int getProgram() {
        return program;
    }

    public String getName() {
        return name;
    }
}
