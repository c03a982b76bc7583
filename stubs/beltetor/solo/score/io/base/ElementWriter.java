// Stand-in for the score engine core, which is not in the tree: a song writer.
package beltetor.solo.score.io.base;

import java.io.IOException;
import java.io.OutputStream;

import beltetor.solo.score.song.model.ActionTrack;

/**
 * Writes a song in some file format.
 */
public interface ElementWriter {
    void write(ActionTrack song, OutputStream out) throws IOException;
}
