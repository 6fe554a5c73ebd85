/*
 * Records uncaught exceptions as a crash log before passing them on. init makes the single
 * instance the process-wide default handler and remembers the previous one. On a crash,
 * uncaughtException gathers build and package details plus the stack trace, appends them through
 * CrashLogWriter while showToast is set, shows a toast, and then hands the exception to the
 * remembered handler. setEnabled and isEnabled keep the on/off choice in GamePreferences.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.widget.Toast;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.Thread.UncaughtExceptionHandler;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import app.resources.AppContext;
import app.settings.GamePreferences;

public class CrashHandler implements UncaughtExceptionHandler {

	private UncaughtExceptionHandler defaultHandler;
	private static CrashHandler instance = new CrashHandler();

	private Context context;

	private Map<String, String> deviceInfo = new HashMap<String, String>();
	private SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd-HH-mm-ss");
	private boolean showToast = true;
	private boolean killProcess = false;

	private String crashInfo = null;

	private CrashHandler() {
	}

	private void collectDeviceInfo(Context ctx) {
		try {
			PackageManager pm = ctx.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(),
					PackageManager.GET_ACTIVITIES);
			if (pi != null) {
				String versionName = pi.versionName == null ? "null"
						: pi.versionName;
				String time = dateFormat.format(new Date());

				deviceInfo.put("time", time);
				// Joins model, device, OS release and DeviceUtil's info with '#' into one value.
				deviceInfo.put("device", android.os.Build.MODEL + "#"
						+ android.os.Build.DEVICE + "#"
						+ android.os.Build.VERSION.RELEASE + "#"
						+ DeviceUtil.getDeviceInfo());
				deviceInfo.put("versionName",
						versionName + " (" + Integer.toString(pi.versionCode) + ")");
				
			}
		} catch (PackageManager.NameNotFoundException e) {
			// If the package can't be found, the map keeps whatever it held before.
			e.printStackTrace();
		}
	}

	public static void setEnabled(boolean enabled) {
		GamePreferences.getInstance().putBoolean(GamePreferences.crashHandlerEnabled, enabled);
		// Passing false only stores the flag; it does not unregister a handler that is already
		// installed.
		if (enabled) {
			CrashHandler.getInstance().init(AppContext.context);
		}
	}

	public static CrashHandler getInstance() {
		return instance;
	}

	private String getStackTraceString(Throwable t) {
		Throwable throwable = null;
		StringWriter sw = new StringWriter();
		PrintWriter wr = new PrintWriter(sw);
		// Writes the trace of t, then the trace of each cause in turn, into one string.
		t.printStackTrace(wr);
		throwable = t.getCause();
		while (throwable != null) {
			throwable.printStackTrace(wr);
			throwable = throwable.getCause();
		}

		wr.close();
		String errors = sw.toString();
		return errors;

	}

	private boolean handleException(Throwable ex) {
		if (ex == null)
			return false;
		collectDeviceInfo(context);
		crashInfo = getStackTraceString(ex);

		// The log is only saved while showToast is true.
		if (showToast) {
			saveCrashLog();
			new Thread() {

				@Override
				public void run() {
					// A fresh thread has no Looper, and Toast needs one; loop keeps the thread
					// alive so the toast can show while the crashing thread goes on.
					Looper.prepare();
					Toast.makeText(context,
							"Crash log has been saved ",
							Toast.LENGTH_LONG).show();
					Looper.loop();
				}
			}.start();
		}

		return true;
	}

	public static boolean isEnabled() {
		return GamePreferences.getInstance().getBoolean(GamePreferences.crashHandlerEnabled, false);
	}

	private void saveCrashLog() {
		StringBuffer sb = new StringBuffer();
		sb.append("\r\n");
		sb.append("**************************\r\n");
		for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
			sb.append(entry.getKey() + "=" + entry.getValue() + "\n");
		}
		sb.append(crashInfo);

		try {
			String state = Environment.getExternalStorageState();
			// Nothing is written unless external storage is mounted; any failure is printed and
			// swallowed.
			if (state.equals(Environment.MEDIA_MOUNTED)) {
				CrashLogWriter.writeLog(sb.toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void init(Context ctx) {
		context = ctx;
		// Skips a repeat init so this instance never stores itself as defaultHandler, which would
		// make uncaughtException call itself without end.
		if (Thread.getDefaultUncaughtExceptionHandler() != this)
			defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {

		handleException(ex);
		// With killProcess false the previous handler runs; when none was installed, the method
		// just returns.
		if (!killProcess) {
			if (defaultHandler != null) {
				defaultHandler.uncaughtException(thread, ex);
			}
		} else {
			System.exit(0);
		}
	}
}
