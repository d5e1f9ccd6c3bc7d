/*
 * Copies one file into another by streaming it through an 8 KB buffer. Failure comes back as a
 * false result plus an error log line instead of an exception.
 */
package com.zensazo.youche.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers.
 */
public class FileUtils {

    /**
     * Copies src to dst, replacing dst. Returns false (and logs) when the copy fails.
     */
    public static boolean copyFile(File src, File dst) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(src);
            // If src cannot be opened, dst is never opened and stays untouched. Once opened,
            // FileOutputStream truncates an existing dst, so a copy that fails midway leaves it
            // partly written.
            out = new FileOutputStream(dst);
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 only at end of file, and only the count actually read is written,
            // because the last chunk is usually shorter than the buffer.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return true;
        } catch (IOException e) {
            LogUtils.logError(e.toString());
            return false;
        } finally {
            // Both streams are closed whether or not the copy succeeded. A failing close is
            // swallowed, so it cannot turn a true result into false.
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
