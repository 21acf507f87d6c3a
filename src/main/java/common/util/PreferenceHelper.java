package common.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.shiufenifn.fhuj.R;

/**
 * Settings in the default shared preferences, the rating counters and small app helpers.
 */
public class PreferenceHelper {

    /**
     * These are eight directions clockwise from north, 45° apart. formatAngle uses the array index
     * as the sector, so the order must stay.
     */
    public static final int[] DIRECTIONS = {R.string.compass_north, R.string.compass_northeast, R.string.compass_east,
            R.string.compass_southeast, R.string.compass_south, R.string.compass_southwest, R.string.compass_west,
            R.string.compass_northwest};

    public static String getString(Context context, String key, String defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        // apply() writes to disk in the background, but later reads in this process see the value
        // at once.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }

    /**
     * Editor of the rating store, which holds android_rate_install_date and android_rate_launch_times.
     */
    public static SharedPreferences.Editor getEditor(Context context) {
        // This file is separate from the default preferences. getLaunchTimes reads the same file
        // name, so both names must change together.
        return context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).edit();
    }

    public static int getLaunchTimes(Context context) {
        return context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).getInt("android_rate_launch_times", 0);
    }

    /**
     * Opens the market page of packageName, in the market app marketPackage when one is given.
     */
    public static void openMarket(Context context, String packageName, String marketPackage) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        if (!TextUtils.isEmpty(marketPackage)) {
            intent.setPackage(marketPackage);
        }
        // NEW_TASK lets a context that is not an activity start the page. If no app handles the
        // market scheme, startActivity throws to the caller.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static String getAppPackage(Context context) {
        return context.getPackageName();
    }

    /**
     * Heading text for an azimuth in degrees (0 to 360): the nearest of eight directions and the
     * whole degrees, e.g. 100.6 gives "E 100°".
     */
    public static String formatAngle(float angle, Context context) {
        // The angle is rounded to the nearest 45° sector. 359.9 / 45 = 7.998 rounds to 8, and 8 %
        // 8 = 0, so angles just below 360 are north. Angles must be in 0..360.
        int direction = Math.round(angle / 45f) % DIRECTIONS.length;
        // The cast truncates, so 22.6 shows "NE 22°": the direction is rounded but the degrees are
        // cut.
        return context.getString(DIRECTIONS[direction]) + " " + (int) angle + "°";
    }

    public static String getScreenResolution(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }
}
