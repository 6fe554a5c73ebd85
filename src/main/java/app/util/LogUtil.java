/*
 * Wraps Log.d and Log.e so they log only when ConfigHelper.debug is set, otherwise returning 0
 * without writing anything.
 */
package app.util;

import android.util.Log;

import app.resources.ConfigHelper;

public class LogUtil {
	public static int debug(String tag, String msg){
		if(ConfigHelper.debug){
			return Log.d(tag, msg);
		}else{
			return 0;
		}
	}
	public static int error(String tag, String msg){
		if(ConfigHelper.debug){
			return Log.e(tag, msg);
		}else{
			return 0;
		}
	}
	
}
