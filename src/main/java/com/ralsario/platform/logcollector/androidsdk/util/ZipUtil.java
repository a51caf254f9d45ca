/*
 * Checks whether a file opens as a zip archive, and packs one file into a one-entry zip that
 * carries an archive comment. isAZipFile only opens and closes the archive, so it reads the
 * archive's directory but not each entry's data.
 */
package com.ralsario.platform.logcollector.androidsdk.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public class ZipUtil {

    public static boolean isAZipFile(File file) {
        if (file == null || !file.isFile()) {
            return false;
        }
        try {
            new ZipFile(file).close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Zips the one file into dst, with the comment; true when dst was written. */
    public static boolean zipFile(File src, File dst, String comment) throws IOException {
        // Opening dst this way truncates any file already there.
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(dst));
        InputStream in = new FileInputStream(src);
        try {
            out.setComment(comment);
            // The entry takes the source file's bare name, with no folders.
            out.putNextEntry(new ZipEntry(src.getName()));
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            out.closeEntry();
        } finally {
            in.close();
            out.close();
        }
        // Even an empty src still produces entry headers and an end record, so dst is non-empty
        // after any close that did not throw.
        return dst.length() > 0;
    }
}
