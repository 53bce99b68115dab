/*
 * Reads and writes typed values in one private SharedPreferences file named "PrefManager", and
 * turns byte counts into short text. Getters return "", 0 or 0L for an absent key. Setters use
 * apply, which updates memory at once and writes to disk in the background.
 */
package c.f.b.b.e.a;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.DecimalFormat;

/** The app's own helpers: values of the "PrefManager" preferences file and the file-size text. */
public class PrefManager {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("PrefManager", Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static long getLong(Context context, String key) {
        return prefs(context).getLong(key, 0);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    /** A byte count as text: "512 B", "1.5 KB", "2.25 MB", "1 GB". */
    public static String formatSize(long size) {
        // This also guards the logarithm below, which gives negative infinity for 0 and NaN for
        // negatives.
        if (size <= 0) {
            return "0 B";
        }
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        // The unit index is the whole number of 1024 powers in size, capped at TB. For example,
        // 1536 gives 1.058, so group 1 and "1.5 KB", and 1023 gives group 0 and "1,023 B".
        int group = Math.min(units.length - 1, (int) (Math.log10(size) / Math.log10(1024)));
        return new DecimalFormat("#,##0.##").format(size / Math.pow(1024, group)) + " " + units[group];
    }
}
