/*
 * Extracts a ZIP archive into a target directory one entry at a time, creating directories as
 * needed and overwriting existing files. Each entry's canonical path is checked against the target
 * before anything is written. The first entry that fails the check stops the run, and files
 * extracted before it are left in place.
 */
package com.beltetor.solo.utils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtils {
    public static void unzip(File zipFile, File targetDirectory) throws IOException {
        String canonicalBase = targetDirectory.getCanonicalPath();
        // The trailing separator keeps a sibling such as "/data/out2" from passing as inside
        // "/data/out".
        String basePrefix = canonicalBase.endsWith(File.separator) ? canonicalBase : canonicalBase + File.separator;
        ZipInputStream zipStream =
                new ZipInputStream(
                        new BufferedInputStream(new FileInputStream(zipFile)));
        try {
            byte[] buffer = new byte[8192];
            ZipEntry zipEntry;
            int length;
            while ((zipEntry = zipStream.getNextEntry()) != null) {
                File targetFile = new File(targetDirectory, zipEntry.getName());
                String canonicalTarget = targetFile.getCanonicalPath();
                // An entry named "../x" resolves outside the base directory and throws an
                // IOException.
                if (!canonicalTarget.equals(canonicalBase) && !canonicalTarget.startsWith(basePrefix)) {
                    throw new IOException("Zip entry is outside of the target directory: " + zipEntry.getName());
                }
                // Directory entries create their own directory, and file entries create their
                // parent, so a file still extracts when its directory entry is absent or comes
                // later.
                final File parent = zipEntry.isDirectory() ? targetFile : targetFile.getParentFile();
                if (!parent.isDirectory() && !parent.mkdirs()) {
                    throw new FileNotFoundException("Failed to ensure directory: " + parent.getAbsolutePath());
                }
                if (zipEntry.isDirectory()) {
                    continue;
                }
                FileOutputStream fileOutputStream = new FileOutputStream(targetFile);
                try {
                    // read returns -1 at the end of the current entry, not the end of the archive,
                    // so this loop copies exactly one entry.
                    while ((length = zipStream.read(buffer)) != -1) {
                        fileOutputStream.write(buffer, 0, length);
                    }
                }
                finally {
                    fileOutputStream.close();
                }
            }
        }
        finally {
            zipStream.close();
        }
    }

}
