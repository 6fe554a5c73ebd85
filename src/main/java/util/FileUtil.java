/*
 * Formats byte counts as text and copies a stream into a file.
 */
package util;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

public class FileUtil {
    /** A byte count as text, in units of 1000 (si) or 1024: 10485760 gives "10.0 MB" with si off. */
    public static String formatFileSize(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        if (bytes < unit) {
            // Below one unit, the plain count is returned with no decimals.
            return bytes + " B";
        }
        // exp is the largest power of the unit that fits: log(10485760)/log(1024) is about 2.32,
        // so exp is 2 and the letter at index 1 is M.
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        return String.format(Locale.US, "%.1f %sB", bytes / Math.pow(unit, exp), "KMGTPE".charAt(exp - 1));
    }

    /** Copies the stream into the file and closes the stream. */
    public static void copyFile(InputStream in, String path) throws IOException {
        // Opening the FileOutputStream replaces any file already at path, and try-with-resources
        // closes both streams even on failure.
        try (InputStream input = in; OutputStream out = new FileOutputStream(path)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }
}
