/*
 * Stand-in for the ad and promotion service, which is not rebuilt here: each call only logs what
 * it was handed.
 */
package promo;

import android.content.Context;
import android.util.Log;

public class PromoHelper {
    public static final String TAG = "PromoHelper";

    public static void loadDefault(Context context) {
        Log.i(TAG, "loadDefault");
    }

    public static void applyKouling(Context context, String kouling) {
        Log.i(TAG, "applyKouling " + kouling);
    }

    public static void applyKoulingForPlatform(Context context, String kouling) {
        Log.i(TAG, "applyKoulingForPlatform " + kouling);
    }
}
