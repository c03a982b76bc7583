package com.beltetor.finger_lib_upload.oldqiniu;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 待上传的数据
 */
public abstract class InputStreamAt {

    public abstract long length();

    public abstract String name();

    public abstract InputStream open() throws IOException;

    /**
     * 本地文件
     */
    public static class FileInput extends InputStreamAt {
        private final File file;

        private FileInput(File file) {
            this.file = file;
        }

        /**
         * The file must exist and be readable.
         */
        public static FileInput fromFile(File file) throws IOException {
            if (!file.isFile() || !file.canRead()) {
                throw new IOException("cannot read " + file);
            }
            return new FileInput(file);
        }

        @Override
        public long length() {
            return file.length();
        }

        @Override
        public String name() {
            return file.getName();
        }

        @Override
        public InputStream open() throws IOException {
            return new FileInputStream(file);
        }
    }
}
