/*
 * Appends text to crashLog.txt in the app's external cache directory, opening the file for each
 * entry and closing it right after, with every method synchronized on the class.
 */
package app.util;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.PrintWriter;

import app.resources.AppContext;

public class CrashLogWriter {
	static PrintWriter writer = null;
	public static boolean enabled = true;

	public synchronized static void close() {
		if (writer != null) {
			writer.close();
			writer = null;
		}
	}

	public static synchronized void writeLog(String string) {
		writeLogEntry(string, false);
	}

	public static synchronized void writeLogEntry(String string, boolean force) {
		// force writes even when enabled is false.
		if (!force && !enabled) {
			return;
		}

		if (writer == null) {
			openWriter();
		}

		if (writer == null) {
			return;
		}

		writer.println(string);
		writer.flush();
		close();
	}

	private synchronized static void openWriter() {
		if (writer == null) {
			try {
				writer = new PrintWriter(new BufferedWriter(new FileWriter(
						AppContext.context.getExternalCacheDir().getAbsolutePath() + "/crashLog.txt",
						true)));
			} catch (Exception e1) {
				// A failed open leaves writer null, so writeLogEntry drops the entry without
				// notice.
				writer = null;
			}
		}
	}
}
