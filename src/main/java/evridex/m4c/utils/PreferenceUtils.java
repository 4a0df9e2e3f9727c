/*
 * Both methods use the default SharedPreferences, so a key saved with saveInt is read by getInt
 * under the same key.
 */
package evridex.m4c.utils;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Reads and writes ints in the app's default SharedPreferences.
 */
public class PreferenceUtils {

	public static int getInt(Context context, String key, int defaultValue) {
		return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defaultValue);
	}

	public static void saveInt(Context context, String key, int value) {
		// apply() writes to disk in the background but updates the in-memory values at once, so a
		// getInt right after this already sees the new value.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).apply();
	}
}
