// Stand-in for the score engine core, which is not in the tree: a MIDI channel of the song.
package beltetor.solo.score.song.model;

/**
 * A MIDI channel: bank and program (the instrument) and the mixer values, 0..127 each. Bank 128
 * marks the drum channel.
 */
public class Channel {

    public static final short DEFAULT_PERCUSSION_BANK = 128;

    private int channelId;
    private String name = "";
    private short bank;
    private short program;
    private short volume = 100;
    private short balance = 64;
    private short chorus;
    private short reverb;

    public Channel() {
    }

    public Channel(int channelId, short bank, short program) {
        this.channelId = channelId;
        this.bank = bank;
        this.program = program;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public short getBank() {
        return bank;
    }

    public void setBank(short bank) {
        this.bank = bank;
    }

    public short getProgram() {
        return program;
    }

    public void setProgram(short program) {
        this.program = program;
    }

    /**
     * The General MIDI instrument the channel plays, which is its program.
     */
    public short getInstrument() {
        return program;
    }

    public boolean isPercussion() {
        return bank == DEFAULT_PERCUSSION_BANK;
    }

    public short getVolume() {
        return volume;
    }

    public void setVolume(short volume) {
        this.volume = volume;
    }

    public short getBalance() {
        return balance;
    }

    public void setBalance(short balance) {
        this.balance = balance;
    }

    public short getChorus() {
        return chorus;
    }

    public void setChorus(short chorus) {
        this.chorus = chorus;
    }

    public short getReverb() {
        return reverb;
    }

    public void setReverb(short reverb) {
        this.reverb = reverb;
    }
}
