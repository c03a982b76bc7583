// Stand-in for the score engine core, which is not in the tree: an instrument choice.
package beltetor.solo.score.android.view.channel;

/**
 * A choice in an instrument list: the program (a Short) and its name.
 */
public class ChannelItem {

    private final Object value;
    private final String label;

    public ChannelItem(short value, String label) {
        this.value = Short.valueOf(value);
        this.label = label;
    }

    public Object getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public String toString() {
        return label;
    }
}
