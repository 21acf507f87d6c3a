/*
 * Stand-in for the Umeng analytics SDK, which no registry serves: initialising it only records
 * that it was done; nothing is collected or sent.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static boolean initialized = false;

    public static void init(Context context, int deviceType, String pushSecret) {
        // All three arguments are ignored here, whereas the real SDK starts up with them.
        initialized = true;
    }
}
