// Stand-in for the cloud upload SDK (com.cloudupload): the local file an upload sends.
package com.cloudupload.util.io;

import java.io.File;
import java.io.FileNotFoundException;

public class FileUtil {

    private final File file;

    private FileUtil(File file) {
        this.file = file;
    }

    /**
     * Fails at once for a file that does not exist, as the SDK does.
     */
    public static FileUtil read(File file) throws FileNotFoundException {
        if (file == null || !file.isFile()) {
            throw new FileNotFoundException(String.valueOf(file));
        }
        return new FileUtil(file);
    }

    public File getFile() {
        return file;
    }

    public long length() {
        return file.length();
    }
}
