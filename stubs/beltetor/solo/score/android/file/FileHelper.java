// Stand-in for the score engine core, which is not in the tree: file helpers.
package beltetor.solo.score.android.file;

import java.io.File;
import java.io.IOException;

public class FileHelper {

    /**
     * Makes the parent folders of the path and an empty file there, if it does not exist yet.
     */
    public static File prepareFile(String path) throws IOException {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs() && !parent.exists()) {
            throw new IOException("cannot create " + parent);
        }
        if (!file.exists() && !file.createNewFile() && !file.exists()) {
            throw new IOException("cannot create " + file);
        }
        return file;
    }
}
